/*
 * Binds an evaluation's reply entries to item_reply rows, showing the replier's nickname followed
 * by "回复:" and the reply message.
 */
package com.aldevio.adapter;

import com.aldevio.bean.response.EvaluateRsp;
import com.aldevio.gcsshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EvaluateAdapter extends BaseQuickAdapter<EvaluateRsp.ReplyBean, BaseViewHolder> {
    public EvaluateAdapter() {
        super(R.layout.item_reply);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateRsp.ReplyBean item) {

        // The nickname field is read directly, and string concatenation turns a null nickname into
        // "null回复:".
        helper.setText(R.id.tv_reply_name,item.nickname+"回复:");
        helper.setText(R.id.tv_reply_cotent,item.getMsg());
    }

}
