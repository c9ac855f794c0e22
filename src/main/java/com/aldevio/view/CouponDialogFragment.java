/*
 * Bottom dialog fragment that lists coupons in one of two modes, chosen by tag. With tag "0" it
 * fetches the coupons for a goods id, lets the user claim unclaimed ones and reloads the list
 * after each claim. With any other tag it shows the list passed to setData under a use-coupon
 * title, hands the tapped coupon to the registered SexClickLister and closes. setData must run
 * before the view is created, because initView reads tag and the list when it builds the adapter.
 */
package com.aldevio.view;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aldevio.adapter.GoodsCouponAdapter;
import com.aldevio.bean.response.CommonInfo;
import com.aldevio.bean.response.CouponRsp;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.BaseObserver2;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.toolslibrary.view.dialog.BaseDialogFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CouponDialogFragment extends BaseDialogFragment {


    @BindView(R.id.rv_my_content)
    RecyclerView rvMyContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    Unbinder unbinder;
    private GoodsCouponAdapter mAdapter;
    /**
     * id is used only as the request parameter when fetching or claiming coupons.
     */
    private String id;
    private String tag;
    private List<CouponRsp> couponRsps;

    @Override
    public void bindView(View v) {
        initView(v);
    }

    /**
     * The binding must run before rvMyContent is used. The adapter is created with tag, so the
     * mode must be set before this point.
     */
    private void initView(View view) {
        setGravity(Gravity.BOTTOM);
        unbinder = ButterKnife.bind(this, view);
        rvMyContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new GoodsCouponAdapter(tag);
        rvMyContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponRsp couponRsp = mAdapter.getData().get(position);
                //领取优惠券
                if ("0".equals(tag)) {
                    // In claim mode only a coupon with get_type "0" is claimed; any other value
                    // just shows the already-claimed toast.
                    if ("0".equals(couponRsp.get_type)){
                        commitData(couponRsp.getId());
                    }else {
                        RxToast.showToast("已领取");
                    }
                }else {
                    // In select mode, with no listener registered, a tap does nothing and the
                    // dialog stays open.
                    if (lister!=null){
                        lister.selectType(couponRsp);
                        dismissDialog();
                    }
                }
            }
        });
        // Claim mode fills the list from the server; select mode shows the list from setData and
        // changes the title.
        if ("0".equals(tag)) {
            loadCouponData();
        }else {
            mAdapter.setNewData(couponRsps);
            tvTitle.setText("使用优惠券");
        }
    }
    /**
     * The dialog's window exists only after super.onStart. It is sized to the full screen width
     * and half the height; for a 1080×1920 display that gives 1080×960.
     */
    @Override
    public void onStart() {
        super.onStart();

        //自定义界面大小
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            window.setLayout((int)(dm.widthPixels*1), (int) (dm.heightPixels*0.5));

        }
    }

    @OnClick(R.id.img_close)
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismissDialog();
                break;
        }
    }

    public void setData(List<CouponRsp> couponRsps, String id,String tag) {
        this.couponRsps=couponRsps;
        this.id=id;
        this.tag=tag;
    }

    @Override
    protected boolean isCancel() {
        return false;
    }

    /**
     * Replaces the adapter's item listener, so the claim and select handling set in initView no
     * longer runs. mAdapter exists only after bindView has run.
     */
    public void setListener(BaseQuickAdapter.OnItemClickListener mOnItemClickListener) {
        mAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    public interface SexClickLister {
        void selectType(CouponRsp couponRsp);
    }

    private SexClickLister lister;

    public void setItemListener(SexClickLister lister) {
        this.lister = lister;
    }

    /**
     * The adapter is replaced only when the returned list is non-empty; an empty list leaves the
     * earlier items on screen. An empty response toasts its message.
     */
    private void loadCouponData() {
        RetrofitFactory.getInstance()
                .getCouponGoodsList(""+id)
                .compose(RxSchedulers.compose(null))
                .subscribe(new BaseObserver2<List<CouponRsp>>(getActivity(), getActivity().getString(R.string.loading)) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<CouponRsp>>> infoBaseBeanRsp) {
                        if (!RxStringUtil.isListEmpty(infoBaseBeanRsp.getData().list)) {
                            mAdapter.setNewData(infoBaseBeanRsp.getData().list);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<CouponRsp>>> infoBaseBeanRsp) {
                        if (infoBaseBeanRsp != null)
                            RxToast.showToast(infoBaseBeanRsp.getMsg());
                    }

                });
    }

    /**
     * Claims the coupon with the given id. On success the whole list is fetched again, so the
     * claimed coupon's get_type is refreshed from the server.
     */
    private void commitData(String id) {
        RetrofitFactory.getInstance()
                .getDetailCoupon(""+id)
                .compose(RxSchedulers.compose(null))
                .subscribe(new BaseObserver<CouponRsp>(getActivity(), getActivity().getString(R.string.save)) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CouponRsp> infoBaseBeanRsp) {
                        RxToast.showToast("领取成功！");
                        loadCouponData();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CouponRsp> infoBaseBeanRsp) {
                        if (infoBaseBeanRsp != null)
                            RxToast.showToast(infoBaseBeanRsp.getMsg());
                    }

                });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in initView, clearing rvMyContent and tvTitle and detaching
        // the close listener.
        unbinder.unbind();

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_list_coupon;
    }
}
