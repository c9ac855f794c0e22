/*
 * Bottom-sheet dialog where the user picks a commodity model, then one of that model's attributes
 * (full payment or an instalment plan). It shows the chosen attribute's image, price and stock,
 * and limits a quantity picker by that stock. setData must run before the dialog is first shown,
 * because onCreate builds both tag rows from the stored commodity and tag. Each attribute
 * selection writes goods_id, attr_id and value; getStringMap joins these with the picked quantity
 * into one request map. Each pay button first checks login and that an attribute is chosen, then
 * either posts that map to the cart endpoint or passes it to ConfirmationActivity.
 */
package com.aldevio.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aldevio.bean.response.CommodityDetailsRsp;
import com.aldevio.bean.response.MessageEvent;
import com.aldevio.common.AndroidApplication;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.home.ConfirmationActivity;
import com.aldevio.gcsshop.login.LoginActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxDisplayUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.ScreenUtil;
import com.aldevio.utils.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class CommondityDialog extends Dialog {

    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_kc)
    TextView tvKc;
    @BindView(R.id.purchase_num3)
    NumberPickerView purchaseNum3;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_pay2)
    Button btnPay2;
    @BindView(R.id.tag_tc)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.payment_type)
    TagFlowLayout paymentTypeFlowLayout;
    Unbinder unbinder;

    /**
     * Set only by the one-argument constructor; the screen-width lookup, the Glide call and both
     * tag adapters read it.
     */
    private Context context;
    private List<Map<String, Object>> listlink = new ArrayList<>();
    /**
     * goods_id, attr_id and value are written only by setCommondityData from the selected
     * attribute. Deselecting the attribute row resets attr_id and value to "", and isLoginAndValue
     * stops while attr_id is empty.
     */
    private String goods_id = "";
    private String attr_id = "";
    private String value = "";
    private CommodityDetailsRsp commondity;
    /**
     * A value of 1 makes initView hide btnPay and show btnPay2; any other value leaves the
     * layout's buttons as they are.
     */
    private int tag;
    private String modelName;

    /**
     * Called only from the close button, with the same map that getStringMap builds for the pay
     * buttons.
     */
    public interface OnClickCallBack {
        void onConfirm(Map<String, String> listlink);
    }

    private OnClickCallBack callBack;

    public CommondityDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommondityDialog(Context context) {
        this(context, R.style.enterDialog);
        this.context = context;
    }

    /**
     * Only stores the values; views are built from them in onCreate, so a call after the dialog
     * was first shown does not rebuild the rows.
     */
    public void setData(CommodityDetailsRsp commondity,int tag) {
        this.commondity = commondity;
        this.tag=tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commodity);
        unbinder = ButterKnife.bind(this);
        Window window = getWindow();
        // Width is set to the full screen width and gravity to bottom, so the dialog lies along
        // the bottom edge.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 1f; // 设置透明度
        wl.gravity = Gravity.BOTTOM;
        wl.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(wl);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
    }

    /**
     * If commondity is null or has no models, both tag rows stay empty and no price or stock is
     * shown. Otherwise the first model's attributes are loaded right away, so the attribute row is
     * filled before any tap.
     */
    public void initView() {
        if (tag==1) {
            btnPay.setVisibility(View.GONE);
            btnPay2.setVisibility(View.VISIBLE);
        }
        if (commondity != null) {
            List<String> models = commondity.getModelList();
            if (!RxStringUtil.isListEmpty(models)) {
                setModelTag(commondity.getModelList());
                setAttrTag(commondity.findAttrsByModelName(models.get(0)));
            }
        }
    }

    /**
     * The price shown comes from stag_price when stag is "1", otherwise from goods_price; for
     * example, stag "1" with stag_price "99" shows "￥99".
     */
    private void setCommondityData(CommodityDetailsRsp.AttrBean attr) {
        goods_id = attr.getGoods_id();
        attr_id = attr.getId();
        value = attr.getAttr_name();
        GlideTools.Glide(imgIcon, StringUtils.getUrl(attr.getImage_logo()), RxDisplayUtils.dp2px(context, 12f));
        if ("1".equals(attr.getStag())) {
            tvMoney.setText("￥" + attr.getStag_price());
        } else {
            tvMoney.setText("￥" + attr.getGoods_price());
        }
        tvKc.setText("库存" + attr.getStock() + "件");
    }

    /**
     * Sets both the maximum and the inventory to the attribute's stock, the minimum to 1, and
     * resets the current count to 1. Switching attributes therefore always resets the quantity.
     * Going over stock or the maximum shows the same toast; going under the minimum is silent.
     */
    private void setNumberType(int number) {
        purchaseNum3.setMaxValue(number)//设置最大值
                .setCurrentInventory(number)
                .setMinDefaultNum(1)//设置最小值
                .setCurrentNum(1)//设置默认值
                .setmOnClickInputListener(new NumberPickerView.OnClickInputListener() {

                    @Override
                    public void onWarningForInventory(int inventory) {
                        RxToast.showToast("超过最大库存");
                    }

                    @Override
                    public void onWarningMaxInput(int maxInput) {
                        RxToast.showToast("超过最大库存");
                    }

                    @Override
                    public void onWarningMinInput(int minInput) {

                    }
                });
    }

    /**
     * Choosing a model rebuilds the attribute row from that model's attributes, so the attribute
     * selection and the displayed price jump back to that model's first attribute.
     */
    private void setModelTag(List<String> modelName) {
        final TagAdapter<String> modelTagAdapter = getModelTagAdapter(modelName);
        tagFlowLayout.setAdapter(modelTagAdapter);
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

                for (Integer integer : selectPosSet) {
                    RxToast.showToast(modelName.get(integer));
                    setAttrTag(commondity.findAttrsByModelName(modelName.get(integer)));
                }

            }
        });
        // Only marks the first model tag; initView loads that model's attributes with a separate
        // call.
        modelTagAdapter.setSelectedList(0);
    }

    /**
     * A new adapter and listener are created on each call; the listener captures this
     * attrBeanList, so positions always index the list of the current model.
     */
    private void setAttrTag(List<CommodityDetailsRsp.AttrBean> attrBeanList) {
        TagAdapter<CommodityDetailsRsp.AttrBean> attrTagAdapter = getAttrTagAdapter(attrBeanList);
        paymentTypeFlowLayout.setAdapter(attrTagAdapter);
        paymentTypeFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // An empty set means the user deselected the attribute: only attr_id and value are
                // cleared, while goods_id, the image, the price and the picker keep their last
                // values.
                if (selectPosSet.size() == 0) {
                    attr_id = "";
                    value = "";
                } else {
                    for (Integer integer : selectPosSet) {
                        RxToast.showToast(attrBeanList.get(integer).getAttr_name());
                        setCommondityData(attrBeanList.get(integer));
                        // An attribute with empty stock still updates price and image, but the
                        // picker keeps the limits from the previous attribute.
                        if (TextUtils.isEmpty(attrBeanList.get(integer).getStock())) continue;
                        setNumberType(Integer.parseInt(attrBeanList.get(integer).getStock()));
                    }
                }
            }
        });
        // The first attribute is marked and its data is filled in below. The picker limits are set
        // from its stock as well.
        attrTagAdapter.setSelectedList(0);
        setCommondityData(attrBeanList.get(0));
        if (!TextUtils.isEmpty(attrBeanList.get(0).getStock())) {
            setNumberType(Integer.parseInt(attrBeanList.get(0).getStock()));
        }
    }

    @NonNull
    private TagAdapter<String> getModelTagAdapter(final List<String> modelName) {
        return new TagAdapter<String>(modelName) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.circle_text_item2,
                        parent, false);
                tv.setText(s);
                return tv;
            }
        };
    }

    /**
     * A stag of "0" gets the full-payment label; any other value gets the instalment label, built
     * as once price × periods. For example, once_price 100 with periods 12 gives "¥100x12期".
     */
    @NonNull
    private TagAdapter<CommodityDetailsRsp.AttrBean> getAttrTagAdapter(final List<CommodityDetailsRsp.AttrBean> attrBeanList) {
        return new TagAdapter<CommodityDetailsRsp.AttrBean>(attrBeanList) {
            @Override
            public View getView(FlowLayout parent, int position, CommodityDetailsRsp.AttrBean s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.circle_text_item4,
                        parent, false);
                if ("0".equals(s.getStag())) {
                    tv.setText("全款购");
                } else {
                    tv.setText("¥" +s.once_price + "x" + s.getPeriods() + "期");
                }
                return tv;
            }
        };
    }

    /**
     * Closing hands the callback the current map even when no attribute is chosen, then dismisses.
     * btn_pay2 goes through the cart path (type 1) and btn_pay through the confirmation path (type
     * 2).
     */
    @OnClick({R.id.img_close, R.id.btn_pay, R.id.btn_pay2})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                if (callBack!=null){
                    callBack.onConfirm(getStringMap());
                }
                dismiss();
                break;
            case R.id.btn_pay2:
                isLoginAndValue(1);
                break;
            case R.id.btn_pay:
                isLoginAndValue(2);
                break;
        }
    }

    /**
     * The login check comes first, so a logged-out user is sent to LoginActivity even with nothing
     * selected. Only then is attr_id checked. Type 1 posts the map to the cart; any other type
     * starts ConfirmationActivity for a result with request code 1, passing the HashMap as a
     * Serializable.
     */
    private void isLoginAndValue(int type) {
        if (AndroidApplication.getInstance().getUserInfo() == null) {
            RxCommonGoIntent.goIntent(context, LoginActivity.class);
            return;
        }
        if (TextUtils.isEmpty(attr_id)) {
            RxToast.showToast("请选择型号");
            return;
        }
        if (type==1) {
            commitData(getStringMap());
        }else {
            RxCommonGoIntent.goSerializableForResult(context, ConfirmationActivity.class, (Serializable)getStringMap(), 1);
        }

    }

    /**
     * Builds a new map on each call. number and num both carry the picker's current text, card_id
     * is always empty and is_cart is always "0".
     */
    @NonNull
    private Map<String, String> getStringMap() {
        Map<String, String> jsonBody = new HashMap<>();
        jsonBody.put("goods_id", goods_id);
        jsonBody.put("attr_id", attr_id);
        jsonBody.put("card_id", "");
        jsonBody.put("value", value);
        jsonBody.put("is_cart", "0");
        jsonBody.put("number", purchaseNum3.getNumText()+"");
        jsonBody.put("num", purchaseNum3.getNumText()+"");
        return jsonBody;
    }

    public void setCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * On success it toasts, posts MessageEvent 100008 on the default EventBus and dismisses the
     * dialog. An empty response only toasts its message, so the dialog stays open for another try.
     */
    private void commitData(Map<String, String> jsonBody) {
        RetrofitFactory.getInstance()
                .addShopCart(jsonBody)
                .compose(RxSchedulers.compose(null))
                .subscribe(new BaseObserver<String>(getContext()) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> t) {
                        RxToast.showToast(CommondityDialog.this.getContext().getString(R.string.cart_success));
                        EventBus.getDefault().post(new MessageEvent(100008));
                        CommondityDialog.this.dismiss();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> tBaseBody) {
                        if (tBaseBody != null)
                            RxToast.showToast(tBaseBody.getMsg());
                    }
                });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinds on the first dismiss only. The binding throws IllegalStateException if it is
        // cleared twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
