/*
 * Checks the coupon screen reached from the Me tab: four coupons are claimed on the server side,
 * one marked spent and one already expired, then each of the four pages is checked for its count
 * once loaded. Tapping a spent coupon starts nothing, while an unused one starts either a goods
 * list or the category screen, depending on the coupon.
 */
package com.aldevio.gcsshop.cart;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.aldevio.gcsshop.MainActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.classification.ClassIfyActivity;
import com.aldevio.gcsshop.home.CullingActivity;
import com.aldevio.gcsshop.me.CardCertificateActivity;
import com.aldevio.gcsshop.me.MeFragment;

import org.junit.Test;

import shopserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The coupons in four tabs; using one opens the goods it is good for. */
public class CouponsTest extends OrderShopTest {

    /**
     * Finds the page's list by matching each fragment's "tag" argument against the position as
     * text, keeping the last match; rv stays null if no fragment matches. It then waits until the
     * adapter holds exactly the expected count.
     */
    private RecyclerView showTab(CardCertificateActivity coupons, int position, int expected) {
        ((ViewPager) coupons.findViewById(R.id.vp)).setCurrentItem(position);
        idle();
        RecyclerView rv = null;
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            rv = String.valueOf(position).equals(f.getArguments().getString("tag")) ? f.getView().findViewById(R.id.rv_content) : rv;
        }
        // A copy that is never reassigned, so the lambda below can capture it.
        RecyclerView list = rv;
        waitFor(() -> list.getAdapter().getItemCount() == expected);
        return list;
    }

    @Test
    public void couponsInFourTabs() {
        Db.User u = loggedIn("13900000806", "abc123");
        coupon(u, "302");   // 满5000减200, category 1 (cement and steel)
        coupon(u, "301");   // 满1000减50, every category
        coupon(u, "303");
        // Rows are in claim order, so index 2 is coupon 303 and index 3 below is 304.
        u.table("coupons").get(2).put("used", "1");   // spent on an order
        coupon(u, "304");
        u.table("coupons").get(3).put("expire", System.currentTimeMillis() - 1000);

        MainActivity main = openMain(R.id.menu_my);
        tab(main, MeFragment.class).findViewById(R.id.tv_discount_coupon).performClick();
        idle();
        CardCertificateActivity coupons = next(main, CardCertificateActivity.class);
        showTab(coupons, 0, 4);
        assertEquals("全部(4)", ((ViewPager) coupons.findViewById(R.id.vp)).getAdapter().getPageTitle(0));
        // By elimination the one row on page 3 is the expired coupon 304.
        showTab(coupons, 3, 1);

        // a spent coupon does nothing
        RecyclerView used = showTab(coupons, 2, 1);
        tapRow(used, 0);
        assertNull(shadowOf(coupons).getNextStartedActivity());

        // an unused one for a category opens that category's goods; one for every category opens the categories
        RecyclerView unused = showTab(coupons, 1, 2);
        tapRow(unused, 0);
        CullingActivity goods = next(coupons, CullingActivity.class);
        RecyclerView list = goods.findViewById(R.id.rv_content);
        // Counts the shared goods whose category_id, read as text, starts with "1".
        long inCategory = db.shared("goods").stream().filter(g -> String.valueOf(g.get("category_id")).startsWith("1")).count();
        waitFor(() -> list.getAdapter().getItemCount() == inCategory);   // the cement and steel goods
        tapRow(unused, 1);
        next(coupons, ClassIfyActivity.class);
    }
}
