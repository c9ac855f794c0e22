/*
 * Shows a company's outstanding installment bills in a selectable list, keeps a running total of
 * the selected amounts, and sends the selected stage ids to VoucherActivity. initViews wires the
 * title toggle and the row clicks, then starts two independent requests: getCompanyBill fills the
 * list, and getCompanyInfo fills the account labels and the fields used by the copy button. The
 * per-row isSelect flag is the shared state. setValueData reads it to show the total, and
 * getvalueData reads it to build the id list and all_pay. When VoucherActivity returns RESULT_OK,
 * this screen passes RESULT_OK to its caller and closes.
 */
package com.aldevio.gcsshop.bill;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.adapter.EnterpriseBillAdapter;
import com.aldevio.bean.response.EnterpriseBillRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;

public class EnterpriseActivity extends BaseActivity {

    private EnterpriseBillAdapter mAdapter;
    /**
     * Selected total, rebuilt by getvalueData. Its value is only current right after that method
     * runs.
     */
    private double all_pay;
    private String accout = "";
    private String accout2 = "";
    private String bank = "";
    private String accoutNum = "";
    /**
     * Selected total as text, written by setValueData and appended to the copied account details.
     * It starts as "0" until the first recompute.
     */
    private String myMoney = "0";

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rv_my_content)
    RecyclerView rvMyContent;
    @BindView(R.id.tv_kd)
    TextView tvKd;
    @BindView(R.id.accoun_name)
    TextView accounName;
    @BindView(R.id.tv_bank)
    TextView tvBank;

    @Override
    protected void initViews() {
        setBaseTitle("企业还款");
        setBaseAddText(true, "全选", 0);
        setBaseAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title toggle compares the current trimmed text of the inherited tvAdd with
                // the first label. So the button text itself is the select-all state: pressing it
                // selects every row (type 1) and swaps to the second label, and pressing again
                // clears every row (type 0).
                if ("全选".equals(tvAdd.getText().toString().trim())) {
                    setBaseAddText(true, "取消", 0);
                    setValueData(1);
                } else {
                    setBaseAddText(true, "全选", 0);
                    setValueData(0);
                }
            }
        });
        rvMyContent.setLayoutManager(new LinearLayoutManager(this));
        rvMyContent.setNestedScrollingEnabled(false);
        mAdapter = new EnterpriseBillAdapter();
        rvMyContent.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EnterpriseBillRsp.StageDataBean mData = (EnterpriseBillRsp.StageDataBean) mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.img_icon:
                        // isSelect is an int: 1 means selected, and any other value counts as
                        // unselected and becomes 1 when tapped.
                        if (mData.isSelect == 1) {
                            mData.isSelect = 0;
                        } else {
                            mData.isSelect = 1;
                        }
                        // Type 2 leaves every flag as it is and only recomputes the displayed
                        // total after this one row changed.
                        setValueData(2);
                        break;
                    case R.id.tv_pay:
                        RxCommonGoIntent.goCsIntent(EnterpriseActivity.this, BillDetailstivity.class, "bill_id", mData.getBill_id());
                        break;
                }
            }
        });
        // The two requests run independently and both write tvKd, so the text shown comes from
        // whichever response is handled last.
        loadData();
        loadData2();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_enterprise;
    }


    /**
     * type 1 or 0 forces every row's isSelect to that value, and any other type keeps the flags.
     * The total is then summed over selected rows through BigDecimal. For example, selected
     * amounts "100.10" and "20.05" give 120.15, so myMoney becomes "120.15". With nothing selected
     * it becomes "0.0". An all_repay string that is not a number makes the BigDecimal constructor
     * throw NumberFormatException.
     */
    private void setValueData(int type) {
        double abc = 0.00;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            EnterpriseBillRsp.StageDataBean mData = (EnterpriseBillRsp.StageDataBean) mAdapter.getData().get(i);
            // Without braces, only the flag assignment depends on the type check. The sum below
            // runs for every row.
            if (type == 1 || type == 0)
                ((EnterpriseBillRsp.StageDataBean) mAdapter.getData().get(i)).isSelect = type;
            if (mData.isSelect == 1 && !TextUtils.isEmpty(mData.getAll_repay()))
                abc = new BigDecimal(Double.toString(abc)).add(new BigDecimal(mData.getAll_repay())).doubleValue();
        }
        mAdapter.notifyDataSetChanged();
        myMoney = abc + "";
        tvMoney.setText(RxStringUtil.setStringToBgSize(false, "已选:￥", abc + "", "", 18, true));
    }

    @OnClick({R.id.tv_ok, R.id.tv_copy})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // getvalueData also refreshes all_pay, so it must run before all_pay is put into
                // the intent below.
                String value_is = getvalueData();
                if (TextUtils.isEmpty(value_is)) {
                    RxToast.showToast("请选择！");
                    return;
                }
                // Request code 1 is the one onActivityResult reacts to.
                RxCommonGoIntent.goCsIntentForResult2(this, VoucherActivity.class, "id", value_is, "kd", all_pay + "", 1);
                break;
            case R.id.tv_copy:
                // accoutNum is only set by the company-info response, so before it arrives the
                // copy button only shows a toast. The copied text is account number, bank, account
                // name and selected total on separate lines. A null bank or name is concatenated
                // as the text "null".
                if (!TextUtils.isEmpty(accoutNum)) {
                    StringUtils.copyFromEditText(accoutNum + "\n" + bank + "\n" + accout2 + "\n" + myMoney);
                } else {
                    RxToast.showToast("暂无内容！");
                }
                break;
        }
    }

    /**
     * Joins the stage_id of each selected row with commas and resets all_pay to the sum of their
     * amounts. With no selection it returns "" and all_pay stays 0. The comma-terminated string is
     * passed through RxStringUtil.getStringSub before it is returned.
     */
    private String getvalueData() {
        all_pay = 0.00;
        String str = "";
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            EnterpriseBillRsp.StageDataBean mData = (EnterpriseBillRsp.StageDataBean) mAdapter.getData().get(i);
            if (mData.isSelect == 1) {
                str = str + mData.stage_id + ",";
                if (!TextUtils.isEmpty(mData.getAll_repay()))
                    all_pay = new BigDecimal(Double.toString(all_pay)).add(new BigDecimal(mData.getAll_repay())).doubleValue();
            }
        }
        if (!TextUtils.isEmpty(str)) {
            str = RxStringUtil.getStringSub(0, str, 1);
            return str;
        } else {
            return str;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A successful voucher result closes this screen and reports RESULT_OK upward, so a caller
        // waiting on it can react. Any other result leaves the screen open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadData() {
        RetrofitFactory.getInstance()
                .getCompanyBill()
                .compose(RxSchedulers.<BaseBeanRsp<EnterpriseBillRsp>>compose(this))
                .subscribe(new BaseObserver<EnterpriseBillRsp>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<EnterpriseBillRsp> baseBeanRsp) {
                        if (baseBeanRsp.getData() != null) {
                            EnterpriseBillRsp mData = baseBeanRsp.getData();
                            tvKd.setText("对公账户:" + mData.getCompany_account());
                            accout = mData.getCompany_account();
                            // Replaces the whole list with the response rows, so the title toggle
                            // label is not synced with the new flags.
                            mAdapter.setNewData(mData.getStage_data());
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<EnterpriseBillRsp> baseBeanRsp) {
                        // The empty handler only shows the server message and leaves the list and
                        // labels as they were.
                        if (baseBeanRsp != null)
                            RxToast.showToast(baseBeanRsp.getMsg());
                    }
                });
    }

    private void loadData2() {
        RetrofitFactory.getInstance()
                .getCompanyInfo()
                .compose(RxSchedulers.<BaseBeanRsp<EnterpriseBillRsp>>compose(this))
                .subscribe(new BaseObserver<EnterpriseBillRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<EnterpriseBillRsp> baseBeanRsp) {
                        if (baseBeanRsp.getData() != null) {
                            EnterpriseBillRsp mData = baseBeanRsp.getData();
                            tvKd.setText("对公账户:\t\t" + mData.getCompany_account());
                            tvBank.setText("开户行:\t\t" + mData.company_bank);
                            accounName.setText("账户名:\t\t" + mData.company_name);
                            // This response also fills accoutNum, bank and accout2, which are the
                            // values the copy button concatenates.
                            accout = mData.getCompany_account();
                            accoutNum = mData.getCompany_account();
                            bank = mData.company_bank;
                            accout2 = mData.company_name;

                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<EnterpriseBillRsp> baseBeanRsp) {
                        if (baseBeanRsp != null)
                            RxToast.showToast(baseBeanRsp.getMsg());
                    }
                });
    }
}
