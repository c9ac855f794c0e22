/*
 * Shows the confirmation screen after an invoice request: the page title, the same
 * customer-service toolbar action as the request screen, and the amount string passed in under
 * EXTRA_KEY_AMOUNT.
 */
package com.aldevio.gcsshop.invoice;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aldevio.common.BaseActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.me.CustomerServiceHomeActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;

public class InvoiceApplyCompleteActivity extends BaseActivity {

    /**
     * Shared key: ApplyInvoiceActivity puts the order's goods total under it, and initViews reads
     * it back as a string.
     */
    public static final String EXTRA_KEY_AMOUNT = "AMOUNT";
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_invoice_apply_complete;
    }

    @Override
    protected void initViews() {
        setBaseTitle("申请开票");
        setBaseAddText(true, "联系客服", R.color.m_black);
        setBaseAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxCommonGoIntent.goIntent(InvoiceApplyCompleteActivity.this, CustomerServiceHomeActivity.class);
            }
        });
        // If the extra is missing, this yields null, which TextView displays as empty text.
        String amount = getIntent().getStringExtra(EXTRA_KEY_AMOUNT);
        tvAmount.setText(amount);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

}
