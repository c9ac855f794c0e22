/*
 * Shows a web page in a WebView and prints it through the Android print framework. initViews takes
 * the address from the launching intent's "url" extra, applies the WebView settings, puts a print
 * button in the base title bar, installs a WebViewClient that marks the page as loaded, and only
 * then starts loading. A tap on the button prints only when the named print-service package is
 * installed. Even then, doPrintH5 refuses until the loaded flag is set.
 */
package com.aldevio.common;

import android.content.Context;
import android.os.Build;
import android.print.PrintManager;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxAppUtils;
import com.aldevio.toolslibrary.view.RxToast;

public class BaseWebViewActivity extends BaseActivity {
    @BindView(R.id.mywebview)
    WebView mywebview;

    private String  url ;
    /**
     * Set in onPageFinished and never cleared, so it records that at least one page load in this
     * WebView has finished.
     */
    private boolean mDataLoaded ;
    private boolean isDownLoad ;

    @Override
    protected void initViews() {
        url =getIntent().getStringExtra("url");
        initWebView(mywebview);
        setBaseTitle("打印预览");
        setBaseAddText(true,"打印",0);
        setBaseAddListener(new View.OnClickListener(){
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                if (RxAppUtils.isInstallApp(BaseWebViewActivity.this, "com.hp.android.printservice")) {
                    doPrintH5();
                } else {
                    RxToast.showToast("正在安装插件，请稍后。。。。");
                    if (!isDownLoad) {
                        isDownLoad = true;
                    }
                }
            }
        });

        // The initial zoom is given in percent, so 200 shows the page at twice its size.
        mywebview.setInitialScale(200);
        // The client is set before loadUrl so that the first onPageFinished is not missed.
        mywebview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                mDataLoaded = true;
            }
        });
        mywebview.loadUrl(url);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public  void doPrintH5(){
        if (!mDataLoaded) {
            Toast.makeText(this, "H5未加载完成！稍等。。", Toast.LENGTH_SHORT).show();
        } else {
            PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
            String jobName = "MotoGP stats";
            // Null attributes let the print dialog use its defaults, and the adapter supplies the
            // WebView's current content as the printed document.
            printManager.print(jobName, mywebview.createPrintDocumentAdapter(), null);
        }
}
    private void initWebView(final WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); //允许使用js
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //支持内容重新布局
        settings.setBlockNetworkImage(false);//不阻止加载网络图片
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true); //调整到适合webview大小
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setDomStorageEnabled(true);
        // Every load goes to the network instead of the cache, so reopening the screen shows
        // current content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_basewebview;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
