/*
 * Drives search and the goods-list screens through their views, checking what the test server
 * returns after sorting, price filtering and coupon jumps. Each test opens the main screen, clicks
 * into the screen that click starts, and then polls the list adapter's data with waitFor, because
 * loads finish asynchronously. The two private helpers reach their popups through the application
 * shadow's latest popup window, so each must run right after the click that shows that popup. The
 * expected names and counts depend on the goods seeded in the server's data.
 */
package com.aldevio.gcsshop.shopping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.aldevio.gcsshop.MainActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.home.CullingActivity;
import com.aldevio.gcsshop.home.HomeListFragment;
import com.aldevio.gcsshop.home.SearchActivity;
import com.aldevio.gcsshop.home.SearchHistoryActivity;
import com.aldevio.gcsshop.me.CardCertificateActivity;
import com.aldevio.gcsshop.me.CardCertificateFragment;
import com.aldevio.bean.response.ClasslfyAllRsp;
import com.aldevio.gcsshop.classification.ClassIfyActivity;
import com.aldevio.utils.Const;
import com.aldevio.view.CouponDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Search and the goods lists: results, sort, filter. */
public class GoodsListTest extends ShoppingTest {

    /** Picks a row of the sort popup the list screen shows. */
    private void sortBy(android.app.Activity a, int row) {
        // The sort popup is not part of the activity's view tree. After the click, the popup is
        // taken as the most recent one the shadowed application recorded.
        click(a, R.id.tv_sort);
        PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // row is a data position in the popup's list. tapRow adds any header count, scrolls to the
        // row, lays it out and asserts that it exists before clicking it.
        tapRow(p.getContentView().findViewById(R.id.rv_my_content), row);
    }

    /** Fills the filter popup's price range and confirms it. */
    private void filterPrice(android.app.Activity a, String min, String max) {
        // The filter popup opens from the tv_del view. Its price fields live in the popup's own
        // content view, not in the activity's.
        click(a, R.id.tv_del);
        View p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) p.findViewById(R.id.edit_01)).setText(min);
        ((EditText) p.findViewById(R.id.edit_02)).setText(max);
        // Confirming applies both bounds. The search test passes an empty minimum with a 300
        // maximum and expects only the cheaper good to remain.
        p.findViewById(R.id.id_filter_confirm).performClick();
        idle();
    }

    /** The search bar opens the history; a term searches goods, sorted and filtered; the term is kept. */
    @Test
    public void search() {
        MainActivity main = open(MainActivity.class);
        // The home search field is clicked, not typed into. The click starts the history screen.
        fragment(main, HomeListFragment.class).getView().findViewById(R.id.et_search).performClick();
        // The history screen is built from the very intent the click started, and its controller
        // is kept. Later steps pause and resume the controller to make the screen show the saved
        // terms again.
        ActivityController<SearchHistoryActivity> hc = Robolectric.buildActivity(SearchHistoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        SearchHistoryActivity history = hc.get();
        idle();

        // With an empty field the search shows a prompt toast instead of a results screen.
        click(history, R.id.tv_search);
        assertEquals("请输入内容后操作！", toast());

        ((EditText) history.findViewById(R.id.edit_search)).setText("电线");
        click(history, R.id.tv_search);
        SearchActivity search = next(history, SearchActivity.class);
        RecyclerView rv = search.findViewById(R.id.rv_content);
        // The term matches two seeded goods, shown here in the default order.
        waitFor(() -> data(rv).size() == 2);
        assertEquals(Arrays.asList("熊猫 BV2.5 铜芯电线 100米", "RVV 3×2.5 护套线 100米"), names(rv));

        // Row 2 is price descending. The RVV cable is the dearer of the two, so it moves to the
        // top, and the sort label takes the row's text.
        sortBy(search, 2); // 价格降序
        waitFor(() -> names(rv).get(0).startsWith("RVV"));
        assertEquals("价格降序", text(search, R.id.tv_sort));

        // With no minimum and a maximum of 300, only the BV wire remains. This shows the RVV cable
        // costs more than 300 in the seeded data.
        filterPrice(search, "", "300");
        waitFor(() -> data(rv).size() == 1);
        assertEquals("熊猫 BV2.5 铜芯电线 100米", names(rv).get(0));

        // back in the history: the term is there, and a tap searches it again
        search.finish();
        // Finishing the results screen does not refresh the history by itself. Pausing and
        // resuming the kept controller is what the test relies on to see the saved term.
        hc.pause().resume();
        TagFlowLayout tags = history.findViewById(R.id.tag_tc);
        assertEquals(Arrays.asList("电线"), texts(tags));
        // Tapping a saved tag starts a new search with that term already in the results screen's
        // search box.
        tags.getChildAt(0).performClick();
        idle();
        SearchActivity again = next(history, SearchActivity.class);
        assertEquals("电线", text(again, R.id.edit_search));

        // removing the history empties it; a new term shows again when coming back
        click(history, R.id.tv_remove);
        assertEquals(View.GONE, tags.getVisibility());
        ((EditText) history.findViewById(R.id.edit_search)).setText("水泥");
        click(history, R.id.tv_search);
        // This results screen is finished at once, because only the term that was saved matters
        // here.
        next(history, SearchActivity.class).finish();
        hc.pause().resume();
        assertEquals(View.VISIBLE, tags.getVisibility());
        assertEquals(Arrays.asList("水泥"), texts(tags));
    }

    /** The hot list from home, sorted by price and back to the default order, then filtered by price. */
    @Test
    public void hotListSortAndFilter() {
        MainActivity main = open(MainActivity.class);
        View home = fragment(main, HomeListFragment.class).getView();
        home.findViewById(R.id.tv_more).performClick();
        CullingActivity list = next(main, CullingActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_content);
        // The first page holds ten goods in sales order, so the PVC conduit leads.
        waitFor(() -> data(rv).size() == 10);
        assertEquals("PVC 穿线管 dn20", names(rv).get(0));

        // Row 1 is price ascending. The PVC conduit is also the cheapest, so the second row is
        // checked to tell this order apart from the default one.
        sortBy(list, 1); // 价格升序
        waitFor(() -> names(rv).get(0).startsWith("PVC"));
        assertEquals("预拌抹灰砂浆 DP M10", names(rv).get(1));
        sortBy(list, 2); // 价格降序
        waitFor(() -> names(rv).get(0).startsWith("HRB400E"));
        // Row 0 restores sales order. The first row is the same as under ascending price, so the
        // wait checks the second row.
        sortBy(list, 0); // 综合排序: by sales again
        waitFor(() -> names(rv).get(1).startsWith("熊猫"));

        // A band of 100 to 400 keeps four goods, and they stay in sales order.
        filterPrice(list, "100", "400");
        waitFor(() -> data(rv).size() == 4);
        assertEquals(Arrays.asList("熊猫 BV2.5 铜芯电线 100米", "RVV 3×2.5 护套线 100米", "750×1500 大板抛光砖",
                "东成 云石切割机 110型"), names(rv));
    }

    /** The welcome coupons lead to their goods: one category's list, or the categories screen. */
    @Test
    public void couponGoods() {
        // Set before the main screen opens so that the home tab shows the welcome coupon popup
        // this test goes through.
        Const.LOGINTYPE = "1"; // as a registration leaves it
        loggedIn("13700000021", "abc123");
        MainActivity main = open(MainActivity.class);
        // The popup is a dialog fragment held in the home fragment's child manager and is found by
        // its tag.
        CouponDialog popup = (CouponDialog) fragment(main, HomeListFragment.class).getChildFragmentManager()
                .findFragmentByTag("CouponDialog");
        // The popup's OK button leads to the coupon list, which is a fragment inside the card
        // screen.
        popup.getView().findViewById(R.id.tv_ok).performClick();
        CardCertificateActivity cards = next(main, CardCertificateActivity.class);
        RecyclerView rv = fragment(cards, CardCertificateFragment.class).getView().findViewById(R.id.rv_content);
        waitFor(() -> data(rv).size() == 2);

        // This coupon is bound to one category, so tapping it opens that category's goods list,
        // which has five items here.
        tapRow(rv, 1); // 满300减20, 水电材料
        CullingActivity list = next(cards, CullingActivity.class);
        RecyclerView goods = list.findViewById(R.id.rv_content);
        waitFor(() -> data(goods).size() == 5);
        assertEquals("PVC 穿线管 dn20", names(goods).get(0));

        // This coupon covers every category, so it opens the categories screen instead of a single
        // goods list.
        tapRow(rv, 0); // 满1000减50, every category
        ClassIfyActivity cats = next(cards, ClassIfyActivity.class);
        RecyclerView left = cats.findViewById(R.id.main_left_rv);
        RecyclerView right = cats.findViewById(R.id.main_right_rv);
        // The left side lists four top categories. The right side shows the first category's
        // groups until another category is chosen.
        waitFor(() -> data(left).size() == 4 && data(right).size() == 2);
        tapRow(left, 3); // 五金工具
        // Waiting on the first group's name confirms that choosing the fourth category replaced
        // the right-hand list.
        waitFor(() -> "手动工具".equals(((ClasslfyAllRsp) data(right).get(0)).getName()));
        right.scrollToPosition(0);
        layout(right);
        // The right list is laid out by hand so that the holder at position 0 exists. Its title
        // opens that group's goods, and the group name becomes the list's title.
        right.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title).performClick();
        idle();
        CullingActivity tools = next(cats, CullingActivity.class);
        assertEquals("手动工具", text(tools, R.id.txttitle));
        RecyclerView toolGoods = tools.findViewById(R.id.rv_content);
        waitFor(() -> data(toolGoods).size() == 2);
    }
}
