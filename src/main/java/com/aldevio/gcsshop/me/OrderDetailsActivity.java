/*
 * Shows a single order and lets the user act on it. initViews reads the "order_id" extra, sets up
 * the logistics list and calls loadData. On success, loadData fills the views and stores goods_id,
 * money, status, serial, kdNumber and stationBeanList for the click handler. The bottom action bar
 * is labelled by one switch on the order status, and onClickListener branches on the same status
 * string, so the two switches must stay in step. Cancelling or confirming receipt goes through
 * commitData, which finishes with RESULT_OK on success, as does a successful payment result.
 */
package com.aldevio.gcsshop.me;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.adapter.OrderLogisticsAdapter;
import com.aldevio.bean.response.OrderDetails;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.common.TitleAlign;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.bill.CashierActivity;
import com.aldevio.gcsshop.home.CommodityDetailsActivity;
import com.aldevio.gcsshop.home.EvaluateActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxDisplayUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;
import com.aldevio.utils.TestData;

import io.reactivex.Observable;

import java.util.List;

/**
 * 描述：订单详情
 */
public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.card_order_action_bar)
    CardView cardOrderActionBar;
    @BindView(R.id.tv_kd)
    TextView tvKd;
    @BindView(R.id.iv_goods_image)
    ImageView ivGoodsImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_state_tip)
    TextView tvStateTip;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_fq)
    TextView tvFq;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv_my_content)
    RecyclerView rvMyContent;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.layout_invoice)
    RelativeLayout layoutInvoice;
    @BindView(R.id.nestedscroll)
    NestedScrollView nestedscroll;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.layout_kd)
    LinearLayout layoutKd;
    @BindView(R.id.rv_my_content2)
    RecyclerView rvMyContent2;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.layout_more)
    LinearLayout layoutMore;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_yf)
    TextView tvYf;
    @BindView(R.id.tv_fq2)
    TextView tvFq2;
    @BindView(R.id.layout_fq)
    LinearLayout layoutFq;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_company_no)
    TextView tvCompanyNo;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.layout_03)
    LinearLayout layout03;
    @BindView(R.id.edit_content)
    TextView editContent;
    @BindView(R.id.tv_sj_money)
    TextView tvSjMoney;
    @BindView(R.id.layout_ding)
    LinearLayout layoutDing;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    /**
     * Shows the logistics station rows. It is created in initViews before loadData runs, so the
     * success callback can always hand it data.
     */
    private OrderLogisticsAdapter mAdapter;
    /**
     * True while the adapter shows the whole station list. It is reset to false whenever loadData
     * fills the list, matching the "展开更多" (show more) label it sets.
     */
    private boolean isOpen = false;

    /**
     * Read from the launching intent in initViews, so it is null rather than "" when the extra is
     * missing, because getStringExtra returns null for an absent key.
     */
    private String order_id = "";//订单id  接收
    /**
     * This field and the ones below stay at their defaults until loadData succeeds. Because status
     * stays "", taps on tv_ok and tv_cancel return early before the order has loaded.
     */
    private String goods_id = "";//商品id  返回
    private String money = "";//金额  返回
    private String kdNumber = "";//物流单号
    private String status = "";
    private String serial = "";
    @BindView(R.id.tv_dj)
    TextView tvDj;
    /**
     * The full station list from the last load. The adapter holds either this list or its
     * shortened form from getDataAndSize, depending on isOpen.
     */
    private List<OrderDetails.LogisticsBean.StationBean> stationBeanList;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_details;
    }


    @Override
    protected void initViews() {
        // Sets the title "订单详情" (order details), aligned to the start, with white and blue colour
        // resources.
        setBaseTitle("订单详情", TitleAlign.START, getResources().getColor(R.color.white), getResources().getColor(R.color.m_blue2));

        order_id = getIntent().getStringExtra("order_id");


        rvMyContent.setLayoutManager(new LinearLayoutManager(this));
        rvMyContent.setBackgroundColor(getResources().getColor(R.color.white));
        // Nested scrolling is turned off so the list moves with the surrounding NestedScrollView
        // instead of scrolling on its own.
        rvMyContent.setNestedScrollingEnabled(false);

        mAdapter = new OrderLogisticsAdapter();
        rvMyContent.setAdapter(mAdapter);

        // Called last, so the adapter already exists when the network result arrives.
        loadData();

    }

    /**
     * Left empty: the order is loaded once from initViews, and a refresh does nothing here.
     */
    @Override
    protected void updateViews(boolean isRefresh) {
    }

    /**
     * One handler for all bottom-bar and copy taps. tv_copy_order_no is bound by id only, with no
     * field for it.
     */
    @OnClick({R.id.tv_cancel, R.id.layout_invoice, R.id.tv_evaluate, R.id.layout_more, R.id.tv_ok, R.id.tv_copy_order_no, R.id.tv_copy})
    protected void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.layout_invoice://        开发票
                // Request code 2 opens the invoice screen. Its result falls into the non-3 branch
                // of onActivityResult, which reads "company" and "duty".
                RxCommonGoIntent.goCsIntentForResult(this, DrawBillDeteilsActivity.class, "id", order_id, 2);
                break;
            case R.id.tv_evaluate://        评价
                RxCommonGoIntent.goCsIntent2(this, EvaluateActivity.class, "goods_id", goods_id, "order_id", order_id);
                break;
            case R.id.layout_more://        更多
                // With no stations there is nothing to expand or collapse, so isOpen and the label
                // are left as they are.
                if (RxStringUtil.isListEmpty(stationBeanList)) return;
                if (isOpen) {
                    // Collapsing: the full list is passed through getDataAndSize with 1, the same
                    // call loadData uses for the first display, and the arrow switches back to
                    // pointing down.
                    mAdapter.setNewData((List<OrderDetails.LogisticsBean.StationBean>) TestData.getDataAndSize(stationBeanList, 1));
                    tvMore.setText("展开更多");
                    tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_down_gray, 0);
                    isOpen = false;
                } else {
                    // Expanding: the adapter gets the whole stored list and the label changes to
                    // "点击收起" (tap to collapse).
                    mAdapter.setNewData(stationBeanList);
                    tvMore.setText("点击收起");
                    tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_top_gray, 0);
                    isOpen = true;
                }

                break;
            case R.id.tv_ok://        确认
                // An empty status means loadData has not succeeded yet, so no navigation happens.
                if (TextUtils.isEmpty(status)) return;
                switch (status) {
                    case "0"://待付款//去付款
                        // Status "0" (awaiting payment) opens the cashier with money, the total
                        // pay price, under request code 3. A successful payment then closes this
                        // screen with RESULT_OK.
                        RxCommonGoIntent.goCsIntentForResult2(this, CashierActivity.class, "order_id", order_id, "pay_price", money, 3);
                        break;
                    // Statuses "4" and "2" both reopen the product page for goods_id, matching the
                    // "再次购买" (buy again) label set in loadData.
                    case "4"://再次购买
                        RxCommonGoIntent.goCsIntent(this, CommodityDetailsActivity.class, "id", goods_id);
                        break;
                    case "2"://代收货物//再次购买
                        RxCommonGoIntent.goCsIntent(this, CommodityDetailsActivity.class, "id", goods_id);
                        break;
                    // Status "6" only closes the screen. Any status not listed here makes the
                    // button do nothing.
                    case "6":
                        finish();//        确定
                        break;
                }
                break;
            case R.id.tv_cancel://        取消
                // The same early return as tv_ok: the status from loadData is needed to choose
                // between cancel and confirm.
                if (TextUtils.isEmpty(status))
                    return;
                // Status "2" confirms receipt (type 2); every other non-empty status cancels
                // (type 1).
                switch (status) {
                    case "0"://待付款
                        commitData(1);
                        break;
                    case "2"://代收货物
                        commitData(2);
                        break;
                    default:
                        commitData(1);
                        break;
                }
                break;
            // Copies the serial from the loaded goods. It is still "" if the order never loaded.
            case R.id.tv_copy_order_no:
                StringUtils.copyFromEditText(serial);
                break;
            case R.id.tv_copy:
                // A toast "暂无内容！" (nothing yet) is shown instead of copying when the courier
                // number is empty, for example when the order has no logistics data.
                if (!TextUtils.isEmpty(kdNumber)) {
                    StringUtils.copyFromEditText(kdNumber);
                } else {
                    RxToast.showToast(("暂无内容！"));
                }
                break;
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Fetches the order by order_id behind a loading dialog. onHandleSuccess fills the screen,
        // and onHandleEmpty only shows the server message.
        RetrofitFactory.getInstance().getOrderdetail(order_id).compose(RxSchedulers.compose(this)).subscribe(new BaseObserver<OrderDetails>(this, getString(R.string.loading)) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<OrderDetails> mBaseBeanRsp) {
                // With null data nothing is shown or stored, so status stays "" and the action
                // buttons stay inert.
                if (mBaseBeanRsp.getData() != null) {
                    OrderDetails.AddressBean addressBean = mBaseBeanRsp.getData().getAddress();
                    OrderDetails.LogisticsBean logisticsBean = mBaseBeanRsp.getData().getLogistics();
                    OrderDetails.GoodsBean goodsBean = mBaseBeanRsp.getData().getGoods();
                    OrderDetails.InvoiceBean invoiceBean = mBaseBeanRsp.getData().getInvoice();

                    if (goodsBean != null) {
                    serial = goodsBean.getSerial();

                    // The total goods price is parsed and printed with two decimals after a "￥"
                    // prefix; for example "128.5" becomes "128.50", shown at size 24.
                    tvAmount.setText(RxStringUtil.setStringToBgSize(false, "￥", String.format("%.2f", Float.parseFloat(goodsBean.getTotal_goods_price())), getString(R.string.m_red4), 24, true));
                    tvOrderDate.setText(goodsBean.getOrderDate());
                    }

                    if (addressBean != null) {
                        tvName.setText(addressBean.getUsername());
                        tvPhone.setText(addressBean.getPhone());
                        tvAddress.setText("地址：" + addressBean.getAddress());
                    }

                    if (addressBean != null) {
                        tvName.setText(addressBean.getUsername());
                        tvPhone.setText(addressBean.getPhone());
                        tvAddress.setText("地址：" + addressBean.getAddress());
                    }

                    // With an invoice, its company and tax number replace the "未开发票" (no invoice)
                    // line. Without one, only that line is shown. onActivityResult can later
                    // switch to the invoice view.
                    if (invoiceBean != null) {
                        tvLocation.setVisibility(View.GONE);
                        tvCompany.setVisibility(View.VISIBLE);
                        tvCompanyNo.setVisibility(View.VISIBLE);
                        tvCompanyNo.setText(invoiceBean.getTaxNo());
                        tvCompany.setText(invoiceBean.getCompany());
                    } else {
                        tvLocation.setText("未开发票");
                        tvLocation.setVisibility(View.VISIBLE);
                        tvCompany.setVisibility(View.GONE);
                        tvCompanyNo.setVisibility(View.GONE);
                    }

                    // Stores the courier number for tv_copy and shows "company:number" in tvKd.
                    // The collapsed station list starts with isOpen false, so the first tap on
                    // layout_more expands it.
                    if (logisticsBean != null) {
                        layoutKd.setVisibility(View.GONE);
                        kdNumber = logisticsBean.getCouriernumber();
                        tvKd.setText(logisticsBean.getCouriercompany() + ":" + logisticsBean.getCouriernumber());
                        stationBeanList = logisticsBean.getStation();
                        // layout_more is made visible only when stations exist; otherwise it keeps
                        // its layout visibility.
                        if (!RxStringUtil.isListEmpty(stationBeanList)) {
                            layoutMore.setVisibility(View.VISIBLE);
                            mAdapter.setNewData((List<OrderDetails.LogisticsBean.StationBean>) TestData.getDataAndSize(stationBeanList, 1));
                            tvMore.setText("展开更多");
                            tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_down_gray, 0);
                            isOpen = false;
                        }
                    } else {
                        layoutKd.setVisibility(View.GONE);
                    }

                    if (goodsBean != null) {
                        tvTitle.setText(goodsBean.getGoods_name());
                        tvType.setText("已选:" + goodsBean.getAttr_name());
                        tvNum.setText("共" + goodsBean.getNumber() + "件");
                        // Only tag "1" sets "(全款)" (full payment); other tags leave tvOrderType as
                        // it is.
                        if ("1".equals(goodsBean.getTag()))
                            tvOrderType.setText("(全款)");
                        goods_id = goodsBean.goods_id;

                        GlideTools.Glide(ivGoodsImage, goodsBean.getGoods_logo(), RxDisplayUtils.dp2px(OrderDetailsActivity.this, 10));
                        // An empty remark hides the remark view; otherwise the remark text is
                        // shown.
                        if (TextUtils.isEmpty(goodsBean.getRemark())) {
                            editContent.setVisibility(View.GONE);
                        } else
                            editContent.setText(goodsBean.getRemark());

                        tvOrderNum.setText(goodsBean.getSerial());
                        // Each amount gets the same styling: a "￥" prefix, the black colour
                        // resource and size 18. The paid-amount line in tvSjMoney passes an empty
                        // colour instead.
                        tvMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", goodsBean.getPrice(), getString(R.string.m_black), 18, true));
                        tvAllMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", goodsBean.getTotal_pay_price(), getString(R.string.m_black), 18, true));
                        tvDj.setText(RxStringUtil.setStringToBgSize(false, "￥", goodsBean.getTotal_deposit(), getString(R.string.m_black), 18, true));
                        tvFq2.setText(RxStringUtil.setStringToBgSize(false, "￥", goodsBean.getTotal_stag_price(), getString(R.string.m_black), 18, true));
                        tvYf.setText(RxStringUtil.setStringToBgSize(false, "￥", goodsBean.getTotal_postage(), getString(R.string.m_black), 18, true));
                        tvSjMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", goodsBean.getTotal_pay_price(), "", 18, true));
                        tvTotalMoney.setText(RxStringUtil.setStringToBgSize(false, "实付:￥", goodsBean.getTotal_pay_price(), getString(R.string.m_black), 18, true));

                        // Stored for the click handler: money becomes the cashier's pay_price and
                        // status selects the tv_ok and tv_cancel actions.
                        money = goodsBean.getTotal_pay_price();
                        status = goodsBean.getStatus();
                        tvState.setText(goodsBean.getStatus_desc());

                        // The discount row is shown only when coupon text exists; otherwise it
                        // keeps its layout state.
                        if (!TextUtils.isEmpty(goodsBean.coupon_text)) {
                            layout03.setVisibility(View.VISIBLE);
                            tvDiscount.setText(goodsBean.coupon_text);
                            tvDiscount.setBackground(getResources().getDrawable(R.drawable.img_text_bg));
                        }

                        // 按订单状态设置底部操作栏
                        switch (goodsBean.getStatus()) {
                            case "0"://待付款
                                cardOrderActionBar.setVisibility(View.VISIBLE);
                                tvCancel.setVisibility(View.VISIBLE);
                                tvCancel.setText("取消订单");
                                tvOk.setText("去支付");
                                tvTotalMoney.setVisibility(View.VISIBLE);
                                break;
                            // Awaiting shipment: only cancelling is offered, and the state tip is
                            // shown.
                            case "1"://待发货
                                cardOrderActionBar.setVisibility(View.VISIBLE);
                                tvStateTip.setVisibility(View.VISIBLE);
                                tvCancel.setVisibility(View.VISIBLE);
                                tvCancel.setText("取消订单");
                                tvOk.setVisibility(View.GONE);
                                break;
                            // Awaiting receipt: tv_cancel is relabelled "确认收货" (confirm receipt),
                            // and onClickListener sends this status to commitData(2).
                            case "2"://代收货物
                                cardOrderActionBar.setVisibility(View.VISIBLE);
                                tvCancel.setVisibility(View.VISIBLE);
                                tvCancel.setText("确认收货");
                                tvOk.setText("再次购买");
                                break;
                            // Status "3" offers rating and invoicing and hides tv_ok.
                            // onClickListener has no "3" case for tv_ok.
                            case "3"://评价、开发票
                                cardOrderActionBar.setVisibility(View.VISIBLE);
                                tvEvaluate.setVisibility(View.VISIBLE);
                                layoutInvoice.setVisibility(View.VISIBLE);
                                tvOk.setVisibility(View.GONE);
                                break;
                            case "4"://再次购买、开发票
                                cardOrderActionBar.setVisibility(View.VISIBLE);
                                tvOk.setText("再次购买");
                                layoutInvoice.setVisibility(View.VISIBLE);
                                break;
                            // Status "6" only relabels tv_ok to "确认" (confirm); the action bar's
                            // visibility is not changed here.
                            case "6":
                                tvOk.setText("确认");
                                break;
                        }
                    }
                }
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<OrderDetails> mBaseBeanRsp) {
                if (mBaseBeanRsp != null) {
                    RxToast.showToast(mBaseBeanRsp.getMsg());
                }
            }
        });
    }

    /**
     * type //1 取消订单 2 确认收货
     */
    private void commitData(final int type) {
        // The cancel request is always built, and the confirm request replaces it only when type
        // is 2. For example, status "2" leads to commitData(2) and confirmorder, while "0" leads
        // to commitData(1) and cancelOrderd.
        Observable<BaseBeanRsp<String>> ObservableCancel = RetrofitFactory.getInstance().cancelOrderd(order_id);

        (type == 2 ? RetrofitFactory.getInstance().confirmorder(order_id) : ObservableCancel).compose(RxSchedulers.compose(null)).subscribe(new BaseObserver<String>(this, getString(R.string.operation)) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<String> mBaseBeanRsp) {
                RxToast.showToast(getString(R.string.operation_success));
                // RESULT_OK lets the caller know the order changed before this screen closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<String> mBaseBeanRsp) {
                // On an empty response the server message is shown and the screen stays open.
                if (mBaseBeanRsp != null) {
                    RxToast.showToast(mBaseBeanRsp.getMsg());
                }
            }
        });
    }

    /**
     * Only RESULT_OK is handled. Request code 3 (payment) passes RESULT_OK back and closes. Any
     * other request code, here 2 from the invoice screen, updates the invoice text, but only when
     * both "company" and "duty" are non-empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK) {
            if ( requestCode == 3 ) {
                setResult(RESULT_OK);
                finish();
            } else {
                String company = data.getStringExtra ( "company" );
                String duty = data.getStringExtra ( "duty" );
                if ( !TextUtils.isEmpty ( company ) && !TextUtils.isEmpty ( duty ) ) {
                    tvCompany.setText ( company );
                    tvCompanyNo.setText ( duty );
                    tvCompany.setVisibility ( View.VISIBLE );
                    tvCompanyNo.setVisibility ( View.VISIBLE );
                    tvLocation.setVisibility ( View.GONE );
                }
            }
        }
        // The superclass is called for every result, handled or not, after the local handling.
        super.onActivityResult ( requestCode, resultCode, data );
    }
}
