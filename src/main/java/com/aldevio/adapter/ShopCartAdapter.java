/*
 * Binds shopping-cart rows with name, chosen attributes, styled price, image, selection icon and a
 * quantity picker. The picker's range comes from the item's stock. Every quantity edit is reported
 * through the ShopNumClickLister set by setShopClickLister, along with the row's current adapter
 * position. Taps on the selection icon go to the adapter's child-click listener.
 */
package com.aldevio.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.aldevio.bean.response.ShopCartRsp;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxDisplayUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;
import com.aldevio.view.NumberPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShopCartAdapter extends BaseQuickAdapter<ShopCartRsp, BaseViewHolder> {
    /**
     * May be null. Quantity changes are then ignored rather than reported.
     */
    private ShopNumClickLister shopNumClickLister;

    public ShopCartAdapter() {
        super(R.layout.item_shoping);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopCartRsp rsp) {
        helper.setText(R.id.tv_title, rsp.getGoods_name());
        helper.setText(R.id.tv_type, "已选:" + rsp.getAttr_name());
        helper.setText(R.id.tv_money, RxStringUtil.setStringToBgSize(false, "￥", rsp.getGoods_price() + "", mContext.getString(R.string.m_red4), 18, true));
        ImageView mImageView01 = helper.getView(R.id.img_01);
        NumberPickerView mNumberPickerView = helper.getView(R.id.purchase_num);


        // With zero stock the helper gets 1 and 1 instead of the stock and the cart quantity.
        if (rsp.stock != 0) {
            StringUtils.setNumberType(mNumberPickerView, rsp.stock, rsp.getNum());

        } else {

            StringUtils.setNumberType(mNumberPickerView, 1, 1);
        }

        // Each bind sets a new listener, replacing the one left by the view's previous item, so
        // edits report for the item now shown.
        mNumberPickerView.setOnInputNumberListener(new NumberPickerView.OnInputNumberListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (shopNumClickLister != null) {
                    // Empty text is reported as 1. Text that is not an integer makes parseInt
                    // throw.
                    String num = TextUtils.isEmpty(s.toString()) ? "1" : s.toString();
                    // The position is read when the text changes, not at bind time, so it follows
                    // later inserts and removals. It is -1 when the row is no longer in the
                    // adapter.
                    shopNumClickLister.selectType(helper.getAdapterPosition(),
                            Integer.parseInt(num));
                }
            }
        });

        GlideTools.Glide(mImageView01, StringUtils.getUrl(rsp.getImages()),
                RxDisplayUtils.dp2px(mContext, 10));

        ImageView mImageView = helper.getView(R.id.img_icon);
        if (rsp.isSelect == 1) {
            mImageView.setSelected(true);
        } else {
            mImageView.setSelected(false);
        }
        helper.addOnClickListener(R.id.img_icon);

    }

    public void setShopClickLister(ShopNumClickLister shopNumClickLister) {
        this.shopNumClickLister = shopNumClickLister;
    }

    /**
     * The second argument of selectType carries the new quantity, despite its name.
     */
    public interface ShopNumClickLister {
        void selectType(int pos, int itemPos);
    }
}
