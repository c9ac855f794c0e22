/*
 * Shows an invite QR code for binding a warehouse keeper and lets the user copy the matching
 * invite link. initViews sets the title and immediately calls loadData, which requests the invite
 * data. On success the QR image is loaded into imgTop and the link is stored in url, which the OK
 * button later copies. Until that request succeeds, url stays null.
 */
package com.aldevio.gcsshop.stock;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.bean.response.ProjectmanagementRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.common.TitleAlign;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;

public class AddAdminActivity extends BaseActivity {

    @BindView(R.id.img_top)
    ImageView imgTop;
    /**
     * Invite link from the last successful load; written only by loadData and read only by the OK
     * click.
     */
    private String url;

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_warehouse;
    }

    @Override
    protected void initViews() {
        setBaseTitle("绑定库管员", TitleAlign.START, Color.parseColor("#FFFFFF"), Color.parseColor("#2B78FC"));
        loadData();
    }

    @OnClick({R.id.btn_ok})
    protected void onClickListener(View view) {
        // Only btn_ok is bound to this handler, so there is a single case.
        switch (view.getId()) {
            case R.id.btn_ok:
                //拷贝邀请链接
                StringUtils.copyFromEditText(url);
                break;
        }
    }

    private void loadData() {
        RetrofitFactory.getInstance()
                .getInviteData()
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<ProjectmanagementRsp>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<ProjectmanagementRsp> t) {
                        // A response with null data leaves the image empty and url unchanged.
                        if (null != t.getData()) {
                            ProjectmanagementRsp projectmanagementRsp = t.getData();
                            // The QR path is passed through StringUtils.getUrl before Glide loads
                            // it into imgTop; the last argument is passed as given.
                            GlideTools.GlideNoId(StringUtils.getUrl(projectmanagementRsp.invite_qrcode), imgTop, 0);
                            url = projectmanagementRsp.invite_url;
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<ProjectmanagementRsp> baseBeanRsp) {
                        if (baseBeanRsp != null) {
                            RxToast.showToast(baseBeanRsp.getMsg());
                        }
                    }
                });
    }


}
