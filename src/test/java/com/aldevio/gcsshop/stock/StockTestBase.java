package com.aldevio.gcsshop.stock;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aldevio.gcsshop.MainActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.ShopTest;
import com.aldevio.gcsshop.me.MeFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import shopserver.Db;
import shopserver.ShopServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Clicks through the lists, popups and dialogs of the bids and stock screens. */
public abstract class StockTestBase extends ShopTest {

    /** Opens "我的库存" from the Me tab. */
    protected StoreHomeActivity myStock() {
        MainActivity main = open(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_my);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                f.getView().findViewById(R.id.tv_inventory).performClick();
            }
        }
        idle();
        return next(main, StoreHomeActivity.class);
    }

    /** The stock editor of the one warehouse the user keeps: 我的库存, 仓库管理, the warehouse, 进入库存编辑. */
    protected StockManagementActivity stockEditor() {
        StoreHomeActivity store = myStock();
        waitFor(() -> data(store.rvContent).size() == 1);
        click(store, R.id.tv_store_manager);
        ProjectManagementActivity kept = next(store, ProjectManagementActivity.class);
        waitFor(() -> data(kept.rvContent).size() == 1);
        clickRow(kept.rvContent, 0);
        StockSystemaActivity system = next(kept, StockSystemaActivity.class);
        click(system, R.id.tv_add_fav);
        return next(system, StockManagementActivity.class);
    }

    /** A warehouse of the boss that he keeps himself, as a new warehouse leaves it. */
    protected static void ownWarehouse(Db db, Db.User boss, String id, String title) {
        db.shared("depots").add(ShopServer.obj("id", id, "owner", boss.id, "title", title, "manageid", boss.id,
                "color", "#3F7BFF", "remarks", "", "created", System.currentTimeMillis()));
    }

    /** The rows of a BaseQuickAdapter list. */
    protected static List<?> data(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** The laid-out view of a data row (header rows skipped). */
    protected View row(RecyclerView rv, int index) {
        int pos = index + ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount();
        rv.scrollToPosition(pos);
        idle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("no row " + index, h);
        return h.itemView;
    }

    /** Taps the first view of the footer row (the row after the data). */
    protected void clickFooter(RecyclerView rv) {
        ((ViewGroup) row(rv, data(rv).size())).getChildAt(0).performClick();
    }

    protected void clickRow(RecyclerView rv, int index) {
        row(rv, index).performClick();
        idle();
    }

    protected void clickIn(RecyclerView rv, int index, int id) {
        View v = row(rv, index).findViewById(id);
        assertNotNull("no child view in row " + index, v);
        v.performClick();
        idle();
    }

    /** Picks the row of the latest popup list (SortingPopup). */
    protected void pickPopup(int index) {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", w);
        clickRow((RecyclerView) w.getContentView().findViewById(R.id.rv_my_content), index);
    }

    /** Taps the item with this text in the latest dialog's list (city picker, bottom menu, share board). */
    protected void pickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        ListView list = find(d.getWindow().getDecorView(), ListView.class);
        assertNotNull("no list in the dialog", list);
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            View v = list.getAdapter().getView(i, null, list);
            String shown = v instanceof TextView ? ((TextView) v).getText().toString() : String.valueOf(item);
            if (shown.contains(text)) {
                list.performItemClick(v, i, i);
                idle();
                return;
            }
        }
        fail("no item " + text + " in the dialog");
    }

    /** Confirms the app's confirmation dialog (PhoneDialogFragment) shown by the screen. */
    protected void confirm(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) {
                f.getView().findViewById(R.id.tv_ok).performClick();
                idle();
                return;
            }
        }
        fail("no confirmation dialog");
    }

    /** The confirmation dialog's question. */
    protected String question(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) {
                return ((TextView) f.getView().findViewById(R.id.tv_title)).getText().toString();
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
