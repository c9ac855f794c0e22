/*
 * Shows a QR-code image loaded from the "url" intent extra and lets a long press save it to the
 * device. A long press checks the URL, then asks XXPermissions for external storage write
 * permission. Only when every requested permission is granted does it download the file into a GCS
 * folder on external storage. On success the image is added to the media store and a media scan
 * broadcast is sent. Download results are posted back to the UI thread before any toast is shown.
 */
package com.aldevio.gcsshop.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.aldevio.common.BaseActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.DownloadUtil;
import com.aldevio.utils.GlideTools;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.io.FileNotFoundException;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

public class CustomerDetailsActivity extends BaseActivity {


    @BindView(R.id.img_code)
    ImageView imgCode;

    @Override
    protected void initViews() {
        setBaseTitle("二维码名片");
        // url is null when the extra is absent; the long-press handler checks for that, while
        // GlideTools receives the value unchanged.
        String url = getIntent().getStringExtra("url");
        GlideTools.Glide(url, imgCode);
        imgCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (TextUtils.isEmpty(url)) {
                    RxToast.showToast("获取地址出错了，请稍后重试！");
                } else {
                    getPermission(url);
                }
                // Returning true consumes the long press, so no ordinary click is delivered after
                // it.
                return true;
            }
        });

    }


    private void getPermission(String imgUr) {
        XXPermissions.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // isAll is false when only some permissions were granted; then nothing is
                        // downloaded and no message is shown.
                        if (isAll) {
                            LogUtils.d("获取权限成功");
                            downLoad(imgUr);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // A quick denial opens the app's permission settings screen; any other
                        // denial only shows a failure toast.
                        if (quick) {
                            XXPermissions.gotoPermissionSettings(CustomerDetailsActivity.this);
                        } else {
                            RxToast.showToast("获取权限失败");
                        }
                    }
                });
    }

    private void downLoad(String url) {
        // The target folder is GCS directly under the external storage root.
        String path = Environment.getExternalStorageDirectory() + "/GCS";
        DownloadUtil.download(url, path, "", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final String path1) {
                // The listener may be called from a download thread, so the toast and media-store
                // work are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RxToast.showToast("下载完成:" + path1);
                        try {
                            // A FileNotFoundException from insertImage is only printed; the scan
                            // broadcast below is still sent.
                            MediaStore.Images.Media.insertImage(getContentResolver(), path1, null, null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        CustomerDetailsActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path1)));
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
                        RxToast.showToast(msg);
                    }
                });

            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_customer_details;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
