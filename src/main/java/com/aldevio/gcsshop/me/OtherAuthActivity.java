/*
 * Shows how many proof images the user has on record in five asset categories, and opens an upload
 * screen for each category. On start, and again whenever an upload screen returns RESULT_OK,
 * getData fetches the current record from the server. It keeps each comma-separated image list in
 * a field and writes either a count or a prompt into the matching TextView. Each tappable layout
 * sends a title and a numeric proof type to UploadOtherProofActivity, and that number is also used
 * as the request code.
 */
package com.aldevio.gcsshop.me;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.bean.response.OtherRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.view.RxToast;

/**
 * 其他资料认证
 */

public class OtherAuthActivity extends BaseActivity {

    /**
     * Status labels filled by getData: tv02 shows car images, tv03 house, tv05 investigation, tv06
     * bankbill and tv07 otherasset.
     */
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_05)
    TextView tv05;
    @BindView(R.id.tv_06)
    TextView tv06;
    @BindView(R.id.tv_07)
    TextView tv07;

    /**
     * Comma-separated image lists from the last successful getData. bankImageUrls holds the
     * response's investigation field and moneyImageUrls holds bankbill, so the names do not match
     * the data.
     */
    private String bankImageUrls;
    private String houseImageUrls;
    private String carImageUrls;
    private String moneyImageUrls;
    private String otherAssetImageUrls;

    private String province = "";
    private String city = "";
    private String area = "";
    private String ishavecar = "0";
    private String ishavehouse = "0";
    private String isrh = "0";
    private String isgr = "0";
    private String isother = "0";

    private String carimages = "";
    private String houseimages = "";
    private String rhimages = "";
    private String grimages = "";
    private String otherimages = "";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_other_auth;
    }

    @Override
    protected void initViews() {
        setBaseTitle("其他认证");
        getData();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Maps each layout to a title and a proof type: che 3, fan 2, layout_01 1, layout_04 4,
     * layout_05 5.
     */
    @OnClick({R.id.layout_che, R.id.layout_fan, R.id.layout_01, R.id.layout_04, R.id.layout_05})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.layout_che:
                goUploadProof("车辆信息", 3);
                break;
            case R.id.layout_fan:
                goUploadProof("房产信息", 2);
                break;
            case R.id.layout_01:
                goUploadProof("人行征信", 1);
                break;
            case R.id.layout_04:
                goUploadProof("银行流水", 4);
                break;
            case R.id.layout_05:
                goUploadProof("其他财产", 5);
                break;
        }
    }

    /**
     * The proof type goes to the upload screen as a string extra and also serves as the int
     * request code, so layout_che passes "3" and request code 3.
     */
    private void goUploadProof(String title, int proofType) {
        RxCommonGoIntent.goCsIntentForResult2(OtherAuthActivity.this, UploadOtherProofActivity.class, "TITLE", title, "PROOF_TYPE", String.valueOf(proofType), proofType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any screen started for a result that returns
        // RESULT_OK reloads all five counts, not just the edited category.
        if (resultCode == RESULT_OK) {
            getData();
        }
    }

    private void getData() {
        // Runs on start and after each successful upload, showing the loading string through
        // BaseObserver while the request is pending.
        RetrofitFactory.getInstance().getOtherauth()
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<OtherRsp>(this, getString(R.string.loading)) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<OtherRsp> baseBeanRsp) {
                        // With null data, the fields and labels keep whatever they showed before,
                        // which is the layout's own text on the first load.
                        if (baseBeanRsp.getData() != null) {
                            OtherRsp otherRsp = baseBeanRsp.getData();

                            bankImageUrls = otherRsp.investigation;
                            houseImageUrls = otherRsp.houseimages;
                            carImageUrls = otherRsp.carimages;
                            moneyImageUrls = otherRsp.bankbill;
                            otherAssetImageUrls = otherRsp.otherasset;

                            // Empty or null lists show the prompt; otherwise split counts the
                            // pieces, so "a,b,c" shows "3张". Trailing empty pieces are dropped by
                            // split, so "a,b," also counts 2.
                            tv02.setText(TextUtils.isEmpty(carImageUrls) ? "去补充" : carImageUrls.split(",").length + "张");
                            tv03.setText(TextUtils.isEmpty(houseImageUrls) ? "去补充" : houseImageUrls.split(",").length + "张");
                            tv05.setText(TextUtils.isEmpty(bankImageUrls) ? "去补充" : bankImageUrls.split(",").length + "张");
                            tv06.setText(TextUtils.isEmpty(moneyImageUrls) ? "去补充" : moneyImageUrls.split(",").length + "张");
                            tv07.setText(TextUtils.isEmpty(otherAssetImageUrls) ? "去补充" : otherAssetImageUrls.split(",").length + "张");
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<OtherRsp> userInfoRspBaseBeanRsp) {
                        // Shows the server's message when the response carries no usable data.
                        if (userInfoRspBaseBeanRsp != null) {
                            RxToast.showToast(userInfoRspBaseBeanRsp.getMsg());

                        }
                    }
                });

    }
}
