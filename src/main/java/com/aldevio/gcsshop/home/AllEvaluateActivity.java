/*
 * Shows the reviews of one product as a paged list under a header of filter tags and a review
 * count, and lets the user add the product to the cart, go on to order confirmation, or toggle its
 * collected state. initViews reads the product id, collected flag, spec selection and product
 * details from the launching intent, builds the header, then starts loadTopData (counts, which
 * become the tags) and loadData (one page of reviews). Tag clicks, pull-to-refresh and load-more
 * all call loadData and share the `type` and `page` values it sends. The spec selection, collected
 * flag and spec name go back to the caller through setBackValue when leaving by the title back
 * button or the back key.
 */
package com.aldevio.gcsshop.home;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.adapter.CommodityAdapter;
import com.aldevio.bean.response.CommodityDetailsRsp;
import com.aldevio.bean.response.CommonInfo;
import com.aldevio.bean.response.EvaluateCountRsp;
import com.aldevio.bean.response.EvaluateRsp;
import com.aldevio.bean.response.HomeTopInfo;
import com.aldevio.bean.response.MessageEvent;
import com.aldevio.common.AndroidApplication;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.BaseObserver2;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.login.LoginActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxDisplayUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.RxUtils;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.Const;
import com.aldevio.utils.TestData;
import com.aldevio.view.CommondityDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 全部评论
 */

public class AllEvaluateActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned by the generated binding class before initViews runs, together with tvKf.
     */
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private TagFlowLayout tagFlowLayout;
    private TextView tv_evaluate;
    /**
     * Holds the loaded reviews, with the header added as a header view rather than as a data item.
     */
    private CommodityAdapter mAdapter;
    private String id;//商品ID
    /**
     * Sent as the "type" filter for the review list; it starts as "all" and becomes the id of
     * whichever header tag was last tapped.
     */
    private String type = "all";
    private String is_collect;//是否收藏
    /**
     * A null map means no spec has been chosen yet, which makes the cart and order buttons open
     * the spec dialog instead of acting.
     */
    private Map<String, String> map;//保存提交信息规格参数
    /**
     * Kept as a field so onActivityResult can dismiss the dialog that is open.
     */
    private CommondityDialog dialog;
    /**
     * The spec dialog is only shown while this is non-null; onActivityResult replaces it after a
     * successful result.
     */
    private CommodityDetailsRsp commodityDetailsRsp;
    @BindView(R.id.tv_kf)
    TextView tvKf;
    /**
     * Sent back as the "value" extra: the name of the spec passed in, until the spec dialog is
     * confirmed here.
     */
    private String myvalue = "";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_all_evaluate;
    }

    @Override
    protected void initViews() {
        setBaseTitle("全部评价");
        id = getIntent().getStringExtra("id");
        is_collect = getIntent().getStringExtra("is_collect");

        // Unchecked cast of the "mapValue" extra; when the extra is absent the map stays null and
        // myvalue keeps "".
        map = (Map<String, String>) getIntent().getSerializableExtra("mapValue");
        if (map != null) {
            myvalue = map.get("value");
        }
        commodityDetailsRsp = (CommodityDetailsRsp) getIntent().getSerializableExtra("commodity");

        // Inflated against the list's parent for layout parameters but not attached, because the
        // adapter attaches it as a header.
        View header = getLayoutInflater().inflate(R.layout.layout_top_evaluate, (ViewGroup) rvContent.getParent(), false);
        tagFlowLayout = (TagFlowLayout) header.findViewById(R.id.tag_tc);
        tv_evaluate = (TextView) header.findViewById(R.id.tv_evaluate);
        swipeLayoutCommon.setOnRefreshListener(this);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommodityAdapter();
        rvContent.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, rvContent);
        mAdapter.addHeaderView(header);

        // The title back button and the back key both go through setBackValue, so the caller gets
        // the current selection and collected flag either way.
        setBaseBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackValue();
            }
        });

        // Only "1" switches to the filled favourite icon; any other value keeps the icon from the
        // layout.
        if ("1".equals(is_collect)) {
            tvKf.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_fav, 0, 0);
            tvKf.setCompoundDrawablePadding(RxDisplayUtils.dp2px(AllEvaluateActivity.this, 1));
        }

        // The two requests are independent, so the count header and the first page can arrive in
        // either order.
        loadTopData();
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity finishes only through setBackValue with
        // a result set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            setBackValue();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns RESULT_OK with the spec map (when one exists), the collected flag as toggled by
     * commitDelData, and the current spec name, then finishes.
     */
    private void setBackValue() {
        Intent intent = new Intent();
        if (map != null) {
            intent.putExtra("mapValue", (Serializable) map);
        }
        intent.putExtra("is_collect", is_collect);
        intent.putExtra("value", myvalue);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * For cart (mode 1) and order (mode 2) without a selection, the dialog opens; confirming it
     * only stores the selection, so the action runs on the next tap. With a selection, a missing
     * login sends the user to the login screen first.
     */
    @OnClick({R.id.tv_ok, R.id.tv_kf, R.id.tv_add_shop})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_add_shop:
                if (map != null) {
                    if (AndroidApplication.getInstance().getUserInfo() == null) {
                        RxCommonGoIntent.goIntent(this, LoginActivity.class);
                        return;
                    }
                    commitData(map);
                } else {
                    showCommondityDialog(1);
                }
                break;
            case R.id.tv_ok:
                if (map != null) {
                    if (AndroidApplication.getInstance().getUserInfo() == null) {
                        RxCommonGoIntent.goIntent(this, LoginActivity.class);
                        return;
                    }
                    RxCommonGoIntent.goSerializableIntent(this, ConfirmationActivity.class, (Serializable) map);
                } else {
                    showCommondityDialog(2);
                }
                break;
            case R.id.tv_kf:
                if (AndroidApplication.getInstance().getUserInfo() == null) {
                    RxCommonGoIntent.goIntent(this, LoginActivity.class);
                    return;
                }
                // Passes the current flag so commitDelData chooses delete when collected and
                // insert otherwise.
                commitDelData(is_collect);
                break;
        }
    }

    /**
     * 提交数据 购物车
     */
    private void commitData(Map<String, String> mapValue) {
        // Posts the spec selection to the cart; on success a MessageEvent with code 100008 is
        // posted on the default EventBus.
        Observable<BaseBeanRsp<String>> call = RetrofitFactory.getInstance().addShopCart(mapValue);
        Observable<BaseBeanRsp<String>> mainRequest = call.compose(RxSchedulers.compose(null));
        mainRequest.subscribe(new BaseObserver<String>(this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<String> baseBean) {
                RxToast.showToast(RxUtils.getContext().getString(R.string.cart_success));
                EventBus.getDefault().post(new MessageEvent(100008));
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<String> response) {
                if (response != null) {
                    RxToast.showToast(response.getMsg());
                }
            }
        });
    }


    /**
     * 添加/取消收藏
     */
    private void commitDelData(String type) {
        // The insert call is built first and replaced by the delete call when the product is
        // currently collected ("1").
        Observable<BaseBeanRsp<String>> call = RetrofitFactory.getInstance().logInsert(id, "1");
        if ("1".equals(type)) {
            call = RetrofitFactory.getInstance().logDelete(id, "1");
        }
        Observable<BaseBeanRsp<String>> mainRequest = call.compose(RxSchedulers.compose(this));
        mainRequest.subscribe(new BaseObserver<String>(this) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<String> baseBean) {
                RxToast.showToast(getString(R.string.operation_success));
                // Here `type` is the method parameter, not the list filter field; on success the
                // flag and icon flip to the opposite state.
                if ("1".equals(type)) {
                    is_collect = "0";
                    tvKf.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_fav2, 0, 0);
                    tvKf.setCompoundDrawablePadding(RxDisplayUtils.dp2px(AllEvaluateActivity.this, 1));
                } else {
                    is_collect = "1";
                    tvKf.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_fav, 0, 0);
                    tvKf.setCompoundDrawablePadding(RxDisplayUtils.dp2px(AllEvaluateActivity.this, 1));
                }
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<String> response) {
                if (response != null) {
                    RxToast.showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * 显示 商品规格选择
     *
     */
    private void showCommondityDialog(int mode) {
        // When no product details are held, tapping cart or order does nothing.
        if (commodityDetailsRsp != null) {
            dialog = new CommondityDialog(AllEvaluateActivity.this);
            dialog.setData(commodityDetailsRsp, mode);
            dialog.setCallBack(new CommondityDialog.OnClickCallBack() {
                @Override
                public void onConfirm(Map<String, String> mapValue) {
                    map = mapValue;
                    // Keeps the spec name in step with the new selection so setBackValue returns
                    // it.
                    myvalue = mapValue.get("value");
                }
            });
            dialog.show();
        }
    }

    /**
     * 设置头部TAB
     */
    private void setHeadData(EvaluateCountRsp evaluateCountRsp) {
        // The tag list is built from the review counts; tapping a tag switches the filter to that
        // tag's id and reloads from page 1.
        final List<HomeTopInfo> msList = TestData.getEvaluateData(evaluateCountRsp);
        final TagAdapter<HomeTopInfo> stringTagAdapter = getStringTagAdapter(msList);
        tagFlowLayout.setAdapter(stringTagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                RxToast.showToast(msList.get(position).title);
                type = msList.get(position).id;
                page = 1;
                loadData();
                return true;
            }
        });

        //当前选中的模块
        stringTagAdapter.setSelectedList(0);

    }

    private void loadTopData() {
        Observable<BaseBeanRsp<EvaluateCountRsp>> call = RetrofitFactory.getInstance().getEvaluate_count(id);
        Observable<BaseBeanRsp<EvaluateCountRsp>> mainRequest = call.compose(RxSchedulers.compose(this));
        mainRequest.subscribe(new BaseObserver<EvaluateCountRsp>(this, getString(R.string.loading)) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<EvaluateCountRsp> baseBean) {
                // With no data the tags are not built and the header shows a count of 0.
                if (baseBean.getData() != null) {
                    setHeadData(baseBean.getData());
                    tv_evaluate.setText("评论（" + baseBean.getData().getCount() + "）");
                } else {
                    tv_evaluate.setText("评论（" + 0 + "）");
                }
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<EvaluateCountRsp> response) {
                if (response != null) {
                    RxToast.showToast(response.getMsg());
                }
            }
        });
    }

    private void loadData() {
        // This local map shadows the spec map field, so building the request leaves the selection
        // untouched.
        Map<String, String> map = new HashMap<>();
        // Captured so a response can be matched to the page that was current when it was sent.
        final int requestPage = page;
        map.put("page", page + "");
        // The page size of 10 is the same threshold the adapter code below uses to decide whether
        // more pages exist.
        map.put("pagesize", 10 + "");
        map.put("type", type);
        map.put("goods_id", id);
        Observable<BaseBeanRsp<CommonInfo<List<EvaluateRsp>>>> call = RetrofitFactory.getInstance().getEvaluate_list(map);
        Observable<BaseBeanRsp<CommonInfo<List<EvaluateRsp>>>> mainRequest = call.compose(RxSchedulers.compose(this));
        mainRequest.subscribe(new BaseObserver2<List<EvaluateRsp>>(this, getString(R.string.loading)) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<EvaluateRsp>>> baseBean) {
                // A response for a page that is no longer the current one is dropped.
                if (requestPage != page) {
                    return;
                }
                // Page 1 replaces the list; fewer than 10 items ends paging, e.g. 7 reviews
                // disables load-more and shows the end, while 10 enables it. An empty page 1
                // clears the list only when it held items.
                if (page == 1) {
                    if (!RxStringUtil.isListEmpty(baseBean.getData().list)) {
                        if (mAdapter.getData().size() > 0) {
                            mAdapter.setNewData(baseBean.getData().list);
                            if (mAdapter.getData().size() < 10) {
                                mAdapter.setEnableLoadMore(false);
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            mAdapter.setNewData(baseBean.getData().list);
                            if (mAdapter.getData().size() < 10) {
                                mAdapter.setEnableLoadMore(false);
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.setEnableLoadMore(true);
                            }
                        }
                    } else {
                        if (mAdapter.getData().size() > 0) {
                            mAdapter.setNewData(null);
                        }
                    }
                } else {
                    // Later pages are appended; an empty page marks the end of the list.
                    if (!RxStringUtil.isListEmpty(baseBean.getData().list)) {
                        mAdapter.addData(baseBean.getData().list);
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }

                // Re-enables pull-to-refresh, which onLoadMoreRequested turns off while a later
                // page loads.
                if (swipeLayoutCommon == null) {
                    return;
                }
                swipeLayoutCommon.setRefreshing(false);
                swipeLayoutCommon.setEnabled(true);
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<EvaluateRsp>>> response) {
                // A failed later page is requested again on the next load-more.
                if (page > 1) {
                    page--;
                }
                if (swipeLayoutCommon == null) {
                    return;
                }
                swipeLayoutCommon.setRefreshing(false);
                swipeLayoutCommon.setEnabled(true);

                mAdapter.loadMoreComplete();
            }
        });
    }

    @NonNull
    private TagAdapter<HomeTopInfo> getStringTagAdapter(final List<HomeTopInfo> msList) {

        return new TagAdapter<HomeTopInfo>(msList) {
            @Override
            public View getView(FlowLayout parent, int position, HomeTopInfo ms) {

                // Each tag is a fresh TextView showing the tag title, inflated without attaching
                // since the flow layout adds it.
                TextView tv = (TextView) LayoutInflater.from(AllEvaluateActivity.this).inflate(R.layout.circle_text_item3, parent, false);
                tv.setText(ms.title);
                return tv;

            }
        };
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off during a refresh; the page 1 response turns it back on when 10
        // or more items arrive.
        page = 1;
        mAdapter.setEnableLoadMore(false);
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 items in total means the first page was already short, so no further page
        // is requested; otherwise refresh is blocked while the next page loads.
        if (mAdapter.getData().size() < 10) {
            mAdapter.setEnableLoadMore(false);
        } else {
            swipeLayoutCommon.setEnabled(false);
            page++;
            loadData();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success the open dialog is dismissed and the product details are reloaded from the
        // shared Const.commodityDetailsRsp, so the next dialog uses them.
        if (resultCode == RESULT_OK) {
            if (dialog != null) {
                dialog.dismiss();
            }
            commodityDetailsRsp = Const.commodityDetailsRsp;
        }
    }
}
