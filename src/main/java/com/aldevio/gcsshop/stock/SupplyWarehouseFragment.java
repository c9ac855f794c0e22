/*
 * Shows the stock of supply warehouses as a horizontal bar chart, one bar per goods item.
 * initViews hides unused header views, styles the chart and calls loadData. loadData fetches the
 * supply warehouse list, makes the first entry current (manageid and the tvGood title) and builds
 * the picker titles. loadData2 then fetches goods for manageid, using the selected tab index as
 * s_type and the search text as s_title, and setMPChartData sizes and fills the chart. Tab clicks,
 * picking a warehouse, and submitting or clearing the search all call loadData2 again, reading
 * these shared fields.
 */
package com.aldevio.gcsshop.stock;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aldevio.bean.response.GoodsRsp;
import com.aldevio.bean.response.ProjectMessageRsp;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseFragment;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.classification.ClassIfyActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxDisplayUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.MPChartHelper;
import com.aldevio.utils.StringAxisValueFormatter;
import com.aldevio.utils.StringUtils;
import com.aldevio.utils.YAxisValueFormatter;
import com.aldevio.view.BottomMenuList;
import com.aldevio.view.GoodsLineDialogFragment;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.LogUtils;

public class SupplyWarehouseFragment extends BaseFragment {
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_good)
    TextView tvGood;
    @BindView(R.id.tv_list)
    TextView tvList;
    Unbinder unbinder, unbinder1;
    @BindView(R.id.chart1)
    HorizontalBarChart chart1;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @BindView(R.id.edit_01)
    EditText edit01;
    @BindView(R.id.layout_01)
    LinearLayout layout01;
    @BindView(R.id.img_clean)
    ImageView imgClean;
    @BindView(R.id.tv_04)
    TextView tv04;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_01)
    TextView tv01;
    /**
     * Id of the current warehouse, sent as deid. It stays "" until loadData succeeds, so a search
     * before then sends an empty deid.
     */
    private String manageid = "";

    /**
     * Picker titles, built in the same order as projectMessageRsps, so a menu position indexes
     * both lists.
     */
    private List<String> strings;
    private List<ProjectMessageRsp.ListBean> projectMessageRsps;

    /**
     * 0 selects the stock tab and 1 the daily-flow tab; the value is sent as s_type.
     */
    private int index = 0;
    /**
     * Sum of the chart viewport's top and bottom offsets. It is measured the first time it is
     * still 0 and reused after that.
     */
    private float chartPadding;
    /**
     * Height in px of the bar area alone, 35dp per item, set by setHeight.
     */
    private int screenHeight;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_warehouse;
    }

    @Override
    protected void initViews() {
        layout01.setVisibility(View.GONE);
        edit01.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, Done, or an Enter key-down each run the search. Returning false leaves the
                // editor's default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                                && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    loadData2();
                }
                return false;
            }
        });

        tvProject.setText("供货仓");
        // Stays blank until the first warehouse title arrives from loadData.
        tvGood.setText("");
        tvDay.setVisibility(View.GONE);
        tvLogin.setVisibility(View.GONE);
        tvList.setVisibility(View.GONE);

        tvLogin.setVisibility(View.GONE);


        MPChartHelper.setBarChart3(chart1);

        // loadData is asynchronous, so setIndexStatus marks the stock tab before any response
        // arrives.
        loadData();
        setIndexStatus();

        setEditListener();

    }

    private void setEditListener() {
        edit01.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is shown only while the box holds text.
                if (editable.length() < 1) {
                    imgClean.setVisibility(View.GONE);
                } else {
                    imgClean.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private void setIndexStatus() {
        // Both tabs are reset first, then only the one matching index is selected. Any index other
        // than 0 or 1 leaves neither selected.
        tvStock.setSelected(false);
        tvDay.setSelected(false);
        switch (index) {
            case 0:
                tvStock.setSelected(true);
                break;
            case 1:
                tvDay.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * pop弹窗
     */
    private void togglePopupWindowPOP() {
        // The list is empty before loadData succeeds or when the server returned no warehouses; a
        // toast is shown instead of an empty menu.
        if (RxStringUtil.isListEmpty(strings)) {
            RxToast.showToast(getString(R.string.operation_fail));
            return;
        }
        BottomMenuList actionSheetDialog = new BottomMenuList(getActivity()).setItems(strings);
        actionSheetDialog.setOnMenuItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                LogUtils.e("position:" + position);
                // Picking a warehouse changes manageid and the title and reloads the chart; the
                // tab and the search text are kept.
                manageid = projectMessageRsps.get(position).getId();
                tvGood.setText(projectMessageRsps.get(position).getTitle());
                loadData2();
            }
        });
        actionSheetDialog.show();
    }

    private void loadData() {
        RetrofitFactory.getInstance()
                .getSupplylistData()
                .compose(RxSchedulers.<BaseBeanRsp<List<ProjectMessageRsp.ListBean>>>compose(null))
                .subscribe(new BaseObserver<List<ProjectMessageRsp.ListBean>>(getActivity()) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<List<ProjectMessageRsp.ListBean>> rsp) {
                        // A null or empty list leaves manageid, strings and the chart as they
                        // were.
                        if (rsp.getData() == null) {
                            return;
                        }
                        if (!RxStringUtil.isListEmpty(rsp.getData())) {
                            projectMessageRsps = rsp.getData();
                            tvGood.setText(projectMessageRsps.get(0).getTitle());
                            manageid = projectMessageRsps.get(0).getId();
                            // The first warehouse is chosen automatically, so the chart loads
                            // without any user choice.
                            loadData2();
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < rsp.getData().size(); i++) {
                                list.add(rsp.getData().get(i).getTitle());
                            }
                            strings = list;
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<List<ProjectMessageRsp.ListBean>> rsp) {

                    }
                });
    }

    private void loadData2() {
        Map<String, String> map = new HashMap<>();
        map.put("deid", manageid);
        map.put("c_type", "0");
        map.put("s_type", "" + index);
        // The search box text filters goods by title on each request, so tab and warehouse changes
        // keep the current filter.
        map.put("s_title", "" + StringUtils.getTextValue(edit01));
        RetrofitFactory.getInstance().getGoodsList(map)
                .compose(RxSchedulers.<BaseBeanRsp<List<GoodsRsp>>>compose(this))
                .subscribe(new BaseObserver<List<GoodsRsp>>(getActivity(), getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<List<GoodsRsp>> listBaseBeanRsp) {
                        if (!RxStringUtil.isListEmpty(listBaseBeanRsp.getData())) {//有数据
                            setMPChartData(listBaseBeanRsp.getData());
                        } else {
                            // An empty list clears the chart, but onHandleEmpty below only shows
                            // the message and leaves the old bars drawn.
                            chart1.clear();
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<List<GoodsRsp>> rsp) {
                        if (rsp != null) {
                            RxToast.showToast(rsp.getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.tv_stock, R.id.tv_day, R.id.tv_go, R.id.tv_list, R.id.tv_good, R.id.tv_login,
            R.id.img_clean})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.img_clean:
                // Setting the text to "" also hides imgClean through the text watcher; the reload
                // then runs without a title filter.
                edit01.setText("");
                loadData2();
                break;
            case R.id.tv_stock://库存
                // Changing tab changes only s_type; the warehouse and the search text are kept.
                index = 0;
                setIndexStatus();
                loadData2();
                break;
            case R.id.tv_day://日流量
                index = 1;
                setIndexStatus();
                loadData2();
                break;
            case R.id.tv_go:
                RxCommonGoIntent.goIntent(getActivity(), ClassIfyActivity.class);
                break;
            case R.id.tv_list:
                RxCommonGoIntent.goIntent(getActivity(), WarehouseKeeperListActivity.class);
                break;
            case R.id.tv_good://选择仓库
                togglePopupWindowPOP();
                break;
            case R.id.tv_login:
                RxCommonGoIntent.goCsIntent(getActivity(), ProjectManagementActivity.class, "iswho", "0");
                break;
            default:
        }
    }

    /**
     * 柱状图
     */
    private void setMPChartData(List<GoodsRsp> beans) {
        // Runs before the data is set so the view's height already matches the bar count.
        setHeight(beans.size());
        ArrayList<String> array5 = new ArrayList<>();
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            array5.add(StringUtils.getStringLength(beans.get(i).getTitle()));
            // The x value is the list position i, and the y value is the item's store count. The
            // GoodsRsp is attached as entry data.
            entries.add(new BarEntry(i, beans.get(i).getStore(), beans.get(i)));
        }
        StringAxisValueFormatter formatter = new StringAxisValueFormatter(array5);
        chart1.getXAxis().setValueFormatter(formatter);
        // Label count and axis maximum both equal the item count, so each bar at 0..n-1 gets its
        // own title; for example, 5 items give 5 labels and an axis ending at 5.
        chart1.getXAxis().setLabelCount(array5.size());
        chart1.getXAxis().setAxisMaximum(array5.size());
        BarDataSet set = new BarDataSet(entries, "");
        set.setColors(new int[]{getResources().getColor(R.color.m_blue)});
        set.setValueFormatter(new YAxisValueFormatter());
        BarData data = new BarData(set);
        data.setValueTextSize(12);
        data.setDrawValues(true);
        chart1.setData(data);
        chart1.animateY(1000);
        chart1.setFitBars(true);
        chart1.invalidate();
        chart1.notifyDataSetChanged();
    }

    /**
     * 根据点的数量计算屏幕的占比
     */
    private float getRatio(int size) {
        return (float) (RxDisplayUtils.dp2px(getActivity(), 40) * size) / screenHeight;
    }

    /**
     * 设置高度
     */
    private void setHeight(int size) {
        // 0 means not yet measured, so the viewport offsets are read on the first call only.
        if (chartPadding == 0) {
            ViewPortHandler portHandler = chart1.getViewPortHandler();
            chartPadding = portHandler.offsetTop() + portHandler.offsetBottom();
        }

        android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) chart1.getLayoutParams();
        // Example: 4 items, with 35dp converting to 70 px, give 280 px. The layout height is then
        // 280 plus chartPadding, and the width fills the parent.
        screenHeight = RxDisplayUtils.dp2px(getActivity(), 35) * size;
        layoutParams.height = (int) (screenHeight + chartPadding);
        layoutParams.width = android.widget.LinearLayout.LayoutParams.MATCH_PARENT;
        chart1.setLayoutParams(layoutParams);
    }

    private void showMyDialog(GoodsRsp goodsRsp) {
        GoodsLineDialogFragment dialog = new GoodsLineDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodsid", goodsRsp.getId());
        bundle.putString("title", goodsRsp.getTitle());
        dialog.setArguments(bundle);
        dialog.show(getFragmentManager(), "GoodsLineDialogFragment");
    }
}
