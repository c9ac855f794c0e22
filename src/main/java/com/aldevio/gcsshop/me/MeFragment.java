/*
 * This fragment shows the signed-in user's profile page and routes taps from it to other
 * activities. It fills the nickname, avatar, order counters, repayment line, available money and a
 * credit-authorization badge from several independent Retrofit/RxJava requests. The user read from
 * AndroidApplication is cached in userInfo, and per-user requests run only while it is non-null;
 * the help article and share configuration load regardless. Loads run at view setup, whenever the
 * fragment becomes visible, on pull-to-refresh and on EventBus MessageEvent ids, so a loader may
 * run many times and simply overwrites the views. Navigation goes through goIntent, which sends
 * signed-out users to LoginActivity first.
 */
package com.aldevio.gcsshop.me;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aldevio.bean.response.AdvInfoRsp;
import com.aldevio.bean.response.CommonInfo;
import com.aldevio.bean.response.CouponRsp;
import com.aldevio.bean.response.CustomerRsp;
import com.aldevio.bean.response.FqBillInfoRsp;
import com.aldevio.bean.response.MessageEvent;
import com.aldevio.bean.response.OrderEntity;
import com.aldevio.bean.response.UserAuthInfo;
import com.aldevio.bean.response.UserInfoRsp;
import com.aldevio.bean.response.UserStagesRsp;
import com.aldevio.common.AndroidApplication;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseFragment;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.BaseObserver2;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.WebViewActivity;
import com.aldevio.gcsshop.bill.FQBillActivity;
import com.aldevio.gcsshop.login.LoginActivity;
import com.aldevio.gcsshop.stock.StoreHomeActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxSPUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own pull-to-refresh listener. swipeLayoutCommon is inherited from
 * BaseFragment, and every response callback that finishes a load calls setRefreshing(false) on it.
 */
public class MeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_dfk)
    TextView tvDfk;
    @BindView(R.id.tv_dfh)
    TextView tvDfh;
    @BindView(R.id.tv_dpj)
    TextView tvDpj;
    @BindView(R.id.tv_thh)
    TextView tvThh;
    @BindView(R.id.iv_dbmoney)
    ImageView ivDbmoney;
    @BindView(R.id.tv_dhmoney)
    TextView tvDhmoney;
    @BindView(R.id.tv_kymoney)
    TextView tvKymoney;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.img_share)
    ImageView imgShare;
    Unbinder unbinder;

    /**
     * Help-article address written by loadArticleData. While it is null or empty, tapping tv_help
     * shows a toast instead of opening WebViewActivity.
     */
    private String url;
    /**
     * type and image are written only by loadCustomerData. When type is "1", image holds the
     * contact value rather than an image address.
     */
    private String type;
    private String image;

    /**
     * These codes are the cases of goIntent. The same switch also uses bare numbers (2, 3, 4, 5,
     * 7, 10 to 15), so any new code must not clash with either set.
     */
    private final static int VIEW_FEEDBACK = 1;
    private final static int VIEW_MESSAGE = 6;
    private final static int VIEW_SETTINGS = 8;
    public final static int VIEW_AUTH = 9;
    public final static int VIEW_DISCOUNT_COUPON = 16;
    public final static int VIEW_APPLY_BILL = 17;
    public final static int VIEW_INVENTORY = 18;

    /**
     * Optional callback. loadCountData reports the notice count through it only after
     * setMeClickListener has set it.
     */
    private OnMeClickCallBack listener;

    /**
     * Both start empty, so the share button only shows a toast until getAdvData copies in the
     * first configured entry.
     */
    private String shareUrl = "";
    private String shareImg = "";

    /**
     * Snapshot of the application's logged-in user, re-read before each per-user reload; null
     * means signed out and gates every per-user request.
     */
    private UserInfoRsp userInfo;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initViews() {
        // This registration pairs with the unregister in onDestroy; without it onEventMainThread
        // would never receive login, logout or refresh events.
        EventBus.getDefault().register(this);
        swipeLayoutCommon.setOnRefreshListener(this);
        userInfo = AndroidApplication.getInstance().getUserInfo();
        // Per-user views and requests are skipped while signed out, which leaves the layout's
        // default texts in place.
        if (userInfo != null) {
            setUserData();
            loadUserOrder();
            loadAuthData();
        }
        // The help article and share configuration do not depend on the user, so they load in both
        // states.
        loadArticleData();
        getAdvData();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.tv_customer_service, R.id.tv_feedback, R.id.tv_help, R.id.tv_favour, R.id.tv_footer_print, R.id.tv_all_order, R.id.img_share, R.id.layout_dfk,
            R.id.layout_dfh, R.id.layout_dpj, R.id.layout_thh, R.id.iv_settings, R.id.iv_message, R.id.iv_avatar, R.id.tv_auth, R.id.tv_discount_coupon, R.id.tv_inventory,
            R.id.tv_apply_bill, R.id.tv_verify, R.id.tv_dhmoney, R.id.tv_kymoney})
    protected void onClickListener(View view) {
        // Help and share are handled here with no login check. Customer service opens
        // CustomerServiceHomeActivity directly, so it bypasses the login gate in goIntent. Every
        // other view is turned into a goIntent code, and tv_auth and tv_verify share VIEW_AUTH.
        switch (view.getId()) {
            case R.id.tv_help:
                // With no help article loaded yet (url still null), the toast appears and nothing
                // opens.
                if (TextUtils.isEmpty(url)) {
                    RxToast.showToast("暂无说明帮助！");
                    return;
                }
                RxCommonGoIntent.goCsIntent(getActivity(), WebViewActivity.class, "url", url);
                break;
            case R.id.img_share:
                // shareUrl is non-empty only after getAdvData found at least one entry.
                if (!TextUtils.isEmpty(shareUrl)) {
                    shareData();
                } else {
                    RxToast.showToast("暂无配置分享!");
                }
                break;
            case R.id.iv_avatar:
                goIntent(2);
                break;
            case R.id.iv_message:
                goIntent(VIEW_MESSAGE);
                break;
            case R.id.iv_settings:
                goIntent(VIEW_SETTINGS);
                break;
            case R.id.tv_customer_service:
                RxCommonGoIntent.goIntent(getActivity(), CustomerServiceHomeActivity.class);
                break;
            case R.id.tv_inventory:
                goIntent(VIEW_INVENTORY);
                break;
            case R.id.tv_apply_bill:
                goIntent(VIEW_APPLY_BILL);
                break;
            case R.id.tv_dhmoney:
                goIntent(7);
                break;
            case R.id.tv_kymoney:
                goIntent(10);
                break;
            case R.id.tv_feedback:
                goIntent(VIEW_FEEDBACK);
                break;
            case R.id.tv_favour:
                goIntent(4);
                break;
            case R.id.tv_all_order:
                goIntent(3);
                break;
            case R.id.tv_auth:
            case R.id.tv_verify:
                goIntent(VIEW_AUTH);
                break;
            case R.id.layout_dfk:
                goIntent(11);
                break;
            case R.id.tv_footer_print:
                goIntent(15);
                break;
            case R.id.tv_discount_coupon:
                goIntent(VIEW_DISCOUNT_COUPON);
                break;
            case R.id.layout_dfh:
                goIntent(12);
                break;
            case R.id.layout_dpj:
                goIntent(13);
                break;
            case R.id.layout_thh:
                goIntent(14);
                break;
            default:
                break;
        }

    }

    /**
     * Login is checked against the application's current user rather than the cached userInfo
     * field. A logout since the last reload therefore still forces the login screen. A code with
     * no matching case opens nothing.
     */
    private void goIntent(int view) {
        if (AndroidApplication.getInstance().getUserInfo() == null) {
            //未登录，进入登录页面
            RxCommonGoIntent.goIntent(getActivity(), LoginActivity.class);
        } else {
            //已登录,进入相应页面
            switch (view) {
                case VIEW_FEEDBACK:
                    RxCommonGoIntent.goIntent(getActivity(), FeedbackActivity.class);
                    break;
                case 2: //个人信息完善页面
                    RxCommonGoIntent.goIntent(getActivity(), PersonalActivity.class);
                    break;
                // Maps list entries to the "iswho" tab passed to OrderActivity: 3 to "0", 11 to
                // "1", 12 to "2", 13 to "4", 14 to "6" (售后/退款). There is no mapping to "3".
                case 3:
                    goOrder("0");
                    break;
                case 11:
                    goOrder("1");
                    break;
                case 12:
                    goOrder("2");
                    break;
                case 13:
                    goOrder("4");
                    break;
                case 14:
                    goOrder("6");
                    break;
                case 4:
                    // RecordActivity is started for a result with request code 1. Its "iswho"
                    // extra is "0" for the favourites tap here and "1" for the footprint tap in
                    // case 15.
                    RxCommonGoIntent.goCsIntentForResult(getActivity(), RecordActivity.class, "iswho", "0", 1);
                    break;
                case 5:
                    RxCommonGoIntent.goCsIntent(getActivity(), LocationActivity.class, "iswho", "2");
                    break;
                case VIEW_MESSAGE:
                    RxCommonGoIntent.goIntent(getActivity(), MessageActivity.class);
                    break;
                case 7:
                    RxCommonGoIntent.goIntent(getActivity(), FQBillActivity.class);
                    break;
                case VIEW_SETTINGS:
                    RxCommonGoIntent.goIntent(getActivity(), SettingActivity.class);
                    break;
                case VIEW_AUTH: //个人信息认证页面
                    RxCommonGoIntent.goIntent(getActivity(), PersonAuthActivity.class);
                    break;
                case 10:
                    RxCommonGoIntent.goIntent(getActivity(), BalanceActivity.class);
                    break;
                case 15:
                    RxCommonGoIntent.goCsIntentForResult(getActivity(), RecordActivity.class, "iswho", "1", 1);
                    break;
                case VIEW_DISCOUNT_COUPON:
                    RxCommonGoIntent.goIntent(getActivity(), CardCertificateActivity.class);
                    break;
                case VIEW_APPLY_BILL:
                    RxCommonGoIntent.goIntent(getActivity(), InvoiceOrderListActivity.class);
                    break;
                case VIEW_INVENTORY:
                    RxCommonGoIntent.goIntent(getActivity(), StoreHomeActivity.class);
                    break;
            }
        }
    }

    /**
     * All order-list entries open the same OrderActivity; only the "iswho" extra changes,
     * selecting the tab.
     */
    private void goOrder(String position) {
        RxCommonGoIntent.goCsIntent(getActivity(), OrderActivity.class, "iswho", position);
    }

    /**
     * Fetches the notice count. It is called only from setUserVisibleHint and event 100006, not at
     * setup. For example, notice 3 gives onConfirm(3) and showImgDot(true), while notice 0 gives
     * onConfirm(0) and showImgDot(false). A null data body leaves the dot as it was and does not
     * notify the listener.
     */
    private void loadCountData() {
        RetrofitFactory.getInstance().getLogCount().compose(RxSchedulers.compose(this)).subscribe(new BaseObserver<CustomerRsp>(getActivity()) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<CustomerRsp> customerRspBeanRsp) {
                if (customerRspBeanRsp.getData() != null) {
                    CustomerRsp logPages = customerRspBeanRsp.getData();
                    if (listener != null) {
                        listener.onConfirm(logPages.notice);
                    }
                    if (logPages.notice > 0) {
                        showImgDot(true);
                    } else {
                        showImgDot(false);
                    }
                }
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<CustomerRsp> baseBeanRsp) {
                // An empty response only surfaces the server message; the dot and listener are
                // left untouched.
                if (baseBeanRsp != null) {
                    RxToast.showToast(baseBeanRsp.getMsg());
                }
            }
        });
    }

    /**
     * Precondition: userInfo is non-null, which every caller checks first. The avatar address goes
     * through StringUtils.getUrl, and Glide falls back to img_error.
     */
    private void setUserData() {
        tvNickname.setText(userInfo.getNickname());
        GlideTools.Glide(StringUtils.getUrl(userInfo.getAvatar()), ivAvatar, R.drawable.img_error);
    }

    //获取帮助文章
    private void loadArticleData() {
        // The list field of the returned entity is passed through StringUtils.getUrl and becomes
        // the help url. Both callbacks end the refresh spinner, returning early when the layout
        // reference is null so a late response does not touch it.
        RetrofitFactory.getInstance().getArticle().compose(RxSchedulers.compose(this)).subscribe(new BaseObserver<OrderEntity>(getActivity()) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<OrderEntity> subjectsBeanRsp) {
                if (subjectsBeanRsp.getData() != null) {
                    url = StringUtils.getUrl(subjectsBeanRsp.getData().list);
                }
                if (swipeLayoutCommon == null) return;
                swipeLayoutCommon.setRefreshing(false);
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<OrderEntity> baseBeanRsp) {
                if (baseBeanRsp != null) {
                    RxToast.showToast(baseBeanRsp.getMsg());
                }
                if (swipeLayoutCommon == null) return;
                swipeLayoutCommon.setRefreshing(false);
            }
        });
    }

    //获取订单的状态信息
    private void loadUserOrder() {
        // Two independent requests start here: this one fills the four order counters and the
        // available money, and the bill request below fills the repayment line. They can complete
        // in either order.
        RetrofitFactory.getInstance().getUserStages().compose(RxSchedulers.compose(this)).subscribe(new BaseObserver<UserStagesRsp>(getActivity()) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<UserStagesRsp> rsp) {
                if (rsp.getData() != null) {
                    UserStagesRsp info = rsp.getData();
                    tvDfk.setText(info.getStay_pay_number());
                    tvDfh.setText(info.getStay_deliver_number());
                    tvDpj.setText(info.getStay_evaluate_number());
                    tvThh.setText(info.getStay_return_number());
                    // The money text is built by RxStringUtil.setStringToBgSize with a "￥" prefix
                    // and size 26, while the logout reset in onEventMainThread uses size 18.
                    tvKymoney.setText(RxStringUtil.setStringToBgSize(false, "￥", info.getCan_use_money(), "", 26, true));
                }
                if (swipeLayoutCommon == null) return;
                swipeLayoutCommon.setRefreshing(false);
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<UserStagesRsp> baseBeanRsp) {
                if (baseBeanRsp != null) {
                    RxToast.showToast(baseBeanRsp.getMsg());
                }
                if (swipeLayoutCommon == null) return;
                swipeLayoutCommon.setRefreshing(false);
            }
        });

        //获取该月的账单
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        // The bill key is the current month as a four-digit year, a dash and a two-digit month,
        // taken from the device's default time zone.
        String key = simpleDateFormat.format(new Date());
        RetrofitFactory.getInstance().getBillStage(key).compose(RxSchedulers.compose(this)).subscribe(new BaseObserver<FqBillInfoRsp>(getActivity()) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<FqBillInfoRsp> listBaseBeanRsp) {
                FqBillInfoRsp billInfoRsp = listBaseBeanRsp.getData();
                // The money string is parsed as a float only to test its sign, and is shown
                // unchanged. For example, "120.50" parses to 120.5, which is above 0, so the
                // amount text is shown. Null data, "0" or a negative amount shows the no-repayment
                // text instead.
                if (billInfoRsp != null && Float.parseFloat(billInfoRsp.getMoney()) > 0) {
                    tvDhmoney.setText("应还" + billInfoRsp.getMoney() + "元");
                } else {
                    tvDhmoney.setText("暂无还款");
                }

            }

            // An empty bill response leaves tvDhmoney as it was, whether that is the previous
            // amount or the authorization state's text.
            @Override
            protected void onHandleEmpty(BaseBeanRsp<FqBillInfoRsp> baseBeanRsp) {

            }
        });

    }

    //分享操作
    private void shareData() {
        // Reached only when shareUrl is non-empty. It shares a web link with a fixed title and
        // description, adds a thumbnail only when shareImg is set, and offers the WEIXIN and
        // WEIXIN_CIRCLE platforms.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText("分享邀请");
        UMWeb web = new UMWeb(StringUtils.getUrl(shareUrl));
        web.setTitle("邀请函");
        if (!TextUtils.isEmpty(shareImg)) {
            web.setThumb(new UMImage(getActivity(), StringUtils.getUrl(shareImg)));
        }
        web.setDescription("———");
        new ShareAction(getActivity()).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        Log.e("onStart", platform.toString());
                        // The share report is sent when the user picks a platform, before the
                        // outcome is known, so cancelled or failed shares are reported too.
                        getShareData();
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // Result, cancel and error are only logged or ignored; no view or state
                        // changes after a share.
                        Log.e("onResult", platform.toString());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Log.e("SHARE_MEDIA", "onCancel");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                    }
                }).open(config);
    }

    //获取分享配置信息
    private void getAdvData() {
        // Only the first entry of the returned list is used: its value becomes the share link and
        // its image the thumbnail. An empty list or null data keeps whatever values were set
        // before.
        RetrofitFactory.getInstance().getTypeAdv("3").compose(RxSchedulers.compose(this)).subscribe(new BaseObserver<CommonInfo<List<AdvInfoRsp>>>(getActivity()) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<AdvInfoRsp>>> listBaseBeanRsp) {
                if (listBaseBeanRsp.getData() != null) {
                    List<AdvInfoRsp> list = listBaseBeanRsp.getData().list;
                    if (!RxStringUtil.isListEmpty(list)) {
                        AdvInfoRsp rsp = list.get(0);
                        shareUrl = rsp.getValue();
                        shareImg = rsp.getImage();
                    }
                }
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<AdvInfoRsp>>> baseBeanRsp) {
                if (baseBeanRsp != null) {
                    RxToast.showToast(baseBeanRsp.getMsg());
                }
            }
        });
    }

    //开始分享时请求分享接口
    private void getShareData() {
        // Success needs no handling here. An empty response is written to the log instead of being
        // shown as a toast, so the share sheet is not interrupted.
        RetrofitFactory.getInstance().getShare().compose(RxSchedulers.compose(this)).subscribe(new BaseObserver<CouponRsp>(getActivity()) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<CouponRsp> couponRspBeanRsp) {

            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<CouponRsp> baseBeanRsp) {
                if (baseBeanRsp != null) {
                    LogUtils.e(baseBeanRsp.getMsg());
                }
            }
        });
    }

    //获取客服信息
    private void loadCustomerData() {
        // BaseObserver2 is parameterised with the list type, but its callback receives the list
        // wrapped in CommonInfo. Only the first entry's type and its matching contact or image are
        // kept.
        RetrofitFactory.getInstance().getService().compose(RxSchedulers.compose(this)).subscribe(new BaseObserver2<List<CustomerRsp>>(getActivity()) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<CustomerRsp>>> serviceBeanRsp) {
                List<CustomerRsp> serviceRspBean = serviceBeanRsp.getData().list;
                if (!RxStringUtil.isListEmpty(serviceRspBean)) {
                    CustomerRsp serviceRsp = serviceRspBean.get(0);
                    type = serviceRsp.getType();
                    if ("1".equals(type)) {
                        //电话类型，set电话
                        image = serviceRsp.getContact();
                    } else {
                        //图片类型，set网络图片
                        image = serviceRsp.getImage();
                    }
                }
                // The spinner is stopped even when the list is empty, and the early return applies
                // when the layout reference is null.
                if (swipeLayoutCommon == null) return;
                swipeLayoutCommon.setRefreshing(false);
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<CustomerRsp>>> baseBeanRsp) {
                if (baseBeanRsp != null) {
                    RxToast.showToast(baseBeanRsp.getMsg());
                }
                if (swipeLayoutCommon == null) return;
                swipeLayoutCommon.setRefreshing(false);
            }
        });
    }

    //获取授信状态的展示
    private void loadAuthData() {
        // Fetches the authorization flags and derives three display states. Both isperson and
        // iscompany equal to 1 means authorized: it enables tvDhmoney and shows ivDbmoney.
        // iscompany 2 means under review. Anything else is unauthorized. For example, isperson 1
        // with iscompany 0 falls to the unauthorized branch, while isperson 0 with iscompany 2
        // shows under review.
        RetrofitFactory.getInstance().getUserinfo().compose(RxSchedulers.compose(this)).subscribe(new BaseObserver<UserAuthInfo>(getActivity()) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<UserAuthInfo> userAuthInfoBeanRsp) {
                if (userAuthInfoBeanRsp.getData() != null) {
                    UserAuthInfo rsp = userAuthInfoBeanRsp.getData();
                    // When personal authorization is reported, the cached user is updated and
                    // saved under the "LoginDate" key. This happens before the display branches,
                    // so the flag is stored even if the company state is still pending.
                    if ("1".equals(rsp.isperson) && userInfo != null) {
                        userInfo.isperson = "1";
                        RxSPUtils.saveObject(userInfo, "LoginDate");
                    }
                    int isperson = Integer.parseInt(rsp.isperson);
                    int iscompany = Integer.parseInt(rsp.iscompany);
                    if (1 == isperson && 1 == iscompany) {
                        tvAuth.setText("已认证");
                        tvTip.setText("保持良好信用有助于提升额度");
                        tvVerify.setText("提额");
                        tvDhmoney.setEnabled(true);
                        ivDbmoney.setVisibility(View.VISIBLE);
                    } else if (2 == iscompany) {
                        tvAuth.setText("审核中");
                        tvVerify.setText("审核中");
                        tvTip.setText("认证通过后才可获取赊销额度");
                        ivDbmoney.setVisibility(View.INVISIBLE);
                        tvDhmoney.setEnabled(false);
                    } else {
                        tvAuth.setText("未认证");
                        tvVerify.setText("立即认证");
                        tvTip.setText("认证通过后才可获取赊销额度");
                        ivDbmoney.setVisibility(View.INVISIBLE);
                        tvDhmoney.setEnabled(false);
                    }
                }
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<UserAuthInfo> baseBeanRsp) {
                if (baseBeanRsp != null) {
                    RxToast.showToast(baseBeanRsp.getMsg());
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the fragment becomes visible, the user is re-read and the notice count, orders
        // and authorization are reloaded. A user who logs in elsewhere therefore sees fresh data
        // on return.
        if (isVisibleToUser) {
            userInfo = AndroidApplication.getInstance().getUserInfo();
            if (userInfo != null) {
                loadCountData();
                loadUserOrder();
                loadAuthData();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Event ids: 100003 reloads profile, orders and authorization, 100004 resets to the
        // signed-out look, 100005 reloads only orders, and 100006 reloads only the notice count.
        // ThreadMode.MAIN delivers them on the main thread so views can be touched directly.
        switch (event.getEventId()) {
            case 100003:
                userInfo = AndroidApplication.getInstance().getUserInfo();
                if (userInfo != null) {
                    setUserData();
                    loadUserOrder();
                    loadAuthData();
                }
                break;
            case 100004://接收退出广播
                // The signed-out reset clears userInfo, counters and money texts. Later per-user
                // loads stay skipped until a login event or visibility change finds a user again.
                tvNickname.setText("登录/注册");
                Glide.with(this).load(R.drawable.img_error).into(ivAvatar);
                userInfo = null;
                tvDfk.setText("0");
                tvDfh.setText("0");
                tvDpj.setText("0");
                tvThh.setText("0");
                tvDhmoney.setText(RxStringUtil.setStringToBgSize(false, "￥", "0", "", 18, true));
                tvKymoney.setText(RxStringUtil.setStringToBgSize(false, "￥", "0", "", 18, true));

                tvAuth.setText("未认证");
                break;
            case 100005:
                userInfo = AndroidApplication.getInstance().getUserInfo();
                if (userInfo != null) {
                    loadUserOrder();
                }
                break;
            case 100006:
                userInfo = AndroidApplication.getInstance().getUserInfo();
                if (userInfo != null) {
                    loadCountData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped by whichever response callback finishes first. When signed out,
        // the else branch stops it immediately, and the article response stops it again
        // harmlessly.
        loadArticleData();
        userInfo = AndroidApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            setUserData();
            loadArticleData();
            loadUserOrder();
            loadAuthData();
        } else {
            swipeLayoutCommon.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in initViews so the bus no longer delivers events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces any earlier listener; passing null stops notice-count callbacks.
     */
    public void setMeClickListener(OnMeClickCallBack listener) {
        this.listener = listener;
    }

    /**
     * onConfirm receives the notice count from loadCountData.
     */
    public interface OnMeClickCallBack {
        void onConfirm(int count);

        void onViewStore();
    }
}
