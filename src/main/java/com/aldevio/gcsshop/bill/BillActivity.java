/*
 * Lists one year's bill months, the amount due and the remaining credit, and lets the user select
 * months to repay. initViews sets up the header, the list and the select-all toggle, then starts
 * the bill and credit requests. loadData replaces the list and the stored response for a given
 * year. Selection state lives on each month item, and the header toggle is kept in step with it.
 * Every screen started from here uses request code 1, and a RESULT_OK coming back reloads the
 * shown year and posts an EventBus event.
 */
package com.aldevio.gcsshop.bill;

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
import com.aldevio.bean.response.BalanceRsp;
import com.aldevio.bean.response.CommonInfo;
import com.aldevio.bean.response.CustomerRsp;
import com.aldevio.bean.response.MessageEvent;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.BaseObserver2;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.common.TitleAlign;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.me.CustomerServiceHomeActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxDateTimeUtil;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.view.CustomerDialogFragment;
import com.aldevio.view.PhoneDialogFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 账单
 */
public class BillActivity extends BaseActivity {
    /**
     * Its text is the year that onActivityResult reloads after a child screen returns.
     */
    @BindView(R.id.tv_year)
    TextView tvYear;//选择年限

    @BindView(R.id.tv_money)
    TextView tvMoney; //当月待还总金额

    @BindView(R.id.rv_my_content)
    RecyclerView rvMyContent;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_repayment)
    TextView tvRepayment;

    @BindView(R.id.tv_balance)
    TextView tvBalance;//未来可用额度

    private BillAdapter mAdapter;
    /**
     * Null until a load returns data, and set back to null when a load returns none. The repay and
     * pay-all buttons do nothing while it is null.
     */
    private BIllInfoRsp bIllInfoRsp;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_bill;
    }

    @Override
    protected void initViews() {

        setBaseTitle("全部账单", TitleAlign.CENTER, getResources().getColor(R.color.white), getResources().getColor(R.color.m_blue2));
        setBaseAddText(true, "联系客服", 0);
        setBaseAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxCommonGoIntent.goIntent(BillActivity.this, CustomerServiceHomeActivity.class);
            }
        });


        // These are styled ¥0 placeholders; the loads later replace them with the plain strings
        // from the responses.
        tvMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", "0", "", 24, true));
        tvBalance.setText(RxStringUtil.setStringToBgSize(false, "￥", "0", "", 24, true));

        rvMyContent.setLayoutManager(new LinearLayoutManager(this));
        rvMyContent.setNestedScrollingEnabled(false);
        mAdapter = new BillAdapter();
        rvMyContent.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectItem(position);
            }
        });

        // The child view opens FQBillActivity with that month's date under request code 1, so a
        // RESULT_OK return reloads this list.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RxCommonGoIntent.goCsIntentForResult(BillActivity.this, FQBillActivity.class,
                        "date", mAdapter.getData().get(position).date, 1);

            }
        });

        String year = RxDateTimeUtil.dateToYearStr(null, false);
        tvYear.setText(year);

        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll(!tvSelectAll.isSelected());
            }
        });

        // The two requests run independently, and each observer is given the loading text.
        loadData(year);

        loadCreditBalance();
    }


    /**
     * Toggles the tapped month, then counts selected and unselected items. The toggle reads "取消"
     * only when every month is selected and "全选" only when none is; mixed states leave it as it
     * was. With three months all selected, untapping one gives counts of 2 and 1, so the label
     * stays "取消". Unlike selectAll, a tap selects months of any status.
     */
    private void selectItem(int position) {
        BIllInfoRsp.MonthDataBean monthDataBean = mAdapter.getData().get(position);
        monthDataBean.setSelected(!monthDataBean.isSelected());
        mAdapter.notifyItemChanged(position);

        int selectCount = 0;
        int notSelectCount = 0;
        for (BIllInfoRsp.MonthDataBean dataBean : mAdapter.getData()) {
            if (dataBean.isSelected()) {
                selectCount++;
            } else
                notSelectCount++;
        }

        if (selectCount == mAdapter.getData().size()) {
            tvSelectAll.setSelected(true);
            tvSelectAll.setText("取消");
        } else if (notSelectCount == mAdapter.getData().size()) {
            tvSelectAll.setSelected(false);
            tvSelectAll.setText("全选");
        }
    }

    /**
     * Months whose status is "1" keep their current selection; all others take the new value, and
     * one full refresh redraws the list.
     */
    private void selectAll(Boolean isSelected) {
        tvSelectAll.setSelected(isSelected);
        tvSelectAll.setText(isSelected ? "取消" : "全选");

        for (int i = 0; i < mAdapter.getData().size(); i++) {
            BIllInfoRsp.MonthDataBean monthDataBean = mAdapter.getData().get(i);
            if (!"1".equals(monthDataBean.getStatus())) {
                monthDataBean.setSelected(isSelected);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.tv_all_bill, R.id.layout_year, R.id.tv_repayment, R.id.tv_all_ok})
    protected void onClickListener(View view) {
        int i = view.getId();
        if (i == R.id.tv_all_bill) {
            //全部账单
            RxCommonGoIntent.goIntentForResult(this, EnterpriseActivity.class, 1);

        } else if (i == R.id.layout_year) {
            // An empty value from the picker is ignored; any other value loads that year's bills.
            showYearPickerView(tvYear, false, new BaseClickListener() {
                @Override
                public void selectValue(String value) {
                    if (!TextUtils.isEmpty(value)) {
                        loadData(value);
                    }
                }
            });
        } else if (i == R.id.tv_repayment) {
            //还款
            if (bIllInfoRsp == null) {
                return;
            }

            // Only selected months whose status_desc is "待还款" or "已逾期" count; other selected
            // months are skipped. Ids are joined with commas and amounts are summed with
            // BigDecimal, so getRepay must be a decimal string. Months "11" at "100.50" and "12"
            // at "200" give "11,12" and "300.50".
            String stage_ids = "";
            BigDecimal amount = BigDecimal.ZERO;
            for (int x = 0; x < mAdapter.getData().size(); x++) {
                BIllInfoRsp.MonthDataBean monthDataBean = mAdapter.getData().get(x);
                if (("待还款".equals(monthDataBean.getStatus_desc()) || "已逾期".equals(monthDataBean.getStatus_desc()))) {
                    if (monthDataBean.isSelected()) {
                        if (!stage_ids.isEmpty()) {
                            stage_ids = stage_ids + ",";
                        }
                        stage_ids = stage_ids + monthDataBean.getStageIds();
                        amount = amount.add(new BigDecimal(monthDataBean.getRepay()));
                    }
                }
            }

            // If no eligible month is selected, a toast is shown and no screen opens.
            if (stage_ids.isEmpty()) {
                RxToast.showToast("请选择要还款的月份");
                return;
            }

            RxCommonGoIntent.goCsIntentForResult2(this, RepaymentActivity.class, "STAGE_IDS", stage_ids,
                    "REPAYMENT_AMOUNT", amount.toPlainString(), 1);
        } else if (i == R.id.tv_all_ok) {

            // Pays the whole bill: the stored response's all_bill_id and total due go to the
            // cashier under request code 1.
            if (bIllInfoRsp != null) {
                RxCommonGoIntent.goCsIntentForResult2(this, CashierActivity.class,
                        "bill_id", bIllInfoRsp.all_bill_id,
                        "pay_price", bIllInfoRsp.getAll_repay(), 1);
            }
        }
    }


    //获取未来可用额度
    private void loadCreditBalance() {
        // Remaining credit: null data shows "0", and an empty response only shows its message as a
        // toast.
        RetrofitFactory.getInstance().getCreditLog("")
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<BalanceRsp>(this, getString(R.string.loading)) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<BalanceRsp> voBaseBean) {
                        if (voBaseBean.getData() != null) {
                            BalanceRsp data = voBaseBean.getData();
                            tvBalance.setText(data.getRemain_mount());
                        } else {
                            tvBalance.setText("0");
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<BalanceRsp> voBaseBean) {
                        if (voBaseBean != null)
                            RxToast.showToast(voBaseBean.getMsg());
                    }
                });
    }

    //查询账单
    private void loadData(String data) {
        RetrofitFactory.getInstance().getBill_list(data)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<BIllInfoRsp>(this, getString(R.string.loading)) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<BIllInfoRsp> voBaseBean) {
                        // Clears the selection on the current list and resets the toggle before
                        // the list is swapped out.
                        selectAll(false);

                        if (voBaseBean.getData() != null) {
                            bIllInfoRsp = voBaseBean.getData();
                            BIllInfoRsp data = voBaseBean.getData();
                            tvMoney.setText(data.getAll_repay());
                            mAdapter.setNewData(data.getMonth_data());
                        } else {
                            bIllInfoRsp = null;
                            // With no data the stored response is cleared, but the total and the
                            // list are reset only when rows were showing; otherwise the
                            // placeholder stays.
                            if (mAdapter.getData().size() > 0) {
                                tvMoney.setText("0");
                                mAdapter.setNewData(null);
                            }
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<BIllInfoRsp> voBaseBean) {
                        if (voBaseBean != null)
                            RxToast.showToast(voBaseBean.getMsg());
                    }
                });
    }

    /**
     * Uses only the first service entry. Type "1" passes its contact to the dialog, and any other
     * type passes its image. Nothing happens on an empty list.
     */
    private void loadCustomerData() {
        RetrofitFactory.getInstance().getService()
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver2<List<CustomerRsp>>(this, getString(R.string.operation)) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<CustomerRsp>>> voBaseBean) {
                        if (!RxStringUtil.isListEmpty(voBaseBean.getData().list)) {
                            CustomerRsp customerRsp = voBaseBean.getData().list.get(0);
                            String url = customerRsp.getImage();
                            //1-电话客服，2-在线客服
                            if ("1".equals(customerRsp.getType())) {
                                url = customerRsp.getContact();
                            }
                            showCustomer(url, customerRsp.getType());
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<CustomerRsp>>> voBaseBean) {
                        if (voBaseBean != null)
                            RxToast.showToast(voBaseBean.getMsg());
                    }
                });
    }

    /**
     * The value goes in under "tag". Type "1" opens the phone dialog, whose pick opens the dialer
     * through ACTION_DIAL, while an empty number only shows a toast. Type "2" opens the other
     * dialog, and any other type shows nothing.
     */
    private void showCustomer(String image, String type) {
        Bundle args = new Bundle();
        args.putString("tag", image);

        if ("1".equals(type)) {
            PhoneDialogFragment dialogFragment = new PhoneDialogFragment();
            dialogFragment.setArguments(args);
            dialogFragment.setSexClickLister(new PhoneDialogFragment.SexClickLister() {
                @Override
                public void selectType(String phone) {
                    if (TextUtils.isEmpty(phone)) {
                        RxToast.showToast("暂无客服电话");
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                }
            });
            dialogFragment.show(getSupportFragmentManager());
        } else if ("2".equals(type)) {
            CustomerDialogFragment dialogFragment = new CustomerDialogFragment();
            dialogFragment.setArguments(args);
            dialogFragment.show(getSupportFragmentManager());
        }

    }

    /**
     * All four screens launched here use request code 1, so any of them returning RESULT_OK
     * reloads the year in tvYear and posts MessageEvent 100005 on the default EventBus.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                loadData(tvYear.getText().toString());
                EventBus.getDefault().post(new MessageEvent(100005));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
