/*
 * Downloads one address asynchronously with a shared OkHttp client and streams the response body
 * into a file, reporting progress, success or failure to an OnDownloadListener. The address is
 * first passed through PublicUtils.getServerUrl. An empty or unparsable result fails at once on
 * the calling thread. Otherwise every later listener call comes from OkHttp's callback thread.
 * Each download ends in exactly one onDownloadSuccess or onDownloadFailed call, with zero or more
 * onDownloading calls before it.
 */
package com.aldevio.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file with OkHttp into a folder. All listener calls come on an OkHttp worker thread.
 */
public class DownloadUtil {

    /**
     * Shared by every download so calls reuse OkHttp's connection pool and dispatcher. The read
     * timeout limits each single read, not the whole transfer.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private DownloadUtil() {
    }

    /**
     * Downloads a file.
     *
     * @param url      the address to download
     * @param saveDir  the folder to save into, created when missing
     * @param fileName the file name; when empty, the last segment of the address
     * @param listener the callback (on a worker thread)
     */
    public static void download(String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        final String target = PublicUtils.getServerUrl(url);
        // HttpUrl.parse gives null for malformed or non-http(s) addresses. Such a failure is
        // reported synchronously, before any request is made.
        if (TextUtils.isEmpty(target) || HttpUrl.parse(target) == null) {
            listener.onDownloadFailed("下载地址无效");
            return;
        }
        Request request = new Request.Builder().url(target).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Covers connection errors, timeouts and cancelled calls; a null exception message
                // is replaced by a fixed text.
                listener.onDownloadFailed(e.getMessage() == null ? "网络错误" : e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    // A non-2xx reply fails with the status code appended to the message, e.g.
                    // 404.
                    if (!response.isSuccessful() || body == null) {
                        listener.onDownloadFailed("服务器错误" + response.code());
                        return;
                    }
                    File dir = new File(saveDir);
                    // mkdirs also creates missing parent folders. If saveDir exists as a plain
                    // file, the check passes and FileOutputStream throws instead, which ends in
                    // the IOException branch.
                    if (!dir.exists() && !dir.mkdirs()) {
                        listener.onDownloadFailed("无法创建目录" + saveDir);
                        return;
                    }
                    // With an empty fileName, an address ending in /apk/app.apk is saved as
                    // app.apk. An existing file of that name is overwritten, since the stream does
                    // not append.
                    File file = new File(dir, TextUtils.isEmpty(fileName) ? nameOf(target) : fileName);
                    // contentLength is -1 when the server sends no length; then no progress is
                    // reported at all.
                    long total = body.contentLength();
                    long done = 0;
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            done += len;
                            if (total > 0) {
                                // The product is computed in long, so large files don't overflow.
                                // For example, 4096 of 8192 bytes gives 50. The call fires once
                                // per buffer, so the same percentage may repeat.
                                listener.onDownloading((int) (done * 100 / total));
                            }
                        }
                        out.flush();
                    } finally {
                        out.close();
                        in.close();
                    }
                    listener.onDownloadSuccess(file.getAbsolutePath());
                } catch (IOException e) {
                    listener.onDownloadFailed(e.getMessage() == null ? "保存失败" : e.getMessage());
                } finally {
                    // Runs on every path, including the early returns, so the connection is always
                    // released.
                    response.close();
                }
            }
        });
    }

    private static String nameOf(String url) {
        // An address with no path segment, such as a bare host, falls back to the current time in
        // milliseconds as the name.
        String name = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(name) ? String.valueOf(System.currentTimeMillis()) : name;
    }

    public interface OnDownloadListener {
        /**
         * Download finished; path is the file's absolute path.
         */
        void onDownloadSuccess(String path);

        /**
         * Download progress, 0..100.
         */
        void onDownloading(int progress);

        /**
         * Download failed.
         */
        void onDownloadFailed(String msg);
    }
}
