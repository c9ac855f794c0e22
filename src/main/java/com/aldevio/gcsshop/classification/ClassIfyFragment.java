/*
 * Fragment form of the two-pane category browser. loadData fills the left pane with top-level
 * categories and loads the first one's items into the right pane, and a tap on a left row selects
 * it and loads its items. The fragment also listens on the default EventBus for
 * CategoryChangedEvent, which selects a matching category from outside. The right pane carries a
 * fixed header above its items. rightLoadSeq lets only the most recent right-pane request update
 * the adapter, whether a tap, an event or the first load started it.
 */
package com.aldevio.gcsshop.classification;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aldevio.adapter.ClassifyLeftAdapter;
import com.aldevio.adapter.ClassifyRightAdapter;
import com.aldevio.bean.response.ClasslfyAllRsp;
import com.aldevio.bean.response.ClasslfyRsp;
import com.aldevio.bean.response.CommonInfo;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseFragment;
import com.aldevio.common.BaseObserver2;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxStringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassIfyFragment extends BaseFragment {

    public static final String EXTRA_KEY_CATEGORY_ID = "CATEGORY_ID";
    @BindView(R.id.main_left_rv)
    RecyclerView mainLeftRv;
    @BindView(R.id.main_right_rv)
    RecyclerView mainRightRv;

    private ClassifyLeftAdapter leftAdapter;
    private ClassifyRightAdapter rightAdapter;
    /**
     * Sequence number of the latest loadData2 call; replies carrying an older number are ignored.
     */
    private int rightLoadSeq;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void initViews() {
        setBaseTitle(getString(R.string.type));

        leftAdapter = new ClassifyLeftAdapter();
        rightAdapter = new ClassifyRightAdapter();
        // The header is attached to the adapter itself rather than to its data list, so later
        // setNewData calls change only the items below it.
        rightAdapter.setHeaderView(View.inflate(mActivity,R.layout.layout_classify_header,null));
        mainLeftRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mainRightRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mainLeftRv.setAdapter(leftAdapter);
        mainRightRv.setAdapter(rightAdapter);

        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                leftAdapter.setSelectPos(position);
                leftAdapter.notifyDataSetChanged();
                loadData2(leftAdapter.getData().get(position).getId());
            }
        });

        loadData();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregistration in onDestroy, so events arrive from creation
        // until destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where the adapters may be changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryChangedEvent(CategoryChangedEvent eventData) {
        // Scans the loaded categories for the event's id. If the left list is empty or no id
        // matches, nothing happens. Each match selects its row and loads its items, so if ids
        // repeat, rightLoadSeq makes the last match's reply the one shown.
        for(int i=0;i<leftAdapter.getData().size();i++) {
            if(leftAdapter.getData().get(i).getId().equals(eventData.getCategoryId())) {
                leftAdapter.setSelectPos(i);
                leftAdapter.notifyDataSetChanged();
                loadData2(leftAdapter.getData().get(i).getId());
            }
        }
    }

    /**
     * Uses the host activity as the observer's context. A non-empty reply replaces the left data
     * and chains loadData2 for index 0.
     */
    private void loadData() {
        RetrofitFactory.getInstance()
                .getFirstlist()
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver2<List<ClasslfyRsp>>(getActivity(), getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<ClasslfyRsp>>> rsp) {
                        if(!RxStringUtil.isListEmpty(rsp.getData().list)) {
                            leftAdapter.setNewData(rsp.getData().list);
                            loadData2(rsp.getData().list.get(0).getId());
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<ClasslfyRsp>>> rsp) {

                    }
                });
    }

    private void loadData2(String categoryId){
        final int seq = ++rightLoadSeq;
        RetrofitFactory.getInstance()
                .getAlllist(categoryId)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver2<List<ClasslfyAllRsp>>(getActivity()) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<ClasslfyAllRsp>>> rsp) {
                        if (seq != rightLoadSeq) {
                            return;
                        }
                        if(!RxStringUtil.isListEmpty(rsp.getData().list)) {
                            rightAdapter.setNewData(rsp.getData().list);
                        }else{
                            // Null clears the right pane's items when the chosen category has
                            // none.
                            rightAdapter.setNewData(null);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<ClasslfyAllRsp>>> rsp) {

                    }
                });
    }
}
