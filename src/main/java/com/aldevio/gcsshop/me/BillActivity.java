package com.aldevio.gcsshop.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.adapter.BillAdapter;
import com.aldevio.bean.response.BIllInfoRsp;
import com.aldevio.bean.response.CommonInfo;
import com.aldevio.bean.response.CustomerRsp;
import com.aldevio.bean.response.MessageEvent;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.BaseObserver2;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.home.CashierActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxDateTimeUtil;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.view.CustomerDialogFragment;
import com.aldevio.view.PhoneDialogFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Yearly bill overview with monthly rows, a pay-all button and a customer-service entry. The year
 * shown in tvYear is also the year every reload queries.
 */
public class BillActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.rv_my_content)
    RecyclerView rvMyContent;
    private BillAdapter mAdapter;
    private BIllInfoRsp bIllInfoRsp;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_bill;
    }

    @Override
    protected void initViews() {
        setBaseTitle("全部账单");
        setBaseAddText(true, "联系客服", 0);
        setBaseAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxCommonGoIntent.goIntent(BillActivity.this, CustomerActivity.class);
            }
        });
        rvMyContent.setLayoutManager(new LinearLayoutManager(this));
        rvMyContent.setNestedScrollingEnabled(false);
        mAdapter = new BillAdapter();
        rvMyContent.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the month's installment details under request code 1, so returning with
                // RESULT_OK reloads this year.
                RxCommonGoIntent.goCsIntentForResult(BillActivity.this, FQBillActivity.class, "date", mAdapter.getData().get(position).date, 1);
            }
        });

        // Starts on the current year. The same string is displayed and requested, which keeps the
        // label and the data in step.
        String s = RxDateTimeUtil.dateToYearStr(null, false);
        tvYear.setText(s);
        loadData(s);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.layout_year, R.id.tv_all_bill, R.id.tv_all_ok})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.layout_year:
                showYearPickerView(tvYear, false, new BaseActivity.BaseClickListener() {
                    @Override
                    public void selectValue(String value) {

                        // An empty picker value keeps the current data instead of querying with no
                        // year.
                        if (!TextUtils.isEmpty(value)) {
                            loadData(value);
                        }
                    }
                });
                break;
            case R.id.tv_all_bill:
                RxCommonGoIntent.goIntentForResult(BillActivity.this, EnterpriseActivity.class, 1);
                break;
            case R.id.tv_all_ok:
                // Pay-all is ignored until a bill response has loaded. No order_id is passed, so
                // CashierActivity takes its bill-repayment path for the whole amount.
                if (bIllInfoRsp != null) {
                    RxCommonGoIntent.goCsIntentForResult2(BillActivity.this, CashierActivity.class, "bill_id", bIllInfoRsp.all_bill_id, "pay_price", bIllInfoRsp.getAll_repay(), 1);
                }
                break;
        }
    }

    private void loadData(String year) {

        RetrofitFactory.getInstance()
                .getBill_list(year)
                .compose(RxSchedulers.<BaseBeanRsp<BIllInfoRsp>>compose(this))
                .subscribe(new BaseObserver<BIllInfoRsp>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<BIllInfoRsp> rsp) {

                        // The whole response is kept for the pay-all button. A response with no
                        // data clears it.
                        if (rsp.getData() != null) {
                            bIllInfoRsp = rsp.getData();
                            BIllInfoRsp data = rsp.getData();
                            tvMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", data.getAll_repay(), "", 46, true));
                            mAdapter.setNewData(data.getMonth_data());
                        } else {
                            bIllInfoRsp = null;
                            // With no data, the total and the list are reset only if rows were
                            // showing. An already empty screen is left untouched.
                            if (mAdapter.getData().size() > 0) {
                                tvMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", "0", "", 46, true));
                                mAdapter.setNewData(null);
                            }
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<BIllInfoRsp> rsp) {
                        if (rsp != null) {
                            RxToast.showToast(rsp.getMsg());
                        }
                    }
                });
    }

    /**
     * Shows only the first customer-service entry. For type "1" the contact field is used in place
     * of the image.
     */
    private void loadCustomerData() {

        RetrofitFactory.getInstance().getService()
                .compose(RxSchedulers.<BaseBeanRsp<CommonInfo<List<CustomerRsp>>>>compose(this))
                .subscribe(new BaseObserver2<List<CustomerRsp>>(this, getString(R.string.operation)) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<CustomerRsp>>> rsp) {
                        if (!RxStringUtil.isListEmpty(rsp.getData().list)) {
                            CustomerRsp customer = rsp.getData().list.get(0);
                            String image = customer.getImage();
                            if ("1".equals(customer.getType())) {
                                image = customer.getContact();
                            }
                            showCustomer(image, customer.getType());
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<CustomerRsp>>> rsp) {
                        if (rsp != null) {
                            RxToast.showToast(rsp.getMsg());
                        }
                    }
                });
    }

    private void showCustomer(String tag, String checkGsId) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        // Type "1" opens the phone dialog and type "2" the customer dialog. Any other type shows
        // nothing.
        if ("1".equals(checkGsId)) {
            PhoneDialogFragment dialogFragment = new PhoneDialogFragment();
            dialogFragment.setArguments(args);
            dialogFragment.setSexClickLister(new PhoneDialogFragment.SexClickLister() {
                @Override
                public void selectType(String typeId) {

                    // An empty number shows a notice instead of opening the dialer with a bare
                    // "tel:" URI.
                    if (TextUtils.isEmpty(typeId)) {
                        RxToast.showToast("暂无客服电话");
                        return;
                    }
                    // ACTION_DIAL only opens the dialer with the number filled in. The user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + typeId);
                    intent.setData(data);
                    startActivity(intent);
                }
            });
            dialogFragment.show(getSupportFragmentManager());
        } else if ("2".equals(checkGsId)) {

            CustomerDialogFragment dialogFragment = new CustomerDialogFragment();
            dialogFragment.setArguments(args);
            dialogFragment.show(getSupportFragmentManager());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Any child screen started with request code 1 that returns RESULT_OK reloads
                    // the year currently shown. Subscribers to MessageEvent 100005 are then
                    // notified.
                    loadData(tvYear.getText().toString());
                    EventBus.getDefault().post(new MessageEvent(100005));
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
