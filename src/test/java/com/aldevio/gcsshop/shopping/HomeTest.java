/*
 * Exercises the home tab of the main screen: its feed sections, paging of the hot goods, the share
 * board reached from home and from the me tab, the banner's web page, and the jump from a category
 * icon to the categories tab. Each test opens the main screen against the test server, waits for
 * adapter data to fill, and then clicks views and follows the screen or intent each click
 * produces. The share tests inspect the chooser intent the share board starts. The web test feeds
 * the page title to the WebView's chrome client by hand, because Robolectric's WebView renders
 * nothing.
 */
package com.aldevio.gcsshop.shopping;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import com.aldevio.bean.response.ClasslfyAllRsp;
import com.aldevio.bean.response.ClasslfyRsp;
import com.aldevio.bean.response.ProduceInfoRsp;
import com.aldevio.gcsshop.MainActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.WebViewActivity;
import com.aldevio.gcsshop.classification.ClassIfyFragment;
import com.aldevio.gcsshop.home.CommodityDetailsActivity;
import com.aldevio.gcsshop.home.CullingActivity;
import com.aldevio.gcsshop.home.HomeListFragment;
import com.aldevio.gcsshop.me.MeFragment;
import com.aldevio.utils.Const;
import com.aldevio.view.CouponDialog;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Scanner;
import java.net.URL;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: feed, share invite, web pages, category jump. */
public class HomeTest extends ShoppingTest {

    private View home(MainActivity main) {
        // Looks the home fragment up in the main screen's support fragment manager and fails with
        // an assertion if it is not attached.
        return fragment(main, HomeListFragment.class).getView();
    }

    /** Banner, image strip, category icons, featured strip, hot goods paged by ten, notices, welcome coupons. */
    @Test
    public void homeFeed() {
        // Set before the screen opens so that the home tab grants and shows the welcome coupons,
        // which the test then counts.
        Const.LOGINTYPE = "1"; // as a registration leaves it
        // The returned server-side user lets the test read what the server stored for it.
        shopserver.Db.User u = loggedIn("13700000001", "abc123");
        MainActivity main = open(MainActivity.class);
        View home = home(main);
        RecyclerView grid = home.findViewById(R.id.rv_content);
        // The first page of the hot grid is ten goods.
        waitFor(() -> data(grid).size() == 10);
        assertEquals("PVC 穿线管 dn20", names(grid).get(0)); // best sellers first

        List<ClasslfyRsp> icons = data(home.findViewById(R.id.rv_grid_content));
        assertEquals("建筑材料", icons.get(0).getName());
        // The icon strip ends with an all-categories entry after the real categories.
        assertEquals("全部分类", icons.get(icons.size() - 1).getName());
        List<ProduceInfoRsp> featured = data(home.findViewById(R.id.rv_type));
        assertEquals(6, featured.size());
        assertEquals(2, data(home.findViewById(R.id.rv_grid_img)).size());
        Banner banner = home.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // texts walks the flipper depth first and keeps only visible text views, so the first
        // entry is the notice currently shown.
        assertTrue(texts(home.findViewById(R.id.vf_notice)).get(0).startsWith("春节期间物流安排通知"));

        // a new user gets the welcome coupons once, and the popup says so
        assertNotNull(fragment(main, HomeListFragment.class).getChildFragmentManager().findFragmentByTag("CouponDialog"));
        // The popup alone does not prove the grant, so the server's coupon table for this user is
        // read directly.
        assertEquals(2, u.table("coupons").size());

        // scrolling to the end loads the second page
        layout(grid);
        grid.scrollToPosition(data(grid).size());
        layout(grid);
        waitFor(() -> data(grid).size() == 13);

        // Data index 11 lies on the second page. tapRow offsets the index by any header rows
        // before scrolling to it.
        tapRow(grid, 11);
        CommodityDetailsActivity d = next(main, CommodityDetailsActivity.class);
        // The detail screen fills its title asynchronously, so the test polls until it appears.
        waitFor(() -> "立邦 净味内墙乳胶漆 18L".equals(text(d, R.id.tv_title)));
    }

    /** The invite in the home header and in the me tab shares the configured page through the share board. */
    @Test
    public void shareInvite() {
        loggedIn("13700000011", "abc123");
        MainActivity main = open(MainActivity.class);
        // Every share must carry this link, which is built from the test server's base address.
        String page = server.url("api/common/page?name=share");

        home(main).findViewById(R.id.layout_invite).performClick();
        idle();
        // The share board is a plain alert dialog. Its first two items are the targets the
        // trailing comments name.
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享邀请", shadowOf(board).getTitle().toString());
        shadowOf(board).clickOnItem(0); // 微信
        idle();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent, which carries the page link in its text and a
        // fixed subject.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(page));
        assertEquals("邀请函", send.getStringExtra(Intent.EXTRA_SUBJECT));

        // The me tab's share image opens the same board, and the second target also carries the
        // link.
        fragment(main, MeFragment.class).getView().findViewById(R.id.img_share).performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 朋友圈
        idle();
        send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(page));
    }

    /** With no share configured both entries say so. */
    @Test
    public void shareWithoutConfig() {
        // This test's setup drops the share entries from the server's ad data before the main
        // screen opens, so both share entries load with nothing configured.
        db.shared("ads").removeIf(a -> "3".equals(a.get("type")));
        MainActivity main = open(MainActivity.class);
        home(main).findViewById(R.id.layout_invite).performClick();
        idle();
        assertEquals("暂无配置分享!", toast());
        fragment(main, MeFragment.class).getView().findViewById(R.id.img_share).performClick();
        idle();
        assertEquals("暂无配置分享!", toast());
    }

    /** The help banner opens the shop's page in the web screen, which takes the page's title; back returns OK. */
    @Test
    public void webPage() throws Exception {
        MainActivity main = open(MainActivity.class);
        Banner banner = home(main).findViewById(R.id.banner);
        // The banner's first child is the ViewPager that holds its pages.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The banner gets its adapter only once the ad data has loaded.
        waitFor(() -> pager.getAdapter() != null);
        // The offset of 2 moves to the third ad from wherever the pager starts. Passing false
        // skips the animation, so the scroll offset is final at once.
        pager.setCurrentItem(pager.getCurrentItem() + 2, false); // the third ad: the help page
        layout(pager);
        View shown = null;
        // The page on screen is the child whose left edge equals the pager's scroll offset. Child
        // index does not follow adapter position, so the pages are matched by position instead.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = pager.getChildAt(i);
            }
        }
        shown.performClick();
        WebViewActivity web = next(main, WebViewActivity.class);
        WebView view = web.findViewById(R.id.id_main_webview);
        ShadowWebView sw = shadowOf(view);
        String url = sw.getLastLoadedUrl();
        // The help ad loads the server's help page in the web screen.
        assertEquals(server.url("api/common/page?name=help"), url);

        // what the page renders: its title goes to the screen's title
        String html;
        // The shadow WebView fetches nothing, so the page is read directly from the server. With
        // \A as the delimiter, the whole stream comes back as one token.
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            html = in.useDelimiter("\\A").next();
        }
        assertTrue(html.contains("如何分期购买？"));
        // The offset of 7 is the length of "<title>", which puts the start just past the opening
        // tag.
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        // Calls the chrome client the screen installed, as a real WebView would after loading the
        // page.
        sw.getWebChromeClient().onReceivedTitle(view, title);
        assertEquals("帮助中心", text(web, R.id.mytxttitle));

        // Going back finishes the screen with RESULT_OK.
        click(web, R.id.mybtnback);
        assertTrue(web.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(web).getResultCode());
    }

    /** A home category icon opens the categories tab on that category; a sub-category opens its goods. */
    @Test
    public void categoryJump() {
        MainActivity main = open(MainActivity.class);
        RecyclerView icons = home(main).findViewById(R.id.rv_grid_content);
        // Five icons appear: the four categories plus the all-categories entry.
        waitFor(() -> data(icons).size() == 5);
        // This icon switches the main pager to page 1, the categories tab, instead of starting a
        // new screen.
        tapRow(icons, 2); // 水电材料
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());

        View cat = fragment(main, ClassIfyFragment.class).getView();
        RecyclerView left = cat.findViewById(R.id.main_left_rv);
        RecyclerView right = cat.findViewById(R.id.main_right_rv);
        // The right list first shows the chosen category's groups, with the wires group at the
        // top.
        waitFor(() -> !data(right).isEmpty() && "电线电缆".equals(((ClasslfyAllRsp) data(right).get(0)).getName()));
        assertEquals(4, data(left).size());

        // the first row's grid: BV电线, 护套线
        right.scrollToPosition(1);
        // Position 1 is laid out by hand so that its holder exists. The nested grid inside it
        // holds that group's sub-categories.
        layout(right);
        RecyclerView row = right.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_content);
        List<ClasslfyRsp> subs = data(row);
        assertEquals("BV电线", subs.get(0).getName());
        tapRow(row, 0);
        // The sub-category opens a goods list that holds one matching good.
        CullingActivity list = next(main, CullingActivity.class);
        RecyclerView goods = list.findViewById(R.id.rv_content);
        waitFor(() -> !data(goods).isEmpty());
        assertEquals(java.util.Collections.singletonList("熊猫 BV2.5 铜芯电线 100米"), names(goods));
    }
}
