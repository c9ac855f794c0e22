/*
 * Runs a repayment screen that reads an amount and comma-separated bill or stage id lists from the
 * launching intent. The user pays either by cash, which needs a selected bank card and a payment
 * password, or by transfer, which needs uploaded voucher images. isCashRepaymentType decides both
 * which panel is shown and which submit path tv_repayment takes. bankCardId is set by the card
 * list, and the photos list is shared with the grid adapter that upload callbacks fill. A
 * successful submit sets RESULT_OK, finishes, and opens RepaymentSuccessfulActivity with the
 * amount and the number of ids.
 */
package com.aldevio.gcsshop.bill;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.adapter.PayBankCardAdapter;
import com.aldevio.bean.response.BankCardInfoRsp;
import com.aldevio.bean.response.EnterpriseBillRsp;
import com.aldevio.common.AndroidApplication;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.MyTakePhotoActivity;
import com.aldevio.common.QuestionChoicePictureDialog;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.me.PayPasswordActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxDisplayUtils;
import com.aldevio.toolslibrary.RxFileUtils;
import com.aldevio.toolslibrary.RxLogUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.StringUtils;
import com.aldevio.utils.ossservice.OssService;
import com.aldevio.utils.photo.AccessoryBean;
import com.aldevio.utils.photo.ShowAddGridPicAdapter;
import com.aldevio.view.GridSpacingItemDecoration;
import com.aldevio.view.PaymentPassDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.devio.takephoto.model.TResult;

public class RepaymentActivity extends MyTakePhotoActivity {
    /**
     * The id extras are comma-separated lists; the screen counts them by splitting on ",".
     */
    public static final String EXTRA_KEY_STAGE_IDS = "STAGE_IDS";
    public static final String EXTRA_KEY_BILL_IDS = "BILL_IDS";
    public static final String EXTRA_KEY_REPAYMENT_AMOUNT = "REPAYMENT_AMOUNT";

    @BindView(R.id.tv_repayment_type_cash)
    TextView tvRepaymentTypeCash;
    @BindView(R.id.tv_repayment_type_transfer)
    TextView tvRepaymentTypeTransfer;
    @BindView(R.id.tv_repayment_amount)
    TextView tvRepaymentAmount;
    @BindView(R.id.tv_stage_num)
    TextView tvStageNum;
    @BindView(R.id.rv_bank_card)
    RecyclerView rvBankCard;
    @BindView(R.id.tv_repayment)
    TextView tvRepayment;
    @BindView(R.id.layout_bank_card)
    LinearLayout layoutBankCard;
    @BindView(R.id.layout_transfer)
    LinearLayout layoutTransfer;

    @BindView(R.id.tv_transfer_company_name)
    TextView tvTransferCompanyName;
    @BindView(R.id.tv_transfer_bank_name)
    TextView tvTransferBankName;
    @BindView(R.id.tv_transfer_account_no)
    TextView tvTransferAccountNo;

    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;

    private String orderId;
    private String billId;
    private String stageIds;
    private String repaymentAmount;
    /**
     * Null before any card is tapped and "" after the selected card is tapped again.
     * repaymentByCash rejects both.
     */
    private String bankCardId;
    private PayBankCardAdapter bankCardAdapter;
    /**
     * Starts true, so the cash panel is shown when the screen opens.
     */
    private boolean isCashRepaymentType = true;
    /**
     * Stays null until loadTransferInfo receives data; the copy button checks this before building
     * its text.
     */
    private EnterpriseBillRsp transferInfo;

    private String billIds;



    /**
     * The adapter below is built on this same list, so repaymentByTransfer sees every item the
     * adapter adds.
     */
    private final List<AccessoryBean> photos = new ArrayList<>();
    private ShowAddGridPicAdapter photoAdapter = new ShowAddGridPicAdapter(photos, 9,true);



    /**
     * Switching type only flips the flag and refreshes the panels. tv_repayment submits through
     * whichever path the flag currently selects.
     */
    @OnClick({R.id.tv_repayment_type_cash, R.id.tv_repayment_type_transfer, R.id.tv_copy, R.id.tv_repayment})
    protected void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.tv_repayment_type_cash:
                isCashRepaymentType = true;
                updatePaymentTypeUI();
                break;
            case R.id.tv_repayment_type_transfer:
                isCashRepaymentType = false;
                updatePaymentTypeUI();
                break;
            case R.id.tv_repayment:
                if (isCashRepaymentType) {
                    repaymentByCash();
                } else {
                    repaymentByTransfer();
                }
                break;
            case R.id.tv_copy:
                if(transferInfo !=null){
                    // Copies four newline-separated lines: company name, bank, account and the
                    // repayment amount.
                    StringUtils.copyFromEditText(transferInfo.company_name+"\n"+transferInfo.company_bank+"\n"+transferInfo.getCompany_account()+"\n"+repaymentAmount);
                }else {
                    RxToast.showToast("暂无内容！");
                }
                break;
        }
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_repayment;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        setBaseTitle("账单确认");
        if (getIntent() != null) {
            repaymentAmount = getIntent().getStringExtra(EXTRA_KEY_REPAYMENT_AMOUNT);

            stageIds = getIntent().getStringExtra(EXTRA_KEY_STAGE_IDS);
            if (stageIds != null) {
                // The count is the number of comma-separated parts, so "3,7,9" shows 3. An empty
                // string still counts as 1, because splitting "" yields one element.
                tvStageNum.setText("还款" + stageIds.split(",").length + "笔");
            }
            tvRepaymentAmount.setText(RxStringUtil.setStringToBgSize(false,"￥",repaymentAmount,"",32,true));

            // The bill id count is read after the stage id count, so when both extras are present
            // the bill id count is the one left on screen.
            billIds = getIntent().getStringExtra(EXTRA_KEY_BILL_IDS);
            if (billIds != null) {
                tvStageNum.setText("还款" + billIds.split(",").length + "笔");
            }
        }
        bankCardAdapter = new PayBankCardAdapter();
        bankCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps at most one card selected. Tapping the selected card clears it and empties
                // bankCardId. Tapping another card selects it and clears the rest. For example,
                // with card 0 selected, tapping card 1 leaves only card 1 marked, and bankCardId
                // becomes card 1's id.
                for (int i = 0; i < bankCardAdapter.getData().size(); i++) {
                    BankCardInfoRsp item = bankCardAdapter.getData().get(i);
                    if (i == position) {
                        if (item.isSelect == 1) {
                            item.isSelect = 0;
                            bankCardId = "";
                        } else {
                            item.isSelect = 1;
                            bankCardId = item.getId();
                        }
                    } else {
                        item.isSelect = 0;
                    }
                }
                bankCardAdapter.notifyDataSetChanged();
            }
        });
        rvBankCard.setAdapter(bankCardAdapter);

//处理rv_photos
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        rvPhotos.setNestedScrollingEnabled(false);
        rvPhotos.addItemDecoration(new GridSpacingItemDecoration(3, RxDisplayUtils.dp2px(this, 10), true));
        rvPhotos.setAdapter(photoAdapter);
        photoAdapter.setMyImgClickListener(new ShowAddGridPicAdapter.MyListener() {
            @Override
            public void refreshOk() {


            }

            @Override
            public void onClickImg(int position) {
                RxLogUtils.e("imgAdapter-img");
                initPhoto();
                final QuestionChoicePictureDialog pictureDialog = new QuestionChoicePictureDialog(RepaymentActivity.this, "", "");
                pictureDialog.setMyListener(new QuestionChoicePictureDialog.MyListener() {
                    @Override
                    public void refreshOk(String type) {
                        // Type "1" captures with the camera, type "2" picks several images from
                        // the gallery, and any other value does nothing.
                        if ("1".equals(type)) {
                            takePhoto.onPickFromCapture(imageUri);
                        } else if ("2".equals(type)) {
                            // The pick limit is 9 minus the number of photos already added. For
                            // example, 1 photo allows up to 8 more.
                            takePhoto.onPickMultiple(9 - (photoAdapter.getData().size() - 1));
                        }
                    }
                });
                pictureDialog.show();
            }
        });
        //基本信息设置完成后更新支付方式界面
        updatePaymentTypeUI();




        // Both requests start here and finish asynchronously, filling the card list and the
        // transfer labels when their responses arrive.
        loadBankCards();
        loadTransferInfo();
    }

    private void repaymentByCash() {
        if (TextUtils.isEmpty(bankCardId)) {
            RxToast.showToast("请先选择银行卡！");
            return;
        }

        // When no user info is held, the method returns with no message and no dialog.
        if (AndroidApplication.getInstance().getUserInfo() != null) {
            // A payment password is required. If one exists it is entered in the dialog; if not,
            // the user is sent to PayPasswordActivity with request code 2.
            if ("1".equals(AndroidApplication.getInstance().getUserInfo().ispaypwd)) {
                final PaymentPassDialog paymentPassDialog = new PaymentPassDialog(this);
                paymentPassDialog.setListener(new PaymentPassDialog.MyListener() {
                    @Override
                    public void onMyComplete(String paypassword) {
                        paymentPassDialog.dismiss();
                        // The dialog is dismissed before the payment request starts.
                        confirmRepaymentByCash(paypassword);
                    }
                });
                paymentPassDialog.show();

            } else {
                RxToast.showToast("请先设置支付密码");
                startActivityForResult(new Intent(this, PayPasswordActivity.class), 2);
            }
        }
    }


    private void repaymentByTransfer() {

        // At least one photo entry whose isNull() is false must exist before a voucher can be
        // sent.
        boolean isData =false;
        for(int w =0;w<photos.size();w++){
            if(!photos.get(w).isNull()){
                isData=true;
            }
        }
        if(!isData){
            RxToast.showToast("请先选择企业转账凭证");
            return;
        }


        // Entries with a null URL are skipped, and a comma is added before every entry after index
        // 0. For example, URLs a, null, b give "a,b".
        String photoStr="";
        for (int c = 0; c < photos.size(); c++) {
            if(photos.get(c).getUrl()!=null){
                if (c != 0) {
                    photoStr = photoStr+",";
                }
                photoStr = photoStr + photos.get(c).getUrl();
            }
        }



        Map<String, String> map = new HashMap<>();
        // Either id list, or both, is sent. Prepending "" turns the value into a String.
        if (stageIds != null) {
            map.put("stage_id", "" + stageIds);
        }
        if (billIds != null) {
            map.put("bill_id", ""+billIds);
        }

        map.put("voucher_image", photoStr);
        RetrofitFactory.getInstance()
                .publishVoucher(map)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<String>(RepaymentActivity.this, getString(R.string.save)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> response) {
                        // Sets the result and finishes this screen, then starts the success
                        // screen. The count comes from billIds when present, otherwise from
                        // stageIds.
                        setResult(Activity.RESULT_OK);
                        finish();
                        if(billIds!=null){
                            RxCommonGoIntent.goCsIntent3(RepaymentActivity.this, RepaymentSuccessfulActivity.class
                                    , "REPAYMENT_BY_CASH", "false"
                                    , "REPAYMENT_AMOUNT", repaymentAmount
                                    , "REPAYMENT_NUMBER", billIds.split(",").length + "");
                        }else {
                            RxCommonGoIntent.goCsIntent3(RepaymentActivity.this, RepaymentSuccessfulActivity.class
                                    , "REPAYMENT_BY_CASH", "false"
                                    , "REPAYMENT_AMOUNT", repaymentAmount
                                    , "REPAYMENT_NUMBER", stageIds.split(",").length + "");
                        }

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> response) {
                        if (response != null) {
                            RxToast.showToast(response.getMsg());
                        }

                    }
                });


    }

    private void confirmRepaymentByCash(String paypassword) {
        // pay_style "1", the chosen card and the entered password are common to both payment
        // endpoints.
        Map<String,String> parama=new HashMap<>();
        parama.put("pay_style","1");
        parama.put("bank_id",bankCardId);
        parama.put("password",paypassword);


        Observable<BaseBeanRsp<String>> order_pay=RetrofitFactory.getInstance().ordePay(parama);
        // With no orderId, the request is switched to repaymentPay and carries the bill and stage
        // lists. A null list is sent as the text "null" because of the string concatenation.
        // Otherwise the ordePay request built above is used, with order_id added.
        if (TextUtils.isEmpty(orderId)) {
            parama.put("bill_id",""+billIds);
            parama.put("stage_id",""+stageIds);
            order_pay=RetrofitFactory.getInstance().repaymentPay(parama);
        } else {
            parama.put("order_id",""+orderId);
        }
        order_pay.compose(RxSchedulers.compose(null))
                .subscribe(new BaseObserver<String>(RepaymentActivity.this, getString(R.string.operation)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> response) {
                        RxToast.showToast(getString(R.string.operation_success));
                        setResult(Activity.RESULT_OK);
                        finish();

                        // For example, billIds "5,6" reports "2"; stageIds is counted only when
                        // billIds is null.
                        String repaymentNumber = billIds != null ? billIds.split(",").length + "" : stageIds.split(",").length + "";
                        RxCommonGoIntent.goCsIntent3(RepaymentActivity.this, RepaymentSuccessfulActivity.class
                        , "REPAYMENT_BY_CASH", "true"
                        , "REPAYMENT_AMOUNT", repaymentAmount
                        , "REPAYMENT_NUMBER", repaymentNumber);

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> response) {
                        if (response != null) {
                            RxToast.showToast(response.getMsg());
                        }

                    }
                });
    }

    private void updatePaymentTypeUI() {
        // The tab states and panel visibility always follow the flag, so exactly one tab is
        // selected and exactly one panel is visible.
        tvRepaymentTypeCash.setSelected(isCashRepaymentType);
        tvRepaymentTypeTransfer.setSelected(!isCashRepaymentType);
        layoutBankCard.setVisibility(isCashRepaymentType ? View.VISIBLE : View.GONE);
        layoutTransfer.setVisibility(!isCashRepaymentType ? View.VISIBLE : View.GONE);
    }

    private void loadBankCards() {
        RetrofitFactory.getInstance()
                .getBankListData("0")
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<List<BankCardInfoRsp>>(RepaymentActivity.this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<List<BankCardInfoRsp>> response) {
                        // A null or empty list leaves the adapter's current data unchanged.
                        if (!RxStringUtil.isListEmpty(response.getData())) {
                            bankCardAdapter.setNewData(response.getData());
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

    private void loadTransferInfo() {
        RetrofitFactory.getInstance()
                .getCompanyInfo()
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<EnterpriseBillRsp>(RepaymentActivity.this) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<EnterpriseBillRsp> response) {
                        // transferInfo is only replaced when data arrives, so a later empty
                        // response keeps earlier values on screen.
                        if (response.getData() != null) {
                            transferInfo = response.getData();
                            tvTransferCompanyName.setText("账户名:\t\t" + transferInfo.company_name);
                            tvTransferBankName.setText("开户行:\t\t" + transferInfo.company_bank);
                            tvTransferAccountNo.setText("对公账户:\t\t" + transferInfo.getCompany_account());
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<EnterpriseBillRsp> rsp) {
                        if (rsp != null) {
                            RxToast.showToast(rsp.getMsg());
                        }
                    }
                });
    }

    @Override
    public void takeSuccess(final TResult result) {
        super.takeSuccess(result);
        String localPath = result.getImage().getCompressPath();
        // A missing compressed path ends the method before any upload begins.
        if (TextUtils.isEmpty(localPath)) {
            return;
        }
        OssService ossS = new OssService();
        ossS.asyncPutImage(RxFileUtils.getFileName(localPath), localPath, new OssService.OssClickLister() {
            @Override
            public void selectType(String random, String localPath) {
                // The adapter size is captured before the per-image uploads add entries, so that
                // later additions can be counted against it.
                final int startSize = photoAdapter.getData().size();
                for (int i = 0; i < result.getImages().size(); i++) {
                    OssService ossS = new OssService();
                    ossS.asyncPutImage(RxFileUtils.getFileName(result.getImages().get(i).getCompressPath()), result.getImages().get(i).getCompressPath(), new OssService.OssClickLister() {
                        @Override
                        public void selectType(String random, final String localPath) {

                            // runOnUiThread moves the adapter change onto the UI thread, running
                            // it at once if the callback is already there.
                            RepaymentActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    photoAdapter.addItem(new AccessoryBean(localPath, RetrofitFactory.BASE_IMG_URL + localPath));

                                    photoAdapter.notifyDataSetChanged();

                                    // The check compares the image count with the entries added
                                    // since this pick began. For example, 2 images match once the
                                    // adapter has gained 2 items.
                                    if (result.getImages().size() == (photoAdapter.getData().size()-startSize)) {

                                        // Runs once the entries added since startSize equal the
                                        // number of images in this result.
                                        RepaymentActivity.this.showMainProgressDialog("图片操作", false);
                                    }
                                }
                            });


                        }
                    });
                }


            }
        });


    }


}
