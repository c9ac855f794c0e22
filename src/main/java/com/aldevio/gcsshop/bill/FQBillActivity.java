/*
 * Shows the installment stages due in one year-month and lets the user pick some and pay them. The
 * month comes from the "date" extra or from today's date, and can be changed with a picker; each
 * change reloads the stages with getBillStage. Rows keep a boolean isSelect. getMapValue turns the
 * selection into comma-joined stage ids and pay_price, which are handed to RepaymentActivity or
 * CashierActivity. A RESULT_OK for request code 1 reloads the current month. A RESULT_OK for any
 * other request code, such as 2 used for the bill list screens, closes this screen.
 */
package com.aldevio.gcsshop.bill;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.aldevio.common.TitleAlign;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FQBillActivity extends BaseActivity {

    private static final int REQUEST_REPAYMENT = 1;

    private FQBillAdapter mAdapter;
    /**
     * Sum of the selected rows, rebuilt by getMapValue. It must be refreshed by that call before
     * being sent to the next screen.
     */
    private double pay_price;
    private FqBillInfoRsp fqBillInfoRsp;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.rv_my_content)
    RecyclerView rvMyContent;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.view1)
    LinearLayout layoutBottomActionBar;

    /**
     * Currently shown year-month, reused when a repayment result triggers a reload.
     */
    private String year;

    @Override
    protected void initViews() {
        setBaseTitle("当月待还", TitleAlign.CENTER, getResources().getColor(R.color.white), getResources().getColor(R.color.m_blue2));
        setBaseAddText(true, "全部账单", 0);
        setBaseAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 is not REQUEST_REPAYMENT, so an OK result from this screen closes
                // this one as well.
                RxCommonGoIntent.goIntentForResult(FQBillActivity.this, BillActivity.class, 2);
            }
        });
        rvMyContent.setLayoutManager(new LinearLayoutManager(this));
        rvMyContent.setNestedScrollingEnabled(false);
        mAdapter = new FQBillAdapter();
        rvMyContent.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FqBillInfoRsp.StageDataBean mData = (FqBillInfoRsp.StageDataBean) mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.img_icon:
                        // Unlike EnterpriseActivity, toggling here does not recompute a displayed
                        // total. The amount is only summed when a pay button is pressed.
                        mData.isSelect = !mData.isSelect;
                        mAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_pay:
                        String stage_id = mData.stage_id;
                        // Pays a single stage using that row's own amount, held in a local that is
                        // separate from the pay_price field.
                        double pay_price = mData.all_repay;
                        // The literal 1 equals REQUEST_REPAYMENT, so an OK result from the cashier
                        // reloads the month instead of closing the screen.
                        RxCommonGoIntent.goCsIntentForResult2(FQBillActivity.this, CashierActivity.class, "stage_id", stage_id, "pay_price", pay_price + "", 1);
                        break;
                    case R.id.tv_cancel:
                        RxCommonGoIntent.goCsIntent(FQBillActivity.this, BillDetailstivity.class, "bill_id", mData.getBill_id());
                        break;
                }
            }
        });
        // Without a "date" extra, the month defaults to the current one, formatted as a four-digit
        // year, a dash and a two-digit month in the device locale.
        year = getIntent().getStringExtra("date");
        if (year == null) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
            Date mNowDate = Calendar.getInstance().getTime();
            year = formatter.format(mNowDate);
        }
        tvYear.setText(year);

        loadData(year);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_fqbill;
    }

    @OnClick({R.id.layout_year, R.id.tv_all, R.id.tv_all_bill, R.id.tv_repayment, R.id
            .tv_all_ok})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.layout_year:
                showYearPickerView(tvYear, true, new BaseClickListener() {
                    @Override
                    public void selectValue(String value) {
                        // year is stored even when the picker returns an empty value, but a reload
                        // only happens for a non-empty one.
                        year = value;
                        if (!TextUtils.isEmpty(value)) {
                            loadData(value);
                        }
                    }
                });
                break;
            case R.id.tv_repayment:
                String value_is = getMapValue();
                if (TextUtils.isEmpty(value_is)) {
                    RxToast.showToast(getString(R.string.select));
                    return;
                }
                // getMapValue just above has refreshed pay_price, so the amount matches the ids
                // sent.
                RxCommonGoIntent.goCsIntentForResult2(this, RepaymentActivity.class, "STAGE_IDS", value_is, "REPAYMENT_AMOUNT", pay_price + "", REQUEST_REPAYMENT);
                break;
            case R.id.tv_all_bill:
                // Opens the company screen with request code 2. When that screen finishes with
                // RESULT_OK after its voucher step, the else branch in onActivityResult closes
                // this screen too.
                RxCommonGoIntent.goIntentForResult(this, EnterpriseActivity.class, 2);
                break;
            case R.id.tv_all:
                // The button's own label holds the select-all state. setSelected only changes how
                // it looks, and setDataStatus applies the change to the rows.
                if ("全选".equals(tvAll.getText().toString().trim())) {
                    tvAll.setText("取消");
                    tvAll.setSelected(true);
                    setDataStatus(true);
                } else {
                    tvAll.setText("全选");
                    tvAll.setSelected(false);
                    setDataStatus(false);
                }
                break;
            case R.id.tv_all_ok:
                String value_all = getMapValue();
                if (TextUtils.isEmpty(value_all)) {
                    RxToast.showToast(getString(R.string.select));
                    return;
                }
                // Started without a result callback, so this screen does not reload after paying
                // all the selected stages.
                RxCommonGoIntent.goCsIntent2(FQBillActivity.this, CashierActivity.class, "stage_id", value_all, "pay_price", pay_price + "");
                break;
        }
    }

    /**
     * Returns the selected stage_ids joined by commas and rebuilds pay_price from zero. The sum
     * goes through BigDecimal, so 0.1 + 0.2 gives 0.3.
     */
    private String getMapValue() {
        // With no row selected the result is "" and pay_price ends at 0.0.
        pay_price = 0.00;
        String str = "";
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            FqBillInfoRsp.StageDataBean mData = (FqBillInfoRsp.StageDataBean) mAdapter.getData().get(i);
            if (mData.isSelect) {
                str = str + mData.stage_id + ",";
                pay_price = new BigDecimal(Double.toString(pay_price)).add(new BigDecimal(Double.toString(mData.all_repay))).doubleValue();
            }
        }
        if (!TextUtils.isEmpty(str)) {
            str = RxStringUtil.getStringSub(0, str, 1);
            return str;
        } else {
            return str;
        }
    }

    /**
     * Sets every row's flag to type except rows whose getStageStatus() is 1. For example, in a
     * list with statuses 0, 1, 0, select-all marks rows one and three, and row two keeps whatever
     * flag it had.
     */
    private void setDataStatus(boolean type) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            FqBillInfoRsp.StageDataBean mData = (FqBillInfoRsp.StageDataBean) mAdapter.getData().get(i);
            if (mData.getStageStatus() != 1)
                mData.isSelect = type;
        }
        mAdapter.notifyDataSetChanged();
    }

    private void loadData(String value) {
        RetrofitFactory.getInstance()
                .getBillStage(value)
                .compose(RxSchedulers.<BaseBeanRsp<FqBillInfoRsp>>compose(this))
                .subscribe(new BaseObserver<FqBillInfoRsp>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<FqBillInfoRsp> baseBeanRsp) {
                        if (baseBeanRsp.getData() != null) {
                            fqBillInfoRsp = baseBeanRsp.getData();
                            FqBillInfoRsp mData = baseBeanRsp.getData();
                            tv01.setText(mData.getDesc());
                            // A status of "2" adds an icon in front of the description. Otherwise
                            // any icon from an earlier load is removed.
                            if ("2".equals(mData.getStatus())) {
                                tv01.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_doubt, 0, 0, 0);
                                tv01.setCompoundDrawablePadding(8);
                            } else {
                                tv01.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            }
                            // Status "1" shows the description in the amount field and hides both
                            // the description line and the bottom pay bar. Any other status shows
                            // the money value and both views.
                            if ("1".equals(mData.getStatus())) {
                                tvMoney.setText(fqBillInfoRsp.getDesc());
                                tv01.setVisibility(View.GONE);
                                layoutBottomActionBar.setVisibility(View.GONE);
                            } else {
                                tvMoney.setText(mData.getMoney());
                                tv01.setVisibility(View.VISIBLE);
                                layoutBottomActionBar.setVisibility(View.VISIBLE);
                            }
                            mAdapter.setNewData(mData.getStage_data());
                        } else {
                            // When data is null, the amount and list are cleared only if rows are
                            // currently shown.
                            if (mAdapter.getData().size() > 0) {
                                tvMoney.setText("");
                                mAdapter.setNewData(null);
                            }
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<FqBillInfoRsp> baseBeanRsp) {
                        // An empty response always clears the amount and list, so a month without
                        // stages does not keep the previous month's rows.
                        tvMoney.setText("");
                        mAdapter.setNewData(null);
                        if (baseBeanRsp != null)
                            RxToast.showToast(baseBeanRsp.getMsg());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK is handled. Request code 1 (repayment or single-stage cashier) reloads
        // the current month, and every other code closes this screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_REPAYMENT)
                loadData(year);
            else
                 finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
