/*
 * Binds each message to an item_message row with its title. An unread dot shows unless is_read
 * equals "1", and taps on the icon go to the adapter's child-click listener.
 */
package com.aldevio.adapter;

import com.aldevio.bean.response.MessageInfoRsp;
import com.aldevio.gcsshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MessageAdapter extends BaseQuickAdapter<MessageInfoRsp, BaseViewHolder> {

    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfoRsp rsp) {
        helper.setText(R.id.tv_title, rsp.getTitle());
        if ("1".equals(rsp.getIs_read())) {
            helper.setVisible(R.id.img_dot, false);
        } else {
            helper.setVisible(R.id.img_dot, true);
        }
        helper.addOnClickListener(R.id.img_icon);

    }


}
