/*
 * Lists stock items in item_stock_management rows, each with a number picker. Edited picker values
 * go back to the host through ShopNumClickLister together with the row position. The tag field
 * sets the mode: 1 labels the picker "增加日耗：" and caps it at the item's current store; any other
 * value labels it "增加库存：" with an Integer.MAX_VALUE cap. setTag only affects rows bound
 * afterwards, so rows already on screen keep their old label and cap until they are rebound.
 */
package com.aldevio.adapter;

import android.text.Editable;
import android.text.TextUtils;

import com.aldevio.bean.response.GoodsRsp;
import com.aldevio.gcsshop.R;
import com.aldevio.utils.StringUtils;
import com.aldevio.view.NumberPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsAdapter extends BaseQuickAdapter<GoodsRsp, BaseViewHolder> {
    private int tag;

    public void setTag(int tag) {
        this.tag = tag;
    }

    public GoodsAdapter(int tag) {
        super(R.layout.item_stock_management);
        this.tag = tag;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsRsp item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_type, item.getModel_type());
        helper.setText(R.id.tv_project, item.getDepot());
        helper.setText(R.id.tv_stock, item.getStore() + "");
        helper.setText(R.id.tv_num, item.getChange_store() + "");
        helper.setText(R.id.tv_date, item.getUpdatetime());
        NumberPickerView numberSpinnerView = helper.getView(R.id.purchase_num);

        if (tag==1){
            helper.setText(R.id.tv_tip,"增加日耗：");
            StringUtils.setNumberType(numberSpinnerView, item.getStore(),item.num);
        }else{
            helper.setText(R.id.tv_tip,"增加库存：");
            StringUtils.setNumberType(numberSpinnerView, Integer.MAX_VALUE,item.num);
        }



        // The callback reads helper.getAdapterPosition() when the text changes rather than at bind
        // time, so it reports the row's position at that moment.
        numberSpinnerView.setOnInputNumberListener(new NumberPickerView.OnInputNumberListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (shopNumClickLister != null) {
                    // Empty text is reported as 1, so clearing the field sends (position, 1).
                    // Other text goes through Integer.parseInt, which throws NumberFormatException
                    // for non-numeric input. Nothing is reported while no listener has been set.
                    String strAge = TextUtils.isEmpty(s.toString()) ? "1" : s.toString();
                    shopNumClickLister.selectType(helper.getAdapterPosition(), Integer.parseInt(strAge));
                }
            }
        });
        helper.addOnClickListener(R.id.tv_edit);
    }


    private ShopNumClickLister shopNumClickLister;

    public void setShopClickLister(ShopNumClickLister shopNumClickLister) {
        this.shopNumClickLister = shopNumClickLister;
    }

    public interface ShopNumClickLister {
        void selectType(int position, int num);
    }
}
