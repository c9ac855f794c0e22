/*
 * Lists the goods of one warehouse for one s_type tab and opens GoodsLineDialogFragment for a
 * tapped item. newInstance puts the tab index and warehouse id into the arguments. onStart copies
 * them into fields and calls loadData, so the list reloads each time the fragment starts. loadData
 * posts the warehouse id and index to getGoodsList; both result callbacks end the refresh spinner.
 */
package com.aldevio.gcsshop.stock;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aldevio.bean.response.GoodsRsp;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseFragment;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.view.GoodsLineDialogFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 库存商品
 */
public class StockGoodsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    private  static final String ARG_INDEX = "INDEX" ;
    private  static final String ARG_WAREHOUSE_ID= "WAREHOUSE_ID" ;
    /**
     * Sent as s_type; it stays 0 until onStart reads the arguments.
     */
    private int index=0;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private StockGoodsAdapter  mAdapter;
    /**
     * Sent as deid; it stays "" if no arguments were set.
     */
    private String warehouseId="";
    @Override
    protected int attachLayoutRes() {
        return R.layout.common_swipe;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onRefresh() {
        loadData();
    }


    /**
     * The values go into the arguments, not constructor parameters, so they are still there when
     * the system recreates the fragment.
     */
    public static StockGoodsFragment newInstance(int index,String warehouseId) {
        StockGoodsFragment fragment = new StockGoodsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX,index);
        args.putString(ARG_WAREHOUSE_ID,warehouseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter=new StockGoodsAdapter();
        rvContent.setAdapter(mAdapter);
        swipeLayoutCommon.setOnRefreshListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the data last passed to setNewData.
                GoodsRsp goodsRsp=mAdapter.getData().get(position);
                showMyDialog(goodsRsp);
            }
        });
    }

    /**
     * 进出库
     */
    private void showMyDialog(GoodsRsp goodsRsp) {
        // The dialog receives only the goods id and the title, through its arguments.
        GoodsLineDialogFragment dialogFragment=new GoodsLineDialogFragment();
        Bundle args = new Bundle();
        args.putString("goodsid",goodsRsp.getId());
        args.putString("title",goodsRsp.getTitle());
        dialogFragment.setArguments(args);
        dialogFragment.show(getFragmentManager(),"GoodsLineDialogFragment");
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle bundle=getArguments();
        // Without arguments no request is sent and the list stays empty.
        if (bundle!=null){
             index=bundle.getInt(ARG_INDEX);
             warehouseId=bundle.getString(ARG_WAREHOUSE_ID);
             // Runs on every onStart, so the list reloads each time the fragment is started again,
             // not just once.
             loadData();
        }
    }


    private void loadData() {
        Map<String,String> map=new HashMap<>();
        map.put("deid",warehouseId);//仓库id
        // c_type is fixed at "0" and s_title is always sent empty.
        map.put("c_type","0");
        map.put("s_type",""+index);
        map.put("s_title","");
        RetrofitFactory.getInstance().getGoodsList(map)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<List<GoodsRsp>>(mActivity,getString(R.string.loading)) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<List<GoodsRsp>> bean) {
                        // A null or empty list clears the adapter and shows the base empty view.
                        if (!RxStringUtil.isListEmpty(bean.getData())){
                            mAdapter.setNewData(bean.getData());
                        }else {
                            mAdapter.setNewData(null);
                            showEmpty();
                        }
                        setSwipeLayoutStatus();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<List<GoodsRsp>> bean) {
                        // bean may be null here, and only a non-null one has a message to toast.
                        if (bean!=null){
                            RxToast.showToast(bean.getMsg());
                        }
                        setSwipeLayoutStatus();
                    }

        });
    }
}
