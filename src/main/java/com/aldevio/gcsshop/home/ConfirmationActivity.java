/*
 * Shows an order confirmation screen built from a server quote and submits the order. initViews
 * reads a request map from the launching Intent and loadData fetches a quote (CommodityRsp) that
 * fills the goods list, coupon, address and totals. Picking an address or coupon changes the
 * shared state (locationId, pickedLocation, couponId, message) and triggers a new quote or a
 * postage quote that rewrites the payable amount. The confirm button checks the address and
 * agreement, then commitData posts the order and opens the cashier. Results from the address,
 * invoice and cashier screens all return through onActivityResult.
 */
package com.aldevio.gcsshop.home;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldevio.adapter.ShopBuyAdapter;
import com.aldevio.bean.request.ConfirmationReq;
import com.aldevio.bean.response.CommodityRsp;
import com.aldevio.bean.response.CouponRsp;
import com.aldevio.bean.response.CustomerRsp;
import com.aldevio.bean.response.DrawBillRsp;
import com.aldevio.bean.response.LocationInfoRsp;
import com.aldevio.bean.response.MessageEvent;
import com.aldevio.bean.response.OrderEntity;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.bill.CashierActivity;
import com.aldevio.gcsshop.me.CustomerServiceHomeActivity;
import com.aldevio.gcsshop.me.DrawBillActivity;
import com.aldevio.gcsshop.me.LocationActivity;
import com.aldevio.gcsshop.me.PersonAuthActivity;
import com.aldevio.gcsshop.ui.common.AgreementDialog;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.TestData;
import com.aldevio.view.AuthDialogFragment;
import com.aldevio.view.CouponDialogFragment;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ConfirmationActivity extends BaseActivity {

    @BindView(R.id.rv_my_content)
    RecyclerView rvMyContent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.layout_more)
    LinearLayout layoutMore;
    @BindView(R.id.tv_detailed_address)
    TextView tvDetailedAddress;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_xieyi)
    CheckedTextView tvXieyi;
    @BindView(R.id.cb01)
    CheckBox cb01;
    @BindView(R.id.layout_xieyi)
    LinearLayout layoutXieyi;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.layout_03)
    LinearLayout layout03;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.tv_bt)
    TextView tvBt;
    @BindView(R.id.tv_yh)
    TextView tvYh;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.layout_yin)
    LinearLayout layoutYin;
    @BindView(R.id.layout_bai)
    LinearLayout layoutBai;
    @BindView(R.id.layout_stage_info)
    LinearLayout layoutStageInfo;
    @BindView(R.id.layout_ding)
    LinearLayout layoutDing;
    @BindView(R.id.tv_company_no)
    TextView tvCompanyNo;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_dj)
    TextView tvDj;
    @BindView(R.id.tv_hight)
    TextView tvHight;
    @BindView(R.id.tv_contact_customer_service)
    TextView tvContactCustomerService;

    /**
     * Latest quote from getConfirmOrderData; null until the first response arrives, in which case
     * loadYfData and getDataValue fall back to the adapter's rows.
     */
    private CommodityRsp data;
    private ShopBuyAdapter mAdapter;
    /**
     * True while the goods list shows every row; the layout_more click flips it and a quote with
     * is_goods_open equal to 1 sets it.
     */
    private boolean isOpen = false;
    private boolean isOpen2 = false;
    /**
     * Address id sent with the order; empty means none chosen, and tv_ok then reopens the address
     * picker instead of submitting.
     */
    private String locationId = "";
    /**
     * The address the user picked; null while the server's address is shown.
     */
    private LocationInfoRsp pickedLocation;
    /**
     * Sent as invoice_id; onActivityResult sets it to the chosen invoice's id or back to "0".
     */
    private String invoice_id = "0";
    /**
     * Empty until a coupon is chosen; loadData pre-selects the first offered coupon only while
     * this is empty, so a user's pick is not replaced by a later quote.
     */
    private String couponId = "";
    /**
     * Request map from the launching Intent, reused for every quote; picking a coupon writes
     * coupon_id into it so later quotes carry it, and getDataValue reads is_cart from it.
     */
    private Map<String, String> message;
    /**
     * Set from the first quote that offers coupons while couponId is empty; while null, the coupon
     * dialog is not opened.
     */
    private List<CouponRsp> couponRsps;
    /**
     * The badge text colors from the layout, restored when a default address is shown.
     */
    private ColorStateList defaultBadgeTextColors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Captured here, before any quote callback or address result can recolor the badge, so
        // setLocation can restore the layout's colors for a default address.
        defaultBadgeTextColors = tvDefault.getTextColors();
    }

    /**
     * Dispatches every bound click; the address and invoice screens are opened for results with
     * request codes 1 and 2, which onActivityResult tells apart.
     */
    @OnClick({R.id.layout_03, R.id.layout_more, R.id.rl_location, R.id.layout_invoice,
            R.id.tv_contact_customer_service, R.id.tv_xieyi, R.id.tv_ok})
    protected void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.layout_03:
                showMyDialog();
                break;
            case R.id.rl_location:
                RxCommonGoIntent.goCsIntentForResult(ConfirmationActivity.this, LocationActivity.class, "iswho", "1", 1);
                break;
            case R.id.layout_invoice:
                RxCommonGoIntent.goIntentForResult(ConfirmationActivity.this, DrawBillActivity.class, 2);
                break;
            case R.id.layout_more:
                // Switches between a list cut by TestData.getDataAndSize with size 1 and the full
                // list of the current quote; both branches read data, so this needs a quote to
                // have arrived.
                if (isOpen) {
                    mAdapter.setNewData((List<CommodityRsp.OrderGoods>) TestData.getDataAndSize(data.getOrderGoodsList(), 1));
                    tvMore.setText("展开更多");
                    tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_down_gray, 0);
                    isOpen = false;
                } else {
                    mAdapter.setNewData(data.getOrderGoodsList());
                    tvMore.setText("点击收起");
                    tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_top_gray, 0);
                    isOpen = true;
                }
                break;
            case R.id.tv_contact_customer_service:
                RxCommonGoIntent.goIntent(this, CustomerServiceHomeActivity.class);
                break;
            case R.id.tv_xieyi:
                new AgreementDialog(this).show();
                break;
            // Checks run in order: a missing address redirects to the picker before the agreement
            // check, and the agreement box only matters while its row is visible.
            case R.id.tv_ok: //结算
                if (TextUtils.isEmpty(locationId)) {
                    RxToast.showToast("请先选择收货地址！");
                    RxCommonGoIntent.goCsIntentForResult(ConfirmationActivity.this, LocationActivity.class, "iswho", "1", 1);
                    return;
                }
                if (layoutXieyi.getVisibility() == View.VISIBLE) {
                    if (!cb01.isChecked()) {
                        RxToast.showToast("请先勾选协议");
                        return;
                    }
                }
                commitData();
                break;
        }
    }

    /**
     * Shows the coupon list; choosing one updates the label and couponId at once, then requests a
     * new quote with coupon_id added to message, which refreshes totals and, with a user-picked
     * address, postage.
     */
    private void showMyDialog() {
        if (couponRsps == null) {
            RxToast.showToast("无可用优惠券！");
            return;
        }
        CouponDialogFragment couponDialogFragment = new CouponDialogFragment();
        couponDialogFragment.setData(couponRsps,"","1");
        couponDialogFragment.setItemListener(new CouponDialogFragment.SexClickLister() {
            @Override
            public void selectType(CouponRsp info) {
                tvDiscount.setText(info.getClose_text());
                couponId = info.getId();
                tvDiscount.setBackground(getResources().getDrawable(R.drawable.img_text_bg));
                if (message != null) {
                    message.put("coupon_id", couponId);
                    loadData(message);
                }
            }
        });
        couponDialogFragment.show(getSupportFragmentManager(), "CouponDialogFragment");
    }

    /**
     * Requests a quote and paints the screen from it; called from initViews and again after a
     * coupon choice, each time with the shared message map.
     */
    private void loadData(Map<String, String> map) {
        RetrofitFactory.getInstance().getConfirmOrderData(map)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<CommodityRsp>(ConfirmationActivity.this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommodityRsp> t) {
                        if (t.getData() != null) {
                            data = t.getData();
                            // The adapter is refilled with getOrderGoodsList only when getGoods is
                            // non-empty; otherwise it keeps its previous rows.
                            if (!RxStringUtil.isListEmpty(data.getGoods())) {
                                mAdapter.setNewData(data.getOrderGoodsList());
                            }

                            // Visibility is only turned on here, so once a quote with repayment
                            // entries shows these rows, a later quote does not hide them.
                            if (!RxStringUtil.isListEmpty(data.getRepay())) {
                                layoutStageInfo.setVisibility(View.VISIBLE);
                                layoutBai.setVisibility(View.VISIBLE);
                                layoutYin.setVisibility(View.VISIBLE);
                            }
                            // On later quotes couponId is no longer empty, so couponRsps and the
                            // label stay as first set or as chosen in the dialog.
                            if (!RxStringUtil.isListEmpty(data.coupon) && TextUtils.isEmpty(couponId)) {
                                couponRsps = data.coupon;
                                tvDiscount.setText(couponRsps.get(0).getClose_text());
                                couponId = couponRsps.get(0).getId();
                                tvDiscount.setBackground(getResources().getDrawable(R.drawable.img_text_bg));
                                layout03.setVisibility(View.VISIBLE);
                            }

                            // A requote keeps an address the user picked; its postage is quoted again below.
                            if (data.getAddress() != null && pickedLocation == null) {
                                CommodityRsp.AddressBean addressBean = data.getAddress();
                                tvName.setText(addressBean.getTruename());
                                tvPhone.setText(addressBean.getPhone());
                                tvAddress.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getArea());
                                tvDetailedAddress.setText(addressBean.getAddress());
                                tvDefault.setVisibility(View.VISIBLE);
                                // The server sends isdefault as a number here, while setLocation
                                // compares a string; only the non-default case restyles the badge
                                // with black text and an outline.
                                if (addressBean.getIsdefault() == 1) {
                                    tvDefault.setText("默认");
                                } else {
                                    tvDefault.setText("已选");
                                    tvDefault.setTextColor(getResources().getColor(R.color.m_black));
                                    tvDefault.setBackground(getResources().getDrawable(R.drawable.btn_default_line));
                                }
                                locationId = addressBean.id;
                            }
                            if (data.getElse_data() != null) {
                                CommodityRsp.ElseDataBean elseDataBean = data.getElse_data();
                                // Prices are turned into text by concatenation before being passed
                                // to RxStringUtil.setStringToBgSize with the ￥ sign and size 18.
                                tvAllMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", elseDataBean.getTotal_goods_price() + "", "", 18, true));

                                if (!TextUtils.isEmpty(elseDataBean.getTotal_deposit())) {
                                    tvDj.setText("￥" + elseDataBean.getTotal_deposit());
                                    layoutDing.setVisibility(View.VISIBLE);
                                }
                                // Only the value 1 acts on these flags; other values leave the
                                // earlier text and state unchanged.
                                if (elseDataBean.getIs_more() == 1) {
                                    tvHight.setText("(不足)");
                                }
                                // Marks the list as expanded, matching the full list set into the
                                // adapter above, and reveals the toggle row.
                                if (elseDataBean.getIs_goods_open() == 1) {
                                    isOpen = true;
                                    tvMore.setText("点击收起");
                                    tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_top_gray, 0);
                                    layoutMore.setVisibility(View.VISIBLE);
                                }
                                if (elseDataBean.getIs_repay_open() == 1) {
                                    isOpen2 = true;
                                }
                                tvBt.setText("¥" + elseDataBean.getBai_money());
                                tvYh.setText("￥" + elseDataBean.getAll_repay());
                                // tvMoney gets the server's total here; the postage request below
                                // may overwrite it.
                                tvMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", elseDataBean.getTotal_pay_price() + "", "", 20, true));
                            }
                            // Runs after the totals so that, with a user-picked address, the
                            // postage quote for its province replaces the total just written;
                            // without a picked address the server's total stands.
                            if (pickedLocation != null) {
                                loadYfData(pickedLocation.getProvince());
                            }

                        }

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommodityRsp> t) {
                        if (t != null) {
                            RxToast.showToast(t.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends the JSON rows from loadYfData with the current couponId and rewrites only tvMoney,
     * prefixed with 实付 and at size 18 rather than the 20 used by loadData.
     */
    private void commitYfData(String req) {
        RetrofitFactory.getInstance().getPostageData(req, couponId + "")
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<CustomerRsp>(ConfirmationActivity.this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CustomerRsp> t) {
                        if (t.getData() != null) {
                            // This local shadows the data field, so the stored quote is left
                            // untouched.
                            CustomerRsp data = t.getData();
                            tvMoney.setText(RxStringUtil.setStringToBgSize(false, "实付:￥", data.total_pay_price + "", "", 18, true));
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CustomerRsp> t) {
                        if (t != null) {
                            RxToast.showToast(t.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds the order from the quote rows, chosen address, invoice and coupon, and posts it;
     * tv_ok has already ensured locationId is non-empty.
     */
    private void commitData() {
        Map<String, String> map = new HashMap<>();
        map.put("goods_json", getDataValue());
        map.put("address_id", locationId);
        map.put("invoice_id", invoice_id);//发票ID 0：不需要
        map.put("coupon_id", couponId + "");//优惠券ID

        RetrofitFactory.getInstance().publishorder(map)
                .compose(RxSchedulers.compose(ConfirmationActivity.this))
                .subscribe(new BaseObserver<OrderEntity>(this, getString(R.string.save)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<OrderEntity> t) {
                        if (t.getData() != null) {
                            OrderEntity data = t.getData();
                            // The event is posted before the cashier opens with request code 3; a
                            // RESULT_OK without an Intent from it finishes this screen in
                            // onActivityResult.
                            EventBus.getDefault().post(new MessageEvent(100008));
                            RxCommonGoIntent.goCsIntentForResult2(ConfirmationActivity.this, CashierActivity.class, "order_id", data.order_id, "pay_price", data.pay_price, 3);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<OrderEntity> t) {
                        if (t != null) {
                            RxToast.showToast(t.getMsg());
                            // Only this response code leads to showDialog; other failures just
                            // show the toast.
                            if("123333".equals(t.getCode())){
                                showDialog();
                            }
                        }
                    }
                });
    }
    /**
     * Any selection in the dialog, whatever type it passes, opens PersonAuthActivity.
     */
    private void showDialog(){
        AuthDialogFragment authDialog = new AuthDialogFragment();
        authDialog.setSexClickLister(new AuthDialogFragment.SexClickLister() {
            @Override
            public void selectType(String type) {
                RxCommonGoIntent.goIntent(ConfirmationActivity.this, PersonAuthActivity.class);
            }
        });
        authDialog.show(getSupportFragmentManager());
    }

    /**
     * Shows an address returned by the picker and records it as locationId and pickedLocation, so
     * later quotes do not overwrite it. It then styles the badge and requests postage for the
     * address's province.
     */
    private void setLocation(LocationInfoRsp data) {

        tvDetailedAddress.setText(data.getAddress());
        tvAddress.setText(data.getProvince() + data.getCity() + data.getArea());
        tvName.setText(data.getTruename());
        tvPhone.setText(data.getPhone());
        locationId = data.getId();
        pickedLocation = data;
        tvDefault.setVisibility(View.VISIBLE);
        // isdefault is compared as the string "1"; the default case restores the background and
        // the saved layout colors, undoing the black outlined style a non-default address may have
        // left.
        if ("1".equals(data.isdefault)) {
            tvDefault.setText("默认");
            tvDefault.setBackground(getResources().getDrawable(R.drawable.btn_default_style));
            if (defaultBadgeTextColors != null) {
                tvDefault.setTextColor(defaultBadgeTextColors);
            }
        } else {
            tvDefault.setText("已选");
            tvDefault.setTextColor(getResources().getColor(R.color.m_black));
            tvDefault.setBackground(getResources().getDrawable(R.drawable.btn_default_line));
        }

        loadYfData(data.getProvince());
    }

    /**
     * Builds one request row per goods row and sends them to commitYfData. Example: two goods rows
     * and province P give a two-element JSON array whose rows both carry P; with no rows no
     * request is sent and tvMoney is left as is.
     */
    private void loadYfData(String province) {

        List<ConfirmationReq.DataBean> list = new ArrayList<>();
        // Rows come from the quote (the adapter holds one row while collapsed). Province is set
        // per row because postage is quoted per destination.
        List<CommodityRsp.OrderGoods> goods = data == null ? mAdapter.getData() : data.getOrderGoodsList();
        for (int i = 0; i < goods.size(); i++) {
            ConfirmationReq.DataBean dataBean = new ConfirmationReq.DataBean();
            CommodityRsp.OrderGoods bean = goods.get(i);
            dataBean.setGoods_id(bean.goods_id);
            dataBean.setNumber(bean.getNumber());
            dataBean.province = province;
            dataBean.setAttr_id(bean.attr_id);
            list.add(dataBean);
        }

        if (!RxStringUtil.isListEmpty(list)) {
            commitYfData(JSON.toJSONString(list));
        }
    }

    /**
     * Serializes a ConfirmationReq holding is_cart from message, left unset when there is no
     * message, and one row per goods row; commitData sends the result as goods_json.
     */
    private String getDataValue() {
        ConfirmationReq req = new ConfirmationReq();
        if (message != null) {
            req.setIs_cart(message.get("is_cart"));
        }
        List<ConfirmationReq.DataBean> list = new ArrayList<>();
        // The order is built from the quote's rows, not the adapter's (one row while collapsed).
        // card_id is sent here but not in the postage request.
        List<CommodityRsp.OrderGoods> goods = data == null ? mAdapter.getData() : data.getOrderGoodsList();
        for (int i = 0; i < goods.size(); i++) {
            ConfirmationReq.DataBean dataBean = new ConfirmationReq.DataBean();
            CommodityRsp.OrderGoods bean = goods.get(i);
            dataBean.setGoods_id(bean.goods_id);
            dataBean.setNumber(bean.getNumber());
            dataBean.setAttr_id(bean.attr_id);
            dataBean.card_id = bean.card_id;
            list.add(dataBean);
        }

        req.setData(list);
        return JSON.toJSONString(req);
    }

    @Override
    protected void initViews() {

        setBaseTitle("填写订单");

        // The cast is unchecked: an extra that is not a Map fails here, while wrong key or value
        // types would fail only when read.
        message = (Map<String, String>) getIntent().getSerializableExtra("serializable");

        rvMyContent.setLayoutManager(new LinearLayoutManager(this));
        rvMyContent.setNestedScrollingEnabled(false);
        mAdapter = new ShopBuyAdapter();
        rvMyContent.setAdapter(mAdapter);

        if (message != null) {
            loadData(message);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_confirmation_order;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Only RESULT_OK is handled. Request code 1 carries the address. Every other code that returns
     * an Intent is treated as an invoice result: BillId "1" with a DrawBillRsp shows the company
     * and sets invoice_id, and any other BillId resets it to "0". A RESULT_OK with no Intent, from
     * any screen, ends this one with RESULT_OK for its caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == 1) {

                    LocationInfoRsp info = (LocationInfoRsp) data.getSerializableExtra("ADDRESS");
                    setLocation(info);
                } else {
                    if ("1".equals(data.getStringExtra("BillId"))) {
                        DrawBillRsp drawBillRsp = (DrawBillRsp) data.getSerializableExtra("drawBillRsp");
                        // If BillId is "1" but no DrawBillRsp is attached, the invoice state is
                        // left as it was.
                        if (drawBillRsp != null) {
                            tvCompany.setVisibility(View.VISIBLE);
                            tvCompanyNo.setVisibility(View.VISIBLE);
                            tvLocation.setVisibility(View.GONE);

                            tvCompany.setText(drawBillRsp.getCompany());
                            tvCompanyNo.setText(drawBillRsp.getDuty());
                            invoice_id = drawBillRsp.id;
                        }
                    } else {
                        invoice_id = "0";
                        tvCompany.setVisibility(View.GONE);
                        tvCompanyNo.setVisibility(View.GONE);
                        tvLocation.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                setResult(RESULT_OK);
                this.finish();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
