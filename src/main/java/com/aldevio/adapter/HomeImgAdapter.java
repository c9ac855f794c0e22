/*
 * Shows advertisement images in two-column item_grid_image cells, loading each item's image URL
 * into a rounded image view.
 */
package com.aldevio.adapter;

import android.view.ViewGroup;

import com.aldevio.bean.response.AdvInfoRsp;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxDisplayUtils;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeImgAdapter extends BaseQuickAdapter<AdvInfoRsp, BaseViewHolder> {
    public HomeImgAdapter() {
        super(R.layout.item_grid_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvInfoRsp item) {

        ViewGroup.LayoutParams mLayoutParams = helper.getView(R.id.ll_root).getLayoutParams();
        // Cell width is half of the screen width minus 45dp, e.g. a 1080px screen at 3x density
        // gives (1080 - 135) / 2 = 472px. The params are written back so the new width takes
        // effect.
        mLayoutParams.width = (RxDisplayUtils.getScreenWidth(mContext) -RxDisplayUtils.dp2px(mContext,45))/2;
        helper.getView(R.id.ll_root).setLayoutParams(mLayoutParams);


        RoundedImageView roundedImageView=helper.getView(R.id.img_01);
        GlideTools.Glide(StringUtils.getUrl(item.getImage()), roundedImageView);

    }
}
