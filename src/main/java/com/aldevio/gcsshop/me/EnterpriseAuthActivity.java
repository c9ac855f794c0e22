/*
 * Shows the enterprise certification status and routes each row to the screen for that step.
 * onResume reloads the status through getEnterpriseStatus every time, so changes made on a
 * sub-screen show up on return. The loaded response is kept in data and drives the row clicks, and
 * its entrust status and authorization are copied for the signature-code row. The summary line
 * counts only two steps, business license and entrust, as done when their status is "3".
 */
package com.aldevio.gcsshop.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.bean.response.EnterpriseAuthRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.view.RxToast;

/**
 * 企业认证
 */

public class EnterpriseAuthActivity extends BaseActivity {
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.iv_business_license)
    ImageView ivBusinessLicense;
    @BindView(R.id.tv_business_license)
    TextView tvBusinessLicense;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.iv_power)
    ImageView ivPower;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.tv_fr)
    TextView tvFr;

    /**
     * 委托书状态
     */
    private String powerStatus="";
    /**
     * 授权码
     */
    private String authorization="";

    /**
     * Null until the first successful load; until then clicks on rows 01 to 03 do nothing.
     */
    private EnterpriseAuthRsp data;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_enterprise_auth;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        setBaseTitle("企业认证");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in initViews refreshes the page after each return from a
        // sub-screen.
        loadData();
    }

    @OnClick({R.id.tv_ok, R.id.layout_01, R.id.layout_02, R.id.layout_03, R.id.layout_04, R.id.layout_05, R.id.layout_06})
    protected void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                finish();
                break;
            //营业执照
            case R.id.layout_01:
                if (data == null) {
                    break;
                }
                // Only status "0" or "2" opens BusinessActivity; for example "1" or "3" shows the
                // auth_ok toast instead.
                if ("0".equals(data.getBusiness_status()) || "2".equals(data.getBusiness_status())) {
                    RxCommonGoIntent.goIntent(this, BusinessActivity.class);
                } else {
                    RxToast.showToast(getString(R.string.auth_ok));
                }
                break;
            //银行账号
            case R.id.layout_02:
                if (data == null) {
                    break;
                }
                // The bank row uses a different rule: every status except "3" opens
                // AccountsActivity, including "1".
                if (!"3".equals(data.getBank_status())) {
                    RxCommonGoIntent.goIntent(this, AccountsActivity.class);
                } else {
                    RxToast.showToast(getString(R.string.auth_ok));
                }
                break;
            //法人信息
            case R.id.layout_03:
                if (data == null) {
                    break;
                }
                // Same rule as the business license row: "0" or "2" opens CorporateActivity.
                if ("0".equals(data.getLaw_status()) || "2".equals(data.getLaw_status())) {
                    RxCommonGoIntent.goIntent(this, CorporateActivity.class);
                } else {
                    RxToast.showToast(getString(R.string.auth_ok));
                }
                break;
            //签署委托书
            case R.id.layout_04:
                // Opens without checking data, so this row works even before the first load.
                RxCommonGoIntent.goIntent(this, PowerActivity.class);
                break;
            //授权签章码验证
            case R.id.layout_05:
                // powerStatus starts as "", so nothing happens before a load; otherwise the status
                // and authorization are passed as extras.
                if ("0".equals(powerStatus) || "2".equals(powerStatus)) {
                    RxCommonGoIntent.goCsIntent2(this,PowerActivity.class,"status",powerStatus,"authorization",authorization);
                }
                break;
            //其他资料
            case R.id.layout_06:
                RxCommonGoIntent.goIntent(this, EnterpriseOtherActivity.class);
                break;
        }
    }

    /**
     * 更新认证样式
     */
    private void updateAuthUI(TextView tv,ImageView iv,String type){
        // Status "1" or "3" gives gray text and hides the icon with INVISIBLE, which keeps its
        // space; any other value, including null, gives blue text and a visible icon.
        if ("1".equals(type) || "3".equals(type)) {
            tv.setTextColor(getResources().getColor(R.color.gray_6));
            iv.setVisibility(View.INVISIBLE);
        } else {
            tv.setTextColor(getResources().getColor(R.color.m_blue2));
            iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        RetrofitFactory.getInstance()
                .getEnterpriseStatus()
                .compose(RxSchedulers.<BaseBeanRsp<EnterpriseAuthRsp>>compose(this))
                .subscribe(new BaseObserver<EnterpriseAuthRsp>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<EnterpriseAuthRsp> baseBeanRsp) {
                        if (baseBeanRsp.getData() != null) {
                            data = baseBeanRsp.getData();
                            tvBusinessLicense.setText(data.getBusiness_status_text());
                            tvBank.setText(data.getBank_status_text());
                            tvPower.setText(data.getEntrust_status_text());
                            tvFr.setText(data.getLaw_status_text());
                            powerStatus = data.getEntrust_status();
                            // Copied with powerStatus so the signature-code row can pass both to
                            // PowerActivity.
                            authorization = data.authorization;

                            // For example, business "3" and entrust "1" give num 1, so the text
                            // reads 1 done and 1 remaining; the bank and law statuses are neither
                            // counted nor styled.
                            int num = 0;
                            updateAuthUI(tvBusinessLicense, ivBusinessLicense, data.getBusiness_status());
                            updateAuthUI(tvPower, ivPower, data.getEntrust_status());

                            if ("3".equals(data.getBusiness_status())) {
                                num++;
                            }
                            if ("3".equals(data.getEntrust_status())) {
                                num++;
                            }
                            tv01.setText("您目前已完成" + num + "项，剩余" + (2 - num) + "项未完成，请继续完成。");
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<EnterpriseAuthRsp> baseBeanRsp) {
                        // On failure only the message is shown, and data keeps its previous value.
                        if (baseBeanRsp != null) {
                            RxToast.showToast(baseBeanRsp.getMsg());
                        }
                    }
                });
    }
}
