/*
 * Shows one instalment bill's details and its list of stages, and opens the repayment, voucher and
 * cashier screens from it. initViews reads the bill id from the launching intent, sets up the
 * stage list and then requests the bill detail. On success the response fills the goods summary,
 * the optional invoice panel and the stage list, and records the total repay amount that both
 * whole-bill buttons forward. The click handler toggles an expandable section whose second panel
 * depends on whether invoice data arrived, tracked through isValue and isOpen.
 */
package com.aldevio.gcsshop.bill;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.adapter.BillDetailsAdapter;
import com.aldevio.bean.response.FQBillDetailsRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.common.TitleAlign;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.GlideTools;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class BillDetailstivity extends BaseActivity {
    @BindView(R.id.img_01)
    ImageView img01;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_fq)
    TextView tvFq;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_04)
    TextView tv04;
    @BindView(R.id.tv_05)
    TextView tv05;
    @BindView(R.id.tv_06)
    TextView tv06;
    @BindView(R.id.tv_07)
    TextView tv07;
    @BindView(R.id.layout_01)
    LinearLayout layout01;
    @BindView(R.id.layout_02)
    LinearLayout layout02;
    @BindView(R.id.tv_08)
    TextView tv08;
    @BindView(R.id.tv_09)
    TextView tv09;
    @BindView(R.id.tv_10)
    TextView tv10;
    @BindView(R.id.tv_11)
    TextView tv11;
    @BindView(R.id.tv_12)
    TextView tv12;
    @BindView(R.id.tv_13)
    TextView tv13;
    @BindView(R.id.tv_14)
    TextView tv14;
    @BindView(R.id.layout_03)
    LinearLayout layout03;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.layout_more)
    LinearLayout layoutMore;
    @BindView(R.id.rv_my_content)
    RecyclerView rvMyContent;
    @BindView(R.id.layout_lixi)
    LinearLayout layoutLixi;
    @BindView(R.id.tv_period)
    TextView tvPeriod;
    /**
     * Whether the expandable section is shown; it starts collapsed and flips on each tap of
     * layoutMore.
     */
    private boolean isOpen = false;
    /**
     * Replaced from the "bill_id" intent extra in initViews, which gives null if the extra is
     * absent; it keys the detail request and both whole-bill navigations.
     */
    private String bill_id = "";
    @BindView(R.id.tv_cycle)
    TextView tvCycle;
    private BillDetailsAdapter mAdapter;
    private String company_account = "";
    /**
     * Total repay amount from the last successful response; taps on the whole-bill buttons before
     * that response arrives forward the initial value.
     */
    private String all_repay = "";
    @BindView(R.id.tv_bill_amount)
    TextView tvBillAmount;

    /**
     * Picks which panel the expand toggle shows: 0 means layout02, any other value means layout03.
     * It becomes 0 once the bill's invoice data is loaded.
     */
    private int isValue = 1;

    /**
     * Left empty: the detail is fetched once, from initViews, and no refresh path reloads it.
     */
    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected void initViews() {
        setBaseTitle("分期详情", TitleAlign.CENTER, getResources().getColor(R.color.white), getResources().getColor(R.color.m_blue2));

        bill_id = getIntent().getStringExtra("bill_id");
        rvMyContent.setLayoutManager(new LinearLayoutManager(this));
        rvMyContent.setBackgroundColor(getResources().getColor(R.color.white));
        // With nested scrolling off, the list does not scroll on its own inside a nested-scrolling
        // parent.
        rvMyContent.setNestedScrollingEnabled(false);
        mAdapter = new BillDetailsAdapter();
        rvMyContent.setAdapter(mAdapter);
        // Tapping a stage opens the repayment screen for that one stage with its stage id and
        // need_pay amount; only a status equal to the string "1" blocks this, so a null status
        // still navigates.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FQBillDetailsRsp.StagesDataBean billDetilsRsp = mAdapter.getData().get(position);
                if (!"1".equals(billDetilsRsp.getStatus())) {
                    RxCommonGoIntent.goCsIntent2(BillDetailstivity.this, RepaymentActivity.class,
                            "STAGE_IDS", billDetilsRsp.getStage_id(),
                            "REPAYMENT_AMOUNT", billDetilsRsp.need_pay);
                }

            }
        });


        // Runs last because the success callback writes into mAdapter and the bound views, which
        // must already be set up.
        loadData();
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_bill_details;
    }

    /**
     * One handler serves all three ids; the binding class routes each view's click here and the
     * switch separates them by id.
     */
    @OnClick({R.id.layout_more, R.id.tv_all_bill, R.id.tv_all_ok})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.layout_more:
                // Collapsing hides layout01 plus whichever panel isValue selects, and swaps the
                // label and arrow back to the expand state.
                if (isOpen) {
                    layout01.setVisibility(View.GONE);
                    if (isValue == 0) {
                        layout02.setVisibility(View.GONE);
                    } else {
                        layout03.setVisibility(View.GONE);
                    }

                    tvMore.setText("展开更多");
                    tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_down_gray, 0);
                    isOpen = false;
                } else {
                    // Expanding shows layout01 together with layout02 once invoice data has
                    // loaded, or with layout03 otherwise.
                    layout01.setVisibility(View.VISIBLE);
                    if (isValue == 0) {
                        layout02.setVisibility(View.VISIBLE);
                    } else {
                        layout03.setVisibility(View.VISIBLE);
                    }

                    tvMore.setText("点击收起");
                    tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_top_gray, 0);
                    isOpen = true;
                }
                break;
            case R.id.tv_all_bill:
                // Both whole-bill buttons pass the same bill id and total repay amount, under the
                // extra keys "kd" and "pay_price" respectively.
                RxCommonGoIntent.goCsIntent2(this, VoucherActivity.class,
                        "bill_id", bill_id,
                        "kd", all_repay);
                break;
            case R.id.tv_all_ok:
                RxCommonGoIntent.goCsIntent2(this, CashierActivity.class,
                        "bill_id", bill_id,
                        "pay_price", all_repay);
                break;
        }
    }

    private void loadData() {
        RetrofitFactory.getInstance().getStageDetail(bill_id)
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<FQBillDetailsRsp>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<FQBillDetailsRsp> baseBeanRsp) {
                        // A response with null data changes nothing, so all_repay, isValue and the
                        // views keep their earlier state.
                        if (baseBeanRsp.getData() != null) {
                            FQBillDetailsRsp data = baseBeanRsp.getData();
                            company_account = data.company_account;
                            all_repay = data.all_repay;
                            // Joins start and end with 至, so start "A" and end "B" give "A至B";
                            // tvBillAmount shows the same all_repay string the buttons forward.
                            tvCycle.setText(data.getStart() + "至" + data.getEnd());
                            tvBillAmount.setText(data.all_repay);
                            if (data.getGoods_data() != null) {
                                FQBillDetailsRsp.GoodsDataBean goods_data = data.getGoods_data();
                                tvTitle.setText(goods_data.getGoods_name());
                                tvType.setText(goods_data.getAttr_name());
                                tvMoney.setText(RxStringUtil.setStringToBgSize(false, "￥", goods_data.getPrice(), "", 16, true));
                                tv01.setText(goods_data.getSerial());
                                tv02.setText(goods_data.getPeriods());
                                tv03.setText(goods_data.getLatest_time());
                                tv04.setText(goods_data.getStage());
                                tv05.setText("¥" + goods_data.getPrincipal());
                                tv06.setText("¥" + goods_data.interest);
                                // For stage "3" of periods "12" this reads 第3期/共12期, while tv04
                                // and tv02 show the same two values on their own.
                                tvPeriod.setText("第" + goods_data.getStage() + "期" + "/" + "共" + goods_data.getPeriods() + "期");
                                // The interest row is only ever made visible here and never
                                // hidden, so with empty interest it keeps whatever visibility it
                                // had.
                                if (!TextUtils.isEmpty(goods_data.interest)) {
                                    layoutLixi.setVisibility(View.VISIBLE);
                                }
                                tv07.setText("¥" + goods_data.getAll_return());
                                GlideTools.Glide(goods_data.getImage_logo(), img01);
                            }
                            if (data.getInvoice_data() != null) {
                                FQBillDetailsRsp.InvoiceDataBean invoice_data = data.getInvoice_data();

                                // From here the expand toggle uses layout02 instead of layout03;
                                // nothing sets isValue back to 1.
                                isValue = 0;
                                tv08.setText(invoice_data.company);
                                tv09.setText(invoice_data.duty);
                                tv10.setText(invoice_data.area);
                                tv11.setText(invoice_data.address);
                                tv12.setText(invoice_data.phone);
                                tv13.setText(invoice_data.depositbank);
                                tv14.setText(invoice_data.account);

                            }

                            // Replaces the whole stage list with this response's stages.
                            mAdapter.setNewData(data.getStages_data());
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<FQBillDetailsRsp> baseBeanRsp) {
                        // Only a non-null response has a message to show as a toast.
                        if (baseBeanRsp != null) {
                            RxToast.showToast(baseBeanRsp.getMsg());
                        }
                    }
                });
    }

}
