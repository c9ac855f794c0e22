/*
 * Shows a credit balance for one year. initViews fills tvYear with a year string and loads that
 * year, and picking another year reloads. loadData asks the server for that year's log and writes
 * the remaining amount, the total and a per-day list into the views, filling the list through
 * mAdapter. The top-bar action opens the bill screen.
 */
package com.aldevio.gcsshop.me;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.adapter.BalanceTopAdapter;
import com.aldevio.bean.response.BalanceRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.bill.BillActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxDateTimeUtil;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;

/**
 * 余额管理
 */
public class BalanceActivity extends BaseActivity {
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.rv_my_content)
    RecyclerView rvMyContent;

    private BalanceTopAdapter mAdapter;
    @Override
    protected void initViews() {
        setBaseTitle("余额记录");
        setBaseAddText(true,"查看账单",0);
        // The top-bar text button turned on just above gets this listener, which opens the bill
        // screen.
        setBaseAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxCommonGoIntent.goIntent(BalanceActivity.this,BillActivity.class);
            }
        });
        // The adapter is set on the list before loadData runs, so the success handler always has
        // mAdapter to fill.
        mAdapter=new BalanceTopAdapter();
        rvMyContent.setLayoutManager(new LinearLayoutManager(this));
        rvMyContent.setNestedScrollingEnabled(false);
        rvMyContent.setAdapter(mAdapter);
        // The same string is both shown and sent, so the shown year and the loaded data start out
        // matching.
        String yearData = RxDateTimeUtil.dateToYearStr(null,true);
        tvYear.setText(yearData);
        loadData(yearData);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.layout_year})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.layout_year:
                showYearPickerView(tvYear, true, new BaseClickListener() {
                    @Override
                    public void selectValue(String value) {
                        // An empty selection is ignored, so no request goes out without a year.
                        if (!TextUtils.isEmpty(value)) {
                            loadData(value);
                        }
                    }
                });
                break;
            default:
        }
    }
    /**
     * 渲染 年份数据
     * */
    private void loadData(final String year) {
        // The year string is sent as the only request parameter, and the call is composed with
        // RxSchedulers for this activity before subscribing.
        RetrofitFactory.getInstance().getCreditLog(year).compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<BalanceRsp>(this,getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<BalanceRsp> commonResponse) {

                        // With data, all three views are filled from it. Without data, they are
                        // reset to zero and the list is cleared.
                        if (commonResponse.getData() != null) {
                            BalanceRsp balanceRsp=commonResponse.getData();
                            tvMoney.setText(RxStringUtil.setStringToBgSize(false,"￥",balanceRsp.getRemain_mount(),"",46,true));
                            tvAllMoney.setText("总额度 ￥"+balanceRsp.getAll_mount());
                            mAdapter.setNewData(balanceRsp.getDay_data());
                        }else {
                            tvMoney.setText(RxStringUtil.setStringToBgSize(false,"￥","0","",46,true));
                            // The fallback total is written as "0.0", while the balance fallback
                            // on the line above is "0".
                            tvAllMoney.setText("总额度 ￥0.0");
                            mAdapter.setNewData(null);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<BalanceRsp> commonResponse) {
                        if (commonResponse!=null){
                            RxToast.showToast(commonResponse.getMsg());
                        }
                    }
                });
    }
    @Override
    protected int attachLayoutRes() {
        // This layout must hold every view bound in the binding class, including layout_year for
        // the picker.
        return R.layout.activity_balance;
    }
}
