/*
 * Shows the signed-in user's profile and saves each edit as soon as it is made. initViews fills
 * the screen from the user info cached by AndroidApplication. A birthday picked from a date
 * picker, a gender chosen in SexDialogFragment, a nickname returned from NicknameActivity and a
 * new photo each update the screen first. The photo is uploaded through OssService, and every edit
 * sends a one-key map to commitData. On a successful save commitData stores the returned user info
 * in preferences and posts a sticky event. The photo path depends on takePhoto, imageUri,
 * getCropOptions and initPhoto from MyTakePhotoActivity.
 */
package com.aldevio.gcsshop.me;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.bean.response.CommonInfo;
import com.aldevio.bean.response.MessageEvent;
import com.aldevio.bean.response.UserInfoRsp;
import com.aldevio.common.AndroidApplication;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.MyTakePhotoActivity;
import com.aldevio.common.QuestionChoicePictureDialog;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxDateTimeUtil;
import com.aldevio.toolslibrary.RxFileUtils;
import com.aldevio.toolslibrary.RxSPUtils;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;
import com.aldevio.utils.ossservice.OssService;
import com.aldevio.view.SexDialogFragment;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息
 */

public class PersonalActivity extends MyTakePhotoActivity {
    /**
     * These fields are set by PersonalActivity_ViewBinding and are null again once it is unbound,
     * so no callback should use them after that.
     */
    @BindView(R.id.iv_user_pic)
    CircleImageView ivUserPic;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.img)
    ImageView img;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_person;
    }


    @Override
    protected void initViews() {
        setBaseTitle("个人信息");
        // Without cached user info every field keeps its layout default.
        UserInfoRsp userInfoRsp = AndroidApplication.getInstance().getUserInfo();
        if (userInfoRsp != null) {
            tvAccount.setText(userInfoRsp.getMobile());
            tvNickname.setText(userInfoRsp.getNickname());
            tvSex.setText(StringUtils.getIsGender(userInfoRsp.getGender()));
            tvBirthday.setText(userInfoRsp.birthday);
            GlideTools.Glide(StringUtils.getUrl(userInfoRsp.getAvatar()), ivUserPic, R.drawable.img_error);
        }
    }


    /**
     * These ids must match the ones PersonalActivity_ViewBinding wires to this method; tv_birthday
     * is both a bound field and a click target.
     */
    @OnClick({R.id.tv_birthday, R.id.layout_sex, R.id.layout_nick, R.id.fl_img})
    protected void onClickListener(final View v) {
        switch (v.getId()) {
            case R.id.tv_birthday:
                // true puts the picker in date mode and saves the chosen date as the birthday.
                showMyTimePickerView(tvBirthday, true);
                break;
            case R.id.layout_sex:
                SexDialogFragment fragment = new SexDialogFragment();
                fragment.setSexClickLister(new SexDialogFragment.SexClickLister() {
                    @Override
                    public void selectType(String type) {
                        // The label chosen in the dialog is shown as is, while the server gets the
                        // value StringUtils.getContraryGender converts it to.
                        tvSex.setText(type);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("gender", StringUtils.getContraryGender(type));
                        commitData(params);
                    }
                });
                fragment.show(getSupportFragmentManager(), "SexDialogFragment");
                break;
            case R.id.layout_nick:
                // Request code 2 is the value onActivityResult checks; the current nickname is
                // passed under the key "name".
                RxCommonGoIntent.goCsIntentForResult(PersonalActivity.this, NicknameActivity.class,
                        "name", tvNickname.getText().toString(), 2);
                break;
            case R.id.fl_img:
                // initPhoto runs before the dialog opens so that takePhoto and imageUri are ready
                // when an option is picked.
                initPhoto();
                QuestionChoicePictureDialog basicDialog = new QuestionChoicePictureDialog(PersonalActivity.this, "", "");
                basicDialog.setMyListener(new QuestionChoicePictureDialog.MyListener() {
                    @Override
                    public void refreshOk(String str) {
                        // "1" opens the camera and "2" the gallery, both with cropping; any other
                        // value closes the dialog without action.
                        if ("1".equals(str)) {
                            takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                        } else if ("2".equals(str)) {
                            takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                        }
                    }
                });
                basicDialog.show();
                break;
        }
    }


    /**
     * With flag true the picker shows year, month and day, and the result is saved as the
     * birthday; with flag false it shows only the hour, and the text is displayed but never sent.
     */
    protected void showMyTimePickerView(final TextView textView, final boolean flag) {
        TimePickerBuilder pvTime = new TimePickerBuilder(PersonalActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (flag) {
                    String str = RxDateTimeUtil.dateToStr(date);
                    textView.setText(str);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("birthday", str);
                    commitData(params);
                } else {
                    String str = RxDateTimeUtil.dateToHourStr(date);
                    textView.setText(str);
                }

            }
        });
        if (flag) {
            // The six flags are year, month, day, hour, minute, second in TimePickerBuilder's
            // order, so {true, true, true, false, false, false} shows a date-only picker.
            pvTime.setType(new boolean[]{true, true, true, false, false, false});
        } else {
            pvTime.setType(new boolean[]{false, false, false, true, false, false});
        }
        // Empty labels remove the unit text shown beside each wheel.
        pvTime.setLabel("", "", "", "", "", "")
                .build()
                .show();
    }

    /**
     * 上传数据
     */
    private void commitData(Map<String, String> params) {
        // Each call carries only the field just changed, e.g. {"birthday": "..."}, so the other
        // profile values are not part of the request.
        RetrofitFactory.getInstance().sendProfile(params)
                .compose(RxSchedulers.<BaseBeanRsp<CommonInfo<UserInfoRsp>>>compose(null))
                .subscribe(new BaseObserver<CommonInfo<UserInfoRsp>>(PersonalActivity.this, getString(R.string.save)) {
                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<UserInfoRsp>> bean) {
                    }

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<UserInfoRsp>> bean) {
                        RxToast.showToast(getString(R.string.save_success));
                        // The returned userinfo replaces the object saved under "LoginDate". The
                        // sticky event 100003 also reaches subscribers that register later.
                        RxSPUtils.saveObject(bean.getData().userinfo, "LoginDate");
                        EventBus.getDefault().postSticky(new MessageEvent(100003));
                    }
                });
    }

    /**
     * 接受回调值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Map<String, String> params = new HashMap<String, String>();
            if (requestCode == 2) {
                // NicknameActivity returns the new name under "datainfo"; it is both shown and
                // saved.
                params.put("nickname", data.getStringExtra("datainfo"));
                tvNickname.setText(data.getStringExtra("datainfo"));
                commitData(params);
            }
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the compressed image is uploaded; if there is no compressed path, the method
        // returns without uploading or saving.
        String imgPath = result.getImage().getCompressPath();
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }
        OssService ossService = new OssService();
        final String filename = RxFileUtils.getFileName(imgPath);
        // The upload callback may arrive off the main thread, so the view update and save below
        // are moved onto the UI thread.
        ossService.asyncPutImage(filename, imgPath, new OssService.OssClickLister() {
            @Override
            public void selectType(String imgs, final String objectKey) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The saved avatar is a full URL, BASE_IMG_URL followed by the object key;
                        // for a key "a.jpg" it is BASE_IMG_URL + "a.jpg".
                        String imgUrl = RetrofitFactory.BASE_IMG_URL + objectKey;
                        GlideTools.Glide(imgUrl, ivUserPic, R.drawable.img_error);
                        showMainProgressDialog("图片操作", false);

                        Map<String, String> params = new HashMap<String, String>();
                        params.put("avatar", imgUrl);
                        commitData(params);
                    }
                });
            }
        });
    }
}
