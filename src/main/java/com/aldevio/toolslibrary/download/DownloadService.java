package com.aldevio.toolslibrary.download;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.aldevio.toolslibrary.RxLogUtils;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.DownloadUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Downloads the update package named by the "url" extra (through DownloadUtil) into the app's
 * external Downloads folder (or its cache folder when there is no external storage), posting
 * LibMessageEvent(100, Integer percent) on EventBus as it goes and always a final 100, which closes
 * the progress dialog (after a failure too, with a toast). When done it offers the package to the
 * system installer, through the app's FileProvider "<package>.fileprovider" from Android 7.0 on.
 */
public class DownloadService extends IntentService {

    public static final int EVENT_PROGRESS = 100;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra("url");
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        DownloadUtil.download(url, (dir == null ? getCacheDir() : dir).getPath(), "", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                post(100);
                install(new File(path));
            }

            @Override
            public void onDownloading(int progress) {
                // 100 is posted once, after the file is complete
                if (progress < 100) {
                    post(progress);
                }
            }

            @Override
            public void onDownloadFailed(String msg) {
                RxLogUtils.e("DownloadService: " + msg);
                RxToast.showToast("更新包下载失败，请稍后重试");
                post(100);
            }
        });
    }

    private void post(int progress) {
        EventBus.getDefault().post(new LibMessageEvent(EVENT_PROGRESS, Integer.valueOf(progress)));
    }

    private void install(File file) {
        Uri uri = Build.VERSION.SDK_INT < 24 ? Uri.fromFile(file)
                : FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (RuntimeException e) {
            RxToast.showToast("下载完成，文件位置：" + file.getAbsolutePath());
        }
    }
}
