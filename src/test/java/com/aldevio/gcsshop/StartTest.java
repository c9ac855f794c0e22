package com.aldevio.gcsshop;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;

import com.aldevio.gcsshop.login.LoginActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J1: the splash hands over to MainActivity, whose five tabs open; the cart tab asks for a login. */
public class StartTest extends ShopTest {

    @Test
    public void splashOpensTheFiveTabs() {
        StartActivity splash = open(StartActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        MainActivity main = next(splash, MainActivity.class);
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation_view);
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());

        int[] tabs = {R.id.menu_type, R.id.menu_shop, R.id.menu_my, R.id.menu_home};
        int[] pages = {1, 3, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            nav.setSelectedItemId(tabs[i]);
            idle();
            assertEquals(pages[i], pager.getCurrentItem());
        }

        nav.setSelectedItemId(R.id.menu_stock);
        idle();
        assertEquals(0, pager.getCurrentItem());
        next(main, LoginActivity.class);

        loggedIn("13800000001", "abc123");
        nav.setSelectedItemId(R.id.menu_stock);
        idle();
        assertEquals(2, pager.getCurrentItem());
    }
}
