/*
 * Feedback form: the user picks one of three categories, writes text, can attach pictures, and
 * submits through commitFeedback. setTagValue keeps exactly one of tv_01 to tv_03 selected and
 * stores its number in type. initViews starts on category 1. Picked pictures go from takeSuccess
 * to OssService, and each upload adds an entry to mAdapter. On submit, getMapValue joins the file
 * names of every adapter entry but the last and sends them along with type and the content.
 */
package com.aldevio.gcsshop.me;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.MyTakePhotoActivity;
import com.aldevio.common.QuestionChoicePictureDialog;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxFileUtils;
import com.aldevio.toolslibrary.RxLogUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.ossservice.OssService;
import com.aldevio.utils.photo.AccessoryBean;
import com.aldevio.utils.photo.ShowAddGridPicAdapter;
import com.aldevio.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.devio.takephoto.model.TResult;

/**
 * 意见反馈
 */

public class FeedbackActivity extends MyTakePhotoActivity {
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.rv_my_content)
    RecyclerView rvMyContent;

    /**
     * Handed to the adapter when initViews creates it.
     */
    private List<AccessoryBean> listRsps = new ArrayList<>();
    private ShowAddGridPicAdapter mAdapter;
    /**
     * Stays "" until initViews calls setTagValue(1), so a submit always carries "1", "2" or "3".
     */
    private String type = "";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_feedback;
    }

    @OnClick({R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.btn_ok})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_01:
                setTagValue(1);
                break;
            case R.id.tv_02:
                setTagValue(2);
                break;
            case R.id.tv_03:
                setTagValue(3);
                break;
            case R.id.btn_ok:
                String content = editContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    RxToast.showToast(getString(R.string.input_content));
                    return;
                }
                commitData(content);
                break;
            default:
                break;
        }
    }

    private void setTagValue(int value) {
        // The cases below set type again for 1 to 3. Any other value keeps its own string and
        // leaves all three tabs unselected.
        type = value + "";
        // All three tabs are cleared before one is selected, so at most one stays selected.
        tv01.setSelected(false);
        tv02.setSelected(false);
        tv03.setSelected(false);
        switch (value) {
            case 1:
                type = "1";
                tv01.setSelected(true);
                break;
            case 2:
                type = "2";
                tv02.setSelected(true);
                break;
            case 3:
                type = "3";
                tv03.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        setBaseTitle("意见反馈");
        rvMyContent.setLayoutManager(new GridLayoutManager(this, 3));
        rvMyContent.setNestedScrollingEnabled(false);
        // The spacing of 25 is passed as is, with no dp conversion.
        rvMyContent.addItemDecoration(new GridSpacingItemDecoration(3, 25, true));
        // The adapter is created here with a limit of 3; the limit in the gallery pick below is
        // worked out from it.
        mAdapter = new ShowAddGridPicAdapter(listRsps, 3, true);
        rvMyContent.setAdapter(mAdapter);
        mAdapter.setMyImgClickListener(new ShowAddGridPicAdapter.MyListener() {
            @Override
            public void onClickImg(int pos) {
                RxLogUtils.e("imgAdapter-img");
                initPhoto();
                QuestionChoicePictureDialog picDialog = new QuestionChoicePictureDialog(FeedbackActivity.this, "", "");
                picDialog.setMyListener(new QuestionChoicePictureDialog.MyListener() {
                    @Override
                    public void refreshOk(String type) {
                        if ("1".equals(type)) {
                            takePhoto.onPickFromCapture(imageUri);
                        } else if ("2".equals(type)) {
                            // The number of pictures to pick is 4 minus the adapter's entries:
                            // with one entry, 3 can be picked, and with three entries, 1.
                            takePhoto.onPickMultiple(4 - mAdapter.getData().size());
                        }
                    }
                });
                picDialog.show();
            }

            @Override
            public void refreshOk() {
            }
        });

        // Category 1 is selected when the screen opens.
        setTagValue(1);
    }

    private void commitData(String money) {
        Map<String, String> map = new HashMap<>();
        // Here money holds the feedback text. The value under "images" is "" when no pictures were
        // added.
        map.put("type", type);
        map.put("content", money);
        map.put("images", getMapValue());

        RetrofitFactory.getInstance()
                .commitFeedback(map)
                .compose(RxSchedulers.compose(FeedbackActivity.this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.save)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> baseRsp) {
                        // On success a thank-you toast is shown and the screen closes; no result
                        // code is set.
                        RxToast.showToast("感谢反馈，祝你生活愉快！");
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> baseRsp) {
                        if (baseRsp != null)
                            RxToast.showToast(baseRsp.getMsg());
                    }
                });
    }

    private String getMapValue() {
        String value = "";
        // The loop stops one short of the adapter's size, so the last entry is never sent. With
        // entries k1, k2 and a last one, it builds "k1,k2," before the trim. With one entry it
        // builds nothing and the method returns "".
        for (int i = 0; i < mAdapter.getData().size() - 1; i++) {
            // The file name, which is the OSS key, is sent here, not the full URL.
            value += mAdapter.getData().get(i).getFileName() + ",";
        }
        if (!TextUtils.isEmpty(value))
            value = RxStringUtil.getStringSub(0, value, 1);
        return value;
    }

    @Override
    public void takeSuccess(final TResult result) {
        super.takeSuccess(result);
        // With no images in the result, a failure toast is shown and nothing is uploaded.
        if (RxStringUtil.isListEmpty(result.getImages())) {
            RxToast.showToast(getString(R.string.operation_fail));
            return;
        }
        // The size is saved before any upload, so the check below counts only the entries this
        // batch added.
        final int startSize = mAdapter.getData().size();
        for (int i = 0; i < result.getImages().size(); i++) {
            // Each image is uploaded on its own, and entries are added in the order their
            // callbacks arrive.
            new OssService().asyncPutImage(RxFileUtils.getFileName(result.getImages().get(i).getCompressPath()), result.getImages().get(i).getCompressPath(), new OssService.OssClickLister() {
                @Override
                public void selectType(String type, String filePath) {
                    // The adapter is changed on the UI thread, so additions and the completion
                    // check run one at a time.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.addItem(new AccessoryBean(filePath, RetrofitFactory.BASE_IMG_URL + filePath));
                            mAdapter.notifyDataSetChanged();
                            // Hides the dialog when the adapter has gained one entry per image
                            // picked. For example, 2 picked closes it at 2 entries more than before.
                            if (result.getImages().size() == mAdapter.getData().size() - startSize)
                                showMainProgressDialog("图片操作", false);
                        }
                    });
                }
            });
        }
    }
}
