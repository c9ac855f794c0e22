/*
 * Entry screen for the boss's stock features. initViews titles the screen from the "TITLE" extra
 * and adds a header button that opens AddAdminActivity for result with request code 1. It then
 * loads the keeper list. Four buttons open the classification, warehouse info list, keeper list
 * and project management screens; project management also gets the extra "iswho" = "0". loadData
 * uses the response only to show or hide the keeper section.
 */
package com.aldevio.gcsshop.stock;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.bean.response.WarehouseRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.common.TitleAlign;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.classification.ClassIfyActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.view.RxToast;

import java.util.List;

public class BossStockActivity extends BaseActivity {


    /**
     * Shown only when the keeper list from loadData is non-empty.
     */
    @BindView(R.id.layout_store_keeper)
    LinearLayout layoutStoreKeeper;

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_boss_stock;
    }

    @Override
    protected void initViews() {
        // Passed to setBaseTitle as given; a missing extra yields null.
        String title = getIntent().getStringExtra("TITLE");
        setBaseTitle(title, TitleAlign.START, Color.parseColor("#FFFFFF"), Color.parseColor("#2B78FC"));
        setBaseAddText(true, "绑定库管员", R.color.m_blue2, R.drawable.bg_round_white);
        setBaseAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxCommonGoIntent.goIntentForResult(BossStockActivity.this, AddAdminActivity.class, 1);
            }
        });

        loadData();
    }

    @OnClick({R.id.tv_go, R.id.tv_login, R.id.tv_list, R.id.tv_store_message})
    protected void onClickListener(View view) {
        switch (view.getId()) {

            // Each case only starts another screen; none passes data back here except the header
            // button's result request.
            case R.id.tv_go:
                RxCommonGoIntent.goIntent(BossStockActivity.this, ClassIfyActivity.class);
                break;

            case R.id.tv_store_message:
                RxCommonGoIntent.goIntent(BossStockActivity.this, ProjectMessageListActivity.class);
                break;

            case R.id.tv_list:
                RxCommonGoIntent.goIntent(BossStockActivity.this, WarehouseKeeperListActivity.class);
                break;

            case R.id.tv_login:
                // The extra "iswho" with value "0" is passed unchanged to
                // ProjectManagementActivity.
                RxCommonGoIntent.goCsIntent(BossStockActivity.this, ProjectManagementActivity.class, "iswho", "0");
                break;
        } //end swithch
    }

    private void loadData() {
        RetrofitFactory.getInstance()
                .getManageListData()
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<List<WarehouseRsp>>(mEmptyLayout, true, this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<List<WarehouseRsp>> t) {
                        // An empty list hides the keeper section, e.g. [] gives GONE and one entry
                        // gives VISIBLE.
                        layoutStoreKeeper.setVisibility(t.getData().isEmpty() ? View.GONE : View.VISIBLE);
                        // Called on both the success and empty paths so the swipe layout status is
                        // updated whichever way the request ends.
                        setSwipeLayoutStatus();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<List<WarehouseRsp>> baseBeanRsp) {
                        if (baseBeanRsp != null) {
                            RxToast.showToast(baseBeanRsp.getMsg());
                        }
                        setSwipeLayoutStatus();
                    }
                });
    }


}
