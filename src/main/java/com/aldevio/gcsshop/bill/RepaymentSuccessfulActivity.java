/*
 * Shows the confirmation screen after a repayment is submitted, filling the amount, repayment
 * number and an explanatory tip from string extras of the starting intent. Which tip appears
 * depends on whether the REPAYMENT_BY_CASH extra equals "true". Going back reports RESULT_OK to
 * the caller before finishing, and the customer-service view opens CustomerServiceHomeActivity.
 */
package com.aldevio.gcsshop.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aldevio.common.BaseActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.me.CustomerServiceHomeActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;

/**
 * @desction 还款提交成功
 */
public class RepaymentSuccessfulActivity extends BaseActivity {
    /**
     * Intent extra keys. All three values are read with getStringExtra, so callers must put them
     * as strings, not as booleans or numbers.
     */
    public static final String EXTRA_KEY_REPAYMENT_AMOUNT = "REPAYMENT_AMOUNT";
    public static final String EXTRA_KEY_REPAYMENT_BY_CASH = "REPAYMENT_BY_CASH";
    public static final String EXTRA_KEY_REPAYMENT_NUMBER = "REPAYMENT_NUMBER";

    @BindView(R.id.tv_repayment_amount)
    TextView tvRepaymentAmount;
    @BindView(R.id.tv_repayment_num)
    TextView tvRepaymentNumber;
    @BindView(R.id.tv_repayment_tip)
    TextView tvRepaymentTip;
    @BindView(R.id.tv_contact_customer_service)
    TextView tvContactCustomerService;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_repayment_successful;
    }

    @Override
    protected void initViews() {
        setBaseTitle("还款提交成功");
        setBaseBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish, so the calling screen receives RESULT_OK when
                // the user leaves with the back button.
                setResult(RESULT_OK);
                finish();
            }
        });
        // Calling equals on the literal means a missing extra (null) or any value other than
        // "true" selects the second tip.
        if ("true".equals(getIntent().getStringExtra(EXTRA_KEY_REPAYMENT_BY_CASH))) {
            tvRepaymentTip.setText("还款成功后，您会收到银行扣款短信，类型事实可能与事实不符，实际为功臣狮扣款，如有问题，随时联系官方客服MM咨询");
        } else {
            tvRepaymentTip.setText("还款提交成功后，待功臣狮客服MM确认成功后，才算还款成功，如有疑问请联系官方客服MM。");
        }
        // A missing extra yields null, which leaves the text view empty.
        tvRepaymentAmount.setText(getIntent().getStringExtra(EXTRA_KEY_REPAYMENT_AMOUNT));
        tvRepaymentNumber.setText(getIntent().getStringExtra(EXTRA_KEY_REPAYMENT_NUMBER));
        tvContactCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxCommonGoIntent.goIntent(RepaymentSuccessfulActivity.this, CustomerServiceHomeActivity.class);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
