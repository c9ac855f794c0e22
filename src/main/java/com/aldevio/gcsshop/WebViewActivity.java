/*
 * Hosts a WebView that loads the address from the "url" extra and lets the page call back into
 * Java. initViews hides the base title bar and calls initWebView, which sets up the WebView and
 * exposes this activity to page script as "android". Its chrome client puts the page title in the
 * header and turns upload requests into a gallery pick. Its view client hands external schemes to
 * the system, shows a progress dialog around each load and cancels certificate errors. The back
 * button, the back key and the page's get_data call all close the activity, and the optional save
 * button writes a screenshot of the window to external storage.
 */
package com.aldevio.gcsshop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.common.BaseActivity;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.PublicUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import me.jessyan.autosize.utils.LogUtils;

/**
 * 页面功能：通用WebView js通信
 */
public class WebViewActivity extends BaseActivity {
    private final static String TAG = "WebViewActivity";

    @BindView(R.id.mytxttitle)
    TextView txttitle;

    @BindView(R.id.tv_save)
    TextView tvSave;

    private static final int REQUEST_CODE_PICK_PHOTO = 12;

    @BindView(R.id.mybtnback)
    ImageView mybtnback;

    private WebView webView;

    private Activity activity;
    private String url;
    private static final int REQ_CODE_XC = 200;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initViews() {

        activity = this;

        toplayout.setVisibility(View.GONE);

        webView = findViewById(R.id.id_main_webview);
        // initWebView reads the "url" extra on its own and starts the load, so it does not depend
        // on the url field assigned just below.
        initWebView();
        url = getIntent().getStringExtra("url");
        // A missing or empty "save" extra hides the screenshot button; INVISIBLE still keeps its
        // space in the layout.
        String save = getIntent().getStringExtra("save");
        if (TextUtils.isEmpty(save)) {
            tvSave.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    /**
     * Must run after webView is found, since every setting and client is applied to that instance.
     * It starts the load only at its end, so both clients are in place before the first callback.
     */
    @SuppressLint("JavascriptInterface")
    public void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //是否可以缩放
        settings.setSupportZoom(false);
        //设置内置的缩放控件，若setSupportZoom为false，则该选项不起作用
        settings.setBuiltInZoomControls(false);
        //是否可访问文件
        settings.setAllowFileAccess(true);
        settings.setSaveFormData(true);
        //开启JavaScript定位权限
        settings.setGeolocationEnabled(true);

        settings.setDomStorageEnabled(true);
        //JavaScript 弹出新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The next line overwrites this value, so SINGLE_COLUMN is the algorithm the WebView ends
        // up with.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // On API 21 and later, pages start out barred from loading http resources inside https
        // pages.
        if (Build.VERSION.SDK_INT >= 21) {
            //WebSettings设置不允许https和http混合加载
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //关联java代码至js
        webView.addJavascriptInterface(this, "android");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                txttitle.setText(title);
            }

            // These overloads carry no @Override. Each launches the gallery and then stores the
            // callback in the shared static field, so a newer request replaces an older pending
            // callback.
            public void openFileChooser(ValueCallback<Uri> filePathCallback) {
                showDialog();
                mFilePathCallback = filePathCallback;
            }

            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
                //5.0以下用这个方法，该方法隐藏
                showDialog();
                mFilePathCallback = filePathCallback;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                //5.0以下用这个方法
                Log.e(TAG, "--------调用openFileChooser");
                showDialog();
                mFilePathCallback = uploadMsg;
            }

            /**
             *   5.0以上 会回调
             * @param webView
             * @param filePathCallback
             * @param fileChooserParams
             * @return
             */
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                //5.0以上用该方法
                Log.e(TAG, "--------调用onShowFileChooser");
                showDialog();
                mFilePathCallback = filePathCallback;
                // Returning true tells the WebView that the app has taken over the chooser and
                // owns the stored callback.
                return true;
            }
        });

        //跳转
        webView.setWebViewClient(new WebViewClient() {
            /**
             * 跳转网页时回调，如果不加载网页 消息不向下传递
             * @param view
             * @param url
             * @return
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //非http链接交给系统处理，失败时忽略
                try {
                    // Any scheme other than http or https, such as a tel: or mailto: link, goes to
                    // whatever app handles ACTION_VIEW. If none exists, startActivity throws; the
                    // catch still returns true, which keeps the WebView from loading the link.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                LogUtils.e("url:" + url);
                // http and https links load in this same WebView instead of leaving the app, and
                // true reports the navigation as handled.
                view.loadUrl(url);
                return true;
            }

            /**
             * 网页加载开始时被调用
             * @param view
             * @param url
             * @param favicon
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The boolean is true here and false in onPageFinished, which pairs the dialog
                // around each page load.
                showMainProgressDialog("加载", true);
            }

            /**
             * //网页加载完成时被调用
             * @param view
             * @param url
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //取消异步等待加载框
                showMainProgressDialog("加载", false);
            }

            //处理https证书错误
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // webview从5.0开始默认不允许混合模式,https中不能加载http资源,需要设置开启。
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    // Switches to compatibility mixed-content mode, which affects later loads in
                    // this WebView.
                    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
                // cancel() aborts the request whose certificate failed, so that page is not shown.
                handler.cancel();     //证书无效时不继续加载
            }
        });

        // The raw extra is only logged; the address actually loaded is whatever
        // PublicUtils.getServerUrl returns for it.
        url = getIntent().getStringExtra("url");
        //加载网页
        webView.loadUrl(PublicUtils.getServerUrl(url));
        LogUtils.d("webview-url:" + url);
        // 下载监听
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are only logged; nothing is fetched or saved.
                LogUtils.d("webview:下载" + url);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The raw ValueCallback type lets the field hold either the single-Uri callback of the older
     * chooser or the Uri[] callback of onShowFileChooser.
     */
    public static ValueCallback mFilePathCallback;

    private void showDialog() {

        // Opens the system gallery to pick one image under request code 12; the result comes back
        // through onActivityResult.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                REQUEST_CODE_PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Page script calls this as android.get_data(...); it logs the string and closes the activity.
     */
    @JavascriptInterface
    public void get_data(String data) {
        Log.d(TAG, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.mybtnback, R.id.tv_save})
    protected void onClickListener(View view) {
        // Both clickable views share this handler. The back button reports RESULT_OK to the caller
        // before closing, and the save button takes a screenshot.
        int id = view.getId();
        switch (id) {
            case R.id.mybtnback:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.tv_save:
                captureWebView();
                break;
        }
    }

    /**
     * 截屏
     */
    private void captureWebView() {
        // The decor view is the whole window, so the capture includes the header as well as the
        // page.
        View decorview = getWindow().getDecorView();
        /**
         * 获取当前窗体界面的bitmap位图
         * 创建一个与该view相同大小的缓存区
         */

        Bitmap bitmap = Bitmap.createBitmap(decorview.getWidth(), decorview.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the view onto a canvas over a fresh ARGB_8888 bitmap copies what is on screen.
        // At 4 bytes a pixel, a 1080 by 1920 window needs about 8.3 MB.
        Canvas canvas = new Canvas(bitmap);
        decorview.draw(canvas);
        try {
            // The file name is fixed, so each capture overwrites the previous one.
            String path = Environment.getExternalStorageDirectory().getPath() + "/webview_capture4.jpg";
            FileOutputStream fos = new FileOutputStream(path);
            // 将屏幕内容的图片压缩到已创建的文件中
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            // Closing the stream finishes the JPEG, written at quality 70, before the file is
            // registered with the media store.
            fos.close();

            RxToast.showToast("截屏成功");
            try {
                // insertImage copies the file into the system gallery. Its FileNotFoundException
                // is caught here, so the scan broadcast still goes out.
                MediaStore.Images.Media.insertImage(getContentResolver(), path, null, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            //发送广播通知更新相册。
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path));
            sendBroadcast(intent);
        } catch (Exception e) {
            // Any other failure while writing or registering is only logged.
            Log.e(TAG, e.getMessage());
        } finally {
            // Recycling in finally frees the pixel memory whether saving worked or not.
            if (bitmap != null)
                bitmap.recycle();
        }
    }


    /**
     * 返回键关闭页面
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the page with RESULT_OK and returns true, so it never steps back
        // through the WebView's history. Other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
