/*
 * Lets a user rate a purchased product with stars, write a review and attach photos, then posts
 * the review. initViews reads the goods and order IDs from the launching intent, tracks the star
 * level, and sets up a three-column picture grid; tapping a picture opens a camera-or-gallery
 * chooser. takeSuccess receives the chosen images, uploads each through OssService and adds the
 * returned key and URL to the grid adapter. On the confirm button, commitData sends the IDs,
 * level, text and comma-joined image URLs through RetrofitFactory, and on success returns
 * RESULT_OK to the caller and closes.
 */
package com.aldevio.gcsshop.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
import com.aldevio.view.RatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

public class EvaluateActivity extends MyTakePhotoActivity {

    @BindView(R.id.star)
    RatingBar star;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.rv_my_content)
    RecyclerView rvMyContent;

    private List<AccessoryBean> listRsps = new ArrayList<>();
    private ShowAddGridPicAdapter mAdapter;
    /**
     * Star level sent with the review; it stays 5 unless the rating listener fires, so an
     * untouched bar submits "5.0".
     */
    private float level = 5f;
    private String goods_id = "";//商品ID
    private String order_id = "";//订单ID

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initViews() {
        setBaseTitle("评价晒单");
        // Both IDs come only from the intent extras; getStringExtra yields null when the caller
        // left one out, replacing the empty default.
        goods_id = getIntent().getStringExtra("goods_id");
        order_id = getIntent().getStringExtra("order_id");

        star.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                level = RatingCount;
            }
        });

        rvMyContent.setLayoutManager(new GridLayoutManager(this, 3));
        rvMyContent.setNestedScrollingEnabled(false);
        rvMyContent.addItemDecoration(new GridSpacingItemDecoration(3, 25, true));
        // listRsps is handed to the adapter once; all later code reads the pictures through
        // mAdapter.getData() rather than this field.
        mAdapter = new ShowAddGridPicAdapter(listRsps, 3, true);
        rvMyContent.setAdapter(mAdapter);
        mAdapter.setMyImgClickListener(new ShowAddGridPicAdapter.MyListener() {
            @Override
            public void onClickImg(final int position) {
                RxLogUtils.e("imgAdapter-img");
                initPhoto();
                QuestionChoicePictureDialog dialog = new QuestionChoicePictureDialog(EvaluateActivity.this, "", "");
                dialog.setMyListener(new QuestionChoicePictureDialog.MyListener() {
                    @Override
                    public void refreshOk(String type) {
                        // The chooser reports "1" for camera and "2" for gallery; any other value
                        // does nothing.
                        if ("1".equals(type)) {// 拍照
                            takePhoto.onPickFromCapture(imageUri);
                        } else if ("2".equals(type)) {
                            // The gallery limit shrinks as pictures are added: with two entries in
                            // the adapter data, up to 2 more may be picked.
                            takePhoto.onPickMultiple(4 - mAdapter.getData().size());// 本地相册参数是张数

                        }
                    }
                });
                dialog.show();
            }

            @Override
            public void refreshOk() {

            }
        });
    }


    @OnClick({R.id.btn_ok})
    protected void onClickListener(View view) {

        switch (view.getId()) {
            case R.id.btn_ok:
                String content = editContent.getText().toString();
                // Only an empty string blocks the submit; text made only of spaces passes, and
                // neither a star change nor a picture is required.
                if (TextUtils.isEmpty(content)) {
                    RxToast.showToast(getString(R.string.input_content));
                    return;
                }
                commitData(content);
                break;
        }
    }

    private void commitData(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goods_id);
        map.put("order_id", order_id);
        // Float to text, so a 4-star rating is sent as "4.0".
        map.put("level", level + "");
        map.put("content", content);
        map.put("images", getMapValue());
        RetrofitFactory.getInstance().commitEvaluate(map).compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.save)) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> rsp) {
                        // RESULT_OK tells the launching screen the review was posted before this
                        // screen closes.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> response) {
                        // The response is checked for null before its message is shown; the screen
                        // stays open either way.
                        if (response != null) {
                            RxToast.showToast(response.getMsg());
                        }
                    }
                });
    }

    //拼接图片用，隔开
    private String getMapValue() {
        String accessory = "";
        // The loop stops one entry short of the adapter data, so the last entry is never joined;
        // with entries A, B and a third, the text is "urlA,urlB," before trimming.
        for (int i = 0; i < mAdapter.getData().size() - 1; i++) {
            accessory += mAdapter.getData().get(i).getUrl() + ",";
        }
        if (!TextUtils.isEmpty(accessory)) {
            // Trimming runs only when something was joined, so with no pictures the images value
            // is an empty string.
            accessory = RxStringUtil.getStringSub(0, accessory, 1);
        }
        return accessory;
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        if (RxStringUtil.isListEmpty(result.getImages())) {
            RxToast.showToast(getString(R.string.operation_fail));
            return;
        }
        // Each image gets its own OssService upload. Entries are added in the order the uploads
        // finish, not the order they were picked. The loading dialog closes once all of them are in,
        // counted on top of the pictures already there.
        final int shown = mAdapter.getData().size() - 1;
        for (int i = 0; i < result.getImages().size(); i++) {
            OssService ossService = new OssService();
            ossService.asyncPutImage(RxFileUtils.getFileName(result.getImages().get(i).getCompressPath()), result.getImages().get(i).getCompressPath(), new OssService.OssClickLister() {
                @Override
                public void selectType(String type, final String objectKey) {
                    // Adapter changes are posted to the main thread, because RecyclerView data and
                    // change notifications must be handled there.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Each entry keeps the upload's object key plus a full URL built by
                            // prefixing BASE_IMG_URL to that key.
                            mAdapter.addItem(new AccessoryBean(objectKey, RetrofitFactory.BASE_IMG_URL + objectKey));
                            mAdapter.notifyDataSetChanged();
                            // Worked numbers: with shown at 1 and 2 images picked, this fires when
                            // the data size reaches 4, that is, once the second upload lands.
                            if (shown + result.getImages().size() == mAdapter.getData().size() - 1) {
                                showMainProgressDialog("图片操作", false);
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
