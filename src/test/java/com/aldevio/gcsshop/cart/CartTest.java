/*
 * Drives the cart tab and the goods page's add-to-cart dialog under Robolectric, and checks the
 * screen totals against the user's server tables. It uses the helpers of OrderShopTest (openMain,
 * tab, tapRow, text, inCart). One test walks one cart through adding, selecting, changing a
 * quantity, moving rows to favourites, removing, checking out and clearing; the other checks a
 * decimal total and the least quantity. The local helpers read the server's cart and log tables
 * and the adapter's data.
 */
package com.aldevio.gcsshop.cart;

import android.app.Dialog;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.aldevio.gcsshop.MainActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.home.CommodityDetailsActivity;
import com.aldevio.gcsshop.home.ConfirmationActivity;
import com.aldevio.gcsshop.home.HomeListFragment;
import com.aldevio.gcsshop.shoppingcart.ShoppingFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import shopserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cart, filled from the goods page and worked in the cart tab. */
public class CartTest extends OrderShopTest {

    /** Opens a featured goods from the home tab and adds one piece of its first spec through the spec dialog. */
    private void addFromDetails(MainActivity main, int featuredRow) {
        // Taps a featured row on the home tab and waits until the goods page has loaded its title;
        // then it opens the spec dialog and confirms it with btn_pay2 while the dialog's first
        // spec is picked. It waits for the dialog to close so the add has been handled.
        RecyclerView featured = tab(main, HomeListFragment.class).findViewById(R.id.rv_type);
        tapRow(featured, featuredRow);
        CommodityDetailsActivity details = next(main, CommodityDetailsActivity.class);
        waitFor(() -> !text(details, R.id.tv_title).isEmpty());
        click(details, R.id.tv_add_shop);
        Dialog spec = ShadowDialog.getLatestDialog();
        spec.findViewById(R.id.btn_pay2).performClick();
        waitFor(() -> !spec.isShowing());
    }

    /**
     * Joins the goods ids of the "logs" rows with type "1" by commas, in table order, e.g.
     * "501,510".
     */
    private static String favourites(Db.User u) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, Object> l : u.table("logs")) {
            if ("1".equals(l.get("type"))) {
                sb.append(sb.length() == 0 ? "" : ",").append(l.get("goods_id"));
            }
        }
        return sb.toString();
    }

    /**
     * Returns the adapter's data list; the test compares its first element by identity to tell
     * when the cart has been loaded again.
     */
    private static List<?> rows(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /**
     * The holder must already be laid out, or findViewHolderForAdapterPosition returns null.
     */
    private static View icon(RecyclerView rv, int pos) {
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.img_icon);
    }

    /**
     * Returns the first cart row for the goods id, or null when the goods isn't in the cart.
     */
    private static Map<String, Object> cartRow(Db.User u, String goodsId) {
        for (Map<String, Object> c : u.table("cart")) {
            if (goodsId.equals(c.get("goods_id"))) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void cartFromDetailsToCheckout() {
        Db.User u = loggedIn("13900000801", "abc123");
        MainActivity main = openMain(R.id.menu_home);
        addFromDetails(main, 0);   // 熊猫 电线, BV1.5 199
        addFromDetails(main, 1);   // 海螺 水泥, P.O42.5 28
        addFromDetails(main, 2);   // 通体抛光砖, 浅灰 75
        // The first stored cart row is the first goods added, even though the list shows the
        // newest first.
        assertEquals("510", u.table("cart").get(0).get("goods_id"));
        assertEquals(3, u.table("cart").size());

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_stock);
        idle();
        View shop = tab(main, ShoppingFragment.class);
        RecyclerView rv = shop.findViewById(R.id.rv_content);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);

        // nothing selected: checkout refuses
        shop.findViewById(R.id.tv_all_total).performClick();
        idle();
        assertEquals(main.getString(R.string.select), toast());

        // select all: 199 + 28 + 75
        shop.findViewById(R.id.tv_all).performClick();
        idle();
        assertEquals("￥302.0", text(shop, R.id.tv_all_money));
        assertEquals("去结算(3)", text(shop, R.id.tv_all_total));

        // one more of the newest row (the tiles, 75)
        ViewGroup picker = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.purchase_num);
        picker.getChildAt(2).performClick();
        waitFor(() -> Integer.valueOf(2).equals(cartRow(u, "506").get("num")));
        assertEquals("￥377.0", text(shop, R.id.tv_all_money));
        assertEquals("去结算(4)", text(shop, R.id.tv_all_total));

        // edit mode: the two older rows go to the favourites, then the newest row is removed
        shop.findViewById(R.id.tv_frag_add).performClick();
        idle();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.layout_02).getVisibility());
        // In edit mode, tapping the tiles' icon deselects them: 377 − 2 × 75 = 227 for the two
        // older rows.
        icon(rv, 0).performClick();
        idle();
        assertEquals("￥227.0", text(shop, R.id.tv_all_money));
        Object before = rows(rv).get(0);
        shop.findViewById(R.id.tv_add_fav).performClick();
        waitFor(() -> favourites(u).equals("501,510"));
        // The add to favourites reloads the cart, and the reload clears the selection, so the
        // total reads "￥0".
        waitFor(() -> rows(rv).get(0) != before);   // the cart is loaded again
        assertEquals("￥0", text(shop, R.id.tv_all_money));
        icon(rv, 0).performClick();
        idle();
        shop.findViewById(R.id.tv_remove).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // The selected tiles row is removed from the server cart as well as the list.
        assertEquals(null, cartRow(u, "506"));
        assertEquals("去结算(0)", text(shop, R.id.tv_all_total));

        // back to normal mode: check out what is left
        shop.findViewById(R.id.tv_frag_add).performClick();
        shop.findViewById(R.id.tv_all).performClick();
        idle();
        assertEquals("￥227.0", text(shop, R.id.tv_all_money));
        shop.findViewById(R.id.tv_all_total).performClick();
        idle();
        ConfirmationActivity confirm = next(main, ConfirmationActivity.class);
        @SuppressWarnings("unchecked")
        Map<String, String> launch = (Map<String, String>) confirm.getIntent().getSerializableExtra("serializable");
        // The confirmation screen receives the goods ids and the matching cart row ids in the same
        // order.
        assertEquals("501,510", launch.get("goods_id"));
        assertEquals(cartRow(u, "501").get("id") + "," + cartRow(u, "510").get("id"), launch.get("card_id"));
        RecyclerView goods = confirm.findViewById(R.id.rv_my_content);
        waitFor(() -> goods.getAdapter().getItemCount() == 2);

        // clear the cart; the edit switch then has nothing to edit
        shop.findViewById(R.id.tv_frag_add).performClick();
        shop.findViewById(R.id.tv_clean).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertTrue(u.table("cart").isEmpty());
        // Once the cart is empty, the edit switch only shows the empty-cart toast.
        shop.findViewById(R.id.tv_frag_add).performClick();
        idle();
        assertEquals("购物车暂无数据！", toast());
    }

    /** The total is exact money (19.9 x 3 reads 59.7), and a typed 0 is raised to the least quantity 1. */
    @Test
    @SuppressWarnings("unchecked")
    public void cartTotalAndLeastQuantity() {
        Db.User u = loggedIn("13900000802", "abc123");
        ((List<Map<String, Object>>) Db.find(db.shared("goods"), "513").get("attrs")).get(0).put("goods_price", 19.9);
        inCart(u, "513", 3);
        MainActivity main = openMain(R.id.menu_stock);
        View shop = tab(main, ShoppingFragment.class);
        RecyclerView rv = shop.findViewById(R.id.rv_content);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        shop.findViewById(R.id.tv_all).performClick();
        idle();
        // In doubles, 19.9 × 3 is 59.699999999999996, so reading "59.7" shows the total is rounded
        // to money.
        assertEquals("￥59.7", text(shop, R.id.tv_all_money));

        ViewGroup picker = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.purchase_num);
        EditText num = (EditText) picker.getChildAt(1);
        num.setText("0");
        idle();
        // A typed 0 is raised to 1 on screen, and the cart row on the server follows.
        assertEquals("1", num.getText().toString());
        waitFor(() -> Integer.valueOf(1).equals(cartRow(u, "513").get("num")));
        assertEquals("￥19.9", text(shop, R.id.tv_all_money));
    }
}
