/*
 * Customer service menu screen. On start it fetches an article through RetrofitFactory and stores
 * a URL derived from its list in the url field, which the help entry later opens in
 * WebViewActivity. The phone and feedback entries open local activities. Feedback sends users with
 * no stored user info to LoginActivity. The online, after-sales and exchange entries all open the
 * same fixed online-service URL. A tap on the help view runs onClickListener and then onClick.
 */
package com.aldevio.gcsshop.me;

import android.view.View;

import butterknife.OnClick;

import com.aldevio.bean.response.OrderEntity;
import com.aldevio.common.AndroidApplication;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.WebViewActivity;
import com.aldevio.gcsshop.login.LoginActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.StringUtils;

public class CustomerServiceHomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null until the article request succeeds with data; a help tap retries the request while it
     * is still null.
     */
    private String url;

    @Override
    protected void initViews() {
        setBaseTitle("客户服务");
        loadHelper();
    }

    private void loadHelper() {
        RetrofitFactory.getInstance()
                .getArticle()
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<OrderEntity>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<OrderEntity> userInfoRspBaseBeanRsp) {
                        // When the response carries no data, url keeps its previous value, e.g.
                        // null on the first load.
                        if (userInfoRspBaseBeanRsp.getData() != null) {
                            url = StringUtils.getUrl(userInfoRspBaseBeanRsp.getData().list);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<OrderEntity> userInfoRspBaseBeanRsp) {
                        if (userInfoRspBaseBeanRsp != null) {
                            RxToast.showToast(userInfoRspBaseBeanRsp.getMsg());
                        }
                    }

                });
    }

    @OnClick(R.id.tv_customer_service_help)
    protected void onClickListener(View v) {
        // No stored user info is treated as tourist mode, and only then does this method act.
        boolean isTouristMode=AndroidApplication.getInstance().getUserInfo() == null;
        if (isTouristMode){
            switch (v.getId()) {
                case R.id.tv_phone_customer_service:
                    RxCommonGoIntent.goIntent(this, CustomerActivity.class);
                    break;
                case R.id.tv_feedback:
                    RxCommonGoIntent.goIntent(this, FeedbackActivity.class);
                    break;
            }
        }
    }

    @Override
    @OnClick({R.id.tv_online_customer_service, R.id.tv_after_sales_service, R.id.tv_feedback, R.id.tv_phone_customer_service, R.id.tv_customer_service_help, R.id.tv_changing_goods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_phone_customer_service:
                RxCommonGoIntent.goIntent(this, CustomerActivity.class);
                break;
            case R.id.tv_feedback:
                if (AndroidApplication.getInstance().getUserInfo() == null) {
                    RxCommonGoIntent.goIntent(this, LoginActivity.class);
                } else {
                    RxCommonGoIntent.goIntent(this, FeedbackActivity.class);
                }

                break;
            case R.id.tv_customer_service_help:
                // A tap made before the article arrives only starts another request; the page does
                // not open by itself once url is set, so the user must tap again.
                if (url == null) {
                    loadHelper();
                    break;
                }
                RxCommonGoIntent.goCsIntent(this, WebViewActivity.class, "url", url);
                break;
            case R.id.tv_after_sales_service:
            // These three entries share one destination, the fixed online customer service URL.
            case R.id.tv_changing_goods:
            case R.id.tv_online_customer_service:
                RxCommonGoIntent.goCsIntent(this, WebViewActivity.class, "url", RetrofitFactory.URL_ONLINE_CUSTOMER_SERVICE);
                break;
            default:
                break;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_customer_service_home;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
