package com.aldevio.gcsshop;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.aldevio.gcsshop.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Back during the splash opens nothing; the splash hands over to MainActivity, whose five tabs open; the cart tab asks for a login. */
public class StartTest extends ShopTest {

    @Test
    public void splashOpensTheFiveTabs() {
        // back during the splash: nothing opens after it
        ActivityController<StartActivity> left = Robolectric.buildActivity(StartActivity.class).setup();
        left.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(left.get()).getNextStartedActivity());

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
