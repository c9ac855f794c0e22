/*
 * Shows a site warehouse's goods as a horizontal bar chart, with one bar per good sized by its
 * stock value, and lets the user switch warehouse, switch between two modes held in index, and
 * search by keyword. initViews reads the warehouse id and title from the arguments. It then
 * fetches the warehouse list for the picker and loads goods through loadData2, which every later
 * change of warehouse, mode or keyword calls again. The shared fields manageid and index, plus the
 * search text, form the goods query. The response goes to setMPChartData, which resizes the chart
 * and attaches each GoodsRsp to its bar so a tap can open a detail dialog.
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

import com.aldevio.bean.response.GoodsRsp;
import com.aldevio.bean.response.ProjectmanagementRsp;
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
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.LogUtils;

/**
 * 现场仓库主页
 */
public class LocalWarehouseFragment extends BaseFragment implements OnChartValueSelectedListener {
    @BindView(R.id.tv_good)
    TextView tvGood;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_04)
    TextView tv04;
    @BindView(R.id.layout_01)
    LinearLayout layout01;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.edit_01)
    EditText edit01;
    @BindView(R.id.chart1)
    HorizontalBarChart chart1;
    @BindView(R.id.img_clean)
    ImageView imgClean;
    /**
     * Titles of the warehouse list, in the same order as projectMessageRsps, so a menu position
     * picks the matching record; null until loadData succeeds with a non-empty list.
     */
    private List<String> strings;
    private List<ProjectmanagementRsp> projectMessageRsps;
    /**
     * Warehouse id sent as deid; it starts as "0" and is replaced by the argument id and later by
     * menu picks.
     */
    private String manageid = "0";
    /**
     * Mode sent as s_type: 0 highlights tvStock, 1 highlights tvDay.
     */
    private int index = 0;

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
                // Runs the search on the keyboard's send or done action, or on the down event of a
                // hardware Enter, so the key's up event does not load a second time.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    loadData2();
                }
                // Returning false leaves the event unconsumed, so the default handling of the
                // action still runs.
                return false;
            }
        });
        // Arguments are read before the first goods request so that request uses the passed
        // warehouse; without arguments manageid stays "0".
        Bundle bundle = getArguments();
        if (bundle != null) {
            tvGood.setText(bundle.getString("title"));
            manageid = bundle.getString("id");
        }

        MPChartHelper.setBarChart3(chart1);
        // Taps on a bar arrive in onValueSelected.
        chart1.setOnChartValueSelectedListener(this);

        loadData();//仓库列表

        setIndexStatus();//筛选 控件选中状态

        // Both requests start here without waiting for each other; only this one depends on
        // manageid and index.
        loadData2();

        setEditListener();//搜索框监听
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
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the box holds text; clearing through
                // img_clean also passes through here and hides it.
                if (s.length() < 1) imgClean.setVisibility(View.GONE);
                else imgClean.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Both highlights are cleared first so exactly one is selected for index 0 or 1; any other
     * value leaves neither selected.
     */
    private void setIndexStatus() {
        tvStock.setSelected(false);
        tvDay.setSelected(false);
        switch (index) {
            case 0:
                tvStock.setSelected(true);
                break;
            case 1:
                tvDay.setSelected(true);
                break;
        }
    }

    /**
     * 弹出框 Item点击监听事件
     */
    private void togglePopupWindowPOP() {
        // strings stays null until the warehouse list has loaded, so an early tap only shows a
        // failure toast.
        if (RxStringUtil.isListEmpty(strings)) {
            RxToast.showToast(getString(R.string.operation_fail));
            return;
        }
        BottomMenuList popWindow = new BottomMenuList(getActivity());
        popWindow.setItems(strings).setOnMenuItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                LogUtils.e("position:" + i);
                // Position i indexes projectMessageRsps directly, which works because strings was
                // built from that list in the same order.
                manageid = projectMessageRsps.get(i).getId();
                tvGood.setText(projectMessageRsps.get(i).getTitle());
                loadData2();
            }
        }).show();
    }

    /**
     * 仓库列表
     */
    private void loadData() {
        // Only a non-empty list replaces projectMessageRsps and strings; a null or empty result
        // keeps the previous values.
        Map<String, String> map = new HashMap<>();
        map.put("c_type", "0");
        map.put("is_getname", "0");
        map.put("is_addall", "1");
        RetrofitFactory.getInstance().getDepotListData(map).compose(RxSchedulers.compose(null)).subscribe(new BaseObserver<ProjectmanagementRsp>(getActivity()) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<ProjectmanagementRsp> baseBeanRsp) {
                if (baseBeanRsp.getData() == null) return;
                if (RxStringUtil.isListEmpty(baseBeanRsp.getData().getList())) return;
                projectMessageRsps = baseBeanRsp.getData().getList();
                List<String> stringList = new ArrayList<>();
                for (int i = 0; i < baseBeanRsp.getData().getList().size(); i++) {
                    stringList.add(baseBeanRsp.getData().getList().get(i).getTitle());
                }
                strings = stringList;
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<ProjectmanagementRsp> baseBeanRsp) {
            }
        });
    }

    private void loadData2() {
        // Builds the goods query from the current warehouse id, mode and keyword, so callers
        // change those fields first and then call this.
        Map<String, String> map = new HashMap<>();
        map.put("deid", manageid);//仓库ID
        map.put("c_type", "0");
        map.put("s_type", index + "");
        map.put("s_title", StringUtils.getTextValue(edit01) + "");//【查询关键字】
        RetrofitFactory.getInstance().getGoodsList(map).compose(RxSchedulers.compose(this)).subscribe(new BaseObserver<List<GoodsRsp>>(getActivity(), getString(R.string.loading)) {
            @Override
            protected void onHandleSuccess(BaseBeanRsp<List<GoodsRsp>> baseBeanRsp) {
                // An empty result clears the chart so bars from the previous query do not remain
                // on screen.
                if (RxStringUtil.isListEmpty(baseBeanRsp.getData())) {
                    chart1.clear();
                } else {
                    setMPChartData(baseBeanRsp.getData());
                }
            }

            @Override
            protected void onHandleEmpty(BaseBeanRsp<List<GoodsRsp>> baseBeanRsp) {
                // When the response carries no data, the server's message is shown as a toast.
                if (baseBeanRsp != null) {
                    RxToast.showToast(baseBeanRsp.getMsg());
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    /**
     * Every listed view is routed here; each mode button updates index, redraws the highlight and
     * reloads, in that order.
     */
    @OnClick({R.id.tv_list, R.id.tv_login, R.id.tv_go, R.id.tv_good, R.id.tv_stock, R.id.tv_day, R.id.img_clean})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_list:
                RxCommonGoIntent.goIntent(getActivity(), WarehouseKeeperListActivity.class);
                break;
            //项目登记
            case R.id.tv_login:
                RxCommonGoIntent.goCsIntent(getActivity(), ProjectManagementActivity.class, "iswho", "0");
                break;
            case R.id.tv_go:
                RxCommonGoIntent.goIntent(getActivity(), ClassIfyActivity.class);
                break;
            case R.id.tv_good:
                togglePopupWindowPOP();
                break;
            case R.id.tv_stock:
                index = 0;
                setIndexStatus();
                loadData2();
                break;
            case R.id.tv_day:
                index = 1;
                setIndexStatus();
                loadData2();
                break;
            case R.id.img_clean:
                // Setting empty text fires afterTextChanged, which hides the clear icon, and the
                // reload then queries with an empty keyword.
                edit01.setText("");
                loadData2();
                break;
        }
    }


    /**
     * Height in pixels of the bar area alone, excluding chartPadding; set by setHeight and read by
     * getRatio.
     */
    private int screenHeight;
    /**
     * Sum of the chart's top and bottom viewport offsets, measured once and reused; 0 means not
     * yet measured.
     */
    private float chartPadding;

    /**
     * 设置图表数据
     */
    private void setMPChartData(List<GoodsRsp> list) {
        // The chart is resized before the data is set so it has one fixed-height row per good.
        setHeight(list.size());
        ArrayList<String> xAXes = new ArrayList<>();
        ArrayList<BarEntry> yAXes = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String labelValue = StringUtils.getStringLength(list.get(i).getTitle());// x轴显示的数据
            xAXes.add(labelValue);
            float value = list.get(i).getStore();//y轴的值
            // Each bar sits at x = i and carries its GoodsRsp as entry data, which onValueSelected
            // casts back; the label list uses the same index.
            yAXes.add(new BarEntry(i, value, list.get(i)));
        }

        StringAxisValueFormatter stringAxisValueFormatter = new StringAxisValueFormatter(xAXes);
        chart1.getXAxis().setValueFormatter(stringAxisValueFormatter);//设置x轴数据
        // One label per bar and an axis maximum equal to the count keep the label at x = i aligned
        // with bar i; for 5 goods the axis ends at 5.
        chart1.getXAxis().setLabelCount(xAXes.size());//设置X轴需要显示的值得数量
        chart1.getXAxis().setAxisMaximum(xAXes.size());

        //一个BarDataSet 相当于Y轴上的一组柱子
        BarDataSet barDataSet = new BarDataSet(yAXes, "");
        //设置柱子颜色
        barDataSet.setColors(new int[]{getResources().getColor(R.color.m_blue)});
        //设置柱子头部y轴数据
        barDataSet.setValueFormatter(new YAxisValueFormatter());
        BarData mBarData = new BarData(barDataSet);
        mBarData.setValueTextSize(12f);
        mBarData.setDrawValues(true);
        // 设置数据
        chart1.setData(mBarData);
        // 设置动画效果
        chart1.animateY(1000);
        //设置柱子的宽度
        chart1.setFitBars(true);
        chart1.invalidate();
        chart1.notifyDataSetChanged();
    }

    /**
     * 动态设置MPChartHelper图表高度
     */
    private void setHeight(int size) {
        // The offsets are taken on the first call; if both come back 0, the measurement repeats on
        // later calls.
        if (chartPadding == 0) {
            ViewPortHandler viewPortHandler = chart1.getViewPortHandler();
            chartPadding = viewPortHandler.offsetTop() + viewPortHandler.offsetBottom(); //属性用于计算动态高度
        }
        // The cast requires the chart's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) chart1.getLayoutParams();
        // Example: if dp2px returns 70 for 35, four goods give 280 pixels, and the view height
        // becomes 280 plus chartPadding.
        screenHeight = RxDisplayUtils.dp2px(getActivity(), 35) * size;
        layoutParams.height = (int) (screenHeight + chartPadding);
        // -1 is LayoutParams.MATCH_PARENT, so the chart fills its parent's width.
        layoutParams.width = -1;
        chart1.setLayoutParams(layoutParams);
    }

    /**
     * Relates 50-unit rows to the current screenHeight; when size equals the count last passed to
     * setHeight, the result is about 50/35, roughly 1.43, because both sides scale by the same
     * count.
     */
    private float getRatio(int size) {
        int cc = RxDisplayUtils.dp2px(getActivity(), 50) * size;
        return (float) cc / screenHeight;
    }

    /**
     * MPChartHelper点击事件回调
     */
    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
        // A selection without an entry is ignored.
        if (entry == null) return;
        // The cast relies on setMPChartData attaching a GoodsRsp to every BarEntry.
        GoodsRsp goodsRsp = (GoodsRsp) entry.getData();
        showMyDialog(goodsRsp);
    }

    /**
     * 点击MPChartHelper线段标记点，弹出框显示
     */
    private void showMyDialog(GoodsRsp goodsRsp) {
        // The dialog receives the good's id and title through its arguments under the keys goodsid
        // and title.
        GoodsLineDialogFragment goodsLineDialogFragment = new GoodsLineDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodsid", goodsRsp.getId());
        bundle.putString("title", goodsRsp.getTitle());
        goodsLineDialogFragment.setArguments(bundle);
        goodsLineDialogFragment.show(getFragmentManager(), "GoodsLineDialogFragment");
    }

    /**
     * Clearing a selection needs no action.
     */
    @Override
    public void onNothingSelected() {

    }
}
