/*
 * Shows one tender's details, fetched by the id passed in the intent extra EXTRA_KEY_PROJECT_ID,
 * and offers a PDF download and web-page sharing. initViews starts the request and wires the
 * title-bar share button; when the response arrives, its data is stored in projectRsp and copied
 * into the bound TextViews. The share button and the download click both read projectRsp, so
 * before a successful response they see null and only show a toast. Downloads go to a GCS folder
 * under the public Downloads directory, and sharing opens the Umeng share board limited to two
 * WeChat targets.
 */
package com.aldevio.gcsshop.project;

import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.bean.response.ProjectRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.DownloadUtil;
import com.aldevio.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

/**
 * @description: 招标详情Activity
 */

public class ProjectDetailsActivity extends BaseActivity {

    /**
     * Intent extra key under which callers such as ProjectHomeFragment pass the project id as a
     * String; initViews reads it with getStringExtra.
     */
    public static final String EXTRA_KEY_PROJECT_ID = "PROJECT_ID";
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_project_amount)
    TextView tvProjectAmount;
    @BindView(R.id.tv_project_details)
    TextView tvProjectDetails;
    @BindView(R.id.tv_project_type)
    TextView tvProjectType;
    @BindView(R.id.tv_project_publish_time)
    TextView tvProjectPublishTime;
    @BindView(R.id.tv_project_city)
    TextView tvProjectCity;

    /**
     * Holds the last successful response data and stays null until onHandleSuccess receives
     * non-null data, which is why the share and download handlers check it before use.
     */
    ProjectRsp projectRsp;

    @Override
    protected void initViews() {

        String projectId = getIntent().getStringExtra(EXTRA_KEY_PROJECT_ID);

        // The request runs asynchronously, while the title and share button below are set up at
        // once, so the button can be tapped before any data exists.
        RetrofitFactory.getInstance().getProjectDetails(projectId)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<ProjectRsp>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<ProjectRsp> bean) {
                        if (bean.getData() != null) {
                            projectRsp = bean.getData();

                            tvProjectName.setText(projectRsp.getTitle());
                            tvProjectAmount.setText(projectRsp.getMoney());
                            tvProjectCity.setText(projectRsp.getCity());
                            tvProjectType.setText(projectRsp.getType_text());
                            // Content is HTML markup, so it is rendered into styled text instead
                            // of being shown as raw tags.
                            tvProjectDetails.setText(Html.fromHtml(projectRsp.getContent()));
                            tvProjectPublishTime.setText(projectRsp.getTime());
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<ProjectRsp> bean) {
                        // On an empty result, the response message is shown if a response object
                        // was given, and the views keep their layout defaults.
                        if (bean != null)
                            RxToast.showToast(bean.getMsg());
                    }
                });

        setBaseTitle("招标详情");
        setBaseFavBtnVisibile(true, R.drawable.img_share, true);
        setBaseFavBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes null when the details have not loaded, which shareH5Url turns into a
                // toast instead of opening the share board.
                shareH5Url(projectRsp != null ? projectRsp.getH5_url() : null);
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_project_details;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick(R.id.tv_download_pdf)
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_download_pdf:
                // Same null fallback as sharing: without loaded details, downloadPDF only shows
                // the no-address toast.
                downloadPDF(projectRsp != null ? projectRsp.getPdf_url() : null);
                break;
        }
    }

    //下载PDF
    private void downloadPDF(String url) {
        if (!TextUtils.isEmpty(url)) {
            showMainProgressDialog("下载", true);

            // The target folder is the GCS subfolder of the public Downloads directory, and the
            // progress dialog opened above is closed in both the success and the failure
            // callbacks.
            DownloadUtil.download(url, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/GCS", "", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    showMainProgressDialog("下载", false);

                    // An empty path closes the dialog without any toast to the user.
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }

                    // The toast is posted through runOnUiThread so it is shown on the main thread
                    // whichever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RxToast.showToast("PDF下载成功，文件位置：" + path);
                        }
                    });
                }

                @Override
                public void onDownloading(int progress) {
                }

                @Override
                public void onDownloadFailed(String msg) {
                    // Closing the dialog and showing the failure message both run on the main
                    // thread here.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMainProgressDialog("下载", false);
                            RxToast.showToast("下载失败"+msg);
                        }
                    });
                }
            });
        }else{
            RxToast.showToast("暂无PDF下载地址");
        }
    }

    //分享招标详情网页
    private void shareH5Url(String url) {

        if (!TextUtils.isEmpty(url)) {
            ShareBoardConfig config = new ShareBoardConfig();
            config
                    .setTitleText("分享招标详情");

            // The URL goes through StringUtils.getUrl, the same helper used for category icon
            // paths, before being wrapped as a shareable web page.
            UMWeb umWeb = new UMWeb(StringUtils.getUrl(url));
            umWeb.setTitle("招标详情");

            // Only the two WeChat targets are offered, and open(config) shows the board with the
            // title set above. The callbacks only log, so a failed or cancelled share gives the
            // user no message.
            new ShareAction(ProjectDetailsActivity.this).withMedia(umWeb).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                            //分享开始的回调
                            Log.e("onStart", platform.toString());
                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            Log.e("onResult", platform.toString());
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            Log.e("SHARE_MEDIA", "onCancel");
                        }

                    }).open(config);
        } else {
            RxToast.showToast("暂无招标详情地址");
        }

    }
}
