/*
 * Drives the app's bids tab against the test server. Each test opens MainActivity and switches to
 * the tab through bidsTab, then follows the bid list into ProjectListActivity and
 * ProjectDetailsActivity to check filters, search, sharing and the PDF download. Lists are read
 * back through bids, which casts a RecyclerView's adapter data to ProjectRsp. Two tests replace
 * the server's api/project/list handler to count or hold page requests. They check that a failed
 * load-more page is asked again and that a late page does not overwrite filtered results.
 */
package com.aldevio.gcsshop.project;

import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

import com.aldevio.bean.response.ProjectRsp;
import com.aldevio.gcsshop.MainActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.stock.StockTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bids tab, the bid list with its city, type and amount filters, and a bid's details, shared and downloaded. */
public class BidsTest extends StockTestBase {

    /**
     * Unchecked cast: the caller must pass a list whose adapter holds ProjectRsp rows, or reading
     * an element later fails with ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static List<ProjectRsp> bids(android.support.v7.widget.RecyclerView rv) {
        return (List<ProjectRsp>) data(rv);
    }

    /**
     * After selecting menu_shop, the loop scans every attached fragment and the ternary keeps the
     * last ProjectHomeFragment seen, so the result is null when none is attached.
     */
    private ProjectHomeFragment bidsTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_shop);
        idle();
        ProjectHomeFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof ProjectHomeFragment ? (ProjectHomeFragment) f : tab;
        }
        return tab;
    }

    /** n bids titled title1..titleN, the server's page helper pages them by 10. */
    private static List<Object> rows(String title, int n) {
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            list.add(ShopServer.obj("id", i, "title", title + i, "money", "1万元", "city", "上海市"));
        }
        return list;
    }

    /**
     * Jumping to the top first means each call moves the list from row 0 to its last row instead
     * of leaving it where an earlier call put it. The idle after each scroll lets the layout and
     * any load-more request run.
     */
    private void scrollToEnd(RecyclerView rv) {
        rv.scrollToPosition(0);
        idle();
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
    }

    @Test
    public void bidsTabFiltersAndDetails() throws Exception {
        MainActivity main = open(MainActivity.class);
        ProjectHomeFragment home = bidsTab(main);
        waitFor(() -> bids(home.rvProject).size() == 8 && data(home.rvProjectCategory).size() == 7);
        assertEquals("学校宿舍楼瓷砖及卫浴材料采购", bids(home.rvProject).get(0).getTitle());

        // the tab's city filter: 南京 has two bids
        home.tvCity.performClick();
        idle();
        pickInDialog("南京");
        waitFor(() -> bids(home.rvProject).size() == 2);

        // category 材料采购 opens the full list of that type
        clickRow(home.rvProjectCategory, 6);
        ProjectListActivity list = next(main, ProjectListActivity.class);
        waitFor(() -> bids(list.recyclerView).size() == 2);
        assertEquals("材料采购", list.tvProjectType.getText().toString());

        // amount 10万以下 leaves one; every amount again and the city 苏州 leaves the other
        click(list, R.id.tv_project_amount);
        pickPopup(1);
        waitFor(() -> bids(list.recyclerView).size() == 1);
        assertEquals("学校宿舍楼瓷砖及卫浴材料采购", bids(list.recyclerView).get(0).getTitle());
        click(list, R.id.tv_project_amount);
        pickPopup(0);
        click(list, R.id.tv_province);
        pickInDialog("苏州");
        waitFor(() -> bids(list.recyclerView).size() == 1 && bids(list.recyclerView).get(0).getTitle().startsWith("钢筋"));

        // details, share and the PDF
        clickRow(list.recyclerView, 0);
        ProjectDetailsActivity details = next(list, ProjectDetailsActivity.class);
        waitFor(() -> "钢筋及商品混凝土年度集中采购".equals(details.tvProjectName.getText().toString()));
        assertEquals("560万元", details.tvProjectAmount.getText().toString());
        assertTrue(details.tvProjectDetails.getText().toString().contains("项目概况"));

        click(details, R.id.btnfav);
        pickInDialog("微信");
        // The share goes through a chooser intent. The real send intent sits in its EXTRA_INTENT
        // extra, and that intent's text must carry the server's page link for bid 704.
        Intent chooser = shadowOf(details).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(server.url("api/common/page?name=bid&id=704")));

        click(details, R.id.tv_download_pdf);
        waitFor(() -> String.valueOf(toast()).startsWith("PDF下载成功"));
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/GCS", "bid-704.pdf");
        // ISO-8859-1 maps each byte to one char, so this compares the file's first four bytes with
        // the PDF header %PDF.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void keywordWithoutMatchEmptiesTheList() {
        MainActivity main = open(MainActivity.class);
        ProjectHomeFragment home = bidsTab(main);
        waitFor(() -> bids(home.rvProject).size() == 8);
        home.tvMore.performClick();
        ProjectListActivity list = next(main, ProjectListActivity.class);
        waitFor(() -> bids(list.recyclerView).size() == 8);

        // Setting the text alone does not search; the IME search action starts it. 桥 matches one
        // of the 8 bids, and 隧道 matches none.
        list.etSearch.setText("桥");
        list.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> bids(list.recyclerView).size() == 1);
        list.etSearch.setText("隧道");
        list.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> bids(list.recyclerView).isEmpty());

        // the amount choices are the five ranges, none blank
        click(list, R.id.tv_project_amount);
        RecyclerView amounts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_my_content);
        assertEquals(5, amounts.getAdapter().getItemCount());
    }

    /** A load-more page of the bids tab that failed is asked again on the next load-more, not skipped. */
    @Test
    public void bidsTabAsksAFailedPageAgain() {
        // Records the page parameter of each request, taking 1 when it is absent. Only the second
        // request fails, when the record is exactly [1, 2]. The retry makes it [1, 2, 2] and is
        // answered, so the list ends with both pages of rows("A", 20).
        List<Integer> asked = new ArrayList<>();
        server.open("api/project/list", r -> {
            asked.add(r.getInt("page", 1));
            if (asked.equals(Arrays.asList(1, 2))) {
                throw new ShopServer.Fail("网络繁忙");
            }
            return ShopServer.page(r, rows("A", 20));
        });
        ProjectHomeFragment home = bidsTab(open(MainActivity.class));
        waitFor(() -> bids(home.rvProject).size() == 10);
        scrollToEnd(home.rvProject);
        waitFor(() -> "网络繁忙".equals(toast()));
        scrollToEnd(home.rvProject);
        waitFor(() -> asked.size() >= 3);
        idle();
        assertEquals(Arrays.asList(1, 2, 2), asked.subList(0, 3));
        assertEquals(20, bids(home.rvProject).size());
    }

    /** A page of the bid list that comes back after an amount was picked does not replace the picked bids. */
    @Test
    public void latePageKeepsTheFilteredBids() {
        // hold is an array so the server lambda can change it. While it is set, the first page-2
        // request clears it and blocks on db, so !hold[0] tells the test that this request has
        // arrived and is being held.
        boolean[] hold = {false};
        server.open("api/project/list", r -> {
            // Any request carrying a money filter gets B1..B3 at once, without paging.
            if (!r.get("money").isEmpty()) {
                return rows("B", 3);
            }
            if (hold[0] && r.getInt("page", 1) == 2) {
                hold[0] = false;
                try {
                    db.wait(3000); // lets other requests through until the test lets this one go
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            return ShopServer.page(r, rows("A", 20));
        });
        MainActivity main = open(MainActivity.class);
        ProjectHomeFragment home = bidsTab(main);
        waitFor(() -> bids(home.rvProject).size() == 10);
        home.tvMore.performClick();
        ProjectListActivity list = next(main, ProjectListActivity.class);
        waitFor(() -> bids(list.recyclerView).size() == 10);

        hold[0] = true;
        scrollToEnd(list.recyclerView);
        waitFor(() -> !hold[0]);
        click(list, R.id.tv_project_amount);
        pickPopup(1);
        waitFor(() -> bids(list.recyclerView).size() == 3);
        // The held page-2 request is released only after the filtered list shows 3 rows. The two
        // idle calls let its late reply be handled before the list is checked to still hold
        // B1..B3.
        synchronized (db) {
            db.notifyAll();
        }
        idle();
        idle();
        assertEquals(3, bids(list.recyclerView).size());
        assertEquals("B1", bids(list.recyclerView).get(0).getTitle());
    }
}
