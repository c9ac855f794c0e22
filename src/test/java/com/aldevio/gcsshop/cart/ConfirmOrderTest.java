/*
 * Drives checkout from the cart under Robolectric and checks every quote the confirmation screen
 * shows against the orders the server stores. Two cart rows are selected and sent to
 * ConfirmationActivity; the test then picks an address, an invoice title and the other coupon, and
 * each changes the quoted total. It ticks the agreement and submits, which creates one server
 * order per goods and opens the cashier. The helpers coupon, address, returnTo and lastText come
 * from OrderShopTest.
 */
package com.aldevio.gcsshop.cart;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.aldevio.gcsshop.MainActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.bill.CashierActivity;
import com.aldevio.gcsshop.home.ConfirmationActivity;
import com.aldevio.gcsshop.me.DrawBillActivity;
import com.aldevio.gcsshop.me.LocationActivity;
import com.aldevio.gcsshop.shoppingcart.ShoppingFragment;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import shopserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Checking out two cart rows: quote, address and postage, invoice title, coupon, agreement, order. */
public class ConfirmOrderTest extends OrderShopTest {

    @Test
    public void confirmOrderFromTheCart() {
        Db.User u = loggedIn("13900000802", "abc123");
        // Goods come to 468 × 2 + 260 = 1196, which both coupons' minimums allow.
        inCart(u, "508", 2);   // 乳胶漆 468 x 2
        inCart(u, "509", 1);   // 真石漆 260
        coupon(u, "301");      // 满1000减50, every category
        coupon(u, "303");      // 满500减30, category 2 (coatings)
        u.table("invoices").add(row("id", "4401", "uid", u.id, "company", "某某建设有限公司", "duty", "91320100MA1XXXXX0X",
                "province", "江苏省", "city", "南京市", "area", "玄武区", "address", "中山路1号", "phone", "02588888888",
                "depositbank", "工商银行", "account", "4301000000000", "isdefault", "1"));

        MainActivity main = openMain(R.id.menu_stock);
        View shop = tab(main, ShoppingFragment.class);
        RecyclerView cart = shop.findViewById(R.id.rv_content);
        waitFor(() -> cart.getAdapter().getItemCount() == 2);
        shop.findViewById(R.id.tv_all).performClick();
        idle();
        shop.findViewById(R.id.tv_all_total).performClick();
        idle();
        ConfirmationActivity confirm = next(main, ConfirmationActivity.class);

        // the quote: goods 1196, the best coupon (50) taken, postage 2 x 10 before any address
        RecyclerView goods = confirm.findViewById(R.id.rv_my_content);
        waitFor(() -> goods.getAdapter().getItemCount() == 2);
        // Quote before an address: 1196 − 50 + 2 × 10 postage = 1166.
        assertEquals("￥1196.00", text(confirm, R.id.tv_all_money));
        assertEquals("满1000减50", text(confirm, R.id.tv_discount));
        assertEquals("￥1166.00", lastText(confirm, R.id.tv_money));

        // no address yet: submitting opens the address book; not the default, one in a far province is picked
        click(confirm, R.id.tv_ok);
        assertEquals("请先选择收货地址！", toast());
        // Both addresses are added after the quote, so the first submit finds none picked; row 1
        // of the address book is the one in 新疆维吾尔自治区.
        address(u, "江苏省");
        address(u, "新疆维吾尔自治区");
        LocationActivity book = next(confirm, LocationActivity.class);
        tapRow(book.findViewById(R.id.rv_content), 1);
        returnTo(confirm, book);
        // The far province raises the postage: 1196 − 50 + 60 = 1206.
        waitFor(() -> lastText(confirm, R.id.tv_money).equals("实付:￥1206.00"));
        assertEquals("张工", text(confirm, R.id.tv_name));

        // the default invoice title
        click(confirm, R.id.layout_invoice);
        DrawBillActivity titles = next(confirm, DrawBillActivity.class);
        waitFor(() -> ((RecyclerView) titles.findViewById(R.id.rv_content)).getAdapter().getItemCount() == 1);
        // Picks the single, default invoice title and returns to the confirmation screen.
        click(titles, R.id.layout_01);
        returnTo(confirm, titles);
        assertEquals("某某建设有限公司", text(confirm, R.id.tv_company));

        // the other coupon: quoted again, still to the picked address
        click(confirm, R.id.layout_03);
        DialogFragment coupons = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("CouponDialogFragment");
        assertNotNull(coupons);
        tapRow(coupons.getDialog().findViewById(R.id.rv_my_content), 1);
        // The 30 coupon swapped in keeps the far postage: 1196 − 30 + 60 = 1226.
        waitFor(() -> lastText(confirm, R.id.tv_money).equals("实付:￥1226.00"));
        assertEquals("满500减30", text(confirm, R.id.tv_discount));

        // the list folded to one row still orders both; the agreement must be ticked first
        click(confirm, R.id.layout_more);
        // Folding the list shows one row, but both goods are still ordered below.
        assertEquals(1, goods.getAdapter().getItemCount());
        click(confirm, R.id.tv_ok);
        assertEquals("请先勾选协议", toast());
        ((CheckBox) confirm.findViewById(R.id.cb01)).setChecked(true);
        click(confirm, R.id.tv_ok);
        waitFor(() -> u.table("orders").size() == 2);
        CashierActivity cashier = next(confirm, CashierActivity.class);
        List<Map<String, Object>> orders = u.table("orders");
        // The cashier receives both new order ids, comma-joined in stored order, and the total as
        // text with two decimals.
        assertEquals(orders.get(0).get("id") + "," + orders.get(1).get("id"), cashier.getIntent().getStringExtra("order_id"));
        assertEquals("1226.00", cashier.getIntent().getStringExtra("pay_price"));
        // The coupon is stored on the first order, the picked province on the orders, and the
        // invoice title on the second order; the ordered rows leave the cart.
        assertEquals("303", orders.get(0).get("coupon_id"));
        assertEquals("新疆维吾尔自治区", orders.get(0).get("province"));
        assertEquals("某某建设有限公司", ((Map<?, ?>) orders.get(1).get("invoice")).get("company"));
        assertTrue(u.table("cart").isEmpty());
    }
}
