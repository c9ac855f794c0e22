/*
 * Lists invoice titles in item_drawbill rows with the company name, the tax number after "单位税号:",
 * and an icon selected only when isdefault is "1". Taps on the edit view go to the child-click
 * listener. commitData deletes an invoice on the server through RetrofitFactory, showing a
 * progress message while it runs. On success it shows a toast and removes the row at the given
 * position.
 */
package com.aldevio.adapter;

import android.widget.ImageView;

import com.aldevio.bean.response.DrawBillRsp;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.view.RxToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class InvoiceListAdapter extends BaseQuickAdapter<DrawBillRsp, BaseViewHolder> {

    public InvoiceListAdapter() {
        super(R.layout.item_drawbill);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawBillRsp item) {

        helper.setText(R.id.tv_company_name, item.getCompany());
        helper.setText(R.id.tv_tax_number, "单位税号:" + item.getDuty());

        helper.addOnClickListener(R.id.tv_edit);
        ImageView imageView = helper.getView(R.id.img_icon);


        imageView.setSelected("1".equals(item.getIsdefault()));

    }

    private void commitData(final int position, DrawBillRsp rsp) {
        RetrofitFactory.getInstance().invoiceDel(rsp.id)
                .compose(RxSchedulers.compose(null))
                .subscribe(new BaseObserver<String>(mContext, mContext.getString(R.string.del)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> rsp) {
                        RxToast.showToast(mContext.getString(R.string.operation_success));
                        // The position was captured when the request started, so it must still
                        // point at the same entry when the response arrives. notifyDataSetChanged
                        // afterwards rebinds every visible row.
                        remove(position);
                        notifyDataSetChanged();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> rsp) {
                        // An empty result shows the server's message when a response object
                        // exists, and nothing when it is null.
                        if (rsp != null) {
                            RxToast.showToast(rsp.getMsg());
                        }
                    }
                });
    }

}
