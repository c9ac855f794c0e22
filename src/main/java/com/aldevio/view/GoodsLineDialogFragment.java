/*
 * Shows a dialog anchored to the bottom of the screen with a line chart of two numeric series for
 * one goods item, and reloads the chart whenever one of four tabs is picked. onStart sizes the
 * window, sets up the chart, reads the goods id and title from the arguments and selects tab 1.
 * Each tab choice goes through setTopIndexStatus, which stores the index in topIndex and calls
 * loadData2. loadData2 sends goodsid and topIndex as s_type, and a successful response is drawn by
 * setChartData. Views are bound in bindView and released in onDestroyView, so response handlers
 * that arrive later find chart1 null.
 */
package com.aldevio.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aldevio.bean.response.GoodsDetailsRsp;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.toolslibrary.view.dialog.BaseDialogFragment;
import com.aldevio.utils.MPChartHelper;
import com.aldevio.utils.StringAxisValueFormatter;
import com.aldevio.utils.YAxisValueFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsLineDialogFragment extends BaseDialogFragment {

    /**
     * Set in bindView and released in onDestroyView; that release fails if bindView never ran.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_04)
    TextView tv04;
    @BindView(R.id.chart1)
    LineChart chart1;

    /**
     * Selected tab, from 1 to 4, sent as s_type with every request.
     */
    private int topIndex = 1;
    /**
     * Read from the "goodsid" argument; it stays null when no arguments were given.
     */
    private String goodsid;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_warehouse;
    }

    @Override
    public void bindView(View view) {
        unbinder = ButterKnife.bind(this, view);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    protected boolean isCancel() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window takes the full screen width and 75% of the height; for example, a
            // 1080x1920 display gives a 1080x1440 window.
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            window.setLayout((int) (dm.widthPixels * 1), (int) (dm.heightPixels * .75));
        }

        MPChartHelper.setLineChart4(chart1, true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsid = bundle.getString("goodsid");
            tvTitle.setText(bundle.getString("title"));
        }
        // Runs on every onStart, so a dialog that comes back into view resets to tab 1 and
        // reloads.
        setTopIndexStatus(1);
    }

    /**
     * Clears all four tabs before setting one, so exactly one tab is highlighted for indexes 1 to
     * 4. Any other index highlights none but is still stored and loaded.
     */
    private void setTopIndexStatus(int index) {
        tv01.setSelected(false);
        tv02.setSelected(false);
        tv03.setSelected(false);
        tv04.setSelected(false);

        topIndex = index;

        switch (topIndex) {
            case 1:
                tv01.setSelected(true);
                break;
            case 2:
                tv02.setSelected(true);
                break;
            case 3:
                tv03.setSelected(true);
                break;
            case 4:
                tv04.setSelected(true);
                break;
        }
        // Every call issues a new request, including a repeat tap on the tab that is already
        // selected.
        loadData2();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK closes the dialog; any other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            dismissDialog();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, chart1 and the tab fields are null, and the null checks in the chart code
        // depend on that.
        unbinder.unbind();
    }

    /**
     * The close icon dismisses the dialog, and tabs tv_01 to tv_04 map to indexes 1 to 4.
     */
    @OnClick({R.id.img_close, R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.tv_04})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismissDialog();
                break;
            case R.id.tv_01:
                setTopIndexStatus(1);
                break;
            case R.id.tv_02:
                setTopIndexStatus(2);
                break;
            case R.id.tv_03:
                setTopIndexStatus(3);
                break;
            case R.id.tv_04:
                setTopIndexStatus(4);
                break;
        }
    }

    private void loadData2() {
        Map<String, String> map = new HashMap<>();
        // The string concatenation turns a null goodsid into the text "null" rather than leaving
        // the key out.
        map.put("goodsid", goodsid + "");
        map.put("s_type", topIndex + "");
        RetrofitFactory.getInstance()
                .getGoodsDetailsList(map)
                .compose(RxSchedulers.compose(null))
                .subscribe(new BaseObserver<GoodsDetailsRsp>(getActivity()) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GoodsDetailsRsp> baseBeanRsp) {
                        // A response with no data clears the chart, so the previous tab's lines
                        // are not left on screen. chart1 is null if the view was destroyed before
                        // the reply arrived.
                        if (baseBeanRsp.getData() != null) {
                            setChartData(baseBeanRsp.getData());
                        } else if (chart1 != null) {
                            chart1.clear();//清除现有数据
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GoodsDetailsRsp> baseBeanRsp) {
                        if (baseBeanRsp != null) {
                            RxToast.showToast(baseBeanRsp.getMsg());
                        }
                    }
                });
    }

    /**
     * Point i of each line has x = i, and its y comes from element i of the store or expend list.
     * The time list supplies the X axis labels, so label i belongs to x = i. Lists of unequal
     * length give lines of unequal length, while the label count follows the time list only.
     */
    private void setChartData(GoodsDetailsRsp rsp) {
        if (chart1 == null) {
            return;
        }
        //X轴
        List<String> times = rsp.getTime_list();
        StringAxisValueFormatter stringAxisValueFormatter = new StringAxisValueFormatter(rsp.getTime_list());
        XAxis xAxis = chart1.getXAxis();
        xAxis.setValueFormatter(stringAxisValueFormatter);//设置自定义的 X轴格式
        //设置X轴坐标最大显示条目数
        int labelCount = times.size();
        xAxis.setLabelCount(labelCount);


        ArrayList<Entry> values1 = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();

        //设置折线的数据
        int size = rsp.getStore_list().size();
        for (int i = 0; i < size; i++) {
            values1.add(new Entry(i, rsp.getStore_list().get(i).floatValue()));
        }

        int size2 = rsp.getExpend_list().size();
        for (int i = 0; i < size2; i++) {
            values2.add(new Entry(i, rsp.getExpend_list().get(i).floatValue()));
        }

        // One formatter instance is shared by both data sets.
        YAxisValueFormatter valueFormatter = new YAxisValueFormatter();

        //一组
        LineDataSet set1 = new LineDataSet(values1, "库存");
        set1.setColor(getResources().getColor(R.color.m_blue2));
        set1.setCircleColor(getResources().getColor(R.color.m_blue2));
        set1.setCircleColorHole(Color.WHITE);
        set1.setDrawCircleHole(false);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setValueFormatter(valueFormatter);
        //二组
        LineDataSet set2 = new LineDataSet(values2, "日耗");
        set2.setColor(getResources().getColor(R.color.gg_black));
        set2.setCircleColor(getResources().getColor(R.color.gg_black));
        set2.setCircleColorHole(Color.WHITE);
        set2.setDrawCircleHole(false);
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set2.setValueFormatter(valueFormatter);


        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);

        // The order in which the sets are added fixes their order in the chart data: the store
        // series first, then the expend series.
        LineData lineData = new LineData(dataSets);
        lineData.setValueTextSize(10f);
        lineData.setDrawValues(true);//是否绘制线条上的文字
        chart1.setData(lineData);

        // Forces a redraw with the new data.
        chart1.invalidate();
    }
}
