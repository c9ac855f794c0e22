/*
 * One test adds two warehouses through the add row of my stock, then uses the hub's warehouse
 * management to rename the first and delete the second. Along the way it checks the list, the
 * count label and the depots table. addWarehouse is the add path also probed in StockRulesTest,
 * and depots views the adapter rows as ProjectmanagementRsp.
 */
package com.aldevio.gcsshop.stock;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aldevio.bean.response.ProjectmanagementRsp;
import com.aldevio.gcsshop.R;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import shopserver.Db;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My warehouses from the Me tab, new warehouses, and in warehouse management an edit and a delete. */
public class WarehousesTest extends StockTestBase {

    @SuppressWarnings("unchecked")
    static List<ProjectmanagementRsp> depots(RecyclerView rv) {
        // The cast is unchecked, so a row of another type fails only when an element is used as
        // ProjectmanagementRsp.
        return (List<ProjectmanagementRsp>) data(rv);
    }

    /** Adds a warehouse from the add row of my warehouses, kept by the keeper picked by name. */
    void addWarehouse(StoreHomeActivity store, String title, String keeper) {
        clickFooter(store.rvContent);
        AddProjectActivity add = next(store, AddProjectActivity.class);
        add.edit01.setText(title);
        click(add, R.id.tv_good);
        pickInDialog(keeper);
        click(add, R.id.tv_login);
        waitFor(add::isFinishing);
        // The add screen must end with RESULT_OK, not merely close.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    @Test
    public void warehousesAddEditDelete() {
        Db.User boss = loggedIn("13900001201", "abc123");
        StoreHomeActivity store = myStock();
        waitFor(() -> "共0个".equals(store.tvStoreAmount.getText().toString()));

        addWarehouse(store, "一号工地仓", "(本人)");
        addWarehouse(store, "二号工地仓", "(本人)");
        waitFor(() -> depots(store.rvContent).size() == 2);
        assertEquals("共2个", store.tvStoreAmount.getText().toString());
        // The boss keeps both warehouses himself, so the first row shows his nickname.
        assertEquals(boss.nickname, depots(store.rvContent).get(0).getUsername());

        // the hub's 仓库管理: boss mode, edit the first, delete the second
        clickRow(store.rvContent, 0);
        BossStockActivity hub = next(store, BossStockActivity.class);
        click(hub, R.id.tv_login);
        ProjectManagementActivity manage = next(hub, ProjectManagementActivity.class);
        waitFor(() -> depots(manage.rvContent).size() == 2);
        click(manage, R.id.tv_add);
        // The button reading 完成 shows that selection mode is on.
        assertEquals("完成", ((TextView) manage.findViewById(R.id.tv_add)).getText().toString());

        clickIn(manage.rvContent, 0, R.id.tv_phone);
        AddProjectActivity edit = next(manage, AddProjectActivity.class);
        assertEquals("一号工地仓", edit.edit01.getText().toString());
        edit.edit01.setText("一号工地仓（东区）");
        click(edit, R.id.tv_login);
        waitFor(edit::isFinishing);
        returnTo(manage, edit);
        waitFor(() -> "一号工地仓（东区）".equals(depots(manage.rvContent).get(0).getTitle()));

        click(manage, R.id.tv_add);
        click(manage, R.id.tv_add);
        // Only the second row is selected for deletion.
        clickIn(manage.rvContent, 1, R.id.iv_select);
        click(manage, R.id.cv_delete);
        assertEquals("确认删除?", question(manage));
        confirm(manage);
        // One row is left in management, while the table still holds the platform warehouses,
        // which this list does not show.
        waitFor(() -> depots(manage.rvContent).size() == 1);
        List<Map<String, Object>> left = db.shared("depots");
        assertEquals(3, left.size()); // the two platform warehouses and 一号
        assertEquals("一号工地仓（东区）", left.get(2).get("title"));
    }
}
