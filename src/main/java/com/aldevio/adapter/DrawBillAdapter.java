package com.aldevio.adapter;

import android.view.View;

import com.aldevio.bean.response.DrawBillRsp;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.me.AddDrawBillActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.view.RxToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * List adapter for invoice entries. Each row shows the company and its taxpayer ID and offers edit
 * and delete.
 */
public class DrawBillAdapter extends BaseQuickAdapter<DrawBillRsp, BaseViewHolder> {

    public DrawBillAdapter() {
        super(R.layout.item_drawbill);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DrawBillRsp item) {

        helper.setText(R.id.phone_name, item.getCompany());
        helper.setText(R.id.tv_address, "纳税人识别号:" + item.getDuty());

        // The position is read when the click happens, not when the row is bound. Earlier removals
        // shift rows, so a position captured at bind time could point at the wrong entry.
        helper.getView(R.id.tv_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData(helper.getAdapterPosition(), item);
            }
        });
        helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor in "edit" mode with this entry and request code 1. The result
                // goes to the hosting activity, not this adapter.
                RxCommonGoIntent.goSerializableForResult(mContext, AddDrawBillActivity.class, "iswho", "edit", item, 1);
            }
        });
    }

    /**
     * Deletes the invoice on the server. The row is dropped locally only after the server reports
     * success.
     */
    private void commitData(final int position, final DrawBillRsp rsp) {

        RetrofitFactory.getInstance()
                .invoiceDel(rsp.id)
                .compose(RxSchedulers.<BaseBeanRsp<String>>compose(null))
                .subscribe(new BaseObserver<String>(mContext, mContext.getString(R.string.del)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> result) {
                        RxToast.showToast(mContext.getString(R.string.operation_success));
                        int current = getData().indexOf(rsp);
                        if (current >= 0) {
                            remove(current);
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> rsp) {
                        // A failed delete shows the server's message and leaves the list
                        // unchanged.
                        if (rsp != null) {
                            RxToast.showToast(rsp.getMsg());
                        }
                    }
                });
    }
}
