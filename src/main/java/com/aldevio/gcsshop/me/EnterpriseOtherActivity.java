/*
 * Screen for a company's supplementary documents, shown as a grid of pictures. It loads the
 * current list from getCompanyInfo("3"). Camera or gallery picks go through takeSuccess, are
 * uploaded with OssService and are added to the grid. Submitting sends the comma-joined picture
 * URLs through commitEntrust. initViews sets up the grid and then calls loadData. Tapping a tile
 * opens the source chooser, and the chosen source returns through takeSuccess. Tapping tv_ok runs
 * getMapValue, then commitData. After the success dialog the activity sets RESULT_OK and finishes.
 * The photos list and the adapter built from it are the state shared by the loader, the upload
 * callbacks and getMapValue.
 */
package com.aldevio.gcsshop.me;

import android.Manifest;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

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
import com.aldevio.toolslibrary.RxDisplayUtils;
import com.aldevio.toolslibrary.RxFileUtils;
import com.aldevio.toolslibrary.RxLogUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.DownloadUtil;
import com.aldevio.utils.StringUtils;
import com.aldevio.utils.ossservice.OssService;
import com.aldevio.utils.photo.AccessoryBean;
import com.aldevio.utils.photo.ShowAddGridPicAdapter;
import com.aldevio.view.AuthDialogFragment;
import com.aldevio.view.GridSpacingItemDecoration;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.LogUtils;

import org.devio.takephoto.model.TResult;

/**
 * 补充资料
 */
public class EnterpriseOtherActivity extends MyTakePhotoActivity {
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;

    /**
     * photos is handed to the adapter, which keeps its "add" tile at the end. tv_ok checks that
     * getMapValue, which reads its URLs, finds at least one.
     */
    private final List<AccessoryBean> photos = new ArrayList<>();
    /**
     * Built with photos and a limit of nine; the gallery pick in initViews uses that limit.
     */
    private ShowAddGridPicAdapter adapter = new ShowAddGridPicAdapter(photos, 9, true);
    private String status;
    private int isfront, posion;
    /**
     * URL that downLoadFile passes to DownloadUtil.download.
     */
    private String authorization;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_other;
    }

    @Override
    protected void initViews() {
        setBaseTitle("补充资料");
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        // Nested scrolling is turned off so the grid moves with its scrolling parent instead of
        // scrolling by itself.
        rvPhoto.setNestedScrollingEnabled(false);
        // The spacing is 10 dp converted to pixels for this device, and it applies to every column
        // of the three.
        rvPhoto.addItemDecoration(new GridSpacingItemDecoration(3, RxDisplayUtils.dp2px(this, 10), true));
        rvPhoto.setAdapter(adapter);
        adapter.setMyImgClickListener(new ShowAddGridPicAdapter.MyListener() {
            @Override
            public void onClickImg(int pos) {
                RxLogUtils.e("imgAdapter-img");
                initPhoto();
                QuestionChoicePictureDialog picDialog = new QuestionChoicePictureDialog(EnterpriseOtherActivity.this, "", "");
                picDialog.setMyListener(new QuestionChoicePictureDialog.MyListener() {
                    @Override
                    public void refreshOk(String type) {
                        // Choice "1" captures a camera photo into imageUri and "2" picks from the
                        // gallery; any other value does nothing.
                        if ("1".equals(type)) {
                            takePhoto.onPickFromCapture(imageUri);
                        } else if ("2".equals(type)) {
                            // Asks for as many images as the adapter's limit of nine still allows.
                            // For example, with 1 picture shown, up to 8 more can be picked.
                            takePhoto.onPickMultiple(9 - (adapter.getData().size() - 1));
                        }
                    }
                });
                picDialog.show();
            }

            @Override
            public void refreshOk() {
            }
        });
        loadData();
    }

    @OnClick(R.id.tv_ok)
    protected void onClickListener(View view) {
        if (view.getId() == R.id.tv_ok) {
            // Submitting needs at least one uploaded picture (photos always ends with the "add" tile).
            if (TextUtils.isEmpty(getMapValue())) {
                RxToast.showToast("请先选择补充资料！");
                return;
            }
            commitData(getMapValue());
        }
    }

    private void getPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            LogUtils.d("获取权限成功");
                            downLoadFile();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            XXPermissions.gotoPermissionSettings(EnterpriseOtherActivity.this);
                        } else {
                            RxToast.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * 下载文件
     */
    private void downLoadFile() {
        showMainProgressDialog("下载", true);
        DownloadUtil.download(authorization, Environment.getExternalStorageDirectory() + "/GCS", "", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final String path) {
                showMainProgressDialog("下载", false);
                if (TextUtils.isEmpty(path))
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RxToast.showToast("下载成功，文件位置：" + path);
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMainProgressDialog("下载", false);
                        RxToast.showToast("下载失败" + msg);
                    }
                });
            }
        });
    }

    private void loadData() {
        // getCompanyInfo is asked with "3". RxSchedulers.compose is tied to this activity, and
        // BaseObserver shows the loading text while the request runs.
        RetrofitFactory.getInstance()
                .getCompanyInfo("3")
                .compose(RxSchedulers.compose(EnterpriseOtherActivity.this))
                .subscribe(new BaseObserver<EnterPriseTypeAuthRsp>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<EnterPriseTypeAuthRsp> baseRsp) {
                        // A response without data leaves the grid as it is.
                        if (baseRsp.getData() != null) {
                            EnterPriseTypeAuthRsp rsp = baseRsp.getData();
                            if (!TextUtils.isEmpty(rsp.getEntrust_other())) {
                                // entrust_other is a comma-separated list. For example,
                                // "a.jpg,,b.jpg" gives three pieces, and the empty middle one is
                                // skipped, so two tiles are added.
                                String[] proof_business_licenses = rsp.getEntrust_other().split(",");
                                for (String url : proof_business_licenses) {
                                    // Each server entry becomes a bean whose name and URL are both
                                    // the raw string, unlike uploaded pictures, whose URL is
                                    // BASE_IMG_URL plus the key.
                                    if (!url.isEmpty())
                                        adapter.addItem(new AccessoryBean(url, url));
                                }
                                // The grid is refreshed once, after all entries are added.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<EnterPriseTypeAuthRsp> baseRsp) {
                        if (baseRsp != null)
                            RxToast.showToast(baseRsp.getMsg());
                    }
                });
    }

    /**
     * Joins the non-empty URLs in photos, in list order, with a trailing comma after each. With
     * URLs A and B it builds "A,B," before the getStringSub call. Server entries contribute their
     * raw string and uploaded ones contribute BASE_IMG_URL plus key.
     */
    private String getMapValue() {
        String value = "";
        for (int i = 0; i < photos.size(); i++) {
            if (!TextUtils.isEmpty(photos.get(i).getUrl())) {
                value += photos.get(i).getUrl() + ",";
            }
        }

        // The trim runs only when something was collected, so with no URLs the method returns "",
        // which onClickListener treats as nothing chosen.
        if (!TextUtils.isEmpty(value))
            value = RxStringUtil.getStringSub(0, value, 1);
        return value;
    }

    private void commitData(String money) {
        Map<String, String> map = new HashMap<>();
        // The server receives the joined URLs under the key "other"; the string is rebuilt here
        // from photos at send time.
        map.put("other", getMapValue());
        RetrofitFactory.getInstance()
                .commitEntrust(map)
                .compose(RxSchedulers.compose(EnterpriseOtherActivity.this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.save)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> baseRsp) {
                        // On success a dialog is shown; whatever the user picks in it, RESULT_OK
                        // is set and the screen closes.
                        StringUtils.showDialog(EnterpriseOtherActivity.this, "", new AuthDialogFragment.SexClickLister() {
                            @Override
                            public void selectType(String type) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> baseRsp) {
                        if (baseRsp != null)
                            RxToast.showToast(baseRsp.getMsg());
                    }
                });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private void showPhoto() {
        initPhoto();
        QuestionChoicePictureDialog picDialog = new QuestionChoicePictureDialog(this, "", "");
        picDialog.setMyListener(new QuestionChoicePictureDialog.MyListener() {
            @Override
            public void refreshOk(String type) {
                if ("1".equals(type)) {
                    takePhoto.onPickFromCapture(imageUri);
                } else if ("2".equals(type)) {
                    takePhoto.onPickFromGallery();
                }
            }
        });
        picDialog.show();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // If the first image has no compressed path, the method returns and nothing in the result
        // is uploaded.
        String path = result.getImage().getCompressPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // This first upload of the single image starts the batch: only when its callback fires are
        // the images in getImages() uploaded one by one, and only those uploads are added to the
        // grid.
        new OssService().asyncPutImage(RxFileUtils.getFileName(path), path, new OssService.OssClickLister() {
            @Override
            public void selectType(String type, String filePath) {
                // A one-element array lets the inner listeners change the count. It is only
                // changed inside runOnUiThread, so the increments run one at a time on the UI
                // thread.
                final int[] uploaded = {0};
                for (int i = 0; i < result.getImages().size(); i++) {
                    new OssService().asyncPutImage(RxFileUtils.getFileName(result.getImages().get(i).getCompressPath()), result.getImages().get(i).getCompressPath(), new OssService.OssClickLister() {
                        @Override
                        public void selectType(String type, String objectKey) {
                            // The adapter is changed on the UI thread, since the upload callback
                            // is not relied on to arrive there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The OSS key becomes the bean's name and BASE_IMG_URL plus
                                    // the key its URL; getMapValue reads the URL.
                                    adapter.addItem(new AccessoryBean(objectKey, RetrofitFactory.BASE_IMG_URL + objectKey));
                                    adapter.notifyDataSetChanged();
                                    // Hides the progress dialog once every image picked in this
                                    // batch has been added. For example, 3 picked closes it after
                                    // the third upload.
                                    uploaded[0]++;
                                    if (result.getImages().size() == uploaded[0])
                                        showMainProgressDialog("图片操作", false);
                                }
                            });
                        }
                    });
                }
            }
        });
    }
}
