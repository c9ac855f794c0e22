/*
 * Lets the user view, add and submit picture proof for one of five asset categories, chosen by the
 * PROOF_TYPE extra. On start it fetches the saved proofs, keeps all five comma-separated URL
 * lists, and shows only the chosen category's list in a three-column grid. Picked or captured
 * pictures are uploaded through OssService; each finished upload adds a grid item on the UI thread
 * and counts toward uploadImages. Submitting rebuilds the chosen category's list from the grid,
 * then sends all five lists with a "0"/"1" flag for each, so the categories not edited here keep
 * the values loaded earlier.
 */
package com.aldevio.gcsshop.me;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.bean.response.OtherRsp;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.MyTakePhotoActivity;
import com.aldevio.common.QuestionChoicePictureDialog;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxDisplayUtils;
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
import java.util.concurrent.atomic.AtomicInteger;

import org.devio.takephoto.model.TResult;

public class UploadOtherProofActivity extends MyTakePhotoActivity {

    /**
     * Proof type codes; the PROOF_TYPE extra must parse to one of these for loading and submitting
     * to pick a URL list.
     */
    public static final int PROOF_TYPE_UPLOAD_BANK_PROOF = 1;// 有无银行征信
    public static final int PROOF_TYPE_UPLOAD_HOUSE_PROOF = 2;// 有无房产
    public static final int PROOF_TYPE_UPLOAD_CAR_PROOF = 3;// 有无车产
    public static final int PROOF_TYPE_UPLOAD_MONEY_PROOF = 4;//有无资金证明
    public static final int PROOF_TYPE_UPLOAD_OTHER_ASSET_PROOF = 5;//其他资产证明
    public static final String KEY_TITLE = "TITLE";
    public static final String KEY_1_PROOF_TYPE = "PROOF_TYPE";
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    private final List<AccessoryBean> photos = new ArrayList<>();
    /**
     * Grid adapter over photos; it is given 9, the same total that the album limit in initViews is
     * computed from.
     */
    private ShowAddGridPicAdapter adapter = new ShowAddGridPicAdapter(photos, 9, true);
    private String title;
    private int proofType;
    /**
     * loadData fills all five lists and commitData sends all of them; only the one matching
     * proofType is replaced from the grid.
     */
    private String carImageUrls;// 车产证明图片地址（多个图片用逗号分隔）
    private String bankImageUrls;// 银行流水征信证明
    private String houseImageUrls;// 房产证明图片地址（多个图片用逗号分隔）
    private String moneyImageUrls;//资金证明
    private String otherAssetImageUrls;//其他资产证明

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_other;
    }


    @Override
    protected void initViews() {
        title = getIntent().getStringExtra(KEY_TITLE);
        setBaseTitle(title);
        // The extra is read as a String and parsed, so the caller must pass the type as text; a
        // missing or non-numeric value makes parseInt throw and the screen fail to start.
        proofType = Integer.parseInt(getIntent().getStringExtra(KEY_1_PROOF_TYPE));

        tvTip.setText("银行级信息安全保护，未经您的授权不对外提供");
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        rvPhoto.setNestedScrollingEnabled(false);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, RxDisplayUtils.dp2px(this, 10.0F), true);
        rvPhoto.addItemDecoration(itemDecoration);
        rvPhoto.setAdapter(adapter);
        adapter.setMyImgClickListener(new ShowAddGridPicAdapter.MyListener() {
            @Override
            public void onClickImg(int position) {
                RxLogUtils.e("imgAdapter-img");
                initPhoto();
                QuestionChoicePictureDialog styleSelectDialog = new QuestionChoicePictureDialog(UploadOtherProofActivity.this, "", "");
                styleSelectDialog.setMyListener(new QuestionChoicePictureDialog.MyListener() {
                    @Override
                    public void refreshOk(String type) {
                        // Type "1" captures with the camera into imageUri and type "2" opens the
                        // album; initPhoto is called before the dialog opens. The album limit is 9
                        // minus (adapter data size minus 1): with four entries in the adapter
                        // data, up to 6 more can be picked.
                        if ("1".equals(type)) {
                            takePhoto.onPickFromCapture(imageUri);
                        } else if ("2".equals(type)) {
                            //相册
                            takePhoto.onPickMultiple(9 - (adapter.getData().size() - 1));
                        }
                    }
                });
                styleSelectDialog.show();

            }

            @Override
            public void refreshOk() {

            }
        });
        loadData();
    }


    @OnClick({R.id.tv_ok})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // This checks the backing photos list; commitData then checks again that at least
                // one URL is non-empty.
                if (photos.isEmpty()) {
                    RxToast.showToast("请先选择" + title + "图片");
                } else {
                    commitData();
                }
                break;
        }
    }

    /**
     * Loads the saved proofs behind a loading dialog. On success all five lists are stored; on an
     * empty response only the server message is shown and the grid stays empty.
     */
    private void loadData() {
        RetrofitFactory.getInstance().getOtherauth()
                .compose(RxSchedulers.<BaseBeanRsp<OtherRsp>>compose(UploadOtherProofActivity.this))
                .subscribe(new BaseObserver<OtherRsp>(UploadOtherProofActivity.this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<OtherRsp> baseBeanRsp) {
                        if (baseBeanRsp.getData() != null) {
                            OtherRsp data = baseBeanRsp.getData();
                            carImageUrls = data.carimages;
                            bankImageUrls = data.investigation;
                            houseImageUrls = data.houseimages;
                            moneyImageUrls = data.bankbill;
                            otherAssetImageUrls = data.otherasset;
                            String relImageUrls = "";
                            // An unknown proofType leaves relImageUrls empty, so nothing is shown.
                            switch (proofType) {
                                case PROOF_TYPE_UPLOAD_BANK_PROOF:
                                    relImageUrls = data.investigation;
                                    break;
                                case PROOF_TYPE_UPLOAD_HOUSE_PROOF:
                                    relImageUrls = data.houseimages;
                                    break;
                                case PROOF_TYPE_UPLOAD_CAR_PROOF:
                                    relImageUrls = data.carimages;
                                    break;
                                case PROOF_TYPE_UPLOAD_MONEY_PROOF:
                                    relImageUrls = data.bankbill;
                                    break;
                                case PROOF_TYPE_UPLOAD_OTHER_ASSET_PROOF:
                                    relImageUrls = data.otherasset;
                                    break;
                            }

                            if (!TextUtils.isEmpty(relImageUrls)) {
                                // Empty pieces from doubled or trailing commas are skipped:
                                // "a.jpg,,b.jpg," gives two items, each using the same string for
                                // both AccessoryBean arguments.
                                String[] split = relImageUrls.split(",");
                                for (String image : split) {
                                    if (!image.isEmpty())
                                        adapter.addItem(new AccessoryBean(image, image));
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<OtherRsp> baseBeanRsp) {
                        if (baseBeanRsp != null) {
                            RxToast.showToast(baseBeanRsp.getMsg());
                        }
                    }
                });
    }


    /**
     * Joins the URL of each photo whose URL is non-empty, each followed by a comma; URLs a and b
     * give "a,b," before RxStringUtil.getStringSub is applied. With no URLs it returns the empty
     * string, which commitData rejects.
     */
    private String getImageUrls() {
        String urls = "";
        for (int i = 0; i < photos.size(); i++) {
            if (!TextUtils.isEmpty(photos.get(i).getUrl())) {
                urls = urls + photos.get(i).getUrl() + ",";
            }
        }
        if (!TextUtils.isEmpty(urls)) {
            return RxStringUtil.getStringSub(0, urls, 1);
        }
        return urls;
    }

    private void commitData() {

        final String imageUrls = getImageUrls();
        if (imageUrls.isEmpty()) {
            RxToast.showToast("请至少选择一张图片");
            return;
        }
        // Submission waits until upload callbacks have counted up to the number of pictures in the
        // last pick; before any pick both values are 0 and the check passes.
        if (completeUploadImages.get() < uploadImages) {
            RxToast.showToast("图片上传中，请稍后");
            return;
        }

        switch (proofType) {
            case PROOF_TYPE_UPLOAD_BANK_PROOF:
                bankImageUrls = imageUrls;
                break;
            case PROOF_TYPE_UPLOAD_HOUSE_PROOF:
                houseImageUrls = imageUrls;
                break;
            case PROOF_TYPE_UPLOAD_CAR_PROOF:
                carImageUrls = imageUrls;
                break;
            case PROOF_TYPE_UPLOAD_MONEY_PROOF:
                moneyImageUrls = imageUrls;
                break;
            case PROOF_TYPE_UPLOAD_OTHER_ASSET_PROOF:
                otherAssetImageUrls = imageUrls;
                break;
        }

        // Each flag is "1" only when its list is non-empty, so a category whose list failed to
        // load or came back empty is sent as "0" along with its null or empty value.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("ishavecar", TextUtils.isEmpty(carImageUrls) ? "0" : "1");
        maps.put("ishavehouse", TextUtils.isEmpty(houseImageUrls) ? "0" : "1");
        maps.put("isinvestigation", TextUtils.isEmpty(bankImageUrls) ? "0" : "1");
        maps.put("isbankbill", TextUtils.isEmpty(moneyImageUrls) ? "0" : "1");
        maps.put("isotherasset", TextUtils.isEmpty(otherAssetImageUrls) ? "0" : "1");
        maps.put("carimages", carImageUrls);
        maps.put("houseimages", houseImageUrls);
        maps.put("investigation", bankImageUrls);
        maps.put("bankbill", moneyImageUrls);
        maps.put("otherasset", otherAssetImageUrls);
        // On success the caller gets RESULT_OK and this screen closes; an empty response only
        // shows the server message and leaves the screen open to try again.
        RetrofitFactory.getInstance().addOtherauth(maps)
                .compose(RxSchedulers.<BaseBeanRsp<String>>compose(UploadOtherProofActivity.this))
                .subscribe(new BaseObserver<String>(UploadOtherProofActivity.this, getString(R.string.save)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> baseBeanRsp) {
                        RxToast.showToast(getString(R.string.operation_success));
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> baseBeanRsp) {
                        if (baseBeanRsp != null) {
                            RxToast.showToast(baseBeanRsp.getMsg());
                        }
                    }
                });
    }


    /**
     * uploadImages holds the size of the latest pick; completeUploadImages counts the finished
     * uploads of that pick and is reset on each new pick.
     */
    private int uploadImages = 0;
    private AtomicInteger completeUploadImages = new AtomicInteger(0);

    @Override
    public void takeSuccess(final TResult result) {
        super.takeSuccess(result);

        // Both counters are set for this pick before any upload starts, so from here on commitData
        // reports that uploads are in progress.
        uploadImages = result.getImages().size();
        completeUploadImages.set(0);

        // Only the compressed file path is uploaded; when the first result image has none, nothing
        // is uploaded and no progress dialog opens.
        String onePicture = result.getImage().getCompressPath();
        if (TextUtils.isEmpty(onePicture)) {
            return;
        }

        showMainProgressDialog("图片上传中", true);

        String fileName = RxFileUtils.getFileName(onePicture);
        // The first image's upload callback starts one upload for each image in result, that first
        // image included; each of those completions goes through upToRxJava.
        new OssService().asyncPutImage(fileName, onePicture, new OssService.OssClickLister() {
            @Override
            public void selectType(String type, String name) {

                // once the first image is stored, upload every picked image
                for (int i = 0; i < result.getImages().size(); i++) {
                    new OssService()
                            .asyncPutImage(RxFileUtils.getFileName(result.getImages().get(i).getCompressPath()),
                                    result.getImages().get(i).getCompressPath(), new OssService.OssClickLister() {
                                @Override
                                public void selectType(String type, final String name) {
                                    //加载网络图片
                                    upToRxJava(name, result);
                                }
                            });
                }
            }
        });
    }


    /**
     * Adds the uploaded object name as a grid item whose second argument is BASE_IMG_URL plus the
     * name, then checks in two ways whether the batch is done.
     */
    private void upToRxJava(final String name, final TResult result) {
        // The adapter, the list refresh and the dialogs are touched only inside this UI-thread
        // runnable, whatever thread the upload callback arrives on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.addItem(new AccessoryBean(name,
                        RetrofitFactory.BASE_IMG_URL + name));
                adapter.notifyDataSetChanged();

                // Compares the picked count with the adapter data size minus 1: with 3 picked and
                // 4 entries in the adapter data, the "图片操作" dialog is closed.
                if (result.getImages().size() == adapter.getData().size() - 1) {
                    showMainProgressDialog("图片操作", false);
                }

                // incrementAndGet counts this upload. When it reaches uploadImages, as on the
                // third of 3, the upload dialog is closed and commitData stops blocking.
                if (completeUploadImages.incrementAndGet() == uploadImages) {
                    showMainProgressDialog("图片上传中", false);
                }
            }
        });

    }

}
