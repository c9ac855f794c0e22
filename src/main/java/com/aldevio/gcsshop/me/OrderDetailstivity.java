/*
 * Shows one order's details and offers only the actions that the order's status allows. initViews
 * reads order_id from the launching intent, sets up the logistics list and calls loadData. The
 * success callback of loadData fills the views and stores goods_id, money, kdNumber, status and
 * stationBeanList, which the click handler reads later. Until that load succeeds, status stays
 * empty, so the cancel and ok buttons do nothing. Cancelling or confirming goes through commitData
 * and then finishes with RESULT_OK. Paying uses request code 3 and invoicing uses request code 2,
 * and onActivityResult either closes the screen or shows the returned invoice details.
 */
package com.aldevio.gcsshop.me;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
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
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.home.CashierActivity;
import com.aldevio.gcsshop.home.CommodityDetailsActivity;
import com.aldevio.gcsshop.home.EvaluateActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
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
public class OrderDetailstivity extends BaseActivity {

    @BindView(R.id.img_01)
    ImageView img01;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_company_no)
    TextView tvCompanyNo;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.layout_invoice)
    RelativeLayout layoutInvoice;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_dj)
    TextView tvDj;
    @BindView(R.id.tv_fq)
    TextView tvFq;
    @BindView(R.id.tv_fq2)
    TextView tvFq2;
    @BindView(R.id.tv_yf)
    TextView tvYf;
    @BindView(R.id.tv_sj_money)
    TextView tvSjMoney;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.layout_more)
    LinearLayout layoutMore;
    @BindView(R.id.layout_kd)
    LinearLayout layoutKd;
    @BindView(R.id.layout_ding)
    LinearLayout layoutDing;
    @BindView(R.id.tv_kd)
    TextView tvKd;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.rv_my_content)
    RecyclerView rvMyContent;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.edit_content)
    TextView editContent;
    @BindView(R.id.rv_my_content2)
    RecyclerView rvMyContent2;
    @BindView(R.id.nestedscroll)
    NestedScrollView nestedscroll;
    @BindView(R.id.tv_default)
    TextView tvDefault;

    /**
     * Adapter for the logistics stations list. After a load or a collapse it gets the shortened
     * TestData.getDataAndSize(stationBeanList, 1) list, and after an expand it gets the whole
     * stationBeanList.
     */
    private OrderLogisticsAdapter mAdapter;
    /**
     * Tracks whether the station list is expanded. layout_more flips it, and each load that finds
     * stations resets it to false, so the next tap expands the list.
     */
    private boolean isOpen = false;//是否已展开
    /**
     * Comes from the logistics block. It stays null when the response has no logistics, and the
     * layout_more click returns early while it is null or empty.
     */
    private List<OrderDetails.LogisticsBean.StationBean> stationBeanList;
    /**
     * Read from the intent extra "order_id". getStringExtra returns null when that extra is
     * missing, which replaces this empty default.
     */
    private String order_id = "";
    private String goods_id = "";
    /**
     * Total pay price as returned by the server, passed unchanged to the cashier screen as
     * "pay_price".
     */
    private String money = "";
    /**
     * Courier number saved by loadData. The tv_copy click copies it, or shows a toast while it is
     * still empty.
     */
    private String kdNumber = "";
    /**
     * Status code string from the goods block: 0 unpaid, 1 not shipped, 2 shipped, 3 completed, 4
     * evaluated, 5 refunding, 6 cancelled. It stays empty until a load succeeds.
     */
    private String status = "";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_details;
    }

    /**
     * This refresh hook does nothing, because data is loaded once from initViews.
     */
    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        setBaseTitle("订单详情");
        // order_id must be set before loadData, because the detail request is keyed by it.
        order_id = getIntent().getStringExtra("order_id");
        rvMyContent.setLayoutManager(new LinearLayoutManager(this));
        rvMyContent.setBackgroundColor(getResources().getColor(R.color.white));
        // Nested scrolling is turned off so the list scrolls together with the outer
        // NestedScrollView instead of on its own.
        rvMyContent.setNestedScrollingEnabled(false);
        mAdapter = new OrderLogisticsAdapter();
        rvMyContent.setAdapter(mAdapter);
        // Runs last, after the adapter is attached, because the success callback calls
        // mAdapter.setNewData.
        loadData();
    }

    @OnClick({R.id.layout_invoice, R.id.layout_more, R.id.tv_cancel, R.id.tv_ok, R.id.tv_evaluate, R.id.tv_copy})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                //0=待付款，1=未发货 2已发货，3已完成，4=已评价，5=退款中,6=取消
                if (TextUtils.isEmpty(status)) return;
                // Status "2" labels this button "confirm receipt", so it calls commitData(2),
                // which uses confirmorder. Every other status uses cancelOrderd, and that request
                // serves both the "delete order" and "cancel order" labels. For example, status
                // "0" shows "删除订单" and leads to commitData(1).
                switch (status) {
                    case "2":
                        commitData(2);
                        break;
                    default:
                        commitData(1);
                        break;
                }
                break;
            case R.id.tv_copy:
                if (!TextUtils.isEmpty(kdNumber))
                    StringUtils.copyFromEditText(kdNumber);
                else RxToast.showToast("暂无内容！");
                break;
            case R.id.tv_ok:
                if (TextUtils.isEmpty(status)) return;
                switch (status) {
                    //0=待付款，1=未发货 2已发货，3已完成，4=已评价，5=退款中,6=取消
                    case "0":
                        // Request code 3 is matched in onActivityResult, which finishes this
                        // screen with RESULT_OK after the cashier returns OK.
                        RxCommonGoIntent.goCsIntentForResult2(this, CashierActivity.class, "order_id", order_id, "pay_price", money, 3);
                        break;

                    // Statuses "2" and "4" open the product page with goods_id so the user can buy
                    // again, and "6" just closes the screen. Statuses "1" and "3" hide this
                    // button, and other statuses have no branch, so a tap on them does nothing.
                    case "2":
                        RxCommonGoIntent.goCsIntent(this, CommodityDetailsActivity.class, "id", goods_id);
                        break;
                    case "4":
                        RxCommonGoIntent.goCsIntent(this, CommodityDetailsActivity.class, "id", goods_id);
                        break;
                    case "6":
                        finish();
                        break;
                }
                break;
            case R.id.tv_evaluate:
                // Passes both goods_id and order_id so the evaluation screen knows which item of
                // which order is being reviewed.
                RxCommonGoIntent.goCsIntent2(this, EvaluateActivity.class, "goods_id", goods_id, "order_id", order_id);
                break;

            case R.id.layout_more:
                if (RxStringUtil.isListEmpty(stationBeanList)) return;
                if (isOpen) {
                    // Collapsing goes back to the same shortened list that loadData shows, and
                    // switches the label and arrow back to "expand more".
                    mAdapter.setNewData(TestData.getDataAndSize(stationBeanList, 1));
                    tvMore.setText("展开更多");
                    tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_down_gray, 0);
                    isOpen = false;
                } else {
                    mAdapter.setNewData(stationBeanList);
                    tvMore.setText("点击收起");
                    tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_top_gray, 0);
                    isOpen = true;
                }
                break;
            case R.id.layout_invoice:
                // The result of this request code 2 is handled by the non-3 branch of
                // onActivityResult, which reads the company and duty extras.
                RxCommonGoIntent.goCsIntentForResult(this, DrawBillDeteilsActivity.class, "id", order_id, 2);
                break;
        }
    }

    private void loadData() {
        RetrofitFactory.getInstance().getOrderdetail(order_id)
                .compose(RxSchedulers.compose(OrderDetailstivity.this))
                .subscribe(new BaseObserver<OrderDetails>(OrderDetailstivity.this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<OrderDetails> baseRoot) {
                        // When the data is null, no branch runs and every view keeps its layout
                        // defaults, including empty status, so the action buttons stay inactive.
                        if (baseRoot.getData() != null) {
                            OrderDetails.AddressBean addressBean = baseRoot.getData().getAddress();
                            OrderDetails.LogisticsBean logisticsBean = baseRoot.getData().getLogistics();
                            OrderDetails.GoodsBean goodsBean = baseRoot.getData().getGoods();
                            OrderDetails.InvoiceBean invoiceBean = baseRoot.getData().getInvoice();

                            if (addressBean != null) {
                                tvName.setText("收货人:" + addressBean.getUsername());
                                tvPhone.setText(addressBean.getPhone());
                                tvAddress.setText(addressBean.getAddress());
                            }
                            if (addressBean != null) {
                                tvName.setText("收货人:" + addressBean.getUsername());
                                tvPhone.setText(addressBean.getPhone());
                                tvAddress.setText(addressBean.getAddress());
                            }
                            // When an invoice exists, its company and tax number replace the
                            // location line. When there is none, only the "未开发票" (no invoice
                            // issued) text shows.
                            if (invoiceBean != null) {
                                tvLocation.setVisibility(View.GONE);
                                tvCompany.setVisibility(View.VISIBLE);
                                tvCompanyNo.setVisibility(View.VISIBLE);

                                tvCompany.setText(invoiceBean.company);
                                tvCompanyNo.setText(invoiceBean.duty);
                            } else {
                                tvLocation.setText("未开发票");
                                tvLocation.setVisibility(View.VISIBLE);
                                tvCompany.setVisibility(View.GONE);
                                tvCompanyNo.setVisibility(View.GONE);
                            }
                            if (logisticsBean != null) {
                                layoutKd.setVisibility(View.GONE);
                                // kdNumber and tvKd both come from the courier number, so the text
                                // copied matches the number after the company name.
                                kdNumber = logisticsBean.getCouriernumber();
                                tvKd.setText(logisticsBean.getCouriercompany() + ":" + logisticsBean.getCouriernumber());
                                stationBeanList = logisticsBean.getStation();
                                // The expand row appears only when stations exist. The adapter
                                // starts with the shortened list and the collapsed label and
                                // arrow, matching isOpen being false.
                                if (!RxStringUtil.isListEmpty(stationBeanList)) {
                                    layoutMore.setVisibility(View.VISIBLE);
                                    mAdapter.setNewData(TestData.getDataAndSize(stationBeanList, 1));
                                    tvMore.setText("展开更多");
                                    tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_down_gray, 0);
                                    isOpen = false;
                                }
                            } else {
                                layoutKd.setVisibility(View.GONE);
                            }

                            if (goodsBean != null) {
                                tvTitle.setText(goodsBean.getGoods_name());
                                tvType.setText(goodsBean.getAttr_name());
                                tvNum.setText("数量X" + goodsBean.getNumber());
                                // Only tag "1" sets the "(全款)" (full payment) label. Any other tag
                                // leaves the layout's default text.
                                if ("1".equals(goodsBean.getTag())) {
                                    tvOrderType.setText("(全款)");
                                }

                                // goods_id is saved for the evaluate button and the buy-again
                                // navigation.
                                goods_id = goodsBean.goods_id;
                                GlideTools.Glide(goodsBean.getGoods_logo(), img01, R.drawable.img_error);
                                // An empty remark hides the remark view. A remark that is present
                                // is written in without changing visibility.
                                if (TextUtils.isEmpty(goodsBean.getRemark())) {
                                    editContent.setVisibility(View.GONE);
                                } else {
                                    editContent.setText(goodsBean.getRemark());
                                }
                                tvOrderNum.setText(goodsBean.getSerial());
                                // Each amount is a server string shown with a "￥" prefix through
                                // the same RxStringUtil formatter. The total pay price appears
                                // three times: all money, actual paid, and "实付" in the bottom bar.
                                tvMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", goodsBean.getPrice(), getString(R.string.m_black), 18, true));
                                tvAllMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", goodsBean.getTotal_pay_price(), getString(R.string.m_black), 18, true));
                                tvDj.setText(RxStringUtil.setStringToBgSize(false, "￥", goodsBean.getTotal_deposit(), getString(R.string.m_black), 18, true));
                                tvFq2.setText(RxStringUtil.setStringToBgSize(false, "￥", goodsBean.getTotal_stag_price(), getString(R.string.m_black), 18, true));
                                tvYf.setText(RxStringUtil.setStringToBgSize(false, "￥", goodsBean.getTotal_postage(), getString(R.string.m_black), 18, true));
                                tvSjMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", goodsBean.getTotal_pay_price(), "", 18, true));
                                tvTotalMoney.setText(RxStringUtil.setStringToBgSize(false, "实付:￥", goodsBean.getTotal_pay_price(), getString(R.string.m_black), 18, true));
                                // money and status are stored here for later button taps, so
                                // clicks before this point see empty strings.
                                money = goodsBean.getTotal_pay_price();
                                status = goodsBean.getStatus();
                                tvState.setText(goodsBean.getStatus_desc());

                                //0=待付款，1=未发货 2已发货，3已完成，4=已评价，5=退款中,6=取消
                                switch (goodsBean.getStatus()) {
                                    // Only the buttons are reconfigured, and only from layout
                                    // defaults, so nothing shown here is hidden again. Status "5"
                                    // and unknown codes match no case and leave the defaults. For
                                    // example, status "0" shows "删除订单" with "去支付" and the total
                                    // bar, and "去支付" leads to the cashier.
                                    case "0"://待支付
                                        tvCancel.setVisibility(View.VISIBLE);
                                        tvCancel.setText("删除订单");
                                        tvOk.setText("去支付");
                                        tvTotalMoney.setVisibility(View.VISIBLE);
                                        break;
                                    // Not shipped: only "cancel order" stays, and tvOk is hidden,
                                    // so its "1" click branch is never reached.
                                    case "1"://未发货
                                        tvCancel.setVisibility(View.VISIBLE);
                                        tvCancel.setText("取消订单");
                                        tvOk.setVisibility(View.GONE);
                                        break;
                                    // Shipped: the left button becomes "confirm receipt", which
                                    // matches the commitData(2) case in the click handler.
                                    case "2"://发货中
                                        tvCancel.setVisibility(View.VISIBLE);
                                        tvCancel.setText("确认收货");
                                        tvOk.setText("再次购买");
                                        break;
                                    // Completed: the invoice row and evaluate button appear. The
                                    // left button deletes the order through cancelOrderd.
                                    case "3"://已完成
                                        tvCancel.setVisibility(View.VISIBLE);
                                        tvCancel.setText("删除订单");
                                        layoutInvoice.setVisibility(View.VISIBLE);
                                        tvEvaluate.setVisibility(View.VISIBLE);
                                        tvOk.setVisibility(View.GONE);
                                        break;
                                    case "4"://已评价
                                        layoutInvoice.setVisibility(View.VISIBLE);
                                        tvOk.setText("再次购买");
                                        break;
                                    case "6":
                                        tvOk.setText("确认");
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<OrderDetails> bean) {
                        // An empty result shows the server's message, and only when a response
                        // object exists.
                        if (bean != null)
                            RxToast.showToast(bean.getMsg());
                    }
                });
    }

    /**
     * Type 2 confirms receipt, and any other value cancels or deletes. The cancel request is built
     * first and replaced only for type 2.
     */
    private void commitData(int type) {

        Observable<BaseBeanRsp<String>> observable = RetrofitFactory.getInstance().cancelOrderd(order_id);
        if (type == 2) {
            observable = RetrofitFactory.getInstance().confirmorder(order_id);
        }
        observable.compose(RxSchedulers.compose(null))
                .subscribe(new BaseObserver<String>(this, getString(R.string.operation)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> baseRoot) {
                        RxToast.showToast(getString(R.string.operation_success));
                        // On success, RESULT_OK goes back to the caller that started this screen
                        // for a result, and the screen closes.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> bean) {
                        if (bean != null)
                            RxToast.showToast(bean.getMsg());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only OK results are handled, so a cancelled payment or invoice screen changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            // Code 3 comes from the cashier: payment finished, so the OK result is passed on and
            // the screen closes.
            if (requestCode == 3) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                // Any other code, such as 2 from the invoice screen, is read for "company" and
                // "duty". Both must be non-empty before they replace the "no invoice" line.
                String company = data.getStringExtra("company");
                String duty = data.getStringExtra("duty");
                if (!TextUtils.isEmpty(company) && !TextUtils.isEmpty(duty)) {
                    tvCompany.setText(company);
                    tvCompanyNo.setText(duty);
                    tvCompany.setVisibility(View.VISIBLE);
                    tvCompanyNo.setVisibility(View.VISIBLE);
                    tvLocation.setVisibility(View.GONE);
                }
            }
        }
        // The superclass is called after the local handling, whatever the result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
