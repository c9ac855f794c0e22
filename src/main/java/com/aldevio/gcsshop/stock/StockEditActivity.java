/*
 * Lists goods so several can be picked and deleted together. Start-up fires two requests: one
 * fetches the depot list and keeps its titles, the other fetches goods using the current sort
 * fields. Row icon taps and the select-all toggle set each item's isSelect flag. A tap on tv_text
 * joins the selected ids into one comma-separated string and shows a confirmation dialog.
 * Confirming calls delGoodsData, posts a MessageEvent with code 100010 and reloads the goods. The
 * two sort headers flip the direction fields and reload the list.
 */
package com.aldevio.gcsshop.stock;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.adapter.GoodsEditAdapter;
import com.aldevio.bean.response.GoodsRsp;
import com.aldevio.bean.response.MessageEvent;
import com.aldevio.bean.response.ProjectmanagementRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.common.TitleAlign;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.view.PhoneDialogFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StockEditActivity extends BaseActivity {
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.rv_my_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_all)
    TextView tvAll;
    private GoodsEditAdapter mAdapter;
    /**
     * Sent as "deid" in every goods request; nothing in this class assigns it after this initial
     * "0".
     */
    private String manageid = "0";
    /**
     * Chooses the sort column, "updatetime" or "store"; c_sort holds the direction for "store" and
     * date_sort the direction for "updatetime", each as "1" or "0", with "" meaning not yet
     * chosen.
     */
    private String c_order = "updatetime";
    private String c_sort = "";
    private String date_sort = "1";
    private List<String> strings;
    private List<ProjectmanagementRsp> projectMessageRsps;

    @Override
    protected void initViews() {
        setBaseTitle("删除货品", TitleAlign.CENTER, Color.parseColor("#FFFFFF"), Color.parseColor("#2B78FC"));
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GoodsEditAdapter();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsRsp goodsRsp = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.img_icon:
                        // Any value other than 1 becomes 1, so the flag only ever takes the values
                        // 0 and 1 after a tap.
                        if (goodsRsp.isSelect == 1) {
                            goodsRsp.isSelect = 0;
                        } else {
                            goodsRsp.isSelect = 1;
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_edit:
                        // Opens AddGoodsActivity with this row's GoodsRsp passed as a Serializable
                        // extra, using request code 1.
                        RxCommonGoIntent.goSerializableForResult(StockEditActivity.this,
                                AddGoodsActivity.class, goodsRsp, 1);
                        break;
                }
            }
        });
        rvContent.setAdapter(mAdapter);
        loadData();
        loadData2();
    }

    private void loadData2() {
        Map<String, String> map = new HashMap<>();
        map.put("deid", manageid);
        map.put("c_type", "1");
        map.put("c_order", "" + c_order);
        // Only the active column's direction is sent. With the defaults (updatetime, date_sort
        // "1"), c_sort is sent as "1"; after one tv_stock tap (store, c_sort "1"), it is also "1",
        // but now it comes from c_sort.
        map.put("c_sort", "store".equals(c_order) ? c_sort : date_sort);
        map.put("is_getname", "1");
        RetrofitFactory.getInstance()
                .getGoodsList(map)
                .compose(RxSchedulers.<BaseBeanRsp<List<GoodsRsp>>>compose(this))
                .subscribe(new BaseObserver<List<GoodsRsp>>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<List<GoodsRsp>> listBaseBeanRsp) {
                        if (!RxStringUtil.isListEmpty(listBaseBeanRsp.getData())) {
                            mAdapter.setNewData(listBaseBeanRsp.getData());
                        } else {
                            // An empty or null list clears the rows, so the previous results never
                            // stay on screen.
                            mAdapter.setNewData(null);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<List<GoodsRsp>> listBaseBeanRsp) {
                        if (listBaseBeanRsp != null) {
                            RxToast.showToast(listBaseBeanRsp.getMsg());
                        }

                    }
                });
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("c_type", "1");
        map.put("is_getname", "0");
        // Asks for depot entries without names and with the "add all" option; the titles end up in
        // the strings field.
        map.put("is_addall", "1");
        RetrofitFactory.getInstance()
                .getDepotListData(map)
                .compose(RxSchedulers.<BaseBeanRsp<ProjectmanagementRsp>>compose(this))
                .subscribe(new BaseObserver<ProjectmanagementRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<ProjectmanagementRsp> projectmanagementRspBaseBeanRsp) {
                        if (projectmanagementRspBaseBeanRsp.getData() == null) {
                            return;
                        }
                        if (!RxStringUtil.isListEmpty(projectmanagementRspBaseBeanRsp.getData().getList())) {
                            projectMessageRsps = projectmanagementRspBaseBeanRsp.getData().getList();
                            // This local list shadows the field and is copied into it only once it
                            // is filled.
                            List<String> strings = new ArrayList<>();
                            for (int i = 0; i < projectmanagementRspBaseBeanRsp.getData().getList().size(); i++) {
                                strings.add(projectmanagementRspBaseBeanRsp.getData().getList().get(i).getTitle());
                            }
                            StockEditActivity.this.strings = strings;

                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<ProjectmanagementRsp> listBaseBeanRsp) {

                    }
                });
    }

    /**
     * Collects the ids of rows whose isSelect is 1. For example, ids 5 and 9 build "5,9," before
     * getStringSub is applied; an empty result means nothing is selected.
     */
    private String getMapValue() {
        String programids = "";
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            GoodsRsp goodsRsp = mAdapter.getData().get(i);
            if (goodsRsp.isSelect == 1) {
                programids = programids + goodsRsp.getId() + ",";

            }
        }
        if (!TextUtils.isEmpty(programids)) {
            programids = RxStringUtil.getStringSub(0, programids, 1);
        }
        return programids;
    }

    @OnClick({R.id.tv_all, R.id.tv_text, R.id.tv_stock, R.id.tv_day})
    protected void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                // The visible label is the toggle's only state: the select-all label switches
                // every row on and the other label switches every row off. Changing either text in
                // one place but not the other breaks the toggle.
                if ("全选".equals(tvAll.getText().toString().trim())) {
                    tvAll.setText("取消");
                    tvAll.setSelected(true);
                    setDataStatus(1);
                } else {
                    tvAll.setText("全选");
                    tvAll.setSelected(false);
                    setDataStatus(0);
                }
                break;
            case R.id.tv_stock:
                // Clearing the other column's direction means that column starts again from "1"
                // the next time it is chosen. Repeated taps on the same header then alternate
                // between "0" and "1".
                date_sort = "";
                setBaseState(0);
                break;
            case R.id.tv_day:
                c_sort = "";
                setBaseState(1);
                break;
            case R.id.tv_text:
                String id = getMapValue();
                // No selected rows: a toast is shown and the dialog never opens.
                if (TextUtils.isEmpty(id)) {
                    RxToast.showToast(getString(R.string.select));
                    return;
                }
                showPhoneDialogFragment(id);
                break;
        }
    }

    private void showPhoneDialogFragment(final String id) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", "0000");
        PhoneDialogFragment selectHeadFragment = new PhoneDialogFragment();
        selectHeadFragment.setArguments(bundle);
        selectHeadFragment.setSexClickLister(new PhoneDialogFragment.SexClickLister() {
            @Override
            public void selectType(String type) {
                commitData(id);
            }
        });
        selectHeadFragment.show(getSupportFragmentManager());
    }

    private void commitData(String id) {
        RetrofitFactory.getInstance()
                .delGoodsData(id + "")
                .compose(RxSchedulers.<BaseBeanRsp<String>>compose(this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.operation)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> baseBeanRsp) {

                        RxToast.showToast(getString(R.string.operation_success));
                        // EventBus subscribers get code 100010. The list is then reloaded, and the
                        // fresh data replaces the deleted rows and their selection flags.
                        EventBus.getDefault().post(new MessageEvent(100010));
                        loadData2();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> listBaseBeanRsp) {
                        if (listBaseBeanRsp != null) {
                            RxToast.showToast(listBaseBeanRsp.getMsg());
                        }

                    }
                });
    }

    /**
     * Every loaded row gets the same flag, followed by a single redraw.
     */
    private void setDataStatus(int select) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            GoodsRsp goodsRsp = mAdapter.getData().get(i);
            goodsRsp.isSelect = select;
        }
        mAdapter.notifyDataSetChanged();
    }

    private void setBaseState(int i) {
        // Both headers are reset to the neutral icon first, so only the column just tapped shows
        // an arrow.
        tvDay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort, 0);
        tvStock.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort, 0);
        if (i == 1) {
            c_order = "updatetime";
            // The first tap on tv_day flips the default "1" to "0" (ascending icon); the next tap
            // goes back to "1" (descending icon).
            if ("1".equals(date_sort)) {
                date_sort = "0";
                tvDay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_asc, 0);
            } else {
                date_sort = "1";
                tvDay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_desc, 0);
            }
        } else {
            c_order = "store";
            // Starting from "", the first tap on tv_stock gives "1" (descending icon), and the
            // next gives "0".
            if ("1".equals(c_sort)) {
                c_sort = "0";
                tvStock.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_asc, 0);
            } else {
                c_sort = "1";
                tvStock.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_desc, 0);
            }
        }
        // Reloads with the new c_order and direction fields, since loadData2 reads them when it
        // builds the request.
        loadData2();
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_stock_edit;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
