package com.aldevio.utils.ossservice;

import android.text.TextUtils;

import com.aldevio.common.AndroidApplication;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.toolslibrary.RxLogUtils;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.toolslibrary.view.dialog.RxDialogTool;
import com.aldevio.utils.PublicUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a picture to the shop's image store and answers the key it is stored under; callers show
 * it as RetrofitFactory.BASE_IMG_URL + key.
 * The store is the shop's server: POST multipart/form-data, one part "file", to
 * RetrofitFactory.BASE_URL + "api/common/upload", with the "authorization-token" header. Like
 * RetrofitFactory, the scheme, host and port come from the SharedPreferences string "BASEURL" when
 * it is set (PublicUtils.getServerUrl). Answer: {"code":"0","msg":"","data":"<object key>"}.
 * The callback comes on an OkHttp worker thread and only on success; on failure a toast says so and
 * the shared loading dialog is closed.
 */
public class OssService {

    public static final String UPLOAD_PATH = "api/common/upload";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Uploads a picture.
     *
     * @param objectName the file name
     * @param localPath  the local file path
     * @param lister     the success callback (on a worker thread); its second argument is the picture's key
     */
    public void asyncPutImage(final String objectName, String localPath, final OssClickLister lister) {
        File file = TextUtils.isEmpty(localPath) ? null : new File(localPath);
        if (file == null || !file.isFile()) {
            fail("找不到图片文件");
            return;
        }
        HttpUrl url = uploadUrl();
        if (url == null) {
            fail("上传地址无效");
            return;
        }
        String name = TextUtils.isEmpty(objectName) ? file.getName() : objectName;
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(mediaType(name), file))
                .build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("authorization-token", token())
                .post(body)
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String text = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        fail("服务器错误" + response.code());
                        return;
                    }
                    JSONObject json = new JSONObject(text);
                    String key = json.optString("data");
                    if ("0".equals(json.optString("code")) && !TextUtils.isEmpty(key) && !"null".equals(key)) {
                        if (lister != null) {
                            lister.selectType(objectName, key);
                        }
                    } else {
                        fail(json.optString("msg"));
                    }
                } catch (Exception e) {
                    fail(e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * BASE_URL + UPLOAD_PATH, with scheme, host and port from "BASEURL" when set.
     */
    private static HttpUrl uploadUrl() {
        HttpUrl base = HttpUrl.parse(RetrofitFactory.BASE_URL);
        HttpUrl url = base == null ? null : base.resolve(UPLOAD_PATH);
        return url == null ? null : HttpUrl.parse(PublicUtils.getServerUrl(url.toString()));
    }

    private static String token() {
        AndroidApplication app = AndroidApplication.getInstance();
        String token = app == null ? null : app.getToken();
        return token == null ? "" : token;
    }

    private static MediaType mediaType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".png")) {
            return MediaType.parse("image/png");
        } else if (lower.endsWith(".gif")) {
            return MediaType.parse("image/gif");
        } else if (lower.endsWith(".webp")) {
            return MediaType.parse("image/webp");
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return MediaType.parse("image/jpeg");
        }
        return MediaType.parse("application/octet-stream");
    }

    private static void fail(String msg) {
        RxLogUtils.e("OssService upload failed: " + msg);
        RxDialogTool.loadingHttpCancel();
        RxToast.showToast(TextUtils.isEmpty(msg) ? "图片上传失败" : "图片上传失败：" + msg);
    }

    public interface OssClickLister {
        /**
         * Upload finished.
         *
         * @param objectName the file name given to the upload
         * @param objectKey  the picture's key in the picture store
         */
        void selectType(String objectName, String objectKey);
    }
}
