/*
 * Three Robolectric tests log a user in, seed warehouses and goods straight into the shared db
 * tables, then drive the stock screens with the base class's click helpers. Each test checks the
 * toast or confirmation question that a wrong step gets. Where a step must not save, it also
 * checks that the db table is unchanged. The last test checks which warehouses a bound keeper is
 * shown.
 */
package com.aldevio.gcsshop.stock;

import android.widget.TextView;

import com.aldevio.bean.response.UserInfoRsp;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxSPUtils;

import org.junit.Test;

import shopserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the warehouse and stock jobs rest on: the mistakes the screens catch, and what a keeper sees. */
public class StockRulesTest extends StockTestBase {

    @Test
    public void warehouseMistakesAreCaught() {
        Db.User boss = loggedIn("13900001241", "abc123");
        StoreHomeActivity store = myStock();
        // The count label reads 共0个 only once the empty list has loaded, so the taps below start
        // from a settled screen.
        waitFor(() -> "共0个".equals(store.tvStoreAmount.getText().toString()));
        click(store, R.id.tv_store_manager);
        assertEquals("亲，你暂无具有库管仓库！", toast());

        clickFooter(store.rvContent);
        AddProjectActivity add = next(store, AddProjectActivity.class);
        click(add, R.id.tv_login);
        assertEquals("请输入内容", toast());
        add.edit01.setText("三号工地仓");
        click(add, R.id.tv_login);
        assertEquals("请先选择", toast());
        // Neither rejected submit may have written a depot owned by the boss.
        assertTrue(db.shared("depots").stream().noneMatch(d -> boss.id.equals(d.get("owner"))));

        ownWarehouse(db, boss, "77401", "四号工地仓");
        click(add, R.id.tv_good);
        pickInDialog("(本人)");
        click(add, R.id.tv_login);
        waitFor(add::isFinishing);
        clickRow(store.rvContent, 0);
        BossStockActivity hub = next(store, BossStockActivity.class);
        click(hub, R.id.tv_login);
        ProjectManagementActivity manage = next(hub, ProjectManagementActivity.class);
        // Two rows: the seeded 77401 and the one the add screen just saved.
        waitFor(() -> data(manage.rvContent).size() == 2);
        click(manage, R.id.tv_add);
        // The first tv_add tap turns on selection mode. Deleting with nothing selected only
        // toasts, and question returns null because no dialog fragment with a view is showing.
        click(manage, R.id.cv_delete);
        assertEquals("请先选择", toast());
        assertEquals(null, question(manage));
    }

    @Test
    public void stockMistakesAreCaught() {
        Db.User keeper = loggedIn("13900001251", "abc123");
        ownWarehouse(db, keeper, "77501", "五号工地仓");
        StockManagementActivity edit = stockEditor();
        UnreachedScreensTest.goods(db, "77501", "海螺水泥", 40);
        click(edit, R.id.tv_confirm);
        assertEquals("请先编辑数量", toast());

        click(edit, R.id.tv_add);
        StockEditActivity delete = next(edit, StockEditActivity.class);
        waitFor(() -> data(delete.rvContent).size() == 1);
        click(delete, R.id.tv_text);
        assertEquals("请先选择", toast());
        assertEquals(null, question(delete));
        // The goods row seeded for 77501 is still the only one.
        assertEquals(1, db.shared("stockgoods").stream().filter(g -> "77501".equals(g.get("de_id"))).count());
    }

    @Test
    public void keeperSeesOnlyTheWarehousesHeKeeps() {
        Db.User boss = db.newUser("13900001261");
        Db.User keeper = loggedIn("13900001262", "abc123");
        keeper.info.put("boss", boss.id);
        keeper.info.put("u_type", "1");
        UserInfoRsp info = (UserInfoRsp) RxSPUtils.readObject("LoginDate");
        info.u_type = "1"; // as his login after the binding tells the app
        RxSPUtils.saveObject(info, "LoginDate");
        ownWarehouse(db, boss, "77601", "六号工地仓");
        ownWarehouse(db, boss, "77602", "七号工地仓");
        // The depot just added, 77602, is handed to the keeper, while 77601 stays kept by the
        // boss.
        db.shared("depots").get(db.shared("depots").size() - 1).put("manageid", keeper.id);
        ownWarehouse(db, keeper, "77603", "自家仓");
        // The keeper's own 77603 is left with no keeper, so of the three depots only 77602 names
        // him as manageid. That gives the single row and 共1个.
        db.shared("depots").get(db.shared("depots").size() - 1).put("manageid", "");

        StoreHomeActivity store = myStock();
        waitFor(() -> data(store.rvContent).size() == 1);
        assertEquals("共1个", store.tvStoreAmount.getText().toString());
        assertEquals("七号工地仓", ((TextView) row(store.rvContent, 0).findViewById(R.id.tv_name)).getText().toString());
        clickRow(store.rvContent, 0);
        StockSystemaActivity system = next(store, StockSystemaActivity.class);
        click(system, R.id.tv_add_fav);
        StockManagementActivity edit = next(system, StockManagementActivity.class);
        // The editor is opened for the kept warehouse's id, not for the keeper's own.
        assertEquals("77602", edit.getIntent().getStringExtra("WAREHOUSE_ID"));
    }
}
