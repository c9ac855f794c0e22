/*
 * Checks a warehouse's stock editor end to end against the server's stock goods rows: adding
 * goods, stocking in, recording daily use, editing one good and deleting another. The editor's
 * tabs are fragments told apart by their TYPE argument, 0 for stock changes and 1 for daily use.
 * The one confirm button submits the amounts of whichever tab is shown. Results are checked both
 * in the list adapters and in the server rows read through stored and storeOf.
 */
package com.aldevio.gcsshop.stock;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.aldevio.bean.response.GoodsRsp;
import com.aldevio.gcsshop.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shopserver.Db;

import static org.junit.Assert.assertEquals;

/** Stock edit of a warehouse — new goods, stock added, daily use (capped at the stock), goods edited and deleted. */
public class StockEditTest extends StockTestBase {

    @SuppressWarnings("unchecked")
    static List<GoodsRsp> goods(RecyclerView rv) {
        // An unchecked cast of the adapter data to goods rows.
        return (List<GoodsRsp>) data(rv);
    }

    /** The goods the server keeps in a warehouse, by title. */
    List<Map<String, Object>> stored(String depot) {
        // Filters the shared stock goods rows by warehouse id and returns an empty list for a
        // warehouse with none.
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : db.shared("stockgoods")) {
            if (depot.equals(g.get("de_id"))) {
                list.add(g);
            }
        }
        return list;
    }

    /**
     * Returns the quantity of the first row with exactly this title, or null when none matches.
     * The null lets callers wait for a renamed good to appear.
     */
    Object storeOf(String depot, String title) {
        for (Map<String, Object> g : stored(depot)) {
            if (title.equals(g.get("title"))) {
                return g.get("store");
            }
        }
        return null;
    }

    GoodsListInWarehouseFragment tab(StockManagementActivity a, int type) {
        // Tabs are found by their TYPE argument, not by pager position. A tab whose fragment does
        // not exist yet fails the test, which is why the daily tab is looked up only after swiping
        // to it.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsListInWarehouseFragment && f.getArguments().getInt("TYPE") == type) {
                return (GoodsListInWarehouseFragment) f;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /**
     * Fills the add form and submits it, then waits for the form to finish so that one add
     * completes before the next begins.
     */
    void addGoods(StockManagementActivity a, GoodsListInWarehouseFragment tab, String title, String model, String store) {
        tab.tvAddGoods.performClick();
        idle();
        AddGoodsActivity add = next(a, AddGoodsActivity.class);
        add.edit01.setText(title);
        add.edit02.setText(model);
        add.etStockNumber.setText(store);
        click(add, R.id.tv_login);
        waitFor(add::isFinishing);
    }

    /**
     * Returns -1 when the title is absent. Rows are found by title because no order is assumed for
     * the daily tab.
     */
    static int at(GoodsListInWarehouseFragment tab, String title) {
        for (int i = 0; i < goods(tab.rvContent).size(); i++) {
            if (title.equals(goods(tab.rvContent).get(i).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    void quantity(RecyclerView rv, int index, String n) {
        // Types an amount into the quantity field of the row at this index.
        find(row(rv, index).findViewById(R.id.purchase_num), EditText.class).setText(n);
        idle();
    }

    @Test
    public void goodsStockAndDailyUse() {
        Db.User boss = loggedIn("13900001221", "abc123");
        ownWarehouse(db, boss, "77101", "二号工地仓");
        StockManagementActivity edit = stockEditor();
        GoodsListInWarehouseFragment stock = tab(edit, 0);

        addGoods(edit, stock, "海螺水泥", "50kg/袋", "20");
        // A good with no model and no stock count is still accepted. The later addition of 10
        // leaves it at 10, so it starts from zero.
        addGoods(edit, stock, "螺纹钢", "", "");
        waitFor(() -> goods(stock.rvContent).size() == 2);
        // The newest good comes first, so row 0 is the rebar and row 1 is the cement.
        assertEquals("螺纹钢", goods(stock.rvContent).get(0).getTitle());
        assertEquals(20, storeOf("77101", "海螺水泥"));

        // 库存修改: stock in
        quantity(stock.rvContent, 0, "10");
        quantity(stock.rvContent, 1, "30");
        click(edit, R.id.tv_confirm);
        waitFor(() -> Integer.valueOf(50).equals(storeOf("77101", "海螺水泥")));
        assertEquals(10, storeOf("77101", "螺纹钢"));

        // 日耗上传 (swiped to): daily use, more than the stock is cut to the stock
        edit.viewPager.setCurrentItem(1);
        idle();
        GoodsListInWarehouseFragment daily = tab(edit, 1);
        // The test waits until the daily tab shows the rebar's stock of 10, so that the cap
        // checked next is current.
        waitFor(() -> goods(daily.rvContent).size() == 2 && goods(daily.rvContent).get(at(daily, "螺纹钢")).getStore() == 10);
        // 99 exceeds the 10 in stock, so a toast warns, and the amount is cut to 10.
        quantity(daily.rvContent, at(daily, "螺纹钢"), "99");
        assertEquals("超过最大库存", toast());
        quantity(daily.rvContent, at(daily, "海螺水泥"), "5");
        click(edit, R.id.tv_confirm);
        // Cement goes from 50 to 45 after 5 are used, and the capped 10 takes the rebar to 0.
        waitFor(() -> Integer.valueOf(45).equals(storeOf("77101", "海螺水泥")));
        assertEquals(0, storeOf("77101", "螺纹钢"));

        // edit goods from its row
        clickIn(stock.rvContent, at(stock, "海螺水泥"), R.id.tv_edit);
        AddGoodsActivity change = next(edit, AddGoodsActivity.class);
        assertEquals("海螺水泥", change.edit01.getText().toString());
        change.edit01.setText("海螺水泥 P.O42.5");
        click(change, R.id.tv_login);
        // The wait is on the renamed title, which keeps the stored quantity.
        waitFor(() -> storeOf("77101", "海螺水泥 P.O42.5") != null);

        // 删除货品
        click(edit, R.id.tv_add);
        // tv_add opens the delete screen, which lists the warehouse's goods.
        StockEditActivity delete = next(edit, StockEditActivity.class);
        waitFor(() -> goods(delete.rvContent).size() == 2);
        // No order is assumed in the delete list, so the rebar's row is picked by its title.
        int rebar = goods(delete.rvContent).get(0).getTitle().equals("螺纹钢") ? 0 : 1;
        // The icon selects the row. tv_text deletes the selection once the confirmation is
        // accepted.
        clickIn(delete.rvContent, rebar, R.id.img_icon);
        click(delete, R.id.tv_text);
        confirm(delete);
        // Only the renamed cement remains, both on the server and in the list.
        waitFor(() -> stored("77101").size() == 1);
        assertEquals("海螺水泥 P.O42.5", stored("77101").get(0).get("title"));
        waitFor(() -> goods(delete.rvContent).size() == 1);
    }
}
