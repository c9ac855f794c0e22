/*
 * Shows a power-of-attorney picture plus any number of extra picture rows, lets the user replace
 * each by camera or gallery, and submits them as one comma-separated string. initViews reads the
 * intent extras and calls loadData, which splits the saved string into the main picture (pic) and
 * rows built by editView. Tapping the main picture or a row sets isfront and posion, then
 * showPhoto opens the chooser. takeSuccess uploads the compressed image and, on the UI thread,
 * writes the new URL into pic or into that row's map. tv_ok joins the row URLs with getMapValue
 * and posts them through commitData.
 */
package com.aldevio.gcsshop.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.aldevio.toolslibrary.RxFileUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.DownloadUtil;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;
import com.aldevio.utils.ossservice.OssService;
import com.aldevio.view.AuthDialogFragment;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.LogUtils;

import org.devio.takephoto.model.TResult;

public class PowerActivity extends MyTakePhotoActivity {

    @BindView(R.id.iv_user_pic)
    ImageView img01;
    @BindView(R.id.layout_add)
    LinearLayout layoutAdd;

    /**
     * Intent extra; when it equals "3" a tap on the main picture only shows a toast.
     */
    private String status;
    /**
     * URL from the intent, opened by tv_down and used as the source by downLoadFile; null or empty
     * makes tv_down show a toast instead.
     */
    private String authorization;
    /**
     * URL of the main picture; submit is refused while it is null or empty, and loadData can set
     * it to null if the server sends none.
     */
    private String pic = "";
    /**
     * 1 sends the next picked image to the main picture, 0 to the row at posion; read both in
     * takeSuccess and in the upload callback.
     */
    private int isfront = 0;
    /**
     * Index into listlink of the row whose picture is being replaced.
     */
    private int posion = 0;
    /**
     * One map per extra row (keys textView, imageView, imageUrl, relativeLayout, postion), kept in
     * the same order as the rows added to layoutAdd.
     */
    private List<Map<String, Object>> listlink = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_power;
    }

    @Override
    protected void initViews() {
        setBaseTitle("授权委托书");
        status = getIntent().getStringExtra("status");
        authorization = getIntent().getStringExtra("authorization");
        loadData();
    }

    @OnClick({R.id.iv_user_pic, R.id.tv_power_add, R.id.tv_ok, R.id.tv_down})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_user_pic:
                if ("3".equals(status)) {
                    RxToast.showToast("已认证，不允许修改！");
                    return;
                }
                isfront = 1;
                showPhoto();
                break;
            case R.id.tv_power_add:
                addView();
                break;
            case R.id.tv_ok:
                if (TextUtils.isEmpty(pic)) {
                    RxToast.showToast("请先选择授权委托书！");
                    return;
                }
                // getMapValue gives only the row URLs; commitData puts pic in front of them.
                commitData(getMapValue());
                break;
            case R.id.tv_down:
                if (TextUtils.isEmpty(authorization)) {
                    RxToast.showToast("暂无配置下载文件！");
                    return;
                }
                // Hands the URL to whichever app handles ACTION_VIEW for it instead of downloading
                // in-app.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(authorization)));
                break;
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Asks for external-storage write access and starts downLoadFile only when every requested
     * permission is granted; when the library reports quick, the app settings screen opens instead
     * of a toast.
     */
    private void getPermission() {
        XXPermissions.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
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
                            XXPermissions.gotoPermissionSettings(PowerActivity.this);
                        } else {
                            RxToast.showToast("获取权限失败");
                        }

                    }
                });
    }

    /**
     * Saves the authorization file under a GCS folder in the external storage root, with a
     * progress dialog shown until a success or failure callback arrives; toasts are posted with
     * runOnUiThread.
     */
    private void downLoadFile() {
        showMainProgressDialog("下载", true);
        DownloadUtil.download(
                authorization,
                Environment.getExternalStorageDirectory() + "/GCS",
                "",
                new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(final String path) {
                        showMainProgressDialog("下载", false);
                        // An empty path ends here with the dialog hidden but no toast.
                        if (TextUtils.isEmpty(path)) {
                            return;
                        }
                        PowerActivity.this.runOnUiThread(new Runnable() {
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
                    public void onDownloadFailed(final String e) {
                        PowerActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showMainProgressDialog("下载", false);
                                RxToast.showToast("下载失败" + e);

                            }
                        });

                    }
                }
        );
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // Fetches the saved enterprise data; its entrust_pic field holds every picture URL,
        // comma-separated.
        RetrofitFactory.getInstance()
                .getCompanyInfo("3")
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<EnterPriseTypeAuthRsp>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<EnterPriseTypeAuthRsp> baseBeanRsp) {
                        if (baseBeanRsp.getData() != null) {
                            EnterPriseTypeAuthRsp companyInfo = baseBeanRsp.getData();
                            pic = companyInfo.getEntrust_pic();
                            // The first picture is the power of attorney, any others the extra rows.
                            if (pic != null && pic.contains(",")) {
                                // editView must read the tail before pic is cut down. Example:
                                // "a,b,c" makes two rows from "b,c" and leaves pic as "a"; a
                                // string without a comma stays whole in pic.
                                editView(pic.substring(pic.indexOf(',') + 1));
                                pic = pic.substring(0, pic.indexOf(','));
                            }
                            // Only the main picture goes through StringUtils.getImgUrl; row URLs
                            // are passed to Glide as they are.
                            GlideTools.Glide(StringUtils.getImgUrl(pic), img01, R.drawable.img_error);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<EnterPriseTypeAuthRsp> baseBeanRsp) {
                        if (baseBeanRsp != null) {
                            RxToast.showToast(baseBeanRsp.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds one prefilled row per comma-separated URL, wired like addView rows but with the image
     * loaded and imageUrl set, so getMapValue includes them unchanged.
     */
    private void editView(String getMapValue) {
        String[] list2 = RxStringUtil.getStringArr(getMapValue, ",");
        for (int i = 0; i < list2.length; i++) {
            Map<String, Object> map = new HashMap<>();
            View view = getLayoutInflater().inflate(R.layout.add_power_layout, null);
            layoutAdd.addView(view);
            TextView textView = view.findViewById(R.id.tv_remove);
            map.put("textView", textView);
            ImageView imageView = view.findViewById(R.id.img_01);
            map.put("imageView", imageView);
            GlideTools.Glide(list2[i], imageView, R.drawable.img_error);
            map.put("imageUrl", list2[i]);
            RelativeLayout rl_add = view.findViewById(R.id.rl_add);
            map.put("relativeLayout", rl_add);
            rl_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isfront = 0;
                    // current index, since removals shift later entries
                    posion = listlink.indexOf(map);
                    showPhoto();
                }
            });
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //移除布局
                    layoutAdd.removeView(view);
                    listlink.remove(map);
                }
            });
            // Records the list size at insertion; it is not updated when rows are removed.
            map.put("postion", listlink.size());
            listlink.add(map);
        }
    }

    /**
     * 获取map拼接的数据
     *
     * @return
     */
    private String getMapValue() {
        // Appends every non-empty imageUrl followed by a comma. Example: rows "x", "" and "y" give
        // "x,y," before the getStringSub call; rows never uploaded are skipped, and no rows yields
        // an empty string.
        String images = "";
        for (int i = 0; i < listlink.size(); i++) {
            String value = (String) listlink.get(i).get("imageUrl");
            if (!TextUtils.isEmpty(value)) {
                images += value + ",";
            }
        }
        //截取字符串，获取值的路径
        if (!TextUtils.isEmpty(images)) {
            images = RxStringUtil.getStringSub(0, images, 1);

        }
        return images;
    }

    /**
     * 1、提交数据到服务器
     */
    private void commitData(String str) {
        // The main picture and then the extra ones (str) are sent under the key "pic". On success,
        // any choice in the dialog returns RESULT_OK and closes the screen.
        Map<String, String> params = new HashMap<>();
        // Example: pic "a" with str "b,c" sends "a,b,c"; with str empty it sends just "a".
        params.put("pic", TextUtils.isEmpty(str) ? pic : pic + "," + str);
        RetrofitFactory.getInstance()
                .commitEntrust(params)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.save)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> baseBeanRsp) {
                        StringUtils.showDialog(PowerActivity.this, "", new AuthDialogFragment.SexClickLister() {
                            @Override
                            public void selectType(String type) {
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        });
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
     * Adds an empty row whose imageUrl stays "" until an upload fills it, so getMapValue skips it
     * until then.
     */
    private void addView() {
        Map<String, Object> map = new HashMap<>();
        View view = getLayoutInflater().inflate(R.layout.add_power_layout, null);
        layoutAdd.addView(view);
        TextView textView = view.findViewById(R.id.tv_remove);
        map.put("textView", textView);
        ImageView imageView = view.findViewById(R.id.img_01);
        map.put("imageView", imageView);
        map.put("imageUrl", "");
        RelativeLayout rl_add = view.findViewById(R.id.rl_add);
        map.put("relativeLayout", rl_add);
        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isfront = 0;
                // current index, since removals shift later entries
                posion = listlink.indexOf(map);
                showPhoto();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除布局
                layoutAdd.removeView(view);
                listlink.remove(map);
            }
        });
        map.put("postion", listlink.size());
        listlink.add(map);
    }

    /**
     * initPhoto runs first so takePhoto and imageUri are ready for the chooser; type "1" captures
     * into imageUri, "2" picks from the gallery, and any other type does nothing.
     */
    private void showPhoto() {
        initPhoto();
        QuestionChoicePictureDialog dialog = new QuestionChoicePictureDialog(this, "", "");
        dialog.setMyListener(new QuestionChoicePictureDialog.MyListener() {
            @Override
            public void refreshOk(String type) {
                if ("1".equals(type)) {
                    takePhoto.onPickFromCapture(imageUri);
                } else if ("2".equals(type)) {
                    takePhoto.onPickFromGallery();
                }

            }
        });
        dialog.show();
    }

    /**
     * Only a compressed path is used; if the result has none, the method returns without
     * uploading.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        String imagePath;
        boolean compress = result.getImage().getCompressPath() != null;
        //判断是否压缩过图片
        if (compress) {
            imagePath = result.getImage().getCompressPath();
        } else {
            imagePath = null;
        }


        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        //阿里云上传
        OssService ossService = new OssService();
        // The target row map is taken before the asynchronous upload, so a later tap that changes
        // posion doesn't redirect this result; for the main picture the map is null.
        final Map<String, Object> map = isfront == 1 ? null : listlink.get(posion);
        ossService.asyncPutImage(RxFileUtils.getFileName(imagePath), imagePath, new OssService.OssClickLister() {
            @Override
            public void selectType(String bucketName, final String objectKey) {
                PowerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //-------------------图片显示借口-------------------------------------
                        String url = RetrofitFactory.BASE_IMG_URL + objectKey;
                        if (isfront == 1) {
                            pic = url;
                            GlideTools.Glide(url, img01, R.drawable.img_error);
                        } else {
                            //插入数据到集合
                            map.put("imageUrl", url);
                            ImageView imageView = (ImageView) map.get("imageView");
                            GlideTools.Glide(url, imageView, R.drawable.img_error);

                        }
                        showMainProgressDialog("图片操作", false);
                    }
                });

            }
        });
    }
}
