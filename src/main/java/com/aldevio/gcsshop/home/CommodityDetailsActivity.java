/*
 * Shows one product's detail screen. The product id comes from a deep-link query parameter or an
 * "id" extra, and initViews then starts independent requests for the details, the review count and
 * the coupons; the default address and a browse-history entry are requested only when a user is
 * logged in. The responses fill the banner, title, category links, price, spec label and the
 * description WebView. The chosen spec is held in map, which is set by CommondityDialog or
 * returned from AllEvaluateActivity; cart and buy-now open the dialog until map exists. is_collect
 * holds the favourite state, which is shared by the tvKf toggle, the details response and the
 * review screen's result.
 */
package com.aldevio.gcsshop.home;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.adapter.CommodityAdapter;
import com.aldevio.bean.response.CommodityDetailsRsp;
import com.aldevio.bean.response.CommonInfo;
import com.aldevio.bean.response.CouponRsp;
import com.aldevio.bean.response.EvaluateRsp;
import com.aldevio.bean.response.LocationInfoRsp;
import com.aldevio.bean.response.MessageEvent;
import com.aldevio.common.AndroidApplication;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.BaseObserver2;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.MainActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.login.LoginActivity;
import com.aldevio.gcsshop.me.CustomerServiceHomeActivity;
import com.aldevio.gcsshop.me.LocationActivity;
import com.aldevio.gcsshop.me.MessageActivity;
import com.aldevio.gcsshop.shoppingcart.ShoppingCartActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxDisplayUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.RxUtils;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.Const;
import com.aldevio.utils.GlideImageLoader2;
import com.aldevio.utils.StringUtils;
import com.aldevio.view.CommondityDialog;
import com.aldevio.view.CouponDialogFragment;
import com.aldevio.view.GoodsPopupWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.youth.banner.Banner;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情
 */
public class CommodityDetailsActivity extends BaseActivity {

    @Nullable
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @Nullable
    @BindView(R.id.tv_frag_title)
    TextView tvFragTitle;
    @Nullable
    @BindView(R.id.img_frag_fav)
    ImageView imgFragFav;
    @Nullable
    @BindView(R.id.img_frag_fav2)
    ImageView imgFragFav2;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_type)
    LinearLayout layoutType;
    @BindView(R.id.rv_my_content)
    RecyclerView rvMyContent;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.layout_discount_coupon)
    LinearLayout layoutDiscountCoupon;
    @BindView(R.id.tv_shopping_cart)
    TextView tvShoppingCart;
    @BindView(R.id.tv_add_shop)
    TextView tvAddShop;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_kf)
    TextView tvKf;
    @BindView(R.id.rl_location)
    LinearLayout rl_location;
    @BindView(R.id.layout_tc)
    LinearLayout layoutTc;
    @BindView(R.id.tv_select_tc)
    TextView tvSelectTc;
    @BindView(R.id.tv_bz)
    TextView tvBz;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_discount_coupon)
    TextView tvDiscountCoupon;
    @BindView(R.id.layout_lj)
    LinearLayout layoutLj;
    @BindView(R.id.tv_all_evaluate)
    TextView tv_all_evaluate;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_no_discount_coupon)
    TextView tvNoDiscountCoupon;
    @BindView(R.id.iv_discount_coupon)
    ImageView ivDiscountCoupon;
    /**
     * Made visible only when the first spec's stag is "1"; otherwise it keeps its layout
     * visibility.
     */
    @BindView(R.id.tv_money_type)
    TextView tv_money_type;//分期价格

    private CommodityAdapter mAdapter;
    /**
     * Product id taken from the deep link or the intent extra. Every request sends it, and it is
     * also passed to the review screen and the coupon dialog.
     */
    private String id;
    /**
     * Favourite flag as a string, null until the details report "1", a toggle succeeds or the
     * review screen returns a value. Only "1" means collected, so null or any other value makes
     * the next toggle add a favourite.
     */
    private String is_collect;
    /**
     * Filled by loadCouponData. While it is null or empty, tapping the coupon row does nothing for
     * a logged-in user.
     */
    private List<CouponRsp> couponRsps;
    /**
     * Id of the address most recently passed to setLocation.
     */
    private String locationId;
    /**
     * Last successful details response. While it is null the spec dialog will not open, and
     * neither is it passed to the review screen.
     */
    private CommodityDetailsRsp commodityDetailsRsp;
    /**
     * Chosen spec, including a "value" entry used as its label. Null means nothing is chosen, so
     * add-to-cart and buy-now open the spec dialog instead of acting.
     */
    private Map<String, String> map;
    /**
     * Kept so that onActivityResult can dismiss an open dialog before it reloads the details.
     */
    private CommondityDialog dialog;// 规格选择弹出框

    /**
     * These four stay "" until the details arrive, and the share button does nothing while
     * shareUrl is empty.
     */
    private String shareUrl = "";//分享链接
    private String shareTitle = "";//分享标题
    private String shareImg = "";//分享图片
    private String shareDes = "";//分享描述

    @Override
    protected void updateViews(boolean isRefresh) { }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_commodity_details;
    }

    /**
     * The id is read before any request starts because every loader sends it. The requests are not
     * chained, so their callbacks may run in any order.
     */
    @Override
    protected void initViews() {
        setStatusBarColor(R.color.white);
        // Hides the toplayout bar inherited from BaseActivity; this layout has its own header
        // views.
        toplayout.setVisibility(View.GONE);

        // A non-null Uri means the screen was opened from a link, and its "id" query parameter
        // wins over the extra; for example, a link ending in ?id=42 gives id "42".
        Uri data = getIntent().getData();
        if (data != null) {
            LogUtils.e("host = " + data
                    .getHost() + " path = " + data.getPath() + " query = " + data.getQuery());

            id = data.getQueryParameter("id");
        } else {
            id = getIntent().getStringExtra("id");
        }

        initWebView(webview);//配置WebView

        rvMyContent.setLayoutManager(new LinearLayoutManager(this));
        // Turns off nested scrolling so the review list moves with the enclosing page rather than
        // scrolling on its own.
        rvMyContent.setNestedScrollingEnabled(false);
        mAdapter = new CommodityAdapter();
        rvMyContent.setAdapter(mAdapter);

        loadData();
        loadEvaluateData();
        // The address and the browse log need a logged-in user; details, reviews and coupons load
        // for anyone.
        if (AndroidApplication.getInstance().getUserInfo() != null) {
            loadLocationData();
            commitLogData();
        }
        loadCouponData();
    }

    //添加动态折扣
    private void addCouponsView(List<CouponRsp> dicountList) {
        // Each label gets wrap-content size and a 10dp right margin taken from these shared
        // params.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = RxDisplayUtils.dp2px(this, 10);
        // Caps the number of labels at two: five coupons give discounts_count 2, one coupon gives
        // 1, and an empty list skips the loop.
        int discounts_count = dicountList.size();//优惠的数量
        if (dicountList.size() > 2) {
            discounts_count = 2;
        }

        for (int i = 0; i < discounts_count; i++) {
            TextView textView = new TextView(this);
            textView.setPadding(layoutParams.rightMargin, 0, layoutParams.rightMargin, 0);
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.getPaint().setFakeBoldText(true);
            // This second setPadding replaces the padding set just above, so the label ends up
            // with 2dp horizontal and 1dp vertical padding.
            textView.setPadding(RxDisplayUtils.dp2px(this, 2), RxDisplayUtils.dp2px(this, 1), RxDisplayUtils.dp2px(this, 2), RxDisplayUtils.dp2px(this, 1));
            textView.setTextColor(getResources().getColor(R.color.m_blue2));
            textView.setText(dicountList.get(i).getClose_text());
            textView.setGravity(Gravity.CENTER);
            textView.setBackground(getResources().getDrawable(R.drawable.bg_goods_discount_coupon));
        }
    }


    /**
     * One handler serves every bound click id. Actions that need an account send the user to
     * LoginActivity whenever getUserInfo() returns null.
     */
    @OnClick({R.id.rl_location, R.id.mybtnback, R.id.img_frag_fav2, R.id.layout_tc, R.id.tv_shopping_cart, R.id.tv_add_shop,
            R.id.tv_customer_service, R.id.tv_kf, R.id.tv_ok, R.id.img_frag_fav,R.id.layout_discount_coupon,R.id.rl_evaluate})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.mybtnback:
                finish();
                break;
            // Opens the address picker with request code 1 and "iswho"="1"; onActivityResult reads
            // the chosen address from its ADDRESS extra.
            case R.id.rl_location:
                //选择地址
                RxCommonGoIntent.goCsIntentForResult(CommodityDetailsActivity.this, LocationActivity.class, "iswho", "1", 1);
                break;
            case R.id.layout_discount_coupon:
                // A guest is sent to log in; a logged-in user gets the coupon dialog only if
                // coupons have loaded.
                if (AndroidApplication.getInstance().getUserInfo() != null) {//领取优惠券
                    if (couponRsps != null && !couponRsps.isEmpty()) {
                        showMyDialog();
                    }
                } else {
                    RxCommonGoIntent.goIntent(this, LoginActivity.class);
                }
                break;
            // Opens the review screen with request code 3, passing the current spec, details and
            // favourite flag; that screen hands them back so this one stays in step after changes
            // made there.
            case R.id.rl_evaluate:
                //查看所有评价信息
                Intent intent2 = new Intent(this, AllEvaluateActivity.class);
                intent2.putExtra("id", id);
                if (null != map) {
                    intent2.putExtra("mapValue", (Serializable) map);
                }
                if (commodityDetailsRsp != null) {
                    intent2.putExtra("commodity", commodityDetailsRsp);
                }
                intent2.putExtra("is_collect", is_collect);
                startActivityForResult(intent2, 3);
                break;
            // The spec row opens the dialog in mode 2, the mode buy-now uses; add-to-cart opens it
            // in mode 1.
            case R.id.layout_tc:
                showCommondityDialog(2);
                break;
            case R.id.tv_add_shop:
                //商品加入到购物车
                if (null == map) {
                    showCommondityDialog(1);
                } else {
                    if (AndroidApplication.getInstance().getUserInfo() != null) {
                        // Adds the item only after the spec has been chosen and the user is known
                        // to be logged in.
                        commitData(map);
                    } else {
                        RxCommonGoIntent.goIntent(this, LoginActivity.class);
                    }
                }
                break;
            case R.id.tv_shopping_cart:
                RxCommonGoIntent.goIntent(this, ShoppingCartActivity.class);
                //查看商品加入到购物车列表
                break;
            case R.id.tv_kf:
                //收藏 与 取消收藏
                if (AndroidApplication.getInstance().getUserInfo() != null) {
                    // Sends the current flag so that commitDelData picks delete for "1" and insert
                    // for anything else.
                    commitDelData(is_collect);
                } else {
                    RxCommonGoIntent.goIntent(this, LoginActivity.class);
                }

                break;
            case R.id.tv_ok:
                //立即购买商品
                if (null == map) {
                    // The same gate as add-to-cart: the spec dialog first, then a login check,
                    // then ConfirmationActivity with map as a Serializable extra.
                    showCommondityDialog(2);
                } else {
                    if (AndroidApplication.getInstance().getUserInfo() != null) {
                        RxCommonGoIntent.goSerializableIntent(this, ConfirmationActivity.class, (Serializable) map);
                    } else {
                        RxCommonGoIntent.goIntent(this, LoginActivity.class);
                    }

                }

                break;
            case R.id.tv_customer_service:
                //进入客服中心
                RxCommonGoIntent.goIntent(CommodityDetailsActivity.this, CustomerServiceHomeActivity.class);
                break;
            case R.id.img_frag_fav:
                // Sharing is possible only after loadData has set a non-empty share_url.
                if (!TextUtils.isEmpty(shareUrl)) {
                    shareData();
                }
                break;
            case R.id.img_frag_fav2:
                //更多菜单
                GoodsPopupWindow payPopupWindow = new GoodsPopupWindow(CommodityDetailsActivity.this);
                payPopupWindow.setOnBtnListener(new GoodsPopupWindow.OnBtnListener() {
                    @Override
                    public void select(String flag) {
                        switch (flag) {
                            case "1":
                                RxCommonGoIntent.goIntent(CommodityDetailsActivity.this, MainActivity.class);
                                break;
                            case "2":
                                RxCommonGoIntent.goIntent(CommodityDetailsActivity.this, SearchHistoryActivity.class);
                                break;
                            case "3":
                                RxCommonGoIntent.goIntent(CommodityDetailsActivity.this, MessageActivity.class);
                                break;
                        }
                    }
                });
                payPopupWindow.showPopupWindow(imgFragFav2);
                break;

        }
    }

    /**
     * 优惠券弹框
     */
    private void showMyDialog() {
        // Creates a new fragment on each tap and hands it the loaded coupons and the product id.
        CouponDialogFragment dialog = new CouponDialogFragment();
        dialog.setData(couponRsps, id,"0");
        dialog.show(getSupportFragmentManager(), "CouponDialogFragment");
    }

    // 分享
    private void shareData() {
        // Builds a web-link share from the fields filled by loadData, adding a thumbnail only when
        // the first spec supplied an image. Only the WEIXIN and WEIXIN_CIRCLE targets are offered,
        // and the callbacks only log.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText("分享邀请");
        UMWeb web = new UMWeb(StringUtils.getUrl(shareUrl));
        web.setTitle(shareTitle);//标题
        if (!TextUtils.isEmpty(shareImg)) {
            web.setThumb(new UMImage(CommodityDetailsActivity.this, StringUtils.getUrl(shareImg)));  //缩略图
        }
        web.setDescription(shareDes);//描述
        new ShareAction(CommodityDetailsActivity.this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Log.e("onResult", share_media.toString());
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Log.e("SHARE_MEDIA", "onCancel");
                    }
                })
                .open(config);
    }

    // 弹出规格选择
    private void showCommondityDialog(final int type) {
        // Does nothing until the details have loaded; each call builds a new dialog and replaces
        // the stored one.
        if (commodityDetailsRsp != null) {
            dialog = new CommondityDialog(CommodityDetailsActivity.this);
            dialog.setData(commodityDetailsRsp, type);
            dialog.setCallBack(new CommondityDialog.OnClickCallBack() {
                @Override
                public void onConfirm(Map<String, String> map) {
                    // The parameter shadows the field, so the field is set through the outer this.
                    // A null choice clears the stored spec but leaves the old label.
                    CommodityDetailsActivity.this.map = map;
                    if (null != map) {
                        tvSelectTc.setText(map.get("value"));
                    }
                }
            });
            dialog.show();
        }
    }


    /**
     * 获取详情数据
     */
    private void loadData() {

        // Loads the details with a loading message. On success it fills the views and the share
        // fields; onHandleEmpty shows the response's message when a result is passed.
        RetrofitFactory.getInstance().produceDetail(id).compose(RxSchedulers.compose(this)).subscribe(new BaseObserver<CommodityDetailsRsp>(CommodityDetailsActivity.this, getString(R.string.loading)) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<CommodityDetailsRsp> result) {
                if (result.getData() != null) {
                    commodityDetailsRsp = result.getData();
                    // Also stores the response in the static Const.commodityDetailsRsp field,
                    // where other code can read it.
                    Const.commodityDetailsRsp = commodityDetailsRsp;

                    CommodityDetailsRsp.InfoBean bean = result.getData().getInfo();
                    List<CommodityDetailsRsp.AttrBean> attr = result.getData().getAttr();
                    if (bean != null) {
                        tvTitle.setText(bean.getGoods_name());
                        // The share title and description reuse the goods name and category text.
                        shareUrl = bean.share_url;
                        shareTitle = bean.getGoods_name();
                        shareDes = bean.getCategory_info();

                        //分类
                        if (!TextUtils.isEmpty(bean.getCategory_info())) {
                            // The category text is split on commas, and each part becomes a
                            // tappable label; "a,b" gives two labels, each opening CullingActivity
                            // with its trimmed text as "title".
                            String[] strings = RxStringUtil.stringToArr(bean.getCategory_info(), ",");
                            if (null != strings && strings.length > 0) {
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.rightMargin = RxDisplayUtils.dp2px(CommodityDetailsActivity.this, 8);
                                for (int i = 0; i < strings.length; i++) {
                                    final TextView textView = new TextView(CommodityDetailsActivity.this);
                                    textView.setLayoutParams(layoutParams);
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                    textView.setTextColor(getResources().getColor(R.color.m_black));
                                    textView.setText(strings[i]);
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            RxCommonGoIntent.goCsIntent(CommodityDetailsActivity.this, CullingActivity.class, "title", textView.getText().toString().trim());
                                        }
                                    });
                                    layoutType.addView(textView);
                                }
                            }
                        }

                        //是否有货
                        String notice = "";
                        String place = bean.getPlace();//发货地
                        String presell_date = bean.getPresell_date();//预售发货日期
                        String is_presell = bean.getPresell();//0-否 1-是
                        if ("1".equals(is_presell)) {
                            notice = "[预售]从" + place + " 发货, 并提供售后服务. 今日下单，预计" + presell_date + "起发货";
                        } else if ("0".equals(is_presell)) {
                            notice = "[现货]从" + place + "发货, 并提供售后服务";
                        }
                        // Appends the ship-from text directly to place; a place "X" shows "X发货",
                        // and a null place prints as "null发货".
                        tvBz.setText(bean.getPlace() + "发货");

                        //商品详情
                        webview.loadUrl(StringUtils.getUrl(bean.getContent()));

                        // An empty image string skips only the banner; the collected state below
                        // and all spec pricing from attr are still set for such a product.
                        if (!TextUtils.isEmpty(bean.getImages())) {
                        // The images are comma-separated paths, each passed through
                        // StringUtils.getUrl; "a.jpg,b.jpg" gives a two-slide banner.
                        String[] stringArr = RxStringUtil.getStringArr(bean.getImages(), ",");
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < stringArr.length; i++)
                            list.add(StringUtils.getUrl(stringArr[i]));

                        //轮播图
                        banner.setImages(list).
                                setImageLoader(new GlideImageLoader2()).//设置图片加载器
                                start();
                        }

                        // Only "1" is applied here, and any other value leaves is_collect and tvKf
                        // untouched.
                        if ("1".equals(bean.is_collect)) {//已收藏
                            is_collect = bean.is_collect;
                            tvKf.setSelected(true);
                        }
                    }

                    // The first spec sets the initial spec label, the share image and the price
                    // shown; a missing or empty attr leaves them as laid out.
                    if (!RxStringUtil.isListEmpty(attr)) {
                        CommodityDetailsRsp.AttrBean specInfo = attr.get(0);
                        tvSelectTc.setText(specInfo.getAttr_name());//商品属性名称
                        shareImg = specInfo.getImage_logo();//(图片地址)
                        // A stag of "1" shows instalment text built from periods, once_price and
                        // deposit; periods 12, once_price 100.00 and deposit 50.00 give
                        // "12期x￥100.00" over "+(首期款)￥50.00", and tvMoney shows stag_price.
                        if ("1".equals(specInfo.getStag())) {
                            tv_money_type.setVisibility(View.VISIBLE);
                            tv_money_type.setText(specInfo.getPeriods() + "期x￥" + specInfo.once_price + "\n+(首期款)￥" + specInfo.getDeposit());

                            //分期付款    期x￥每期价格
                            tvMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", specInfo.getStag_price(),
                                    getString(R.string.m_red3), 32, true));

                        } else {
                            // A non-instalment spec shows goods_price in the same large red style.
                            tvMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", specInfo.getGoods_price(),
                                    getString(R.string.m_red3), 32, true));

                            // The struck-through original price appears only when yuan_price is
                            // non-empty and not "0.00".
                            if (!TextUtils.isEmpty(specInfo.yuan_price) && !"0.00".equals(specInfo.yuan_price)) {
                                tvOriginalPrice.setText("￥" + specInfo.yuan_price);//原价
                                tvOriginalPrice.getPaint().setAntiAlias(true);//抗锯齿
                                tvOriginalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                            }


                        }


                    }

                }
            }


            @Override
            protected void onHandleEmpty(BaseBeanRsp<CommodityDetailsRsp> result) {
                // Shows the server message when a result is passed.
                if (null != result)
                    RxToast.showToast(result.getMsg());
            }
        });
    }

    /**
     * 获取优惠券数据
     */
    private void loadCouponData() {
        // Loads the coupons for this product whether or not a user is logged in.
        RetrofitFactory.getInstance().getCouponGoodsList(id + "").compose(RxSchedulers.compose(this)).subscribe(new BaseObserver2<List<CouponRsp>>(this) {

            /**
             * 成功回调
             *
             * @param result 返回集合
             */
            @Override
            protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<CouponRsp>>> result) {
                // Reads getData().list directly, so this path relies on both being present. An
                // empty list shows the no-coupon text and hides the coupon text and arrow;
                // otherwise it shows the first coupon's discounts_text.
                couponRsps = result.getData().list;
                if (couponRsps.isEmpty()){
                    tvNoDiscountCoupon.setVisibility(View.VISIBLE);
                    tvDiscountCoupon.setVisibility(View.INVISIBLE);
                    ivDiscountCoupon.setVisibility(View.INVISIBLE);
                }else {
                    tvNoDiscountCoupon.setVisibility(View.INVISIBLE);
                    tvDiscountCoupon.setVisibility(View.VISIBLE);
                    ivDiscountCoupon.setVisibility(View.VISIBLE);
                    tvDiscountCoupon.setText(couponRsps.get(0).getDiscounts_text());

                }

            }

            /**
             * 失败或者错误回调
             *
             * @param result 返回的空结果
             */
            @Override
            protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<CouponRsp>>> result) {
                if (null != result)
                    RxToast.showToast(result.getMsg());
            }
        });
    }


    /**
     * 添加商品到购物车
     *
     * @param map
     */
    private void commitData(Map<String, String> map) {

        // On success, posts MessageEvent(100008) on the default EventBus so that subscribers
        // update the cart.
        RetrofitFactory.getInstance().addShopCart(map).compose(RxSchedulers.compose(null)).subscribe(new BaseObserver<String>(CommodityDetailsActivity.this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<String> result) {
                RxToast.showToast(RxUtils.getContext().getString(R.string.cart_success));
                EventBus.getDefault().post(new MessageEvent(100008));//更新购物车
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<String> result) {
                if (null != result)
                    RxToast.showToast(result.getMsg());
            }
        });

    }

    // 添加收藏 或 取消收藏
    private void commitDelData(final String is_collect) {
        // The request is chosen before subscribing, both with type "1": a flag of "1" deletes the
        // favourite and anything else inserts one.
        Observable<BaseBeanRsp<String>> observable = RetrofitFactory.getInstance().logInsert(id, "1");//添加收藏
        if ("1".equals(is_collect)) {
            observable = RetrofitFactory.getInstance().logDelete(id, "1");//删除收藏
        }

        observable.compose(RxSchedulers.compose(this)).subscribe(new BaseObserver<String>(CommodityDetailsActivity.this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<String> result) {
                // The flip uses the flag captured at call time, not the field; when "1" was sent
                // the field becomes "0" and tvKf is deselected, and otherwise the reverse.
                RxToast.showToast(getString(R.string.operation_success));
                if ("1".equals(is_collect)) {
                    CommodityDetailsActivity.this.is_collect = "0";
                    tvKf.setSelected(false);

                } else {
                    CommodityDetailsActivity.this.is_collect = "1";
                    tvKf.setSelected(true);
                }
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<String> result) {
                if (null != result)
                    RxToast.showToast(result.getMsg());
            }
        });

    }

    /**
     * 记录用户浏览历史
     */
    private void commitLogData() {

        // Records the view with logInsert type "2", while favourites use "1"; success needs no
        // action.
        RetrofitFactory.getInstance().logInsert(id, "2").compose(RxSchedulers.compose(this)).subscribe(new BaseObserver<String>(CommodityDetailsActivity.this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<String> result) {

            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<String> result) {
                if (null != result)
                    RxToast.showToast(result.getMsg());
            }
        });
    }

    /**
     * 获取默认地址
     */
    private void loadLocationData() {

        // Asks only for default addresses with "isdefault"="1".
        Map<String, String> map = new HashMap<>();
        map.put("isdefault", "1");

        RetrofitFactory.getInstance().getAddress_list(map).compose(RxSchedulers.compose(this)).subscribe(new BaseObserver2<List<LocationInfoRsp>>(this, getString(R.string.loading)) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<LocationInfoRsp>>> result) {
                // An empty list shows the no-address hint instead of text.
                if (RxStringUtil.isListEmpty(result.getData().list)) {
                    tvAddress.setHint(R.string.hint_no_address);
                    return;
                }
                // Each entry goes through setLocation, so the last entry in the list is the one
                // left displayed and stored in locationId.
                for (int i = 0; i < result.getData().list.size(); i++) {
                    LocationInfoRsp locationInfo = result.getData().list.get(i);
                    setLocation(locationInfo);

                }
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<LocationInfoRsp>>> result) {
                if (null != result)
                    result.getMsg();
            }
        });

    }

    //设置地址
    private void setLocation(LocationInfoRsp locationInfo) {
        // Joins province, city, area and street with no separators; "A"+"B"+"C"+"D" displays
        // "ABCD".
        tvAddress.setText(locationInfo.getProvince() + locationInfo.getCity() + locationInfo.getArea() + locationInfo.getAddress());
        this.locationId = locationInfo.getId();
    }

    /**
     * 评价数据信息
     */
    private void loadEvaluateData() {

        // Requests one page of reviews of every type, using the page field from BaseActivity and
        // 10 per page. Only the total count is shown.
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", id);
        map.put("type", "all");
        map.put("page", page + "");
        map.put("pagesize", "10");

        RetrofitFactory.getInstance().getEvaluate_list(map).compose(RxSchedulers.compose(this)).subscribe(new BaseObserver2<List<EvaluateRsp>>(this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<EvaluateRsp>>> result) {
                // An empty list shows a count of 0 whatever count says; otherwise the response's
                // count fills the label.
                if (RxStringUtil.isListEmpty(result.getData().list)) {
                    tv_all_evaluate.setText("评论（0）");
                } else {
                    tv_all_evaluate.setText("评论（" + result.getData().count + "）");
                }
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<EvaluateRsp>>> result) {
                if (null != result)
                    result.getMsg();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK; the screen returns RESULT_OK (-1) before finishing,
        // so the caller receives an OK result.
        if (keyCode == 4) {
            setResult(-1);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK is handled here, and other results go straight to super.
        if (resultCode == -1) {
            if (data != null) {
                // Request 1 comes from the address picker and request 3 from the review screen.
                if (requestCode == 1) {
                    setLocation((LocationInfoRsp) data.getSerializableExtra("ADDRESS"));
                } else if (requestCode == 3) {
                    // Takes the favourite flag and spec as the review screen returns them.
                    Map<String, String> map_value = (Map<String, String>) data.getSerializableExtra("mapValue");
                    is_collect = data.getStringExtra("is_collect");
                    String value = data.getStringExtra("value");
                    // Only "1" shows the item as collected, as on first load.
                    if (!"1".equals(is_collect)) {
                        tvKf.setSelected(false);
                    } else {
                        tvKf.setSelected(true);
                    }

                    // A returned spec replaces map and its label; without one, the current spec
                    // stays.
                    if (null != map_value) {
                        map = map_value;
                        if (map != null) {
                            tvSelectTc.setText(value);
                        }
                    }
                }
            } else {
                // RESULT_OK with no data dismisses any open spec dialog and reloads the details.
                if (dialog != null) {
                    dialog.dismiss();
                }
                loadData();
            }


        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Sets up the description WebView. JavaScript and DOM storage are on, and the wide viewport
     * with overview mode makes the page fit the screen width.
     */
    public void initWebView(WebView mWebView) {
        // 设置WebView属性，能够执行Javascript脚本

        WebSettings webSettings = mWebView.getSettings();

//页面自适应屏幕
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

//不使用内置缩放功能
        webSettings.setSupportZoom(false);
        // Both zoom support and the built-in zoom controls are off, so the page cannot be pinched
        // or zoomed.
        webSettings.setBuiltInZoomControls(false);

//允许访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);

        webSettings.setDomStorageEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // A second setLayoutAlgorithm call replaces the first, so SINGLE_COLUMN is the one in
        // effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

//允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from LOLLIPOP, so older devices keep their default
            // handling of mixed content.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }
}
