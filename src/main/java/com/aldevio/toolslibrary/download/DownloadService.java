package com.aldevio.toolslibrary.download;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.aldevio.toolslibrary.RxLogUtils;
import com.aldevio.toolslibrary.view.RxToast;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the update package named by the "url" extra with OkHttp into the app's external
 * Downloads folder (or its cache folder when there is no external storage), posting
 * LibMessageEvent(100, Integer percent) on EventBus as it goes and always a final 100, which closes
 * the progress dialog (after a failure too, with a toast). When done it offers the package to the
 * system installer if the app declares a FileProvider "<package>.fileprovider" (or on Android
 * before 7.0); otherwise it toasts where the file is.
 */
public class DownloadService extends IntentService {

    public static final int EVENT_PROGRESS = 100;

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            post(100);
            return;
        }
        File file;
        try {
            file = download(url);
        } catch (Exception e) {
            RxLogUtils.e("DownloadService: " + e.getMessage());
            RxToast.showToast("更新包下载失败，请稍后重试");
            post(100);
            return;
        }
        post(100);
        install(file);
    }

    private File download(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        Response response = CLIENT.newCall(request).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = getCacheDir();
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName(url));
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        // 100 is posted once, after the file is complete
                        if (percent != lastPercent && percent < 100) {
                            lastPercent = percent;
                            post(percent);
                        }
                    }
                }
                out.flush();
            } finally {
                out.close();
                in.close();
            }
            return file;
        } finally {
            response.close();
        }
    }

    private static String fileName(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(path)) {
            return "update.apk";
        }
        return path.endsWith(".apk") ? path : path + ".apk";
    }

    private void post(int progress) {
        EventBus.getDefault().post(new LibMessageEvent(EVENT_PROGRESS, Integer.valueOf(progress)));
    }

    private void install(File file) {
        Uri uri = null;
        String authority = getPackageName() + ".fileprovider";
        try {
            if (Build.VERSION.SDK_INT < 24) {
                uri = Uri.fromFile(file);
            } else if (getPackageManager().resolveContentProvider(authority, 0) != null) {
                uri = FileProvider.getUriForFile(this, authority, file);
            }
        } catch (RuntimeException e) {
            uri = null;
        }
        if (uri == null) {
            RxToast.showToast("下载完成，文件位置：" + file.getAbsolutePath());
            return;
        }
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
