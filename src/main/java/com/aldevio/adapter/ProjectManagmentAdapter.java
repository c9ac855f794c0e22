/*
 * Binds store rows to item_store cards showing the title, the "库管员" user name, an optional card
 * color and a selection icon checked when isSelect is 1. Each item's isedit flag decides whether
 * the selection icon and the phone button show and whether their taps go to the child-click
 * listener. The role type given to the constructor is kept in a field.
 */
package com.aldevio.adapter;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import com.aldevio.bean.response.ProjectmanagementRsp;
import com.aldevio.gcsshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProjectManagmentAdapter extends BaseQuickAdapter<ProjectmanagementRsp, BaseViewHolder> {
    private String roleType;
    private String newRoleType;

    public ProjectManagmentAdapter(String roleType) {
        super(R.layout.item_store);
        this.roleType = roleType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectmanagementRsp rsp) {
        helper.setText(R.id.tv_name, rsp.getTitle());
        helper.setText(R.id.tv_manager, "库管员:" + rsp.getUsername());
        CardView mCardView = helper.getView(R.id.cv_store);
        if (rsp.color != null)
            mCardView.setCardBackgroundColor(Color.parseColor(rsp.color));
        ImageView mImageView = helper.getView(R.id.iv_select);
        if (rsp.isSelect == 1) {
            mImageView.setSelected(true);

        } else {
            mImageView.setSelected(false);
        }


        // When isedit is not 1, both clickable views are hidden, so listeners registered on an
        // earlier bind cannot be reached.
        if (rsp.isedit == 1) {
            mImageView.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.iv_select);
            helper.setGone(R.id.tv_phone, true).addOnClickListener(R.id.tv_phone);
        } else {
            mImageView.setVisibility(View.GONE);
            helper.setGone(R.id.tv_phone, false);
        }


    }

    public void setRoleType(String newRoleType) {
        this.newRoleType = newRoleType;
    }
}
