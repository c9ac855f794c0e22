/*
 * Fills a category grid with item_head_grid cells, each showing a category name and an icon.
 */
package com.aldevio.adapter;

import android.widget.ImageView;

import com.aldevio.bean.response.ClasslfyRsp;
import com.aldevio.gcsshop.R;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeGridAdapter extends BaseQuickAdapter<ClasslfyRsp,BaseViewHolder> {
    public HomeGridAdapter() {
        super(R.layout.item_head_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClasslfyRsp item) {

        helper.setText(R.id.textView,item.getName());
        ImageView imageView=helper.getView(R.id.img_01);
        // The item whose id equals "999333" takes its icon from the local drawable resource id
        // held in images. Every other item loads its image field as a URL through Glide.
        if ("999333".equals(item.getId())){
            imageView.setImageDrawable(mContext.getResources().getDrawable(item.images));
        }else{
            GlideTools.Glide(StringUtils.getUrl(item.getImage()), imageView);
        }
    }
}
