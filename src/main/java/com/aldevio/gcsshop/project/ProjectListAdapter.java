/*
 * Adapter that inflates item_project for each row and fills its five text views with the project's
 * title, type text, amount, city and time whenever the base adapter binds that row.
 */
package com.aldevio.gcsshop.project;

import com.aldevio.bean.response.ProjectRsp;
import com.aldevio.gcsshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

class ProjectListAdapter extends BaseQuickAdapter<ProjectRsp, BaseViewHolder> {

    public ProjectListAdapter() {
        super(R.layout.item_project);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectRsp item) {
        helper.setText(R.id.tv_project_name, item.getTitle());
        helper.setText(R.id.tv_project_type, item.getType_text());
        helper.setText(R.id.tv_project_amount, item.getMoney());
        helper.setText(R.id.tv_project_city, item.getCity());
        helper.setText(R.id.tv_project_publish_time, item.getTime());
    }
}
