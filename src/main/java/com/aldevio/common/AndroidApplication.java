/*
 * Initializes several third-party SDKs when the process starts, exposes static access to the
 * application and its context, and sends multipart file uploads through one shared HTTP client.
 * getInstance and getAppContext return null until onCreate has assigned them, and every upload
 * method calls getInstance to fetch the token, so uploads depend on onCreate having run. getToken
 * caches the token from stored login data in Const.USERID, so later calls skip the storage read.
 * The version helpers read the package info and fall back to fixed defaults when the lookup
 * throws.
 */
package com.aldevio.common;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.aldevio.bean.response.UserInfoRsp;
import com.aldevio.toolslibrary.RxSPUtils;
import com.aldevio.toolslibrary.RxUtils;
import com.aldevio.utils.Const;
import com.aldevio.utils.baidulocation.BaiduLocationSDKWrapper;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.github.mikephil.charting.utils.Utils;
import com.tencent.bugly.webank.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class AndroidApplication extends Application {
    /**
     * Assigned in onCreate; null before then.
     */
    private static Context mAppContext;
    private static AndroidApplication app;
    /**
     * Despite its name, this type labels the main file part of the video and voice uploads.
     */
    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    private final static MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * One client shared by all upload methods; each call gets its own 30-second limit for
     * connecting, reading and writing.
     */
    OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * MultiDex.install runs here, before onCreate, so classes from secondary dex files can load
     * when onCreate sets up the SDKs.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BaiduLocationSDKWrapper.INSTANCE.init(this);
        RxUtils.init(this);
        Utils.init(this);
        // Both callbacks ignore their arguments, so a failed token fetch is neither reported nor
        // retried here.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {

            @Override
            public void onResult(AccessToken result) {
                // 调用成功，返回AccessToken对象

            }

            @Override
            public void onError(OCRError error) {
                // 调用失败，返回OCRError对象
            }
        }, this);  // 上下文

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Logs whether push is currently stopped, converted to a string.
        LogUtils.e(JPushInterface.isPushStopped(this)+"");
        // These static references are set only at this point, so getAppContext and getInstance
        // return null while the SDK setup above runs.
        mAppContext = this;
        app = this;
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this,"UMENG_APP_KEY_PLACEHOLDER"
                ,"umeng", UMConfigure.DEVICE_TYPE_PHONE,"");
        PlatformConfig.setWeixin("WEIXIN_APP_ID_PLACEHOLDER","WEIXIN_APP_SECRET_PLACEHOLDER");
        // Crash reporting is started with its debug flag set to true.
        CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID_PLACEHOLDER", true);
    }
    public static Context getAppContext() {
        return mAppContext;
    }

    public static AndroidApplication getInstance() {
        return app;
    }
    /**
     * Builds a multipart form with the file as a PNG part plus checkId, photoId and type fields,
     * adds the token as the userId header and queues the call; the callback runs on a background
     * thread, not the main thread. file must be non-null because its name is read.
     */
    public void doPostAsyncEditimage(String url, File file, String id, String photo,String type, Callback callback) {
        Log.d("CD", "url=="+url+"=="+id);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file))
                .addFormDataPart("checkId", id)
                .addFormDataPart("photoId", photo)
                .addFormDataPart("type", type)
                .build();
        String token = AndroidApplication.getInstance().getToken();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("userId",token)
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }
    /**
     * Sends two file parts, the main file under the markdown type and the image as PNG, plus a
     * field whose name the caller picks through key, then tableName and type. Both files must be
     * non-null.
     */
    public void doPostAsyncvideo(String url, File file, File image, String key, String value,String table_name,String type, Callback callback) {
        Log.d("CD", "url=="+url+"=="+type);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, file))
                .addFormDataPart("image", image.getName(), RequestBody.create(MEDIA_TYPE_PNG, image))
                .addFormDataPart(key, value)
                .addFormDataPart("tableName", table_name)
                .addFormDataPart("type", type)
                .build();
        String token = AndroidApplication.getInstance().getToken();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("userId",token)
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }
    /**
     * Simplest upload: one PNG part and a businessId field.
     */
    public void doPostAsyncimage(String url, File file, String businessId, Callback callback) {
        Log.d("CD", "url=="+url+"=="+businessId);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file))
                .addFormDataPart("businessId", businessId)
                .build();
        String token = AndroidApplication.getInstance().getToken();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("userId",token)
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Unlike the other upload methods, a null file makes this one return without sending anything
     * or calling the callback, so a caller waiting on the callback gets no signal. The column
     * argument is sent as the tableName field.
     */
    public void doPostAsynctfimage(String url, File file, String key, String column, String value, String type,Callback callback) {
        Log.d("CD", "url=="+url+"=="+value);
        if (file!=null){
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file))
                    .addFormDataPart(key, value)
                    .addFormDataPart("tableName", column)
                    .addFormDataPart("type", type)
                    .build();
            String token = AndroidApplication.getInstance().getToken();
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("userId",token)
                    .post(requestBody)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(callback);
        }

    }
    /**
     * Sends one file under the markdown type plus a caller-named field and type, with no
     * tableName.
     */
    public void doPostAsyncvoice(String url, File file, String key, String value, String type,Callback callback) {
        Log.d("CD", "url=="+url+"=="+value);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, file))
                .addFormDataPart(key, value)
                .addFormDataPart("type", type)
                .build();
        String token = AndroidApplication.getInstance().getToken();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("userId",token)
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * The faceFileBase64 argument is sent as the "pk" field, and type is always "photo".
     */
    public void doPostAsyncimagetwo(String url, File file, String faceFileBase64, Callback callback) {
        Log.d("CD", "url=="+url+"=="+faceFileBase64);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file))
                .addFormDataPart("pk", faceFileBase64)
                .addFormDataPart("type","photo")
                .build();
        String token = AndroidApplication.getInstance().getToken();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("userId",token)
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);


    }
    /**
     * When Const.USERID is empty, reads stored login data and copies its token into Const.USERID;
     * for example, a stored token "abc" is returned and cached, and the next call returns it
     * without reading storage. With no stored login data it returns "" and leaves Const.USERID
     * unset, so the next call reads storage again. Nothing in this class clears Const.USERID, so
     * once set it is returned even if the stored login data changes.
     */
    public String getToken(){
        String token = "";
        if (TextUtils.isEmpty(Const.USERID)){
            if (getUserInfo()!=null){
                token = getUserInfo().getToken();
                Const.USERID=token;
            }
        }else {
            token = Const.USERID;
        }

        return token;
    }

    /**
     * Reads the object saved under the "LoginDate" key and casts it, throwing ClassCastException
     * if another type is stored there. Both branches return rsp unchanged, so the result is null
     * exactly when nothing is stored.
     */
    public  UserInfoRsp getUserInfo() {
        UserInfoRsp rsp = (UserInfoRsp) RxSPUtils.readObject("LoginDate");
        if (rsp==null){
            return null;
        }else {
            return rsp;
        }
    }
    /**
     * Returns versionCode from the package info, or 0 if the lookup throws; the exception is only
     * logged.
     */
    public int getVersion(){
        int version=0;
        try {
            PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (Exception e) {
            Log.d("CD", "获取应用版本失败" + e);
        }
        return version;
    }
    /**
     * The "1.0.0" default is kept only when the lookup throws; otherwise versionName is returned
     * as read, even if null.
     */
    public String getVersionName(){
        String version="1.0.0";
        try {

            PackageInfo packageINfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            version = packageINfo.versionName;
        } catch (Exception e) {
            Log.d("CD", "获取应用版本失败" + e);
        }
        return version;
    }

}
