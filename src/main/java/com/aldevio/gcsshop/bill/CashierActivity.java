/*
 * A checkout screen that takes the amount and order, bill or stage ids from the launching Intent
 * and lets the user pay in one of two ways: with a chosen bank card and a payment password, or by
 * uploading pictures of a company bank transfer. initViews reads the extras, wires the card list
 * and the photo grid, then starts both the card list and the company account requests. The confirm
 * button branches on isCashRepaymentType, going either paymentByCash, then PaymentPassDialog, then
 * commitData, or to repaymentByTransfer. Each route picks its endpoint by whether order_id is
 * empty and, on success, sets RESULT_OK and finishes. Uploaded pictures are shared through the
 * photos list, which takeSuccess fills and the transfer request reads.
 */
package com.aldevio.gcsshop.bill;

import android.content.Intent;
import android.support.annotation.Nullable;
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
import com.aldevio.gcsshop.me.AddBankCardActivity;
import com.aldevio.gcsshop.me.PayPasswordActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxDisplayUtils;
import com.aldevio.toolslibrary.RxFileUtils;
import com.aldevio.toolslibrary.RxLogUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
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

/**
 * 收银台界面
 */
public class CashierActivity extends MyTakePhotoActivity {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rv_my_content)
    RecyclerView rvMyContent;
    @BindView(R.id.tv_bind_bank_card)
    TextView tvBindBankCard;
    @BindView(R.id.tv_repayment_type_cash)
    TextView tvRepaymentTypeCash;
    @BindView(R.id.tv_repayment_type_transfer)
    TextView tvRepaymentTypeTransfer;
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

    /**
     * Holds the user's bank cards; the chosen card is marked by an item's isSelect being 1 and
     * mirrored in bank_id.
     */
    private PayBankCardAdapter mAdapter;

    private String order_id = "";   //购物订单ID
    private String pay_price = "";  //支付金额
    private String bill_id = "";    //分期账单ID
    private String stage_id = "";    //分期ID
    /**
     * An empty bank_id means no card is chosen, and confirm then refuses card payment; it is
     * cleared on every non-empty card list load.
     */
    private String bank_id = "";    //银行卡ID

    /**
     * True (the default) means card payment, false means company transfer; updatePaymentTypeUI and
     * the confirm button both read it.
     */
    private boolean isCashRepaymentType = true;

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_cashier;
    }

    @Override
    protected void initViews() {
        setBaseTitle("收银台");
        // getStringExtra returns null for a missing extra, so these "" initial values do not
        // survive an absent key.
        order_id = getIntent().getStringExtra("order_id");
        bill_id = getIntent().getStringExtra("bill_id");
        stage_id = getIntent().getStringExtra("stage_id");
        pay_price = getIntent().getStringExtra("pay_price");
        tvMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", pay_price, "", 29, true));

        // Back also reports RESULT_OK, the same code a successful payment returns, so the caller
        // cannot tell the two apart by result code.
        setBaseBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        // The list does not take part in nested scrolling.
        rvMyContent.setNestedScrollingEnabled(false);
        mAdapter = new PayBankCardAdapter();
        rvMyContent.setAdapter(mAdapter);
        // Single-choice toggle: tapping the chosen card clears it and bank_id, and tapping another
        // selects it and clears the rest. Example: cards A and B with A chosen; tapping B gives
        // A=0, B=1, bank_id=B's id; tapping B again gives both 0 and bank_id "".
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BankCardInfoRsp center;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    center = (BankCardInfoRsp) mAdapter.getData().get(i);
                    if (i == position) {
                        if (center.isSelect == 1) {
                            center.isSelect = 0;
                            bank_id = "";
                        } else {
                            center.isSelect = 1;
                            bank_id = center.getId();
                        }
                    } else {
                        center.isSelect = 0;
                    }
                }
                // Refreshes the whole list because up to two rows change.
                mAdapter.notifyDataSetChanged();
            }
        });
        //照片选择相关
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        rvPhotos.setNestedScrollingEnabled(false);
        //设置分隔线
        rvPhotos.addItemDecoration(new GridSpacingItemDecoration(3, RxDisplayUtils.dp2px(this, 10), true));
        //设置Adapter
        rvPhotos.setAdapter(photoAdapter);
        photoAdapter.setMyImgClickListener(new ShowAddGridPicAdapter.MyListener() {
            @Override
            public void refreshOk() {

            }

            @Override
            public void onClickImg(int position) {
                RxLogUtils.e("imgAdapter-img");
                initPhoto();
                QuestionChoicePictureDialog dialog = new QuestionChoicePictureDialog(CashierActivity.this, "", "");
                dialog.setMyListener(new QuestionChoicePictureDialog.MyListener() {
                    @Override
                    public void refreshOk(String type) {
                        if ("1".equals(type)) {//相机
                            takePhoto.onPickFromCapture(imageUri);
                        } else if ("2".equals(type)) {//相册
                            // Asks only for the remaining slots: with one picture already
                            // attached, up to 8 more can be picked.
                            takePhoto.onPickMultiple(9 - (photoAdapter.getData().size() - 1));
                        }
                    }
                });
                dialog.show();
            }
        });

        // Shows the default card mode before any data arrives.
        updatePaymentTypeUI();
        loadData();
        loadTransferInfo();
    }


    private void loadData() {
        // Only a non-empty list replaces the adapter data; bank_id is then cleared because the old
        // choice referred to the replaced items. An empty result leaves the old list and bank_id
        // as they were.
        RetrofitFactory.getInstance().getBankListData("0")
                .compose(RxSchedulers.<BaseBeanRsp<List<BankCardInfoRsp>>>compose(this))
                .subscribe(new BaseObserver<List<BankCardInfoRsp>>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<List<BankCardInfoRsp>> bankListDataBaseBeanRsp) {
                        if (!RxStringUtil.isListEmpty(bankListDataBaseBeanRsp.getData())) {
                            mAdapter.setNewData(bankListDataBaseBeanRsp.getData());
                            bank_id = "";
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<List<BankCardInfoRsp>> bankListDataBaseBeanRsp) {
                        if (bankListDataBaseBeanRsp != null) {
                            RxToast.showToast(bankListDataBaseBeanRsp.getMsg());
                        }
                    }
                });
    }

    /**
     * Set only by loadTransferInfo; while it stays null, the transfer text views keep their layout
     * text.
     */
    private EnterpriseBillRsp transferInfo;

    private void loadTransferInfo() {
        RetrofitFactory.getInstance().getCompanyInfo()
                .compose(RxSchedulers.<BaseBeanRsp<EnterpriseBillRsp>>compose(this))
                .subscribe(new BaseObserver<EnterpriseBillRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<EnterpriseBillRsp> baseBeanRsp) {
                        if (baseBeanRsp.getData() != null) {
                            transferInfo = baseBeanRsp.getData();
                            tvTransferCompanyName.setText("账户名:\t\t" + transferInfo.company_name);
                            tvTransferBankName.setText("开户行:\t\t" + transferInfo.company_bank);
                            tvTransferAccountNo.setText("对公账户:\t\t" + transferInfo.getCompany_account());
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<EnterpriseBillRsp> baseBeanRsp) {
                        if (baseBeanRsp != null) {
                            RxToast.showToast(baseBeanRsp.getMsg());
                        }
                    }
                });
    }


    /**
     * One handler serves all four views; the binding class connects them.
     */
    @OnClick({R.id.btn_ok, R.id.tv_bind_bank_card, R.id.tv_repayment_type_cash, R.id.tv_repayment_type_transfer})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_ok://确定
                // With no user info, confirm does nothing at all; paymentByCash reads
                // getUserInfo().ispaypwd, so this check guards that read.
                if (AndroidApplication.getInstance().getUserInfo() != null) {
                    if (isCashRepaymentType) {
                        if (TextUtils.isEmpty(bank_id)) {
                            RxToast.showToast("请先选择银行卡！");
                        } else {
                            paymentByCash();
                        }
                    } else {
                        repaymentByTransfer();
                    }
                }
                break;
            case R.id.tv_repayment_type_cash:
                isCashRepaymentType = true;
                updatePaymentTypeUI();
                break;
            case R.id.tv_repayment_type_transfer:
                isCashRepaymentType = false;
                updatePaymentTypeUI();
                break;
            case R.id.tv_bind_bank_card:
                // Request code 1: onActivityResult reloads the cards when this returns RESULT_OK.
                RxCommonGoIntent.goIntentForResult(this, AddBankCardActivity.class, 1);
                break;
        }

    }

    /**
     * The two tabs and the two panels are always set opposite to each other, so only the current
     * mode's controls show.
     */
    private void updatePaymentTypeUI() {
        tvRepaymentTypeCash.setSelected(isCashRepaymentType);
        tvRepaymentTypeTransfer.setSelected(!isCashRepaymentType);

        layoutBankCard.setVisibility(isCashRepaymentType ? View.VISIBLE : View.GONE);
        layoutTransfer.setVisibility(isCashRepaymentType ? View.GONE : View.VISIBLE);
    }

    /**
     * 通过企业转账还款并进行相关操作
     */
    private void repaymentByTransfer() {
        // Needs at least one photo entry whose isNull() is false before sending.
        boolean isPhotoOk = false;
        for (AccessoryBean accessoryBean : photos) {
            if (!accessoryBean.isNull()) {
                isPhotoOk = true;
            }
        }
        if (!isPhotoOk) {
            RxToast.showToast("请先选择企业转账凭证");
            return;
        }

        // Joins the URLs that are not null with commas; for example, entries with URLs a and b
        // give "a,b".
        String photoList = "";
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).getUrl() != null) {
                if (i != 0) {
                    photoList = photoList + ",";
                }
                photoList = photoList + photos.get(i).getUrl();
            }
        }
        Map<String, String> map = new HashMap<>();
        // pay_style "2" marks a transfer voucher; commitData sends "1" for card payment.
        map.put("pay_style", "2");
        map.put("voucher_image", photoList);
        // With no order id the voucher repays the bill or stages (publishVoucher); otherwise it pays
        // the order. The "" + concatenation sends a missing id as the text "null".
        Observable<BaseBeanRsp<String>> observable;
        if (TextUtils.isEmpty(order_id)) {
            map.put("bill_id", "" + bill_id);
            map.put("stage_id", "" + stage_id);
            observable = RetrofitFactory.getInstance().publishVoucher(map);
        } else {
            map.put("order_id", "" + order_id);
            observable = RetrofitFactory.getInstance().ordePay(map);
        }
        // On success the result is set and the screen finishes before the toast shows; an empty
        // response only shows its message and stays here.
        observable.compose(RxSchedulers.<BaseBeanRsp<String>>compose(this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.save)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> stringBaseBeanRsp) {
                        setResult(RESULT_OK);
                        finish();
                        RxToast.showToast(getString(R.string.operation_success));
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> stringBaseBeanRsp) {
                        if (stringBaseBeanRsp != null) {
                            RxToast.showToast(stringBaseBeanRsp.getMsg());
                        }
                    }
                });
    }

    private void paymentByCash() {
        // ispaypwd "1" means a payment password exists, so the dialog asks for it. Otherwise the
        // password screen opens with request code 2, which onActivityResult ignores, so the user
        // must press confirm again afterwards.
        if ("1".equals(AndroidApplication.getInstance().getUserInfo().ispaypwd)) {
            final PaymentPassDialog paymentPassDialog = new PaymentPassDialog(this);
            paymentPassDialog.setListener(new PaymentPassDialog.MyListener() {
                @Override
                public void onMyComplete(String inputPass) {
                    // The dialog is closed first, then the entered password goes straight into the
                    // request.
                    paymentPassDialog.dismiss();
                    commitData(inputPass);
                }
            });
            paymentPassDialog.show();
        } else {
            RxToast.showToast("请先设置支付密码");
            Intent intent = new Intent(this, PayPasswordActivity.class);
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Sends the card payment: bill and stage ids go to repaymentPay, and an order id goes to
     * ordePay, both with the chosen bank_id and the password.
     */
    private void commitData(String password) {
        Map<String, String> map = new HashMap<>();
        map.put("pay_style", "1");
        map.put("bank_id", bank_id);
        map.put("password", password);
        Observable<BaseBeanRsp<String>> observable;
        if (TextUtils.isEmpty(order_id)) {
            map.put("bill_id", "" + bill_id);
            map.put("stage_id", "" + stage_id);
            observable = RetrofitFactory.getInstance().repaymentPay(map);
        } else {
            map.put("order_id", "" + order_id);
            observable = RetrofitFactory.getInstance().ordePay(map);
        }
        observable.compose(RxSchedulers.<BaseBeanRsp<String>>compose(null))
                .subscribe(new BaseObserver<String>(this, getString(R.string.operation)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> stringBaseBeanRsp) {
                        RxToast.showToast(getString(R.string.operation_success));
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> stringBaseBeanRsp) {
                        if (stringBaseBeanRsp != null) {
                            RxToast.showToast(stringBaseBeanRsp.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 1 (a card was added) is acted on here; every result is still passed on
        // to the base class afterwards.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                loadData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared with photoAdapter and read by repaymentByTransfer; field initializers run at
     * construction, before initViews uses it.
     */
    private final List<AccessoryBean> photos = new ArrayList<>();
    private ShowAddGridPicAdapter photoAdapter = new ShowAddGridPicAdapter(photos, 9, true);

    @Override
    public void takeSuccess(final TResult result) {
        super.takeSuccess(result);
        // Without a compressed path nothing is uploaded and the grid is unchanged.
        final String path = result.getImage().getCompressPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The loading dialog closes once every picked picture is in, on top of those already there.
        final int shown = photoAdapter.getData().size() - 1;
        OssService mOss = new OssService();
        String fileName = RxFileUtils.getFileName(path);
        // Uploads the first image's path, and only in its callback uploads every image in the
        // result, each with its own OssService.
        mOss.asyncPutImage(fileName, path, new OssService.OssClickLister() {
            @Override
            public void selectType(String aItemType, String aObjectKey) {
                for (int i = 0; i < result.getImages().size(); i++) {
                    OssService mOss = new OssService();
                    String fileName = RxFileUtils.getFileName(result.getImages().get(i).getCompressPath());
                    mOss.asyncPutImage(fileName, result.getImages().get(i).getCompressPath(), new OssService.OssClickLister() {
                        @Override
                        public void selectType(String aItemType, final String aObjectKey) {
                            // The adapter is changed on the main thread, whatever thread the
                            // upload callback arrives on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Keeps the object key and the full URL (BASE_IMG_URL + key);
                                    // repaymentByTransfer joins these URLs into voucher_image.
                                    photoAdapter.addItem(new AccessoryBean(aObjectKey,
                                            RetrofitFactory.BASE_IMG_URL + aObjectKey));
                                    photoAdapter.notifyDataSetChanged();
                                    if (shown + result.getImages().size() == photoAdapter.getData().size() - 1) {
                                        showMainProgressDialog("图片操作", false);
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
