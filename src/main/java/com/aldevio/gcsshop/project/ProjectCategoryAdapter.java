/*
 * Binds each ProjectCategoryRsp to an item_project_category cell for a RecyclerView. The item text
 * goes into the name TextView, and the icon path is turned into a URL by StringUtils.getUrl and
 * loaded into the icon ImageView through GlideTools.
 */
package com.aldevio.gcsshop.project;

import android.widget.ImageView;

import com.aldevio.bean.response.ProjectCategoryRsp;
import com.aldevio.gcsshop.R;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

class ProjectCategoryAdapter extends BaseQuickAdapter<ProjectCategoryRsp, BaseViewHolder> {
    public ProjectCategoryAdapter() {
        super(R.layout.item_project_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectCategoryRsp item) {
        helper.setText(R.id.tv_project_category_name, item.getItem());
        ImageView image = helper.getView(R.id.iv_project_category_icon);
        GlideTools.Glide(StringUtils.getUrl(item.getIcon()), image);
    }
}
