/*
 * Binds each address record to an item_location row, showing the recipient name, one address line
 * and the phone, and marks the default address by selecting its icon. The row's edit link opens
 * AddLocationActivity with the record as a Serializable extra and an "edit" flag, and waits for a
 * result with request code 1. commitData sends a delete request for an address id through
 * RetrofitFactory. On success it shows a toast and removes the row at the given position.
 */
package com.aldevio.adapter;

import android.view.View;
import android.widget.ImageView;

import com.aldevio.bean.response.LocationInfoRsp;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.me.AddLocationActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.view.RxToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LocationAdapter extends BaseQuickAdapter<LocationInfoRsp, BaseViewHolder> {

    public LocationAdapter() {
        super(R.layout.item_location);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LocationInfoRsp item) {
        helper.setText(R.id.phone_name, item.getTruename());
        // Province, city, area and street are joined in that order with no separator after the
        // label.
        helper.setText(R.id.tv_address, "地址：" + item.getProvince() + item.getCity() + item.getArea() + item.getAddress());
        helper.setText(R.id.phone, item.getPhone());
        ImageView mImageView = helper.getView(R.id.img_icon);
        // Comparing from the literal side means a null isdefault does not throw and is treated as
        // not default.
        if ("1".equals(item.isdefault)) {
            mImageView.setSelected(true);
        } else {
            mImageView.setSelected(false);
        }

        helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxCommonGoIntent.goSerializableForResult(mContext, AddLocationActivity.class, "iswho", "edit", item, 1);
            }
        });
    }

    /**
     * The position is captured when the request starts, so it must still point at the same row
     * when the response arrives.
     */
    private void commitData(final int position, final LocationInfoRsp rsp) {

        RetrofitFactory.getInstance().addressDel(rsp.getId()).compose(RxSchedulers.<BaseBeanRsp<String>>compose(null))
                .subscribe(new BaseObserver<String>(mContext, mContext.getString(R.string.del)) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> object) {
                        RxToast.showToast(mContext.getString(R.string.operation_success));
                        remove(position);
                        notifyDataSetChanged();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> result) {
                        // onHandleEmpty can be given null, so a message is shown only for a
                        // non-null result.
                        if (result != null) {
                            RxToast.showToast(result.getMsg());
                        }
                    }
                });

    }
}
