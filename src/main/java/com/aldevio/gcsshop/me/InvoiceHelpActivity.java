/*
 * Invoice help screen: it supplies its layout and sets the title and a text action in the base
 * header, and that action opens CustomerActivity. updateViews does nothing, so the screen loads no
 * data.
 */
package com.aldevio.gcsshop.me;

import android.view.View;

import com.aldevio.common.BaseActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;

public class InvoiceHelpActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_invoice_helper;
    }

    @Override
    protected void initViews() {
        setBaseTitle("申请发票");
        setBaseAddText(true, "联系客服", R.color.m_black);
        setBaseAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxCommonGoIntent.goIntent(InvoiceHelpActivity.this, CustomerActivity.class);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
