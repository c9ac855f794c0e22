/*
 * Binds bank cards to item_bank_card rows with the card title and number. The icon is selected
 * when the item's isSelect is 1.
 */
package com.aldevio.adapter;

import android.widget.ImageView;

import com.aldevio.bean.response.BankCardInfoRsp;
import com.aldevio.gcsshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PayBankCardAdapter extends BaseQuickAdapter<BankCardInfoRsp, BaseViewHolder> {

    public PayBankCardAdapter() {
        super(R.layout.item_bank_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardInfoRsp rsp) {
        helper.setText(R.id.tv_name, rsp.getTitle());
        helper.setText(R.id.tv_account_no, rsp.getCardnumber());
        ImageView mImageView = helper.getView(R.id.img_icon);
        // Any value other than 1 shows as unselected. The flag is kept on the data item, so the
        // selection survives view recycling.
        if (rsp.isSelect == 1) {
            mImageView.setSelected(true);
        } else {
            mImageView.setSelected(false);
        }

    }

}
