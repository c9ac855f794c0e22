/*
 * Fills each review row and its two nested lists, a three-column grid of photos and a list of shop
 * replies. Each nested adapter is created once per row view, then only given new data on each
 * bind, and each list is hidden when it has nothing to show.
 */
package com.aldevio.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.aldevio.bean.response.EvaluateRsp;
import com.aldevio.gcsshop.R;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;
import com.aldevio.view.RatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One goods review: avatar, nickname, stars, time, text, photos (comma-separated picture addresses)
 * and the shop's reply.
 */
public class CommodityAdapter extends BaseQuickAdapter<EvaluateRsp, BaseViewHolder> {

    public CommodityAdapter() {
        super(R.layout.item_evaluate);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateRsp item) {
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_date, item.getCreatetime());
        helper.setText(R.id.tv_content, item.getContent());
        ImageView avatar = helper.getView(R.id.img_avatar);
        // The size argument is 18dp in pixels; for example a density of 3.0 gives 54.
        GlideTools.Glide(avatar, StringUtils.getUrl(item.getAvatar()), (int) (mContext.getResources().getDisplayMetrics().density * 18));
        RatingBar star = helper.getView(R.id.star);
        star.setClickable(false);
        star.setStar(item.getLevel());

        // An empty or null images string gives no photos, while "a.jpg,b.jpg" gives two cells. The
        // ArrayList copy hands the adapter a resizable list instead of the fixed-size one from
        // Arrays.asList.
        List<String> images = TextUtils.isEmpty(item.getImages()) ? new ArrayList<String>()
                : new ArrayList<>(Arrays.asList(item.getImages().split(",")));
        RecyclerView rvImage = helper.getView(R.id.rv_image);
        if (rvImage.getAdapter() == null) {
            rvImage.setLayoutManager(new GridLayoutManager(mContext, 3));
            // Turned off so the nested lists do not scroll on their own and the outer list scrolls
            // as a whole.
            rvImage.setNestedScrollingEnabled(false);
            rvImage.setAdapter(new EvaluateImgAdapter());
        }
        ((EvaluateImgAdapter) rvImage.getAdapter()).setNewData(images);

        RecyclerView rvReply = helper.getView(R.id.rv_reply);
        if (rvReply.getAdapter() == null) {
            rvReply.setLayoutManager(new LinearLayoutManager(mContext));
            rvReply.setNestedScrollingEnabled(false);
            rvReply.setAdapter(new EvaluateAdapter());
        }
        ((EvaluateAdapter) rvReply.getAdapter()).setNewData(item.getReply());
        // setGone shows the view when the flag is true and hides it otherwise, so each nested list
        // appears only when it has items.
        helper.setGone(R.id.rv_image, !images.isEmpty());
        helper.setGone(R.id.rv_reply, item.getReply() != null && !item.getReply().isEmpty());
    }
}
