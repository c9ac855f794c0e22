/*
 * Builds a received order on the server side, opens the orders screen at the tab tagged "3", and
 * reviews the order from its row. The review screen refuses empty text, then takes a four-star
 * touch, text and a picture. The test then checks the order's status, the newest shared review
 * row, and that the row has left the tab.
 */
package com.aldevio.gcsshop.cart;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.aldevio.gcsshop.MainActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.home.EvaluateActivity;
import com.aldevio.gcsshop.me.MeFragment;
import com.aldevio.gcsshop.me.OrderActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import shopserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reviewing a received order from the 待评价 tab: stars, text and a photo. */
public class ReviewOrderTest extends OrderShopTest {

    @Test
    public void reviewAReceivedOrder() {
        Db.User u = loggedIn("13900000805", "abc123");
        // A zero delay lets the list call below ship the order at once, so that it can then be
        // received.
        db.reviewMillis = 0;
        String id = paidOrder(u, "510");
        call(u, "api/order/list", "status", "");   // the shop ships it
        call(u, "api/order/receive", "order_id", id);

        MainActivity main = openMain(R.id.menu_my);
        tab(main, MeFragment.class).findViewById(R.id.layout_dpj).performClick();
        idle();
        OrderActivity orders = next(main, OrderActivity.class);
        // The loop keeps the last fragment whose tag is "3"; list copies the result so the lambda
        // can capture it.
        RecyclerView toReview = null;
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            toReview = "3".equals(f.getArguments().getString("tag")) ? f.getView().findViewById(R.id.rv_content) : toReview;
        }
        RecyclerView list = toReview;
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cancel).performClick();
        idle();
        EvaluateActivity review = next(orders, EvaluateActivity.class);

        // no text: refused
        click(review, R.id.btn_ok);
        assertEquals(review.getString(R.string.input_content), toast());

        // four stars (a tap on the fourth), some words and a photo
        View stars = review.findViewById(R.id.star);
        // The width of one star step in pixels: 27.5 dp times the screen density.
        float step = stars.getResources().getDisplayMetrics().density * 27.5f;
        long now = SystemClock.uptimeMillis();
        // An x of 3.5 steps falls in the middle of the fourth star: at density 2 a step is 55 px,
        // and the tap lands at 192.5 px, between 165 and 220.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, step * 3.5f, 5, 0));
        ((EditText) review.findViewById(R.id.edit_content)).setText("电线足米，包装完好。");
        addPicture(review, review.findViewById(R.id.rv_my_content));
        click(review, R.id.btn_ok);
        waitFor(review::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());

        assertEquals("4", order(u, id).get("status"));
        List<Map<String, Object>> reviews = db.shared("reviews");
        // The newest review is the last row of the shared list.
        Map<String, Object> mine = reviews.get(reviews.size() - 1);
        assertEquals("510", mine.get("goods_id"));
        // level is stored as a Double, so it is unboxed and compared with a small tolerance.
        assertEquals(4.0, (Double) mine.get("level"), 0.001);
        assertEquals("电线足米，包装完好。", mine.get("content"));
        assertTrue(String.valueOf(mine.get("images")).contains("upload/"));

        // back on the list, the order has left the 待评价 tab
        returnTo(orders, review);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }
}
