/*
 * Binds each second-level category row on the right of the category screen: its title and every
 * grid cell both lead through openGoods to the goods list for that category's name and id. The
 * inner grid adapter is built once per row view and kept on its RecyclerView, so later binds only
 * swap its data.
 */
package com.aldevio.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aldevio.bean.response.ClasslfyAllRsp;
import com.aldevio.bean.response.ClasslfyRsp;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.home.CullingActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The right side of the category screen: each row is a second-level category (its title) and a grid
 * of its third-level categories. A tap on the title or a cell opens that category's goods list
 * (CullingActivity's title and category_id).
 */
public class ClassifyRightAdapter extends BaseQuickAdapter<ClasslfyAllRsp, BaseViewHolder> {

    public ClassifyRightAdapter() {
        super(R.layout.item_classify_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClasslfyAllRsp item) {
        helper.setText(R.id.tv_title, item.getName());
        // The listener is set again on every bind, so a recycled row opens the category it shows
        // now, not the one it showed before.
        helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGoods(item.getName(), item.getId());
            }
        });
        RecyclerView rvContent = helper.getView(R.id.rv_content);
        HomeGridAdapter gridAdapter = (HomeGridAdapter) rvContent.getAdapter();
        // Null only the first time this row view is bound; the layout and the click listener are
        // set up once here.
        if (gridAdapter == null) {
            rvContent.setLayoutManager(new GridLayoutManager(mContext, 3));
            rvContent.setNestedScrollingEnabled(false);
            gridAdapter = new HomeGridAdapter();
            // Reads the tapped cell from the grid adapter's current data, so the tap stays right
            // after the row is rebound with another category.
            gridAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    ClasslfyRsp child = (ClasslfyRsp) baseQuickAdapter.getItem(position);
                    openGoods(child.getName(), child.getId());
                }
            });
            rvContent.setAdapter(gridAdapter);
        }
        gridAdapter.setNewData(item.getChild());
    }

    private void openGoods(String title, String categoryId) {
        RxCommonGoIntent.goCsIntent2(mContext, CullingActivity.class, "title", title, "category_id", categoryId);
    }
}
