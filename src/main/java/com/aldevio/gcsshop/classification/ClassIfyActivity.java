/*
 * Shows a two-pane category browser. The left list holds top-level categories fetched by loadData,
 * and the right list holds the items of one category fetched by loadData2. The first load fills
 * the left pane and then requests the first category's items. After that, each tap on a left row
 * marks it selected and requests that row's items. Both requests go through RetrofitFactory, with
 * RxSchedulers.compose binding the stream to this activity. rightLoadSeq is the only state the
 * requests share, and it decides which right-pane reply may be shown.
 */
package com.aldevio.gcsshop.classification;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aldevio.adapter.ClassifyLeftAdapter;
import com.aldevio.adapter.ClassifyRightAdapter;
import com.aldevio.bean.response.ClasslfyAllRsp;
import com.aldevio.bean.response.ClasslfyRsp;
import com.aldevio.bean.response.CommonInfo;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver2;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxStringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ClassIfyActivity extends BaseActivity {

    @BindView(R.id.main_left_rv)
    RecyclerView mainLeftRv;
    @BindView(R.id.main_right_rv)
    RecyclerView mainRightRv;
    @BindView(R.id.view1)
    LinearLayout view1;

    private ClassifyLeftAdapter leftAdapter;
    private ClassifyRightAdapter rightAdapter;
    /**
     * Each loadData2 call increments this. A reply is applied only while its captured number is
     * still the latest, so the right pane shows the last category requested.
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
        mainLeftRv.setLayoutManager(new LinearLayoutManager(this));
        mainRightRv.setLayoutManager(new LinearLayoutManager(this));
        mainLeftRv.setAdapter(leftAdapter);
        mainRightRv.setAdapter(rightAdapter);


        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection index is set before notifying, so the left list redraws with the
                // tapped row highlighted; the category id is then read from that same row.
                leftAdapter.setSelectPos(position);
                leftAdapter.notifyDataSetChanged();
                loadData2(leftAdapter.getData().get(position).getId());
            }
        });
        view1.setVisibility(View.GONE);
        loadData();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * On a non-empty category list, replaces the left data and chains loadData2 for index 0 so the
     * right pane starts populated. An empty list leaves both panes as they were.
     */
    private void loadData() {
        RetrofitFactory.getInstance()
                .getFirstlist()
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver2<List<ClasslfyRsp>>(this, getString(R.string.loading)) {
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
        // For example, tapping A takes seq 1 and tapping B takes seq 2; if A's reply arrives after
        // B's, 1 != 2 and it is dropped rather than overwriting B's items.
        final int seq = ++rightLoadSeq;
        RetrofitFactory.getInstance()
                .getAlllist(categoryId)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver2<List<ClasslfyAllRsp>>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<ClasslfyAllRsp>>> rsp) {
                        if (seq != rightLoadSeq) {
                            return;
                        }
                        if(!RxStringUtil.isListEmpty(rsp.getData().list)) {
                            rightAdapter.setNewData(rsp.getData().list);
                        }else{
                            // Passing null clears the right pane, so a category with no items does
                            // not keep showing the previous category's items.
                            rightAdapter.setNewData(null);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<ClasslfyAllRsp>>> rsp) {

                    }
                });
    }
}
