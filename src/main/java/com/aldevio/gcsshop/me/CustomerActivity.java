/*
 * Loads the customer-service entries once, when the views are set up, and keeps the first phone
 * contact and the first image URL among them. The phone, or "暂无" when there is none, is shown in
 * tvLocation. The two row clicks read these same fields: an empty one gives a toast; otherwise the
 * phone is dialled through StringUtils.goToPhone, or the image URL is passed to
 * CustomerDetailsActivity under the "url" key. Until a load succeeds both fields stay null, so
 * clicks only show the "none" toasts.
 */
package com.aldevio.gcsshop.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.bean.response.CommonInfo;
import com.aldevio.bean.response.CustomerRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver2;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.StringUtils;

import java.util.List;

/**
 * Customer service: shows the service phone number (a tap dials it) and the entry to the service QR
 * code card. In getService's items, type "1" is a phone number (contact), any other a QR picture (image).
 */
public class CustomerActivity extends BaseActivity {

    @BindView(R.id.tv_location)
    TextView tvLocation;

    /**
     * Filled by loadData's success callback with the first non-empty contact, and read by the
     * phone row click.
     */
    private String phone;
    private String imgUrl;

    @Override
    protected void initViews() {
        setBaseTitle("电话客服");
        loadData();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private void loadData() {
        RetrofitFactory.getInstance().getService()
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver2<List<CustomerRsp>>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<CustomerRsp>>> rsp) {
                        if (rsp.getData() == null || rsp.getData().list == null) {
                            return;
                        }
                        // The first match wins, because a field is only set while it is still
                        // empty. With entries [type "1" contact "A", type "1" contact "B"], phone
                        // ends as "A". An entry with an empty contact leaves the field open for
                        // the next one.
                        for (CustomerRsp customer : rsp.getData().list) {
                            // Comparing from the literal keeps a null type from throwing, and such
                            // an entry is handled as an image.
                            if ("1".equals(customer.getType())) {
                                if (TextUtils.isEmpty(phone)) {
                                    phone = customer.getContact();
                                }
                            } else if (TextUtils.isEmpty(imgUrl)) {
                                imgUrl = customer.getImage();
                            }
                        }
                        // Not reached when the data or its list is null, so the label then keeps
                        // its previous text.
                        tvLocation.setText(TextUtils.isEmpty(phone) ? "暂无" : phone);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<CustomerRsp>>> rsp) {
                        if (rsp != null) {
                            RxToast.showToast(rsp.getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.rl_ewm, R.id.rl_phone})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.rl_ewm:
                if (TextUtils.isEmpty(imgUrl)) {
                    RxToast.showToast("暂无客服二维码");
                } else {
                    RxCommonGoIntent.goCsIntent(this, CustomerDetailsActivity.class, "url", imgUrl);
                }
                break;
            case R.id.rl_phone:
                if (TextUtils.isEmpty(phone)) {
                    RxToast.showToast("暂无客服电话");
                } else {
                    StringUtils.goToPhone(this, phone);
                }
                break;
            default:
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_customer;
    }
}
