/*
 * Shows one year's installment bill: loadData fetches the stages for the year passed in as the
 * "date" extra and fills in the total, the status text and the list. Users tick stages one at a
 * time or all at once, and the confirm button joins the ticked stage ids and sums their all_repay
 * into pay_price before opening the cashier. The selection lives only in each StageDataBean's
 * isSelect flag inside the adapter's data. An OK result with request code 1 reloads the bill, and
 * any other OK result, such as the enterprise screen's code 2, closes this activity.
 */
package com.aldevio.gcsshop.me;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.adapter.FQBillAdapter;
import com.aldevio.bean.response.FqBillInfoRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.home.CashierActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class FQBillActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rv_my_content)
    RecyclerView rvMyContent;
    @BindView(R.id.tv_year)
    TextView tvYear;

    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_all)
    TextView tvAll;

    private FQBillAdapter mAdapter;

    private FqBillInfoRsp fqBillInfoRsp;

    private String year;
    /**
     * Total of the ticked stages' all_repay; getMapValue resets and recomputes it on every call,
     * so it is only current right after that call.
     */
    private double pay_price;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_fqbill;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        setBaseTitle("分期账单");
        setBaseAddText(true, "企业还款", 0);
        // Request code 2 marks the enterprise repayment screen, and onActivityResult finishes this
        // activity when that screen returns OK.
        setBaseAddListener(v -> RxCommonGoIntent.goIntentForResult(FQBillActivity.this, EnterpriseActivity.class, 2));
        rvMyContent.setLayoutManager(new LinearLayoutManager(this));
        rvMyContent.setNestedScrollingEnabled(false);
        mAdapter = new FQBillAdapter();
        rvMyContent.setAdapter(mAdapter);
        // The clicked child view decides the action: tv_cancel opens the bill detail, tv_pay pays
        // just that stage, and img_icon toggles the row's tick.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FqBillInfoRsp.StageDataBean dataBean = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_cancel:
                    RxCommonGoIntent.goCsIntent(FQBillActivity.this, BillDetailstivity.class, "bill_id", dataBean.getBill_id());
                    break;
                case R.id.tv_pay:
                    String stage_id = dataBean.stage_id;
                    double all_repay = dataBean.all_repay;
                    // Request code 1 makes a successful payment reload the bill through
                    // onActivityResult; the amount travels as text, so 120.5 is sent as "120.5".
                    RxCommonGoIntent.goCsIntentForResult2(FQBillActivity.this, CashierActivity.class, "stage_id", stage_id, "pay_price", all_repay + "", 1);
                    break;
                case R.id.img_icon:
                    if (dataBean.isSelect) {
                        dataBean.isSelect = false;
                    } else {
                        dataBean.isSelect = true;
                    }
                    // A full refresh redraws the toggled row; the adapter reads isSelect when it
                    // binds the row.
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        });
        year = getIntent().getStringExtra("date");
        tvYear.setText(year);
        loadData(year);
    }


    @OnClick({R.id.layout_year, R.id.tv_all_bill, R.id.tv_all_ok, R.id.tv_all})
    protected void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.layout_year:
                showYearPickerView(tvYear, true, new BaseClickListener() {
                    @Override
                    public void selectValue(String t) {
                        // year is stored even when the pick is empty, so a later reload uses it,
                        // but only a non-empty pick starts a fetch.
                        year = t;
                        if (!TextUtils.isEmpty(t)) {
                            loadData(t);
                        }
                    }
                });
                break;
            case R.id.tv_all_bill:
                finish();
                break;
            case R.id.tv_all_ok:
                // getMapValue also refreshes pay_price as a side effect, so it has to run before
                // pay_price is read below.
                String stage_id = getMapValue();
                if (TextUtils.isEmpty(stage_id)) {
                    RxToast.showToast(getString(R.string.select));
                } else {
                    double pay_price = this.pay_price;
                    RxCommonGoIntent.goCsIntent2(FQBillActivity.this, CashierActivity.class, "stage_id", stage_id, "pay_price", pay_price + "");
                }
                break;
            case R.id.tv_all:
                // The button's own label holds the toggle state: the select-all label ticks every
                // row and switches to the cancel label, and any other label clears every tick and
                // switches back.
                if ("全选".equals(tvAll.getText().toString().trim())) {
                    tvAll.setText("取消");
                    tvAll.setBackground(getResources().getDrawable(R.drawable.text_bg_round2));
                    setDataStatus(true);
                } else {
                    tvAll.setText("全选");
                    tvAll.setBackground(getResources().getDrawable(R.drawable.text_bg_round));
                    setDataStatus(false);
                }
                break;
        }
    }

    /**
     * Joins the ids of the ticked stages and sums their all_repay into pay_price. For example,
     * ticked a1 (100.0) and b2 (50.5) build "a1,b2," before trimming and give a pay_price of
     * 150.5. With nothing ticked it returns an empty string and leaves pay_price at 0.
     */
    private String getMapValue() {
        String stage_id = "";
        pay_price = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            FqBillInfoRsp.StageDataBean dataBean = mAdapter.getData().get(i);
            if (dataBean.isSelect) {
                stage_id += dataBean.stage_id + ",";
                pay_price += dataBean.all_repay;
            }
        }
        // The trim only runs when at least one id was added, so getStringSub is never handed an
        // empty string.
        if (!TextUtils.isEmpty(stage_id)) {
            stage_id = RxStringUtil.getStringSub(0, stage_id, 1);
        }
        return stage_id;
    }

    private void setDataStatus(boolean is) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            FqBillInfoRsp.StageDataBean dataBean = mAdapter.getData().get(i);
            dataBean.isSelect = is;
        }
        mAdapter.notifyDataSetChanged();
    }

    private void loadData(String date) {
        // The request goes through RxSchedulers.compose(this), and the observer is given this
        // activity and the loading string.
        RetrofitFactory.getInstance()
                .getBillStage(date)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<FqBillInfoRsp>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<FqBillInfoRsp> rsp) {
                        if (rsp.getData() != null) {
                            fqBillInfoRsp = rsp.getData();
                            FqBillInfoRsp fqBillInfoRsp = rsp.getData();
                            tv01.setText(fqBillInfoRsp.getDesc());
                            // Status "2" puts the img_doubt icon left of the description; any
                            // other status removes all icons so one left from an earlier load does
                            // not linger.
                            if ("2".equals(fqBillInfoRsp.getStatus())) {
                                tv01.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_doubt, 0, 0, 0);
                                tv01.setCompoundDrawablePadding(8);
                            } else {
                                tv01.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            }
                            tvMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", fqBillInfoRsp.getMoney(), "", 46, true));
                            // Replacing the data drops every earlier tick, because selection is
                            // stored only in the old beans.
                            mAdapter.setNewData(fqBillInfoRsp.getStage_data());
                        } else {
                            // A null payload only resets the screen when rows are showing; with an
                            // empty list, nothing is changed.
                            if (mAdapter.getData().size() > 0) {
                                tvMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", "0", "", 46, true));
                                mAdapter.setNewData(null);
                            }
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<FqBillInfoRsp> rsp) {
                        // An empty response shows the server message and clears the total and
                        // list.
                        tvMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", "0", "", 46, true));
                        mAdapter.setNewData(null);
                        if (rsp != null) {
                            RxToast.showToast(rsp.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK returns act; a cancelled return leaves the screen as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                loadData(year);
            } else {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
