/*
 * Shows a titled screen for one warehouse. A tap on tv_add_fav opens StockManagementActivity with
 * the same title, keeper id and warehouse id this screen received. initViews stores the three
 * extras and onClickListener forwards them.
 */
package com.aldevio.gcsshop.stock;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import butterknife.OnClick;

import com.aldevio.common.BaseActivity;
import com.aldevio.common.TitleAlign;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;

/**
 * 库存管理
 */
public class StockSystemaActivity extends BaseActivity {
    private String storeKeeperId;
    private String title;
    private String warehouseId;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_warehouse_system;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @OnClick({R.id.tv_add_fav})
    protected  void onClickListener(View view) {
        if (view.getId() == R.id.tv_add_fav) {
            // Extras missing from this activity's intent are forwarded as null.
            RxCommonGoIntent.goCsIntent3(this, StockManagementActivity.class,
                    "WAREHOUSE_KEEPER_ID",storeKeeperId,"TITLE",title,"WAREHOUSE_ID",warehouseId);
        }
    }

    @Override
    protected void initViews() {
        // The fields are set here, before any click can reach onClickListener, which reads them.
        Intent intent=getIntent();
        title=intent.getStringExtra("TITLE");
        storeKeeperId=intent.getStringExtra("WAREHOUSE_KEEPER_ID");
        warehouseId=intent.getStringExtra("WAREHOUSE_ID");
        setBaseTitle(title, TitleAlign.START,Color.parseColor("#FFFFFF"),Color.parseColor("#2B78FC"));
    }
}
