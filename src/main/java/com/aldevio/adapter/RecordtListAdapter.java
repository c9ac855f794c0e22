/*
 * Binds product rows with the name, a sold count, a price, clickable category labels, a rounded
 * image and a selection icon. The category string is split on commas, and each part becomes a
 * TextView built at bind time that opens CullingActivity titled with that label. Taps on the
 * selection icon go to the adapter's child-click listener.
 */
package com.aldevio.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldevio.bean.response.ProduceInfoRsp;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.home.CullingActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxDisplayUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RecordtListAdapter extends BaseQuickAdapter<ProduceInfoRsp, BaseViewHolder> {

    public RecordtListAdapter() {
        super(R.layout.item_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProduceInfoRsp rsp) {
        helper.setText(R.id.tv_title, rsp.getGoods_name());
        // parseInt throws NumberFormatException when the sales volume is null, empty or not a
        // plain integer.
        int num = Integer.parseInt(rsp.getSales_volume());
        // For example, 12345 gives 12345 / 10000.0 = 1.2345, formatted to "1.2", so the row shows
        // "已售1.2w件". 9999 is shown as is. String.format uses the default locale, so the decimal
        // separator can differ.
        if (num >= 10000) {
            helper.setText(R.id.tv_num, "已售" + String.format("%.1f", num / 10000.0) + "w件");
        } else {
            helper.setText(R.id.tv_num, "已售" + rsp.getSales_volume() + "件");
        }
        // A stag value of "1" shows stag_price. Any other value, null included, shows goods_price.
        if ("1".equals(rsp.getStag()))
            helper.setText(R.id.tv_money, "￥" + rsp.getStag_price());
        else
            helper.setText(R.id.tv_money, "￥" + rsp.getGoods_price());

        LinearLayout parent = helper.getView(R.id.layout_type);
        if (!TextUtils.isEmpty(rsp.getCategory_info())) {
            // Recycled rows still hold the labels of their previous item, so they are cleared
            // before new labels are added. Without this, labels would pile up.
            parent.removeAllViews();
            String[] types = RxStringUtil.getStringArr(rsp.getCategory_info(), ",");
            // One LayoutParams instance is shared by every label, giving each an 8 dp right
            // margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = RxDisplayUtils.dp2px(mContext, 8);
            for (int i = 0; i < types.length; i++) {
                final TextView textView = new TextView(mContext);
                textView.setLayoutParams(layoutParams);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setTextColor(mContext.getResources().getColor(R.color.gg_black));
                textView.setText(types[i]);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label's own text, trimmed, is read at click time and passed as the
                        // "title" extra.
                        RxCommonGoIntent.goCsIntent(mContext, CullingActivity.class, "title", textView.getText().toString().trim());
                    }
                });
                parent.addView(textView);
            }
        } else {
            parent.removeAllViews();
        }
        ImageView mImageView01 = helper.getView(R.id.img_01);
        GlideTools.Glide(mImageView01, StringUtils.getUrl(rsp.getImages()), (int) mContext.getResources().getDimension(R.dimen.dp5));
        ImageView mImageView = helper.getView(R.id.img_icon);
        if (rsp.isSelect == 1) {
            mImageView.setSelected(true);
        } else {
            mImageView.setSelected(false);
        }
        helper.addOnClickListener(R.id.img_icon);
    }
}
