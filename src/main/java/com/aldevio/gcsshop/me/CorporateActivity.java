/*
 * Collects and submits the legal person's ID details. loadData fills the form from the server,
 * each ID photo is picked through the MyTakePhotoActivity flow and uploaded with OssService, and
 * the resulting image URL is kept in frontUrl or reverseUrl. commitData checks every field and
 * sends them with commitLaw. A tap on a photo sets isFront, which takeSuccess reads when the pick
 * returns, so each pick decides which side the upload fills. The long-term checkbox hides the date
 * field and makes the submitted date empty.
 */
package com.aldevio.gcsshop.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldevio.bean.response.EnterPriseTypeAuthRsp;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.MyTakePhotoActivity;
import com.aldevio.common.QuestionChoicePictureDialog;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxFileUtils;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.ossservice.OssService;
import com.aldevio.view.TermDialogFragment;

import java.util.HashMap;
import java.util.Map;

import org.devio.takephoto.model.TResult;

/**
 * Legal person verification: photos of both sides of the legal person's ID card, the ID type, name,
 * ID number and validity (long-term or an expiry date). What was submitted before is filled back from
 * the law_* fields of getCompanyInfo("2").
 */
public class CorporateActivity extends MyTakePhotoActivity implements View.OnClickListener {

    private ImageView ivFront;
    private ImageView ivReverse;
    private TextView tvType;
    private EditText edName;
    private EditText edIdcard;
    private CheckBox cbLong;
    private TextView tvDate;

    /**
     * Empty until a saved URL loads or an upload finishes; commitData refuses to submit while
     * either is empty, so a form without both photo URLs is not sent.
     */
    private String frontUrl = "";
    private String reverseUrl = "";
    /**
     * Whether the next uploaded photo is the portrait side.
     */
    private boolean isFront = true;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_corporate;
    }

    @Override
    protected void initViews() {
        setBaseTitle("法人信息");
        ivFront = findViewById(R.id.iv_front);
        ivReverse = findViewById(R.id.iv_reverse);
        tvType = findViewById(R.id.tv_type);
        edName = findViewById(R.id.ed_name);
        edIdcard = findViewById(R.id.ed_idcard);
        cbLong = findViewById(R.id.cb_long);
        tvDate = findViewById(R.id.tv_date);
        ivFront.setOnClickListener(this);
        ivReverse.setOnClickListener(this);
        tvType.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        // Unchecking shows the date picker field again; setChecked in loadData also goes through
        // this listener when the state changes, so the date's visibility follows the saved
        // deadline type.
        cbLong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvDate.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });
        // The form is loaded here on open, while updateViews below is left empty.
        loadData();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private void loadData() {
        RetrofitFactory.getInstance()
                .getCompanyInfo("2")
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<EnterPriseTypeAuthRsp>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<EnterPriseTypeAuthRsp> rsp) {
                        EnterPriseTypeAuthRsp data = rsp.getData();
                        if (data == null) {
                            return;
                        }
                        // Only non-empty URLs replace the "" defaults, so a side with no saved
                        // photo stays blank and commitData still asks for it.
                        if (!TextUtils.isEmpty(data.getLaw_idcardfront())) {
                            frontUrl = data.getLaw_idcardfront();
                            GlideTools.Glide(frontUrl, ivFront, R.drawable.img_error);
                        }
                        if (!TextUtils.isEmpty(data.getLaw_idcardreverse())) {
                            reverseUrl = data.getLaw_idcardreverse();
                            GlideTools.Glide(reverseUrl, ivReverse, R.drawable.img_error);
                        }
                        tvType.setText(data.getLaw_idcardtype());
                        edName.setText(data.getLaw_name());
                        edIdcard.setText(data.getLaw_idcardnumber());
                        // "1" means long-term; any other value, null included, leaves the box
                        // unchecked.
                        cbLong.setChecked("1".equals(data.getLaw_deadlinetype()));
                        tvDate.setText(data.getLaw_deadlinetime());
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<EnterPriseTypeAuthRsp> rsp) {
                        if (rsp != null) {
                            RxToast.showToast(rsp.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_front:
            case R.id.iv_reverse:
                // Both image views share one branch, and the clicked view decides the side:
                // tapping iv_reverse sets isFront to false, so the next upload fills reverseUrl.
                isFront = v.getId() == R.id.iv_front;
                showPhoto();
                break;
            case R.id.tv_type:
                TermDialogFragment typeDialog = new TermDialogFragment();
                Bundle args = new Bundle();
                args.putString("iswho", "1");
                typeDialog.setArguments(args);
                typeDialog.setSexClickLister(new TermDialogFragment.SexClickLister() {
                    @Override
                    public void selectType(String type) {
                        tvType.setText(type);
                    }
                });
                typeDialog.show(getSupportFragmentManager());
                break;
            case R.id.tv_date:
                showTimePickerView(tvDate, true);
                break;
            case R.id.tv_ok:
                commitData();
                break;
            default:
        }
    }

    private void showPhoto() {
        // initPhoto runs before the dialog so that imageUri and compression are ready for either
        // choice the user makes.
        initPhoto();
        QuestionChoicePictureDialog pictureDialog = new QuestionChoicePictureDialog(this, "", "");
        pictureDialog.setMyListener(new QuestionChoicePictureDialog.MyListener() {
            @Override
            public void refreshOk(String type) {
                // "1" takes a camera photo into imageUri, "2" picks from the gallery; any other
                // type does nothing.
                if ("1".equals(type)) {
                    takePhoto.onPickFromCapture(imageUri);
                } else if ("2".equals(type)) {
                    takePhoto.onPickFromGallery();
                }
            }
        });
        pictureDialog.show();
    }

    private void commitData() {
        String type = tvType.getText().toString().trim();
        String name = edName.getText().toString().trim();
        String idcard = edIdcard.getText().toString().trim();
        // With long-term checked, the date sent is "" even if tvDate still holds text, and an
        // empty date then does not fail the check below.
        String date = cbLong.isChecked() ? "" : tvDate.getText().toString().trim();
        if (TextUtils.isEmpty(frontUrl) || TextUtils.isEmpty(reverseUrl) || TextUtils.isEmpty(type)
                || TextUtils.isEmpty(name) || TextUtils.isEmpty(idcard) || (!cbLong.isChecked() && TextUtils.isEmpty(date))) {
            RxToast.showToast("请先完善全部信息");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("law_idcardfront", frontUrl);
        map.put("law_idcardreverse", reverseUrl);
        map.put("law_idcardtype", type);
        map.put("law_name", name);
        map.put("law_idcardnumber", idcard);
        // For example, checked sends law_deadlinetype "1" with law_deadlinetime "", while
        // unchecked with a chosen date sends "0" and that date.
        map.put("law_deadlinetype", cbLong.isChecked() ? "1" : "0");
        map.put("law_deadlinetime", date);
        RetrofitFactory.getInstance().commitLaw(map)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.save)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> rsp) {
                        RxToast.showToast(getString(R.string.save_success));
                        // RESULT_OK tells the calling screen that the save went through before
                        // finish closes this one.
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

    @Override
    public void takeSuccess(TResult result) {
        // The parent shows the loading dialog when a compressed path exists; it is closed in the
        // upload callback below.
        super.takeSuccess(result);
        // initPhoto turned compression on, so the compressed file is the one uploaded.
        final String path = result.getImage().getCompressPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // isFront is copied now so that a tap on the other photo before this upload returns cannot
        // send the result to the wrong side.
        final boolean front = isFront;
        new OssService().asyncPutImage(RxFileUtils.getFileName(path), path, new OssService.OssClickLister() {
            @Override
            public void selectType(String type, final String key) {
                // Views and URL fields are changed only inside runOnUiThread, whichever thread the
                // OSS callback arrives on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMainProgressDialog("图片操作", false);
                        // The callback returns only the stored key, and the full URL is the image
                        // base joined with that key; this full URL is what commitData submits.
                        String url = RetrofitFactory.BASE_IMG_URL + key;
                        if (front) {
                            frontUrl = url;
                            GlideTools.Glide(url, ivFront, R.drawable.img_error);
                        } else {
                            reverseUrl = url;
                            GlideTools.Glide(url, ivReverse, R.drawable.img_error);
                        }
                    }
                });
            }
        });
    }
}
