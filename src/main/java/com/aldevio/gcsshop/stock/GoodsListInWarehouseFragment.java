/*
 * Lists the goods in one warehouse, lets the user edit per-item counts and sort the list, and
 * submits the edited counts. initViews reads the newInstance arguments, builds the adapter and
 * loads the list; every reload goes through loadDailyConsumptionData, whose query depends on the
 * shared sort fields. Edited counts arrive through selectType into the adapter's items, and
 * editConfirm turns them into JSON. commitData either sends that JSON or, when offline, saves it
 * in SharedPreferences, and setDataCache merges the saved counts back into later loads. EventBus
 * registration follows the view lifecycle, and event 100010 triggers a reload.
 */
package com.aldevio.gcsshop.stock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.adapter.GoodsAdapter;
import com.aldevio.bean.request.GoodsStoreRep;
import com.aldevio.bean.response.GoodsRsp;
import com.aldevio.bean.response.MessageEvent;
import com.aldevio.bean.response.ProjectmanagementRsp;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseFragment;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxLogUtils;
import com.aldevio.toolslibrary.RxNetTool;
import com.aldevio.toolslibrary.RxSPUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's count callback so that edited numbers land in the adapter's own item
 * objects.
 */
public class GoodsListInWarehouseFragment extends BaseFragment implements GoodsAdapter.ShopNumClickLister {

    @BindView(R.id.tv_addgoods)
    TextView tvAddGoods;

    @BindView(R.id.rv_my_content)
    RecyclerView rvContent;


    @BindView(R.id.tv_update)
    TextView tvUpdate;


    @BindView(R.id.tv_goods)
    TextView tvSortByGoodsNum;

    /**
     * Argument keys written by newInstance and read back in initViews; both sides must use the
     * same constants.
     */
    private static final String EXTRA_KEY_TYPE = "TYPE";

    private static final String EXTRA_KEY_WAREHOUSE_ID = "WAREHOUSE_ID";

    private static final String EXTRA_KEY_WAREHOUSE_NAME = "WAREHOUSE_NAME";

    private static final String EXTRA_KEY_WAREHOUSE_KEEPER_ID = "WAREHOUSE_KEEPER_ID";

    /**
     * 仓库管理
     */
    public static final int TAG_STORE = 0;

    /**
     * 日常消费管理
     */
    public static final int TAG_DAILY_CONSUMPTION = 1;

    /**
     * Holds the type passed by the caller; it goes to the adapter, is sent as the commit type and
     * is part of the offline cache key, so each type keeps a separate cache.
     */
    private int tag;

    /**
     * These defaults are replaced in initViews by the argument values, which are null if the
     * caller passed null.
     */
    private String warehouseKeeperId = "0";
    private String warehouseName;
    private String warehouseId = "";
    private GoodsAdapter mAdapter;
    private List<ProjectmanagementRsp> projectMessageRsps;
    private List<String> strings;
    /**
     * Sort state: c_order picks the column ("updatetime" or "store"), and date_sort or c_sort
     * holds that column's direction as "1" or "0"; the list starts ordered by update time with
     * date_sort "1".
     */
    private String c_order = "updatetime";
    private String c_sort = "";
    private String date_sort = "1";

    /**
     * Holds the offline counts last parsed by setDataCache.
     */
    private List<GoodsStoreRep> lists;

    /**
     * The fragment must be created here, because initViews reads every value from the arguments
     * bundle without checking it for null.
     */
    public static GoodsListInWarehouseFragment newInstance(int position, String warehouseId, String warehouseName, String warehouseKeeperId) {
        GoodsListInWarehouseFragment fragment = new GoodsListInWarehouseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_KEY_TYPE, position);
        bundle.putString(EXTRA_KEY_WAREHOUSE_ID, warehouseId);
        bundle.putString(EXTRA_KEY_WAREHOUSE_NAME, warehouseName);
        bundle.putString(EXTRA_KEY_WAREHOUSE_KEEPER_ID, warehouseKeeperId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_goods_list_in_warehouse;
    }

    @Override
    protected void initViews() {
        tag = getArguments().getInt(EXTRA_KEY_TYPE);
        warehouseId = getArguments().getString(EXTRA_KEY_WAREHOUSE_ID);
        warehouseName = getArguments().getString(EXTRA_KEY_WAREHOUSE_NAME);
        warehouseKeeperId = getArguments().getString(EXTRA_KEY_WAREHOUSE_KEEPER_ID);
        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new GoodsAdapter(tag);
        rvContent.setAdapter(mAdapter);
        mAdapter.setShopClickLister(this);
        // Tapping an item's edit view opens AddGoodsActivity with that item under request code 1,
        // and onActivityResult answers that code with a reload.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsRsp goodsRsp = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_edit:
                        RxCommonGoIntent.goSerializableForResult(mActivity, AddGoodsActivity.class, goodsRsp,
                                1);
                        break;
                }
            }
        });
        loadData();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroyView so that events reach the fragment only
        // while it has a view; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void selectType(int position, int num) {
        // position indexes the adapter's current data, so it stays valid only until a reload
        // replaces the list.
        GoodsRsp item = mAdapter.getData().get(position);
        // Only changed counts are written; getDataValue later reads this same item object.
        if (item.num != num) {
            RxLogUtils.e("position-->>" + position + "num-->>" + num);
            item.num = num;
        }
    }

    @OnClick({R.id.tv_update, R.id.tv_goods, R.id.tv_addgoods})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_addgoods:
                // Adding goods also uses request code 1, so a successful add reloads the list.
                RxCommonGoIntent.goCsIntentForResult3(mActivity, AddGoodsActivity.class,
                        "warehouseName", warehouseName,
                        "warehouseId", warehouseId,
                        "warehouseKeeperId", warehouseKeeperId, 1);
                break;
            case R.id.tv_update:
                // Clearing the other column's direction makes a newly chosen column start
                // descending, because setBaseState turns any value other than "1" into "1".
                c_sort = "";
                setBaseState(1);
                break;
            case R.id.tv_goods:
                date_sort = "";
                setBaseState(0);
                break;

        }
    }

    /**
     * Collects only items with a positive count, each as an id plus its count as a string; for
     * example, counts 3 and 0 yield one entry with number "3". Returns an empty string when
     * nothing qualifies, which editConfirm treats as no edits.
     */
    private String getDataValue() {
        List<GoodsStoreRep> storeReps = new ArrayList<>();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            GoodsRsp item = mAdapter.getData().get(i);
            if (item.num > 0) {
                GoodsStoreRep rep = new GoodsStoreRep();
                rep.id = item.getId();
                rep.number = "" + item.num;
                storeReps.add(rep);
            }
        }

        return storeReps.size() == 0 ? "" : JSON.toJSONString(storeReps);
    }

    /**
     * 提交数据
     */
    private void commitData(String value) {
        // When offline, the JSON is saved under keeper id + tag + "StockManagement" and nothing is
        // sent. For example, keeper "12" with tag 0 gives the key "120StockManagement", and the
        // new value replaces any earlier one.
        if (!RxNetTool.isNetworkAvailable()) {
            RxToast.showToastShort("亲，你断网了哦！");
            RxSPUtils.putString(mActivity, warehouseKeeperId + tag + "StockManagement", value);
            return;
        }
        // Both the value and the tag are sent as strings.
        RetrofitFactory.getInstance()
                .commitGoodsStoreData(value + "", tag + "")
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<GoodsRsp>(mActivity, getString(R.string.operation)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GoodsRsp> value) {
                        RxToast.showToast(getString(R.string.operation_success));
                        // After a successful commit the offline copy is dropped, so it is not
                        // merged into later lists.
                        if (!TextUtils.isEmpty(RxSPUtils.getString(mActivity, warehouseKeeperId + tag + "StockManagement")))
                            RxSPUtils.remove(mActivity, warehouseKeeperId + tag + "StockManagement");
                        // Event 100010 reaches every registered subscriber, including this
                        // fragment, whose handler reloads the list; the direct reload on the next
                        // line runs as well.
                        EventBus.getDefault().post(new MessageEvent(100010));
                        loadDailyConsumptionData();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GoodsRsp> value) {
                        if (value != null)
                            RxToast.showToast(value.getMsg());
                    }
                });
    }

    private void loadData() {
        loadDailyConsumptionData();
    }

    /**
     * Builds the list query for this warehouse, and c_sort carries the direction of the active
     * column. With c_order "store" and c_sort "0" the request sends "0"; with c_order "updatetime"
     * and date_sort "1" it sends "1".
     */
    private void loadDailyConsumptionData() {
        Map<String, String> map = new HashMap<>();
        map.put("deid", warehouseId);
        map.put("c_type", "1");
        map.put("c_order", c_order + "");
        map.put("c_sort", "store".equals(c_order) ? c_sort : date_sort);
        map.put("is_getname", "1");
        RetrofitFactory.getInstance()
                .getGoodsList(map)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<List<GoodsRsp>>(mActivity, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<List<GoodsRsp>> value) {
                        // A non-empty list is merged with any offline counts before display; an
                        // empty one clears the adapter.
                        if (!RxStringUtil.isListEmpty(value.getData())) {
                            setDataCache(value.getData());
                        } else
                            mAdapter.setNewData(null);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<List<GoodsRsp>> value) {
                        if (value != null)
                            RxToast.showToast(value.getMsg());
                    }
                });
    }

    /**
     * Fetches the depot list and keeps both the entries and their titles; a null or empty list
     * leaves projectMessageRsps and strings unchanged.
     */
    private void loadStockData() {
        Map<String, String> map = new HashMap<>();
        map.put("c_type", "1");
        map.put("is_getname", "0");
        map.put("is_addall", "1");
        RetrofitFactory.getInstance()
                .getDepotListData(map)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<ProjectmanagementRsp>(mActivity) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<ProjectmanagementRsp> value) {
                        if (value.getData() == null) return;
                        if (!RxStringUtil.isListEmpty(value.getData().getList())) {
                            projectMessageRsps=value.getData().getList();
                            List<String> projectRsps = new ArrayList<>();
                            for (int i = 0; i < value.getData().getList().size(); i++) {
                                projectRsps.add(value.getData().getList().get(i).getTitle());
                            }
                            strings = projectRsps;
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<ProjectmanagementRsp> value) {

                    }
                });
    }

    /**
     * 将断网时缓存的数量合并到列表中
     */
    private void setDataCache(List<GoodsRsp> value) {
        // Reads the key that commitData writes; the Integer.toString(tag) form on the next line
        // builds the same string.
        if (!TextUtils.isEmpty(RxSPUtils.getString(mActivity, warehouseKeeperId + tag + "StockManagement"))) {
            lists = JSON.parseArray(RxSPUtils.getString(mActivity, warehouseKeeperId + Integer.toString(tag) + "StockManagement"), GoodsStoreRep.class);
            // For each loaded item, any cached entry with the same id overwrites its count, and if
            // several entries match, the last one wins. getDataValue wrote these numbers from
            // ints, so parseInt receives digits.
            for (int i = 0; i < value.size(); i++) {
                for (int j = 0; j < lists.size(); j++) {
                    if (value.get(i).getId().equals(lists.get(j).id))
                        value.get(i).num = Integer.parseInt(lists.get(j).number);
                }
            }
        }
        // Replacing the adapter data invalidates any positions taken from the previous list.
        mAdapter.setNewData(value);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 covers both edit and add, and only RESULT_OK triggers a reload.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    loadDailyConsumptionData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * type 1 sorts by update time and any other value sorts by stock count. Each call flips the
     * chosen column's direction between "1" (descending icon) and "0" (ascending icon), then
     * reloads. For example, date_sort starts as "1", so the first tap on update time sets it to
     * "0" and shows the ascending icon.
     */
    private void setBaseState(int type) {
        // Both icons are reset first, so only the active column shows a direction.
        tvUpdate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort, 0);
        tvSortByGoodsNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort, 0);

        if (type == 1) {
            c_order = "updatetime";
            if ("1".equals(date_sort)) {
                date_sort = "0";
                tvUpdate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_asc, 0);
            } else {
                date_sort = "1";
                tvUpdate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_desc, 0);
            }
        } else {
            c_order = "store";
            if ("1".equals(c_sort)) {
                c_sort = "0";
                tvSortByGoodsNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_asc, 0);
            } else {
                c_sort = "1";
                tvSortByGoodsNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_desc, 0);
            }
        }

        loadDailyConsumptionData();
    }

    /**
     * Delivered on the main thread, so the reload and its adapter update run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event.getEventId() == 100010)
            loadDailyConsumptionData();
    }

    /**
     * Public entry point for submitting edited counts; with no positive counts it shows a toast
     * and sends nothing.
     */
    public void editConfirm() {
        String value = getDataValue();
        if (TextUtils.isEmpty(value)) {
            RxToast.showToast("请先编辑数量");
            return;
        }
        commitData(value);
    }
}
