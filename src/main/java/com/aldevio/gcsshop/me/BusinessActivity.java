/*
 * Lets the user fill in and submit business licence details, prefilled from the server and by text
 * recognition on a licence photo. initViews fetches the saved company info into the fields.
 * Tapping the image row opens a capture-or-gallery dialog, and the resulting photo reaches
 * takeSuccess. takeSuccess uploads it through OssService, shows it, stores its URL in imgUrl, then
 * runs business licence recognition on the local file to overwrite the text fields. commitData
 * checks that imgUrl and every field are non-empty, posts them, and finishes with RESULT_OK on
 * success.
 */
package com.aldevio.gcsshop.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.bean.response.EnterPriseTypeAuthRsp;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.MyTakePhotoActivity;
import com.aldevio.common.QuestionChoicePictureDialog;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxDateTimeUtil;
import com.aldevio.toolslibrary.RxFileUtils;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.ossservice.OssService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.devio.takephoto.model.TResult;

/**
 * 营业执照 认证
 */

public class BusinessActivity extends MyTakePhotoActivity {


    @BindView(R.id.iv_user_pic)
    ImageView ivUserPic;
    @BindView(R.id.ed_sh)
    EditText edSh;
    @BindView(R.id.ed_xydm)
    EditText edXydm;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_legal_person)
    EditText etLegalPerson;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.layout_date)
    LinearLayout layoutDate;
    /**
     * imgUrl starts empty, so commitData refuses to submit until loadData or an upload sets it; a
     * null picture from the server also counts as empty there. The other four are copied from the
     * server response.
     */
    private String imgUrl = "", province, city, area, deadlinetype = "";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_business;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        setBaseTitle("营业执照认证");
        starParseData();
        loadData();
    }

    /**
     * Requests company info with the fixed argument "1". When data is present, it copies the
     * picture, company name, credit code, address, region parts, deadline type and date into
     * fields and views. An empty response only toasts the server message.
     */
    private void loadData() {
        RetrofitFactory.getInstance()
                .getCompanyInfo("1")
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<EnterPriseTypeAuthRsp>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<EnterPriseTypeAuthRsp> rsp) {
                        if (rsp.getData() != null) {
                            EnterPriseTypeAuthRsp rspData = rsp.getData();
                            imgUrl = rspData.getBusiness_pic();
                            // Only a non-null URL is handed to Glide; imgUrl itself keeps the
                            // null, which commitData treats as empty.
                            if (imgUrl != null) {
                                GlideTools.Glide(imgUrl, ivUserPic, R.drawable.img_error);
                            }

                            edSh.setText(rspData.getBusiness_companyname());
                            edXydm.setText(rspData.getBusiness_creditcode());
                            province = rspData.getBusiness_province();
                            city = rspData.getBusiness_city();
                            area = rspData.getBusiness_area();
                            etAddress.setText(rspData.getBusiness_address());

                            deadlinetype = rspData.getBusiness_deadlinetype();
                            tvDate.setText(rspData.getBusiness_deadlinetime());
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<EnterPriseTypeAuthRsp> rsp) {
                        if (rsp != null) {
                            RxToast.showToast(rsp.getMsg());
                        }
                    }
                });
    }

    /**
     * All three ids reach this method through the debounced listeners installed by the view
     * binding.
     */
    @OnClick({R.id.tv_ok, R.id.layout_date, R.id.rl_yy})
    protected void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.layout_date:
                showTimePickerView(tvDate, true);
                break;
            case R.id.tv_ok:
                commitData();
                break;
            case R.id.rl_yy:
                // initPhoto is called before the dialog is built, so its choice can go straight to
                // takePhoto: type "1" captures into imageUri, "2" picks from the gallery, and any
                // other value does nothing.
                initPhoto();
                final QuestionChoicePictureDialog pictureDialog = new QuestionChoicePictureDialog(this, "", "");
                pictureDialog.setMyListener(new QuestionChoicePictureDialog.MyListener() {
                    @Override
                    public void refreshOk(String type) {
                        if ("1".equals(type)) {
                            takePhoto.onPickFromCapture(imageUri);
                        } else if ("2".equals(type)) {
                            takePhoto.onPickFromGallery();
                        }
                    }
                });
                pictureDialog.show();
                break;
        }
    }


    /**
     * Reads the trimmed text of every field; if imgUrl or any of them is empty it toasts and
     * returns without sending a request. Otherwise the map keys below are the parameter names
     * posted, and a successful save sets RESULT_OK and closes the screen.
     */
    private void commitData() {
        String companyName = edSh.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        String creditcode = edXydm.getText().toString().trim();
        String name = etLegalPerson.getText().toString().trim();
        String date = tvDate.getText().toString().trim();

        if (TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(companyName) || TextUtils.isEmpty(address) || TextUtils.isEmpty(creditcode)
                || TextUtils.isEmpty(name) || TextUtils.isEmpty(date)) {
            RxToast.showToast("请先完善全部信息");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("pic", imgUrl);
        map.put("companyname", companyName);
        map.put("creditcode", creditcode);
        map.put("address", address);
        map.put("law_name", name);
        map.put("business_create_time", date);
        RetrofitFactory.getInstance().commitBusinesslicense(map)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.save)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> rsp) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> rsp) {
                        if (rsp != null) {
                            RxToast.showToast(rsp.getMsg());
                        }
                    }
                });
    }

    /**
     * Handles a captured or picked photo. The compressed path is required because both the upload
     * and the recognition read that local file; an empty path ends here with nothing uploaded.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        final String path = result.getImage().getCompressPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        final OssService ossService = new OssService();
        final String fileName = RxFileUtils.getFileName(path);
        // The upload result is posted through runOnUiThread before anything touches views, and
        // recognition is started from inside that runnable.
        ossService.asyncPutImage(fileName, path, new OssService.OssClickLister() {
            @Override
            public void selectType(String type, String url) {
                final String url0 = url;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The stored URL is BASE_IMG_URL followed by the path the upload returned,
                        // and this full URL is what commitData later sends as pic.
                        String newURL = RetrofitFactory.BASE_IMG_URL + url0;
                        GlideTools.Glide(newURL, ivUserPic, R.drawable.img_error);
                        imgUrl = newURL;

                        showMainProgressDialog("图片操作", false);
                        // 营业执照识别参数设置
                        OcrRequestParams param = new OcrRequestParams();
                        // 设置image参数，可以是通过摄像头拍摄获取
                        param.setImageFile(new File(path));
                        // 调用营业执照识别服务
                        OCR.getInstance(BusinessActivity.this).recognizeBusinessLicense(param, new OnResultListener<OcrResponseResult>() {
                            @Override
                            public void onResult(OcrResponseResult result) {
                                // 成功时回调
                                System.out.println("json:" + result.getJsonRes());

                                // Recognition results are applied inside runOnUiThread because
                                // they write into views.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Each field is read from words_result under its key,
                                        // taking its "words" value. A field whose words equal "无"
                                        // is skipped, so the text already in that view stays.
                                        final JSONObject jsonObject = JSON.parseObject(result.getJsonRes()).getJSONObject("words_result");
                                        String name = jsonObject.getJSONObject("单位名称").getString("words");
                                        String address = jsonObject.getJSONObject("地址").getString("words");
                                        String creditCode = jsonObject.getJSONObject("社会信用代码").getString("words");
                                        String legalPerson = jsonObject.getJSONObject("法人").getString("words");
                                        String date = jsonObject.getJSONObject("成立日期").getString("words");
                                        if (!"无".equals(name)) {
                                            edSh.setText(name);
                                        }
                                        if (!"无".equals(address)) {
                                            etAddress.setText(address);
                                        }
                                        if (!"无".equals(creditCode)) {
                                            edXydm.setText(creditCode);
                                        }
                                        if (!"无".equals(legalPerson)) {
                                            etLegalPerson.setText(legalPerson);
                                        }
                                        if (!"无".equals(date)) {
                                            // The recognised date is parsed with the pattern
                                            // yyyy年MM月dd日, so 2015年03月12日 becomes 12 March 2015,
                                            // and is then written back through dateToStr before
                                            // display.
                                            Date dat = RxDateTimeUtil.strToDate(date, "yyyy年MM月dd日");
                                            tvDate.setText(RxDateTimeUtil.dateToStr(dat));
                                        }
                                    }
                                });
                            }

                            // On failure only a toast asks for a new photo; the uploaded image and
                            // the imgUrl set above are kept.
                            @Override
                            public void onError(OCRError error) {
                                // 调用失败，返回OCRError对象
                                RxToast.showToast("请重新拍照：" + error.getMessage());
                            }
                        });
                    }
                });

            }
        });

    }

}
