package com.aldevio.gcsshop.home;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.adapter.PayBankCardAdapter;
import com.aldevio.bean.response.BankCardInfoRsp;
import com.aldevio.common.AndroidApplication;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.me.AddBankCardActivity;
import com.aldevio.gcsshop.me.PayPasswordActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.view.PaymentPassDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Payment screen for either an order or a bill repayment. The caller chooses which by passing
 * "order_id" or "bill_id"/"stage_id". The user picks one bank card and confirms with the payment
 * password.
 */
public class CashierActivity extends BaseActivity {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rv_my_content)
    RecyclerView rvMyContent;
    private PayBankCardAdapter mAdapter;
    private String order_id = "", pay_price = "", bill_id = "", stage_id = "";
    private String bank_id = "";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_cashier;
    }

    @Override
    protected void initViews() {
        setBaseTitle("收银台");
        order_id = getIntent().getStringExtra("order_id");
        bill_id = getIntent().getStringExtra("bill_id");
        stage_id = getIntent().getStringExtra("stage_id");
        pay_price = getIntent().getStringExtra("pay_price");
        tvMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", pay_price, "", 46, true));
        setBaseAddText(true, "绑定新卡", 0);
        setBaseAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxCommonGoIntent.goIntentForResult(CashierActivity.this, AddBankCardActivity.class, 1);
            }
        });
        // Back always reports RESULT_OK, even when nothing was paid. The caller therefore reloads
        // its data whenever this screen closes through the title-bar back button.
        setBaseBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        rvMyContent.setLayoutManager(new LinearLayoutManager(this));
        rvMyContent.setNestedScrollingEnabled(false);
        mAdapter = new PayBankCardAdapter();
        rvMyContent.setAdapter(mAdapter);
        // Single-choice selection. Tapping the selected card clears it and empties bank_id.
        // Tapping another card selects it and clears every other card. bank_id always mirrors the
        // one row with isSelect == 1, or is empty.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    BankCardInfoRsp rsp = mAdapter.getData().get(i);
                    if (i == position) {
                        if (rsp.isSelect == 1) {
                            rsp.isSelect = 0;
                            bank_id = "";
                        } else {
                            rsp.isSelect = 1;
                            bank_id = rsp.getId();
                        }
                    } else {
                        rsp.isSelect = 0;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        loadData();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Loads the user's bank cards. An empty or null list leaves the current rows in place rather
     * than clearing them.
     */
    private void loadData() {

        RetrofitFactory.getInstance()
                .getBankListData("0")
                .compose(RxSchedulers.<BaseBeanRsp<List<BankCardInfoRsp>>>compose(this))
                .subscribe(new BaseObserver<List<BankCardInfoRsp>>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<List<BankCardInfoRsp>> rsp) {

                        if (!RxStringUtil.isListEmpty(rsp.getData())) {
                            mAdapter.setNewData(rsp.getData());
                            bank_id = "";
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<List<BankCardInfoRsp>> rsp) {
                        if (rsp != null) {
                            RxToast.showToast(rsp.getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.btn_ok)
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Payment is blocked until a card is selected.
                if (TextUtils.isEmpty(bank_id)) {
                    RxToast.showToast("请先选择银行卡！");
                    return;
                }
                // If no user info is loaded, the tap does nothing.
                if (AndroidApplication.getInstance().getUserInfo() != null) {
                    // Only ispaypwd "1" leads to the password dialog. Any other value sends the
                    // user to set a payment password under request code 2.
                    if ("1".equals(AndroidApplication.getInstance().getUserInfo().ispaypwd)) {
                        final PaymentPassDialog paymentPassDialog = new PaymentPassDialog(this);
                        paymentPassDialog.setListener(new PaymentPassDialog.MyListener() {
                            @Override
                            public void onMyComplete(String password) {
                                paymentPassDialog.dismiss();
                                commitData(password);
                            }
                        });
                        paymentPassDialog.show();
                    } else {
                        RxToast.showToast("请先设置支付密码");
                        startActivityForResult(new Intent(CashierActivity.this, PayPasswordActivity.class), 2);
                    }
                }
                break;
        }
    }

    /**
     * Sends the payment with the chosen card and the entered password. The target endpoint depends
     * on whether an order id was passed in.
     */
    private void commitData(String password) {
        Map<String, String> map = new HashMap<>();
        map.put("pay_style", "1");
        map.put("bank_id", bank_id);
        map.put("password", password);
        // Without an order id this is a bill repayment
        Observable<BaseBeanRsp<String>> service = RetrofitFactory.getInstance().ordePay(map);
        // Every order-specific and bill-specific key is added to the same map the request uses.
        // Only the keys for the chosen path are present.
        if (TextUtils.isEmpty(order_id)) {
            map.put("bill_id", "" + bill_id);
            map.put("stage_id", "" + stage_id);
            service = RetrofitFactory.getInstance().repaymentPay(map);
        } else {
            map.put("order_id", "" + order_id);
        }

        service.compose(RxSchedulers.<BaseBeanRsp<String>>compose(null))
                .subscribe(new BaseObserver<String>(this, getString(R.string.operation)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> rsp) {

                        RxToast.showToast(getString(R.string.operation_success));
                        // RESULT_OK tells the caller to refresh its bill or order state.
                        setResult(RESULT_OK);
                        finish();

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> rsp) {
                        if (rsp != null) {
                            RxToast.showToast(rsp.getMsg());
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 1 is the add-card screen. A newly bound card only appears after this
                // reload.
                case 1:
                    loadData();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
