/*
 * Builds, once at class load, the single OkHttpClient and Retrofit APIService that getInstance
 * hands out. Every request first passes an interceptor that adds the application's token header
 * and, when a "BASEURL" preference is stored, swaps in its scheme, host and port. It then passes a
 * logging interceptor that prints full bodies but drops the token header line. Responses are
 * parsed with Gson, and calls are exposed as RxJava 2 types.
 */
package com.aldevio.common;

import android.text.TextUtils;

import com.aldevio.toolslibrary.RxLogUtils;
import com.aldevio.toolslibrary.RxSPUtils;
import com.aldevio.utils.Const;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit初始化及代理类
 */

public class RetrofitFactory {
    /**
     * This value is read only once, when retrofitService is built, and so is
     * URL_ONLINE_CUSTOMER_SERVICE, so assigning it later changes neither. The stored BASEURL
     * preference is what redirects requests at run time.
     */
    public static String BASE_URL = "http://shop-api.example/";
    public static String BASE_IMG_URL = "http://shop-images.example/";

    public static final int MSG_FAIL = 0x0000;

    public static final int MSG_SUCESS = 0x0001;

    public static final int MSG_OTHER = 0x0002;

    public static  String URL_ONLINE_CUSTOMER_SERVICE = BASE_URL+"kefu.html";


    /**
     * 每页刷新的条数
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Thirty seconds, used for both the connect timeout and the read timeout.
     */
    private static final long TIMEOUT = 30L;

    private static OkHttpClient httpClient = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    builder.addHeader("authorization-token", AndroidApplication.getInstance().getToken());
                    HttpUrl url = chain.request().url();
                    // The preference is reread on every request, and the value is also stored in
                    // the shared Const.weburl.
                    Const.weburl = RxSPUtils.getString(AndroidApplication.getAppContext(), "BASEURL");
                    if (!TextUtils.isEmpty(Const.weburl)){
                        HttpUrl parse = HttpUrl.parse(Const.weburl);
                        // Only scheme, host and port are copied. Take a stored value with scheme
                        // https, host h, port 8443 and any path: a request for /a?b=1 goes to
                        // h:8443 over https with the same /a?b=1. If the stored value names no
                        // port, the scheme's default, such as 443, is used.
                        return chain.proceed(builder.url(url.newBuilder().scheme(parse.scheme()).host(parse.host()).port(parse.port()).build()).build());
                    }

                    return chain.proceed(builder.build());
                }
            })
            .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    // 不输出登录令牌请求头
                    if (message != null && message.regionMatches(true, 0, "authorization-token:", 0, 20)) {
                        return;
                    }
                    RxLogUtils.e(message);
                }}).setLevel(HttpLoggingInterceptor.Level.BODY))
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .build();

    /**
     * The base URL is fixed here at class load, and the converter and call adapter apply to every
     * APIService method.
     */
    private static APIService retrofitService = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(buildGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//配置rx解析工厂
            .client(httpClient)
            .build()
            .create(APIService.class);



    public static APIService getInstance() {
        return retrofitService;
    }

    /**
     * serializeNulls writes null fields as JSON null, and IDENTITY keeps Java field names as JSON
     * keys.
     */
    private static Gson buildGson() {
        return new GsonBuilder()
                .serializeNulls()
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .create();
    }

}
