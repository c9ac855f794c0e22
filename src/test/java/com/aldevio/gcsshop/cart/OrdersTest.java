package com.aldevio.gcsshop.cart;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aldevio.gcsshop.MainActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.bill.CashierActivity;
import com.aldevio.gcsshop.home.CommodityDetailsActivity;
import com.aldevio.gcsshop.me.DrawBillDeteilsActivity;
import com.aldevio.gcsshop.me.MeFragment;
import com.aldevio.gcsshop.me.OrderActivity;
import com.aldevio.gcsshop.me.OrderDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.plugins.RxJavaPlugins;

import shopserver.Db;

import static org.junit.Assert.assertEquals;

/** The eight order tabs, and the order details' actions: cancel, confirm receipt, pay, buy again, invoice. */
public class OrdersTest extends OrderShopTest {

    private RecyclerView list(OrderActivity orders, String tag) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (tag.equals(f.getArguments().getString("tag"))) {
                return f.getView().findViewById(R.id.rv_content);
            }
        }
        throw new AssertionError("no tab " + tag);
    }

    /** Shows a tab and answers how many orders it lists once loaded. */
    private RecyclerView showTab(OrderActivity orders, int position, String tag, int expected) {
        ((ViewPager) orders.findViewById(R.id.vp)).setCurrentItem(position);
        idle();
        RecyclerView rv = list(orders, tag);
        waitFor(() -> rv.getAdapter().getItemCount() == expected);
        return rv;
    }

    private OrderDetailsActivity details(OrderActivity orders, RecyclerView rv, int pos) {
        tapRow(rv, pos);
        OrderDetailsActivity d = next(orders, OrderDetailsActivity.class);
        waitFor(() -> !text(d, R.id.tv_state).isEmpty());
        return d;
    }

    @Test
    public void ordersInTheirTabsAndDetails() {
        Db.User u = loggedIn("13900000804", "abc123");
        u.paypwd = "123456";
        u.table("cards").add(row("id", "8801", "cardno", "6222020000005678", "title", "工商银行"));
        u.table("invoices").add(row("id", "4402", "uid", u.id, "company", "某某装饰工程有限公司", "duty", "91320100MA2YYYYY1Y",
                "province", "江苏省", "city", "南京市", "area", "鼓楼区", "address", "北京西路2号", "phone", "02566666666",
                "depositbank", "建设银行", "account", "3200000000000", "isdefault", "1"));
        db.reviewMillis = 0;   // the shop ships paid orders at once
        String shipped = placeOrder(u, "513", 1);
        String shipped2 = placeOrder(u, "502", 1);
        call(u, "api/order/pay", "pay_style", "1", "bank_id", "8801", "password", "123456", "order_id", shipped + "," + shipped2);
        call(u, "api/order/list", "status", "");   // the shop looks at its orders: both ship
        db.reviewMillis = 3_600_000;
        String paid = paidOrder(u, "507");
        String unpaid = placeOrder(u, "511", 3, "4402");

        MainActivity main = openMain(R.id.menu_my);
        tab(main, MeFragment.class).findViewById(R.id.tv_all_order).performClick();
        idle();
        OrderActivity orders = next(main, OrderActivity.class);
        assertEquals(8, ((ViewPager) orders.findViewById(R.id.vp)).getAdapter().getCount());
        showTab(orders, 0, "", 4);
        showTab(orders, 1, "0", 1);
        showTab(orders, 2, "1", 1);
        RecyclerView receiving = showTab(orders, 3, "2", 2);
        showTab(orders, 4, "3", 0);

        // buy again from a shipped order's row
        receiving.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_pay).performClick();
        idle();
        assertEquals("502", next(orders, CommodityDetailsActivity.class).getIntent().getStringExtra("id"));

        // newest first: unpaid, paid, shipped2, shipped. The paid one is cancelled and refunded
        RecyclerView all = showTab(orders, 0, "", 4);
        OrderDetailsActivity d = details(orders, all, 1);
        assertEquals("取消订单", text(d, R.id.tv_cancel));
        click(d, R.id.tv_cancel);
        waitFor(d::isFinishing);
        assertEquals("6", order(u, paid).get("status"));

        // a shipped one is received
        d = details(orders, all, 3);
        assertEquals("确认收货", text(d, R.id.tv_cancel));
        click(d, R.id.tv_cancel);
        waitFor(d::isFinishing);
        assertEquals("3", order(u, shipped).get("status"));

        // the other shipped one: buy again
        d = details(orders, all, 2);
        click(d, R.id.tv_ok);
        assertEquals("502", next(d, CommodityDetailsActivity.class).getIntent().getStringExtra("id"));

        // the unpaid one, with an invoice title (company and tax number in their rows), goes to the cashier
        // with its amount (38 x 3 + postage 10)
        d = details(orders, all, 0);
        assertEquals("某某装饰工程有限公司", text(d, R.id.tv_company));
        assertEquals("91320100MA2YYYYY1Y", text(d, R.id.tv_company_no));
        click(d, R.id.tv_ok);
        assertEquals("124.00", next(d, CashierActivity.class).getIntent().getStringExtra("pay_price"));
        assertEquals("0", order(u, unpaid).get("status"));

        // the received one offers its invoice
        d = details(orders, all, 3);
        assertEquals(View.VISIBLE, d.findViewById(R.id.layout_invoice).getVisibility());
        click(d, R.id.layout_invoice);
        assertEquals(shipped, next(d, DrawBillDeteilsActivity.class).getIntent().getStringExtra("id"));
    }

    /** A paid order cancelled from its row, and the orders screen left before the server answers: no crash. */
    @Test
    public void leaveBeforeACancelIsAnswered() {
        Db.User u = loggedIn("13900000806", "abc123");
        db.reviewMillis = 3_600_000;
        String paid = paidOrder(u, "507");
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add); // what a reply's handler throws lands here
        try {
            ActivityController<OrderActivity> screen = Robolectric.buildActivity(OrderActivity.class).setup();
            RecyclerView all = showTab(screen.get(), 0, "", 1);
            all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cancel).performClick();
            screen.pause().stop().destroy();
            waitFor(() -> "6".equals(order(u, paid).get("status")));
            idle();
            assertEquals("[]", crashes.toString());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
