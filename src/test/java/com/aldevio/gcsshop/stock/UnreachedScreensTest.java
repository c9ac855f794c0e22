/*
 * A single test seeds one warehouse with two goods, then opens stock screens by explicit intent or
 * inside FragmentHost and waits for their charts and lists to fill from the server. goods writes
 * rows into the stockgoods table and is reused by StockRulesTest. find looks fragments up by type,
 * tap sends a synthetic press to a chart, and lineOf waits for the goods line dialog to get its
 * data.
 */
package com.aldevio.gcsshop.stock;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxDisplayUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import shopserver.Db;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The stock screens nothing starts open when started directly, their charts drawn from the server's goods. */
public class UnreachedScreensTest extends StockTestBase {

    /**
     * Each call adds a row with a fresh id, so two calls for one depot give two goods, not an
     * update.
     */
    static void goods(Db db, String depot, String title, int store) {
        db.shared("stockgoods").add(ShopServer.obj("id", ShopServer.newId(), "de_id", depot, "title", title, "model_type", "",
                "store", store, "updatetime", System.currentTimeMillis(), "change_store", 0, "change_type", 0));
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        // Failing here names the missing fragment type, instead of leaving a null to fail later.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the chart on its first row of bars. */
    void tap(Chart<?> chart) {
        // x is mid-width and y sits 5 px under the chart's top content offset, which lands on the
        // first bar row.
        float x = chart.getWidth() / 2f;
        float y = chart.getViewPortHandler().offsetTop() + 5;
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up share the same point and downTime and are 50 ms apart, so the chart sees a
        // tap rather than a drag.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The line chart of the goods dialog (stock and daily use) once its data is there. */
    LineChart lineOf(FragmentManager fm) {
        // The dialog is looked up by tag in the given manager, which for the warehouse tabs is the
        // child manager, not the activity's.
        Fragment dialog = fm.findFragmentByTag("GoodsLineDialogFragment");
        assertNotNull("no goods dialog", dialog);
        LineChart line = dialog.getView().findViewById(R.id.chart1);
        waitFor(() -> line.getData() != null && line.getData().getDataSetCount() == 2);
        return line;
    }

    FragmentHost host(Class<? extends Fragment> fragment, Intent extras) {
        // setClass alters the passed Intent, so extras put on it before the call travel with it.
        return open(FragmentHost.class, extras.setClass(RuntimeEnvironment.getApplication(), FragmentHost.class)
                .putExtra("fragment", fragment.getName()));
    }

    @Test
    public void stockScreensOpenDirectly() {
        Db.User boss = loggedIn("13900001231", "abc123");
        ownWarehouse(db, boss, "77301", "三号工地仓");
        goods(db, "77301", "海螺水泥", 40);
        goods(db, "77301", "螺纹钢", 12);

        // 库存系统: the local warehouses' bar chart, a bar tapped opens the goods' line chart; the platform's warehouses
        StockActivity system = open(StockActivity.class, new Intent(RuntimeEnvironment.getApplication(), StockActivity.class)
                .putExtra("id", "77301").putExtra("title", "三号工地仓"));
        LocalWarehouseFragment local = find(system.getSupportFragmentManager(), LocalWarehouseFragment.class);
        // Two entries, one per seeded goods row.
        waitFor(() -> local.chart1.getData() != null && local.chart1.getData().getEntryCount() == 2);
        assertEquals("三号工地仓", local.tvGood.getText().toString());
        // idle lets pending work run before the chart's height is read.
        idle();
        // The bound is 35 × 2 + 100 = 170 dp, converted to pixels for this activity.
        assertTrue(local.chart1.getLayoutParams().height < RxDisplayUtils.dp2px(system, 35 * 2 + 100));
        tap(local.chart1);
        LineChart line = lineOf(system.getSupportFragmentManager());
        assertEquals(7, line.getData().getDataSetByIndex(0).getEntryCount());
        SupplyWarehouseFragment supply = find(system.getSupportFragmentManager(), SupplyWarehouseFragment.class);
        waitFor(() -> supply.chart1.getData() != null && supply.chart1.getData().getEntryCount() == 3);
        View keepers = local.getView().findViewById(R.id.tv_list);
        // isShown is true only if the view and all its ancestors are visible and attached.
        assertTrue(keepers.isShown());
        keepers.performClick();
        next(system, WarehouseKeeperListActivity.class);

        // 我的库存 as a fragment: a warehouse opens its hub under its title
        FragmentHost mine = host(StockFragment.class, new Intent());
        StockFragment list = (StockFragment) mine.fragment();
        waitFor(() -> data(list.rvContent).size() == 1);
        assertNull(list.getView().findViewById(R.id.tv_store_manager)); // the list's own keeper link is tv_frag_add
        clickRow(list.rvContent, 0);
        BossStockActivity hub = next(mine, BossStockActivity.class);
        assertEquals("三号工地仓", ((TextView) hub.findViewById(R.id.txttitle)).getText().toString());

        // a warehouse's goods in stock and daily-use tabs, a row opens the goods' line chart
        FragmentHost info = host(WarehouseInfoFragment.class, new Intent().putExtra("WAREHOUSE_ID", "77301"));
        // The tab fragments live in WarehouseInfoFragment's child manager, so both find and lineOf
        // search there.
        FragmentManager tabs = info.fragment().getChildFragmentManager();
        StockGoodsFragment inStock = find(tabs, StockGoodsFragment.class);
        // Both seeded goods rows appear in the in-stock tab.
        waitFor(() -> data(inStock.rvContent).size() == 2);
        clickRow(inStock.rvContent, 0);
        lineOf(tabs);
    }
}
