/*
 * Static screen that sets its title and inflates activity_data_supplement, with no data loading
 * and nothing to refresh.
 */
package com.aldevio.gcsshop.me;

import com.aldevio.common.BaseActivity;
import com.aldevio.gcsshop.R;

public class DataSupplementActivity extends BaseActivity {


    @Override
    protected void initViews() {
        setBaseTitle("资料补充");
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_data_supplement;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
