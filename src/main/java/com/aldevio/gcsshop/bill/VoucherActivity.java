/*
 * Lets a company submit proof of repayment for a bill stage. It shows the amount passed in the
 * intent and displays the company account, bank and account name returned by getCompanyInfo, which
 * the copy button can also copy. The user attaches one main voucher image and any number of extra
 * voucher images, chosen through QuestionChoicePictureDialog and uploaded with OssService. Each
 * uploaded URL goes either into pic or into a row map in listlink, guided by isfront and posion,
 * which the click that opened the picker sets. Submitting checks the main image, name and phone,
 * joins all the URLs and posts them with the stage and bill ids; on success the screen returns
 * RESULT_OK.
 */
package com.aldevio.gcsshop.bill;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.bean.response.EnterpriseBillRsp;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.MyTakePhotoActivity;
import com.aldevio.common.QuestionChoicePictureDialog;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxFileUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;
import com.aldevio.utils.ossservice.OssService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.devio.takephoto.model.TResult;

public class VoucherActivity extends MyTakePhotoActivity {
    @BindView(R.id.tv_kd)
    TextView tvKd;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.accoun_name)
    TextView accounName;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    /**
     * URL of the main voucher once uploaded. It stays empty until then, and while it is empty
     * submission is blocked.
     */
    private String pic = "";
    private String stage_id = "";
    private String bill_id = "";
    /**
     * One map per extra voucher row, in screen order. Each holds the row's label, image view,
     * click area, uploaded URL (empty until uploaded) and the list size at the moment the row was
     * added.
     */
    private List<Map<String, Object>> listlink = new ArrayList<>();
    /**
     * accout is the amount from the intent. accout2, bank and accoutNum hold the account name,
     * bank and account number from getCompanyInfo, and they stay empty until that call succeeds.
     */
    private String accout = "";
    private String accout2 = "";
    private String bank = "";
    private String accoutNum = "";


    @BindView(R.id.img_01)
    ImageView img01;
    @BindView(R.id.layout_add)
    LinearLayout layoutAdd;
    /**
     * isfront is 1 when the picker was opened for the main voucher and 0 when it was opened for an
     * extra row; posion is that row's index in listlink.
     */
    private int isfront;
    private int posion;

    @Override
    protected void initViews() {
        setBaseTitle("企业还款");
        // The amount, stage id and bill id come from the intent's "kd", "id" and "bill_id" string
        // extras; commitData sends the stage and bill ids on unchanged.
        accout = getIntent().getStringExtra("kd");
        tvMoney.setText("待还金额:" + "\t\t" + "￥" + accout);
        stage_id = getIntent().getStringExtra("id");
        bill_id = getIntent().getStringExtra("bill_id");
        loadData();
    }

    private void loadData() {

        RetrofitFactory.getInstance().getCompanyInfo()
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<EnterpriseBillRsp>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<EnterpriseBillRsp> result) {
                        // The account fields are filled only when the payload is non-null;
                        // otherwise accoutNum stays empty and the copy button only shows a toast.
                        if (result.getData() != null) {
                            EnterpriseBillRsp enterpriseBillRsp = result.getData();
                            tvKd.setText("对公账户:\t\t" + enterpriseBillRsp.getCompany_account());
                            tvBank.setText("开户行:\t\t" + enterpriseBillRsp.company_bank);
                            accounName.setText("账户名:\t\t" + enterpriseBillRsp.company_name);
                            accoutNum = enterpriseBillRsp.getCompany_account();
                            bank = enterpriseBillRsp.company_bank;
                            accout2 = enterpriseBillRsp.company_name;
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<EnterpriseBillRsp> result) {
                        if (result != null) {
                            RxToast.showToast(result.getMsg());
                        }
                    }
                });


    }

    @OnClick({R.id.rl_push, R.id.tv_view_add, R.id.tv_ok, R.id.tv_copy})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // The copied text has four lines, in this order: account number, bank, account
                // name and amount.
                if (!TextUtils.isEmpty(accoutNum)) {
                    StringUtils.copyFromEditText(accoutNum + "\n" + bank
                                    + "\n" + accout2 + "\n" + accout
                    );
                } else {
                    RxToast.showToast("暂无内容！");
                }

                break;
            case R.id.tv_view_add:
                addView();
                break;
            case R.id.tv_ok:
                // The main voucher is required. Extra rows are optional, and getMapValue skips any
                // row without an uploaded URL. The content field may be empty.
                if (TextUtils.isEmpty(pic)) {
                    RxToast.showToast("请先选择还款凭证！");
                    return;
                }
                if (TextUtils.isEmpty(edName.getText().toString()) || TextUtils.isEmpty(edPhone.getText().toString())) {
                    RxToast.showToast("请先填写信息！");
                    return;
                }
                // getMapValue returns only the extra rows' URLs; commitData puts pic in front of
                // them.
                String lg = getMapValue();
                commitData(lg);

                break;
            case R.id.rl_push:
                isfront = 1;
                showPhoto();
                break;
        }
    }

    private String getMapValue() {
        String result = "";
        // Rows whose imageUrl is still empty are left out, so an extra row without an image adds
        // no empty entry. For example, URLs U1 and U3 with an empty second row build "U1,U3,".
        for (int k = 0; k < listlink.size(); k++) {
            String url = (String) listlink.get(k).get("imageUrl");
            if (!TextUtils.isEmpty(url))
                result += url + ",";
        }
        // The loop leaves a trailing comma. The string goes through RxStringUtil.getStringSub only
        // when something was collected, so an empty result is returned as it is.
        if (!TextUtils.isEmpty(result))
            result = RxStringUtil.getStringSub(0, result, 1);
        return result;
    }

    private void commitData(String lk) {

        Map<String, String> mao = new HashMap<>();
        // main voucher first, then the extra vouchers
        if (TextUtils.isEmpty(lk)) {
            // With no extra URLs only the main voucher is sent, for example "P"; otherwise pic "P"
            // and lk "U1,U3" give "P,U1,U3".
            lk = pic;
        } else {
            lk = pic + "," + lk;
        }
        // Concatenating with "" always gives a non-null map value; a null intent extra for
        // stage_id or bill_id becomes the text "null".
        mao.put("company_phone", "" + edPhone.getText().toString().trim());
        mao.put("company_name", "" + edName.getText().toString().trim());
        mao.put("stage_id", "" + stage_id);
        mao.put("bill_id", "" + bill_id);
        mao.put("content", "" + editContent.getText().toString().trim());
        mao.put("voucher_image", lk);
        RetrofitFactory.getInstance().publishVoucher(mao)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.save)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> result) {
                        // The screen closes only on success, so after a failure the form keeps
                        // everything the user entered.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> result) {
                        if (result != null) {
                            RxToast.showToast(result.getMsg());
                        }
                    }
                });

    }

    /**
     * Each row gets its own map, and both of its listeners capture that map, so removing or
     * picking acts on that exact row even after earlier rows are gone.
     */
    private void addView() {
        Map<String, Object> map = new HashMap<>();
        View view = getLayoutInflater().inflate(R.layout.add_power_layout, null);
        layoutAdd.addView(view);
        TextView tv = (TextView) view.findViewById(R.id.tv_remove);
        map.put("textView", tv);
        tv.setText("其他还款凭证");
        map.put("imageView", (ImageView) view.findViewById(R.id.img_01));
        map.put("imageUrl", "");
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_add);
        map.put("relativeLayout", relativeLayout);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isfront = 0;
                // rows may have been removed, so look up the current index
                posion = listlink.indexOf(map);
                showPhoto();
            }
        });
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing both the view and the map keeps listlink in step with the rows on
                // screen, which the indexOf lookup in the row's click handler relies on.
                layoutAdd.removeView(view);
                listlink.remove(map);
            }
        });
        // Records the list size before insertion, which is the row's index when it is added; after
        // removals it can differ from the row's current index.
        map.put("postion", listlink.size());
        listlink.add(map);
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_voucher;
    }

    private void showPhoto() {
        initPhoto();
        QuestionChoicePictureDialog dialog = new QuestionChoicePictureDialog(this, "", "");
        dialog.setMyListener(new QuestionChoicePictureDialog.MyListener() {
            @Override
            public void refreshOk(String strType) {
                // Choice "1" captures a photo with the camera into imageUri and "2" picks from the
                // gallery; any other value does nothing.
                if ("1".equals(strType)) {
                    takePhoto.onPickFromCapture(imageUri);
                } else if ("2".equals(strType)) {
                    takePhoto.onPickFromGallery();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the compressed file is uploaded; when there is no compressed path, nothing is
        // uploaded and neither pic nor any row changes.
        String filePath = result.getImage().getCompressPath();
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        OssService ossService = new OssService();
        final String fileName = RxFileUtils.getFileName(filePath);
        // The target row is fetched now, before the asynchronous upload, so the callback writes
        // into the row chosen at this point even if posion changes in the meantime. The main
        // voucher needs no row, so the map is null for it.
        final Map<String, Object> map = isfront == 1 ? null : listlink.get(posion);

        ossService.asyncPutImage(fileName, filePath, new OssService.OssClickLister() {
            @Override
            public void selectType(final String type, final String objectKey) {
                // The callback switches to the UI thread because it updates fields that the click
                // handlers read and loads images into views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String BASE_URL = RetrofitFactory.BASE_IMG_URL;
                        // The stored URL is the image base URL followed by the object key returned
                        // by the upload.
                        String listUrl = BASE_URL + objectKey;

                        if (isfront == 1) {
                            pic = listUrl;
                            GlideTools.Glide(listUrl, img01, R.drawable.img_error);
                        } else {
                            map.put("imageUrl", listUrl);
                            GlideTools.Glide(listUrl, (ImageView) map.get("imageView"), R.drawable.img_error);
                        }
                        showMainProgressDialog("图片操作", false);

                    }
                });


            }
        });
    }


}
