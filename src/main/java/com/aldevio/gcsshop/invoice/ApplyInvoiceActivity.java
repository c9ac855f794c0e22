/*
 * Lets the user request an invoice for one order. It loads the order named by the "orderId" intent
 * extra and shows its goods, then fills in a delivery address and an invoice profile from the
 * server's default entries; the user can replace either by picking from another screen. Picks come
 * back through onActivityResult under request codes 1 and 2 and pass through updateInvoiceInfo and
 * updateLocationInfo, which keep the selected objects and the shown text in step. submit needs
 * both selections and sends them with the order id and type; on success it closes this screen and
 * opens the completion page with the order's goods total.
 */
package com.aldevio.gcsshop.invoice;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aldevio.bean.response.CommonInfo;
import com.aldevio.bean.response.DrawBillRsp;
import com.aldevio.bean.response.LocationInfoRsp;
import com.aldevio.bean.response.OrderDetails;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.BaseObserver2;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.me.CustomerServiceHomeActivity;
import com.aldevio.gcsshop.me.LocationActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxDisplayUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyInvoiceActivity extends BaseActivity {
    @BindView(R.id.iv_goods_image)
    ImageView ivGoodsImage;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_delivery_person)
    TextView tvDeliveryPerson;
    @BindView(R.id.tv_delivery_phone)
    TextView tvDeliveryPhone;
    @BindView(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @BindView(R.id.tv_select_invoice_info)
    TextView tvSelectInvoiceInfo;
    @BindView(R.id.tv_select_delivery_address)
    TextView tvSelectDeliveryAddress;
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
    @BindView(R.id.tv_apply_invoice)
    TextView tvApplyInvoice;
    @BindView(R.id.tv_normal_invoice)
    TextView tvNormalInvoice;
    @BindView(R.id.tv_special_invoice)
    TextView tvSpecialInvoice;

    /**
     * Read from the launching intent in initViews and passed unchanged to both the order-detail
     * request and the submit request.
     */
    private String orderId;
    /**
     * 0 marks the normal invoice button and any other value the special one; submit sends it plus
     * one, so 0 goes out as 1 and 1 as 2. It starts at 0 as the int field default.
     */
    private int invoiceType;
    /**
     * Null until the default-invoice load or a pick from the invoice list sets it; submit refuses
     * to send while it is null.
     */
    private DrawBillRsp selectedInvoiceInfo;
    /**
     * Null until the default-address load or a pick from the address screen sets it; submit checks
     * it before anything else.
     */
    private LocationInfoRsp selectedLocationInfo;
    /**
     * Set only when the order-detail response carries data, and read by submit's success callback.
     */
    private OrderDetails orderDetails;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_apply_invoice;
    }

    @Override
    protected void initViews() {
        setBaseTitle("申请发票");
        // The toolbar's extra text action opens the customer service screen.
        setBaseAddText(true, "联系客服", R.color.m_black);
        setBaseAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxCommonGoIntent.goIntent(ApplyInvoiceActivity.this, CustomerServiceHomeActivity.class);
            }
        });
        // Must be read before loadOrder, which uses it for the detail request; submit later reuses
        // the stored field.
        orderId=getIntent().getStringExtra("orderId");
        loadOrder(orderId);
        tvSelectInvoiceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 matches the case in onActivityResult that reads the
                // "INVOICE_INFO" extra; "isEdit" is passed as the string "false".
                RxCommonGoIntent.goCsIntentForResult(ApplyInvoiceActivity.this, InvoiceListActivity.class, "isEdit", "false", 1);
            }
        });
        tvSelectDeliveryAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 matches the case in onActivityResult that reads the "ADDRESS"
                // extra.
                RxCommonGoIntent.goCsIntentForResult(ApplyInvoiceActivity.this, LocationActivity.class, "iswho", "1", 2);
            }
        });
        tvApplyInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        tvNormalInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateInvoiceType(0);
            }
        });
        tvSpecialInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateInvoiceType(1);
            }
        });
        // Applies the starting type (0, the field default) so the normal invoice button shows as
        // selected before any tap.
        updateInvoiceType(invoiceType);
        // Both default loads run independently of the order load and of each other. Each one ends
        // by setting or clearing its selection, so a response that arrives after a manual pick
        // replaces that pick.
        loadDefaultDeliveryAddress();
        loadDefaultInvoice();
    }

    /**
     * Asks for the address list filtered by "isdefault" set to "1".
     */
    private void loadDefaultDeliveryAddress() {
        Map<String, String> parms = new HashMap<>();
        parms.put("isdefault","1");
        RetrofitFactory.getInstance().getAddress_list(parms).compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver2<List<LocationInfoRsp>>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<LocationInfoRsp>>> baseBeanRsp) {
                        // Every entry is passed to updateLocationInfo in turn, so the last one in
                        // the list is the one that stays selected. An empty list clears the
                        // selection and its text instead.
                        if (!RxStringUtil.isListEmpty(baseBeanRsp.getData().list)) {
                            for (int i = 0; i < baseBeanRsp.getData().list.size(); i++) {
                                LocationInfoRsp locationInfo = baseBeanRsp.getData().list.get(i);
                                updateLocationInfo(locationInfo);
                            }
                        } else {
                            updateLocationInfo(null);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<LocationInfoRsp>>> response) {
                        // The empty path also clears the selection, so no earlier address text
                        // stays on screen.
                        updateLocationInfo(null);
                    }

                });
    }

    /**
     * Same flow as loadDefaultDeliveryAddress, but for invoice profiles: a filtered request, the
     * last entry kept, and a clear on empty.
     */
    private void loadDefaultInvoice() {
        Map<String, String> parms = new HashMap<>();
        parms.put("isdefault","1");
        RetrofitFactory.getInstance().getInvoiceList(parms).compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver2<List<DrawBillRsp>>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<DrawBillRsp>>> baseBeanRsp) {
                        if (!RxStringUtil.isListEmpty(baseBeanRsp.getData().list)) {
                            for (int i = 0; i < baseBeanRsp.getData().list.size(); i++) {
                                DrawBillRsp invoiceInfo =baseBeanRsp.getData().list.get(i);
                                updateInvoiceInfo(invoiceInfo);
                            }
                        } else {
                            updateInvoiceInfo(null);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<DrawBillRsp>>> response) {
                        updateInvoiceInfo(null);
                    }

                });
    }

    /**
     * Both checks must pass before the request is built, because it reads selectedInvoiceInfo.id
     * and selectedLocationInfo.getId(). The address is checked first, so it is the one reported
     * when both are missing.
     */
    private void submit() {
        if (selectedLocationInfo==null) {
            RxToast.showToast("请选择发票寄送地址");
            return;
        }
        if (selectedInvoiceInfo==null) {
            RxToast.showToast("请选择开票信息");
            return;
        }
        // Sends the order id, the invoice profile id, the address id and invoiceType + 1; for
        // example, the special button (type 1) goes out as 2.
        RetrofitFactory.getInstance().commitOrderInvoice(
                orderId,
                selectedInvoiceInfo.id,
                selectedLocationInfo.getId(),
                invoiceType + 1).compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> stringBaseBeanRsp) {
                        // RESULT_OK tells the caller the request went through and finish closes
                        // this screen; the completion page is then started from this same callback
                        // with request code 3.
                        setResult(RESULT_OK);
                        finish();
                        // Reads orderDetails, so this runs only when the order load succeeded
                        // earlier. The goods total is passed as the amount under EXTRA_KEY_AMOUNT.
                        if (orderDetails != null) {
                            RxCommonGoIntent.goCsIntentForResult(ApplyInvoiceActivity.this, InvoiceApplyCompleteActivity.class, InvoiceApplyCompleteActivity.EXTRA_KEY_AMOUNT,orderDetails.getGoods().getTotal_goods_price(),3);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> response) {
                        // Only the server's message is shown and this screen stays open, so the
                        // user can try again.
                        if (response!=null) {
                            RxToast.showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Fills the goods card from the order's goods entry. When the response has no data, nothing is
     * shown and orderDetails stays null.
     */
    private void loadOrder(String orderId) {
        RetrofitFactory.getInstance().getOrderdetail(orderId).compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<OrderDetails>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<OrderDetails> orderDetailsBaseBeanRsp) {
                        if (orderDetailsBaseBeanRsp.getData() != null) {
                            orderDetails=orderDetailsBaseBeanRsp.getData();
                            orderDetailsBaseBeanRsp.getData().getAddress();
                            orderDetailsBaseBeanRsp.getData().getLogistics();
                            OrderDetails.GoodsBean goods = orderDetailsBaseBeanRsp.getData().getGoods();
                            orderDetailsBaseBeanRsp.getData().getInvoice();
                            // Loads the goods logo through StringUtils.getImgUrl, passing 10 dp
                            // converted to pixels for the current screen.
                            GlideTools.Glide(ivGoodsImage, StringUtils.getImgUrl(goods.getGoods_logo()), RxDisplayUtils.dp2px(ApplyInvoiceActivity.this, 10.0F));
                            tvGoodsName.setText(goods.getGoods_name());
                            // The date is shown after a fixed "order date" label.
                            tvOrderDate.setText("订单日期："+goods.getOrderDate());
                            tvPrice.setText(goods.getTotal_goods_price());
                            // The address text becomes a second way into the address picker, using
                            // request code 2 like the select button, but only once the order has
                            // loaded.
                            tvDeliveryAddress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RxCommonGoIntent.goCsIntentForResult(ApplyInvoiceActivity.this, LocationActivity.class, "iswho", "1", 2);
                                }
                            });
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<OrderDetails> response) {
                        // Shows the server's message when the detail request takes the empty path;
                        // the goods card stays blank.
                        if (response!=null) {
                            RxToast.showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Left empty because every load starts from initViews.
     */
    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled picks are ignored, so the current selection stays. Results for request code 3
        // fall through to default.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The invoice list must return the chosen entry as a Serializable under
                    // "INVOICE_INFO"; if that extra is absent the cast yields null and the
                    // selection is cleared.
                    updateInvoiceInfo((DrawBillRsp) data.getSerializableExtra("INVOICE_INFO"));
                    break;
                case 2:
                    // The address screen must return its entry under "ADDRESS", with the same null
                    // behaviour as the invoice case.
                    updateLocationInfo((LocationInfoRsp) data.getSerializableExtra("ADDRESS"));
                    break;
                default:
                    break;
            }
        }
        // Every result still reaches the base class, whatever its request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The field is written first so submit sends the value that matches the buttons; exactly one
     * button is marked selected.
     */
    private void updateInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
        if (invoiceType == 0) {
            tvNormalInvoice.setSelected(true);
            tvSpecialInvoice.setSelected(false);
        } else {
            tvNormalInvoice.setSelected(false);
            tvSpecialInvoice.setSelected(true);
        }
    }

    /**
     * The only writer of selectedLocationInfo, keeping it and three views in step. The address
     * line joins province, city, area and street with no separator, and null sets all three views
     * to empty text.
     */
    private void updateLocationInfo(LocationInfoRsp selectedLocationInfo) {
        this.selectedLocationInfo = selectedLocationInfo;
        if (this.selectedLocationInfo != null) {
            tvDeliveryAddress.setText(this.selectedLocationInfo.getProvince() + this.selectedLocationInfo.getCity() + this.selectedLocationInfo.getArea() + this.selectedLocationInfo.getAddress());
            tvDeliveryPerson.setText(this.selectedLocationInfo.getTruename());
            tvDeliveryPhone.setText(this.selectedLocationInfo.getPhone());
        } else {
            tvDeliveryAddress.setText("");
            tvDeliveryPerson.setText("");
            tvDeliveryPhone.setText("");
        }
    }

    /**
     * The only writer of selectedInvoiceInfo, keeping it and six views in step. The company
     * address joins province, city, area and street with no separator, and null empties every
     * view.
     */
    private void updateInvoiceInfo(DrawBillRsp selectedInvoiceInfo) {
        this.selectedInvoiceInfo = selectedInvoiceInfo;
        if (this.selectedInvoiceInfo != null) {
            tvTaxNumber.setText(this.selectedInvoiceInfo.getDuty());
            tvCompanyName.setText(this.selectedInvoiceInfo.getCompany());
            tvCompanyAddress.setText(this.selectedInvoiceInfo.getProvince() + this.selectedInvoiceInfo.getCity() + this.selectedInvoiceInfo.getArea() + this.selectedInvoiceInfo.getAddress());
            tvCompanyPhone.setText(this.selectedInvoiceInfo.getPhone());
            tvBank.setText(this.selectedInvoiceInfo.getDepositbank());
            tvBankAccount.setText(this.selectedInvoiceInfo.getAccount());
        } else {
            tvTaxNumber.setText("");
            tvCompanyName.setText("");
            tvCompanyAddress.setText("");
            tvCompanyPhone.setText("");
            tvBank.setText("");
            tvBankAccount.setText("");
        }
    }
}
