/*
 * Shows a grid of evaluation images. Each string item is turned into a load address by
 * StringUtils.getUrl, and GlideTools loads that address into the rounded image view of an
 * item_grid_image cell.
 */
package com.aldevio.adapter;

import com.aldevio.gcsshop.R;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class EvaluateImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EvaluateImgAdapter() {
        super(R.layout.item_grid_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundedImageView roundedImageView=helper.getView(R.id.img_01);
        GlideTools.Glide(StringUtils.getUrl(item), roundedImageView);
    }
}
