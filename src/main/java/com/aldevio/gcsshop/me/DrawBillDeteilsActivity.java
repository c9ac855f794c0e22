/*
 * Shows the invoice details of one order and lets the user apply for an invoice by picking a
 * title, then hands company and duty back to the caller as a RESULT_OK result. initViews reads the
 * order id and calls loadData, which fills the views and decides the mode: an issued invoice hides
 * the picker row, and an unissued one keeps it. In the unissued mode, tv_select opens
 * DrawBillActivity. onActivityResult stores the chosen title and its invoice_id, and tv_login then
 * calls commitData before leaving through setBack. The fields id, invoice_id, company, duty and
 * isSelect carry state between these steps.
 */
package com.aldevio.gcsshop.me;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.bean.response.DrawBillDetailsRsp;
import com.aldevio.bean.response.DrawBillRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.view.RxToast;

/**
 * 发票详情
 */
public class DrawBillDeteilsActivity extends BaseActivity {

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_drawbill_type)
    TextView tvDrawbillType;
    @BindView(R.id.tv_dw)
    TextView tvDw;
    @BindView(R.id.tv_sh)
    TextView tvSh;
    @BindView(R.id.rl_select)
    RelativeLayout rlSelect;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Order id from the "id" extra, used by both the detail request and the commit request;
     * getStringExtra yields null if the caller omitted it.
     */
    private String id = "";
    /**
     * Stays empty until the picker returns a title; while empty, tv_login refuses to commit.
     */
    private String invoice_id = "";
    /**
     * Filled first from the loaded details, then overwritten if the user picks another title.
     */
    private String company = "";
    private String duty = "";
    /**
     * Set when the server reports the invoice as already issued, or once commitData has applied
     * for it. setBack returns company and duty only while this is true, and empty strings otherwise.
     */
    private boolean isSelect;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_drawbill_details;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        id = getIntent().getStringExtra("id");
        setBaseTitle("发票详情");
        // The title-bar back button also leaves through setBack, so it too reports RESULT_OK with
        // both extras.
        setBaseBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBack();
            }
        });
        loadData();
    }

    @OnClick({R.id.tv_login, R.id.tv_select})
    protected void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                // rlSelect is hidden only when loadData finds an issued invoice, so a visible row
                // means the invoice still has to be applied for.
                if (rlSelect.getVisibility() == View.VISIBLE) {
                    // Blocks the commit with the R.string.select toast until onActivityResult has
                    // stored an invoice id.
                    if (TextUtils.isEmpty(invoice_id)) {
                        RxToast.showToast(getString(R.string.select));
                        return;
                    }
                    commitData();
                } else {
                    setBack();
                }
                break;
            case R.id.tv_select:
                // Request code 2 must match the case handled in onActivityResult.
                RxCommonGoIntent.goIntentForResult(this, DrawBillActivity.class, 2);
                break;
        }
    }

    private void setBack() {
        Intent intent = new Intent();
        if (isSelect) {
            intent.putExtra("company", company);
            intent.putExtra("duty", duty);
        } else {
            intent.putExtra("company", "");
            intent.putExtra("duty", "");
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 加载详情数据
     */
    private void loadData() {
        RetrofitFactory.getInstance()
                .getOrderInvoice(id)
                .compose(RxSchedulers.<BaseBeanRsp<DrawBillDetailsRsp>>compose(this))
                .subscribe(new BaseObserver<DrawBillDetailsRsp>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<DrawBillDetailsRsp> baseBeanRsp) {
                        // With null data every view stays blank and isSelect stays false.
                        if (baseBeanRsp.getData() != null) {
                            DrawBillDetailsRsp data = baseBeanRsp.getData();
                            // "1".equals also handles a null flag, which falls to the unissued
                            // branch like any value other than "1".
                            if ("1".equals(data.getIs_invoice())) {
                                //已开发票
                                tvStatus.setText("已开发票");
                                // Hiding the row also switches tv_login in onClickListener from
                                // committing to simply returning.
                                rlSelect.setVisibility(View.GONE);
                                tvLogin.setText(getString(R.string.confirm));
                                isSelect = true;
                            } else {
                                tvStatus.setText("未开发票");
                            }
                            tvOrderNum.setText(data.getSerial());
                            tvOrderDate.setText(data.getAdd_time());
                            tvDrawbillType.setText(data.getType());
                            tvDw.setText(data.getCompany());
                            tvSh.setText(data.getDuty());
                            // Keeps the loaded title so setBack can return it when the invoice is
                            // already issued.
                            company = data.getCompany();
                            duty = data.getDuty();
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<DrawBillDetailsRsp> baseBeanRsp) {
                        // On an empty or failed reply, only the server message is shown; the
                        // screen keeps its defaults.
                        if (baseBeanRsp != null) {
                            RxToast.showToast(baseBeanRsp.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    // Expects the picker to put a Serializable DrawBillRsp under "drawBillRsp".
                    DrawBillRsp drawBillRsp = (DrawBillRsp) data.getSerializableExtra("drawBillRsp");
                    if (drawBillRsp != null) {
                        company = drawBillRsp.getCompany();
                        duty = drawBillRsp.getDuty();
                        tvDw.setText(drawBillRsp.getCompany());
                        tvSh.setText(drawBillRsp.getDuty());
                        // Storing the id here is what lets the next tv_login tap pass the empty
                        // check.
                        invoice_id = drawBillRsp.id;
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Applies for an ordinary invoice (type 1) with the picked title; with no address id the server
     * sends it to the order's delivery address. On success the title goes back to the caller.
     */
    private void commitData() {
        RetrofitFactory.getInstance()
                .commitOrderInvoice(id, invoice_id, "", 1)
                .compose(RxSchedulers.<BaseBeanRsp<String>>compose(this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.save)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> baseBeanRsp) {
                        // Set before setBack so the picked company and duty go back instead of
                        // empty strings.
                        isSelect = true;
                        setBack();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> baseBeanRsp) {
                        // On failure the screen stays open, so the user can tap tv_login again.
                        if (baseBeanRsp != null) {
                            RxToast.showToast(baseBeanRsp.getMsg());
                        }
                    }
                });
    }
}
