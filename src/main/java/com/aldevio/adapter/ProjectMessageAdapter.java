/*
 * Binds project messages to item_store_message rows with the title, the content, an optional user
 * name and an optional creation time. The read flag and the operation flag together pick the
 * action button label and whether the cancel button and its separator show. Taps on both buttons
 * go to the adapter's child-click listener.
 */
package com.aldevio.adapter;

import android.text.TextUtils;

import com.aldevio.bean.response.ProjectMessageRsp;
import com.aldevio.gcsshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProjectMessageAdapter extends BaseQuickAdapter<ProjectMessageRsp.ListBean, BaseViewHolder> {

    public ProjectMessageAdapter() {
        super(R.layout.item_store_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectMessageRsp.ListBean rsp) {
        helper.setText(R.id.tv_name, rsp.getTitle());
        // Literal backslash-n pairs in the content become real line breaks, so "a\nb" as sent
        // renders on two lines. Null content throws here.
        helper.setText(R.id.tv_card_type, rsp.getContent().replace("\\n", "\n"));
        // A null or empty value leaves the field blank rather than showing the bare label.
        helper.setText(R.id.tv_card_num, TextUtils.isEmpty(rsp.getUsername()) ? "" : "库管员:" + rsp.getUsername());
        helper.setText(R.id.tv_date, TextUtils.isEmpty(rsp.getCreatetime()) ? "" : "创建时间:" + rsp.getCreatetime());
        // There are three states. Unread and not operated shows only "标记已读". Unread and operated
        // shows cancel, the separator and "还原". Read hides cancel and shows "已读".
        if ("0".equals(rsp.getIsread())) {
            //未读状态
            if ("0".equals(rsp.getIs_operation())) {
                helper.setText(R.id.tv_ok, "标记已读");
                helper.setGone(R.id.tv_cancel, false);
                helper.setGone(R.id.view2, false);
            } else {
                helper.setGone(R.id.tv_cancel, true);
                helper.setGone(R.id.view2, true);
                helper.setText(R.id.tv_ok, "还原");
            }


        } else {
            //已读状态
            helper.setGone(R.id.tv_cancel, false);
            helper.setGone(R.id.view2, false);

            helper.setText(R.id.tv_ok, "已读");

        }
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_ok);

    }

}
