/*
 * Shows one order's goods and its invoice details, fetched by the order id passed in the starting
 * intent. initViews starts the request, sets the title and adds a header action that opens the
 * customer service screen. The success callback fills the goods views, then, only when the order
 * carries invoice data, fills the company and bank fields and highlights the matching status label
 * through updateInvoiceStatusUI. A failed or empty response fills no views and only shows the
 * server message as a toast.
 */
package com.aldevio.gcsshop.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aldevio.bean.response.HasInvoiceStatus;
import com.aldevio.bean.response.InvoiceStatus;
import com.aldevio.bean.response.OrderDetails;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.me.CustomerServiceHomeActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxDisplayUtils;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;

/**
 * @描述 发票详情
 */

public class InvoiceDetailsActivity extends BaseActivity {
    /**
     * Intent extra holding the order id as a String; if a caller leaves it out, getStringExtra
     * yields null and that null is passed straight to the request.
     */
    public static final String EXTRA_KEY_ORDER_ID = "orderId";

    @BindView(R.id.iv_goods_image)
    ImageView ivGoodsImage;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_tax_number)
    TextView tvTaxNumber;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_company_phone)
    TextView tvCompanyPhone;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_bank_account)
    TextView tvBankAccount;
    @BindView(R.id.tv_invoice_waiting)
    TextView tvInvoiceWaiting;
    @BindView(R.id.tv_invoice_pending)
    TextView tvInvoicePending;
    @BindView(R.id.tv_invoice_completed)
    TextView tvInvoiceCompleted;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_invoice_details;
    }

    @Override
    protected void initViews() {
        loadOrder(getIntent().getStringExtra(EXTRA_KEY_ORDER_ID));
        setBaseTitle("发票详情");
        setBaseAddText(true, "联系客服", R.color.m_black);
        setBaseAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxCommonGoIntent.goIntent(InvoiceDetailsActivity.this, CustomerServiceHomeActivity.class);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    /**
     * Each of the three labels is selected and coloured m_blue2 only when the status equals its
     * own constant, and is otherwise unselected and m_black, so at most one label is highlighted.
     * For example, PENDING highlights only tvInvoicePending, while a status matching none of the
     * three leaves all three black.
     */
    private void updateInvoiceStatusUI(HasInvoiceStatus hasInvoiceStatus) {
        tvInvoiceWaiting.setSelected(hasInvoiceStatus.getInvoiceStatus() == InvoiceStatus.WAITING);
        tvInvoiceWaiting.setTextColor(hasInvoiceStatus.getInvoiceStatus() == InvoiceStatus.WAITING ? getResources().getColor(R.color.m_blue2) : getResources().getColor(R.color.m_black));

        tvInvoicePending.setSelected(hasInvoiceStatus.getInvoiceStatus() == InvoiceStatus.PENDING);
        tvInvoicePending.setTextColor(hasInvoiceStatus.getInvoiceStatus() == InvoiceStatus.PENDING ? getResources().getColor(R.color.m_blue2) : getResources().getColor(R.color.m_black));

        tvInvoiceCompleted.setSelected(hasInvoiceStatus.getInvoiceStatus() == InvoiceStatus.COMPLETED);
        tvInvoiceCompleted.setTextColor(hasInvoiceStatus.getInvoiceStatus() == InvoiceStatus.COMPLETED ? getResources().getColor(R.color.m_blue2) : getResources().getColor(R.color.m_black));
    }

    /**
     * The observer gets the loading string to show while the request runs; a usable response goes
     * to onHandleSuccess and an empty one to onHandleEmpty.
     */
    private void loadOrder(String id) {

        RetrofitFactory.getInstance().getOrderdetail(id)
                .compose(RxSchedulers.<BaseBeanRsp<OrderDetails>>compose(this))
                .subscribe(new BaseObserver<OrderDetails>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<OrderDetails> orderInfoBaseBeanRsp) {
                        // A response without data leaves every view as the layout defined it.
                        if (orderInfoBaseBeanRsp.getData() != null) {
                            orderInfoBaseBeanRsp.getData().getAddress();
                            orderInfoBaseBeanRsp.getData().getLogistics();
                            OrderDetails.GoodsBean goodsBean = orderInfoBaseBeanRsp.getData().getGoods();
                            OrderDetails.InvoiceBean invoiceBean = orderInfoBaseBeanRsp.getData().getInvoice();

                            // The logo path is turned into a full image URL, and 10 dp is
                            // converted to pixels for the current screen density before being
                            // passed to the image loader.
                            GlideTools.Glide(ivGoodsImage, StringUtils.getImgUrl(goodsBean.getGoods_logo()), RxDisplayUtils.dp2px(InvoiceDetailsActivity.this, 10));

                            tvGoodsName.setText(goodsBean.getGoods_name());
                            tvOrderDate.setText("订单日期：" + goodsBean.getOrderDate());
                            // Prefixes the yen sign, so a total of 25 is shown as "¥25".
                            tvPrice.setText("\u00A5" + goodsBean.getTotal_goods_price());

                            // Without invoice data the company, bank and status views keep their
                            // layout defaults; with it, InvoiceBean is passed where a
                            // HasInvoiceStatus is expected.
                            if(invoiceBean != null){
                                tvCompanyName.setText(invoiceBean.getCompany());
                                tvTaxNumber.setText(invoiceBean.getTaxNo());
                                tvBank.setText(invoiceBean.getBank());
                                tvCompanyPhone.setText(invoiceBean.getPhone());
                                tvCompanyAddress.setText(invoiceBean.getRegisterAddress());
                                tvBankAccount.setText(invoiceBean.getBankAccount());
                                updateInvoiceStatusUI(invoiceBean);
                            }
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<OrderDetails> baseBeanRsp) {
                        // A null response shows no toast.
                        if (baseBeanRsp != null) {
                            RxToast.showToast(baseBeanRsp.getMsg());
                        }
                    }
                });
    }
}
