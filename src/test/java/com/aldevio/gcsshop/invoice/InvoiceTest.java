/*
 * Drives the invoice screens against the shop server, covering several paths. An order's invoice
 * is applied for from the invoice order list or from the order details, failed loads are recovered
 * from, and invoice titles are added, edited, deleted and picked. Each test first builds its
 * user's address, titles and received orders through the server's own request paths, then opens a
 * screen and checks both the views and the server rows. Fragments of the list screen are told
 * apart by their is_invoice argument, and rows are forced through a layout pass before they are
 * tapped. A crash collector that some tests set on RxJavaPlugins is reset after every test.
 */
package com.aldevio.gcsshop.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.aldevio.bean.response.DrawBillRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.gcsshop.MainActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.ShopTest;
import com.aldevio.gcsshop.me.AddDrawBillActivity;
import com.aldevio.gcsshop.me.DrawBillActivity;
import com.aldevio.gcsshop.me.DrawBillDeteilsActivity;
import com.aldevio.gcsshop.me.InvoiceOrderListActivity;
import com.aldevio.gcsshop.me.OrderDetailsActivity;
import com.aldevio.gcsshop.me.SettingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.suke.widget.SwitchButton;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import shopserver.Db;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invoices of orders and invoice titles, against the shop server's stand-in. */
public class InvoiceTest extends ShopTest {

    /** Me → 申请发票 → 去开票 (special invoice) → done; the order moves to 已开票 and its invoice shows. */
    @Test
    public void applyForAnInvoiceFromTheOrderList() {
        Db.User u = loggedIn("13811360001", "abc123");
        address(u, "1");
        title(u, "华建工程有限公司", "91310000MA1K123456", "1");
        // Two orders: goods 501 with spec 6001, then goods 502 with spec 6003; ids keeps them in
        // that order.
        List<String> ids = receivedOrders(u, "501", "6001", "502", "6003");

        MainActivity main = open(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_my);
        idle();
        click(main, R.id.tv_apply_bill);
        InvoiceOrderListActivity list = next(main, InvoiceOrderListActivity.class);
        // Tab 0 is the fragment whose is_invoice argument is false, and tab 1 the one where it is
        // true.
        InvoiceOrderFragment open = (InvoiceOrderFragment) tab(list, 0);
        InvoiceOrderFragment done = (InvoiceOrderFragment) tab(list, 1);
        waitFor(() -> rows(open) == 2);
        assertEquals(0, rows(done));

        // newest first: row 0 is the second order
        row(list(open), 0).findViewById(R.id.tv_invoice).performClick();
        // Peeked, not taken, so next() below still finds the started screen; the intent is kept to
        // send a result back to the list later.
        Intent asked = shadowOf(list).peekNextStartedActivity();
        ApplyInvoiceActivity apply = next(list, ApplyInvoiceActivity.class);
        // Both the default title and the delivery address must have loaded before applying.
        waitFor(() -> text(apply, R.id.tv_company_name).equals("华建工程有限公司") && !text(apply, R.id.tv_delivery_person).isEmpty());
        click(apply, R.id.tv_special_invoice);
        click(apply, R.id.tv_apply_invoice);
        waitFor(apply::isFinishing);
        InvoiceApplyCompleteActivity complete = next(apply, InvoiceApplyCompleteActivity.class);
        assertEquals("90.00", text(complete, R.id.tv_amount));

        Map<String, Object> order = row(u.table("orders"), ids.get(1));
        assertEquals("增值税专用发票", order.get("invoice_type"));
        assertEquals("华建工程有限公司", ((Map<?, ?>) order.get("invoice")).get("company"));
        // Built from the address saved by address(): the name, the mobile, then province, city and
        // area run together.
        assertTrue(String.valueOf(order.get("invoice_to")).startsWith("王工 13811360001 上海市上海市浦东新区"));

        // back on the list: the applying tab reloads, the other one on a pull
        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, null);
        waitFor(() -> rows(open) == 1);
        // The 已开票 tab does not reload on the result, so a pull is done by calling onRefresh
        // directly.
        done.onRefresh();
        waitFor(() -> rows(done) == 1);
        row(list(done), 0).findViewById(R.id.tv_invoice).performClick();
        InvoiceDetailsActivity details = next(list, InvoiceDetailsActivity.class);
        waitFor(() -> text(details, R.id.tv_company_name).equals("华建工程有限公司"));
        assertEquals("91310000MA1K123456", text(details, R.id.tv_tax_number));
        assertTrue(details.findViewById(R.id.tv_invoice_waiting).isSelected());
        assertFalse(details.findViewById(R.id.tv_invoice_completed).isSelected());
    }

    /** The order's goods fail to load on the apply screen: applying still saves the invoice, without a crash. */
    @Test
    public void applyForAnInvoiceWhenTheOrderFailsToLoad() {
        Db.User u = loggedIn("13811360005", "abc123");
        address(u, "1");
        title(u, "华建工程有限公司", "91310000MA1K123456", "1");
        String id = receivedOrders(u, "501", "6001").get(0);
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Errors thrown inside reply handlers go into this list instead of crashing the test;
        // forgetCrashes resets the handler afterwards.
        RxJavaPlugins.setErrorHandler(crashes::add); // what a reply's handler throws lands here
        // From here on, every order detail request fails with this message.
        server.user("api/order/detail", r -> {
            throw new ShopServer.Fail("订单加载失败");
        });
        InvoiceOrderListActivity list = open(InvoiceOrderListActivity.class);
        InvoiceOrderFragment open = (InvoiceOrderFragment) tab(list, 0);
        waitFor(() -> rows(open) == 1);
        row(list(open), 0).findViewById(R.id.tv_invoice).performClick();
        ApplyInvoiceActivity apply = next(list, ApplyInvoiceActivity.class);
        waitFor(() -> text(apply, R.id.tv_company_name).equals("华建工程有限公司") && !text(apply, R.id.tv_delivery_person).isEmpty());
        click(apply, R.id.tv_apply_invoice);
        waitFor(apply::isFinishing);
        idle();
        // An empty list means no reply handler threw.
        assertEquals("[]", crashes.toString());
        assertEquals("订单加载失败", toast());
        assertEquals("华建工程有限公司", ((Map<?, ?>) row(u.table("orders"), id).get("invoice")).get("company"));
    }

    /** A page of orders that fails to load is asked for again on the next load-more, and its rows come. */
    @Test
    public void aFailedPageOfOrdersIsAskedForAgain() {
        Db.User u = loggedIn("13811360006", "abc123");
        address(u, "1");
        // Eleven copies of "501,6001", joined and split, give 22 items, that is 11 orders of goods
        // 501 with spec 6001.
        receivedOrders(u, String.join(",", Collections.nCopies(11, "501,6001")).split(","));
        // With 10 orders per page, page 2 holds the eleventh order; its reply is saved now so the
        // handler below can replay it.
        Object second = call(u, "api/order/list", "is_invoice", "0", "page", "2", "pagesize", "10");
        InvoiceOrderListActivity list = open(InvoiceOrderListActivity.class);
        InvoiceOrderFragment open = (InvoiceOrderFragment) tab(list, 0);
        waitFor(() -> rows(open) == 10);

        // from here on the first page 2 fails, later ones are answered as before
        List<String> pages = new CopyOnWriteArrayList<>();
        // Requests with is_invoice "1" (the other tab) get an empty list and are not recorded.
        // Every other request records its page: the first recorded one fails, and later ones get
        // the saved reply for page 2 or an empty list for any other page.
        server.user("api/order/list", r -> {
            if ("1".equals(r.get("is_invoice"))) {
                return new ArrayList<>();
            }
            pages.add(r.get("page"));
            if (pages.size() == 1) {
                throw new ShopServer.Fail("服务器繁忙");
            }
            return "2".equals(r.get("page")) ? second : new ArrayList<>();
        });
        View pull = open.getView().findViewById(R.id.swipeLayout_common);
        open.onLoadMoreRequested();
        // The pull layout is disabled while a page loads, so waiting for it to be enabled again
        // waits out the failed load.
        waitFor(pull::isEnabled); // turned off while the page loads
        open.onLoadMoreRequested();
        waitFor(() -> pages.size() == 2);
        idle();
        // Page 2 was asked for twice, so the failed page was not skipped; 10 rows plus the 1 from
        // the retried page make 11.
        assertEquals(Arrays.asList("2", "2"), pages);
        assertEquals(11, rows(open));
    }

    /** An order's details → 发票 → pick a title in DrawBillActivity → apply; the title comes back to the order. */
    @Test
    public void applyForAnInvoiceFromTheOrderDetails() {
        Db.User u = loggedIn("13811360002", "abc123");
        address(u, "1");
        title(u, "华建工程有限公司", "91310000MA1K123456", "1");
        title(u, "申城装饰有限公司", "91310000MA1K654321", "0");
        String id = receivedOrders(u, "501", "6001").get(0);

        InvoiceOrderListActivity list = open(InvoiceOrderListActivity.class);
        InvoiceOrderFragment open = (InvoiceOrderFragment) tab(list, 0);
        waitFor(() -> rows(open) == 1);
        // Tapping the row itself, not its tv_invoice button, opens the order details.
        row(list(open), 0).performClick();
        OrderDetailsActivity order = next(list, OrderDetailsActivity.class);
        waitFor(() -> order.findViewById(R.id.layout_invoice).getVisibility() == View.VISIBLE);
        click(order, R.id.layout_invoice);
        DrawBillDeteilsActivity invoice = next(order, DrawBillDeteilsActivity.class);
        waitFor(() -> text(invoice, R.id.tv_status).equals("未开发票"));

        click(invoice, R.id.tv_select);
        DrawBillActivity pick = next(invoice, DrawBillActivity.class);
        RecyclerView titles = pick.findViewById(R.id.rv_content);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) titles.getAdapter()).getData().size() == 2);
        row(titles, 1).performClick();
        // Returning the pick to the invoice screen fills its unit name with the picked title.
        returnTo(invoice, pick);
        assertEquals("申城装饰有限公司", text(invoice, R.id.tv_dw));

        // tv_login submits the application with the picked title.
        click(invoice, R.id.tv_login);
        waitFor(invoice::isFinishing);
        assertEquals("申城装饰有限公司", ((Map<?, ?>) row(u.table("orders"), id).get("invoice")).get("company"));
        assertTrue(String.valueOf(row(u.table("orders"), id).get("invoice_to")).startsWith("王工 13811360002"));
        // Back on the details, the order shows the title now stored on it.
        returnTo(order, invoice);
        assertEquals("申城装饰有限公司", text(order, R.id.tv_company));
        assertEquals("91310000MA1K654321", text(order, R.id.tv_company_no));
    }

    /** From the apply screen, add two titles, edit one to be the default, delete the other, pick; then from 设置. */
    @Test
    public void manageAndPickInvoiceTitles() {
        Db.User u = loggedIn("13811360003", "abc123");
        address(u, "1");
        receivedOrders(u, "501", "6001");
        InvoiceOrderListActivity list = open(InvoiceOrderListActivity.class);
        InvoiceOrderFragment open = (InvoiceOrderFragment) tab(list, 0);
        waitFor(() -> rows(open) == 1);
        row(list(open), 0).findViewById(R.id.tv_invoice).performClick();
        ApplyInvoiceActivity apply = next(list, ApplyInvoiceActivity.class);
        click(apply, R.id.tv_select_invoice_info);
        InvoiceListActivity titles = next(apply, InvoiceListActivity.class);
        RecyclerView rv = titles.findViewById(R.id.rv_content);

        addTitle(titles, "华建工程有限公司", "91310000MA1K123456");
        addTitle(titles, "申城装饰有限公司", "91310000MA1K654321");
        // Waits for the list to show both titles before the server rows are counted.
        waitFor(() -> adapter(rv).getData().size() == 2);
        assertEquals(2, u.table("invoices").size());

        // the first title added is the default; edit the second to take its place (it then comes first)
        assertEquals("1", row(u.table("invoices"), "华建工程有限公司").get("isdefault"));
        // Row 1 is the second title added.
        row(rv, 1).findViewById(R.id.tv_edit).performClick();
        AddDrawBillActivity edit = next(titles, AddDrawBillActivity.class);
        assertEquals("申城装饰有限公司", ((EditText) edit.findViewById(R.id.ed_dwname)).getText().toString());
        ((EditText) edit.findViewById(R.id.ed_phone)).setText("021-55550000");
        ((SwitchButton) edit.findViewById(R.id.switch_button)).setChecked(true);
        // Advances the main looper clock by a second so the switch's animation ends before saving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the switch turns with an animation
        // logout is the editor's save button here.
        click(edit, R.id.logout);
        waitFor(edit::isFinishing);
        // The list is reloaded by calling its refresh directly, as a pull would.
        titles.onRefresh();
        waitFor(() -> "申城装饰有限公司".equals(((DrawBillRsp) adapter(rv).getData().get(0)).getCompany()));
        assertEquals("1", row(u.table("invoices"), "申城装饰有限公司").get("isdefault"));
        assertEquals("021-55550000", row(u.table("invoices"), "申城装饰有限公司").get("phone"));

        // delete the other one through the editor's 删除
        row(rv, 1).findViewById(R.id.tv_edit).performClick();
        // After the edit, the other title, 华建工程有限公司, is row 1.
        AddDrawBillActivity del = next(titles, AddDrawBillActivity.class);
        // tv_add carries the delete action in this editor.
        click(del, R.id.tv_add);
        waitFor(del::isFinishing);
        assertEquals(1, u.table("invoices").size());
        // Deleting a title leaves the saved address in place.
        assertEquals(1, u.table("addresses").size());

        // 使用默认开票信息 hands the default title back to the apply screen
        click(titles, R.id.layout_01);
        returnTo(apply, titles);
        assertEquals("申城装饰有限公司", text(apply, R.id.tv_company_name));
        assertEquals("021-55550000", text(apply, R.id.tv_company_phone));

        // Me → 设置 → 开票信息 adds one too, and a row's 编辑 opens it
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.layout_kp);
        DrawBillActivity mine = next(settings, DrawBillActivity.class);
        RecyclerView mineRv = mine.findViewById(R.id.rv_content);
        addTitle(mine, "浦江建材有限公司", "91310000MA1K777777");
        // The settings list shows the earlier default title plus the new one.
        waitFor(() -> adapter(mineRv).getData().size() == 2);
        // Row 1 is the title just added.
        row(mineRv, 1).findViewById(R.id.tv_edit).performClick();
        AddDrawBillActivity mineEdit = next(mine, AddDrawBillActivity.class);
        assertEquals("浦江建材有限公司", ((EditText) mineEdit.findViewById(R.id.ed_dwname)).getText().toString());
    }

    /** Harmless mistakes: no address to send the invoice to, the agreement not ticked; nothing is sent. */
    @Test
    public void mistakesAreToldAndNothingIsSent() {
        Db.User u = loggedIn("13811360004", "abc123");
        address(u, "1");
        title(u, "华建工程有限公司", "91310000MA1K123456", "1");
        String id = receivedOrders(u, "501", "6001").get(0);
        // The only address is deleted through the server, so the apply screen has none to send to.
        call(u, "api/user/deladdress", "id", String.valueOf(u.table("addresses").get(0).get("id")));
        InvoiceOrderListActivity list = open(InvoiceOrderListActivity.class);
        InvoiceOrderFragment open = (InvoiceOrderFragment) tab(list, 0);
        waitFor(() -> rows(open) == 1);
        row(list(open), 0).findViewById(R.id.tv_invoice).performClick();
        ApplyInvoiceActivity apply = next(list, ApplyInvoiceActivity.class);
        waitFor(() -> text(apply, R.id.tv_company_name).equals("华建工程有限公司"));
        click(apply, R.id.tv_apply_invoice);
        assertEquals("请选择发票寄送地址", toast());
        // The refused apply saved no invoice on the order.
        assertNull(row(u.table("orders"), id).get("invoice"));

        click(apply, R.id.tv_select_invoice_info);
        InvoiceListActivity titles = next(apply, InvoiceListActivity.class);
        click(titles, R.id.tv_add_invoice);
        AddDrawBillActivity add = next(titles, AddDrawBillActivity.class);
        ((EditText) add.findViewById(R.id.ed_dwname)).setText("申城装饰有限公司");
        // Saving with only the unit name filled and the agreement unticked is refused, first for
        // the agreement.
        click(add, R.id.logout);
        assertEquals("请先勾选协议", toast());
        add.findViewById(R.id.cb01).performClick();
        click(add, R.id.logout);
        // Once the agreement is ticked, the missing fields are refused next.
        assertEquals("请输入全部完整信息", toast());
        assertFalse(add.isFinishing());
        // Only the title from the setup exists; neither refused save reached the server.
        assertEquals(1, u.table("invoices").size());
    }

    @After
    public void forgetCrashes() {
        // Drops any error handler a test installed, so collected crashes do not carry into the
        // next test.
        RxJavaPlugins.reset();
    }

    // ---- the app's side ----

    private void addTitle(Activity titles, String company, String duty) {
        click(titles, R.id.tv_add_invoice);
        // The add screen is started for a result, so the intent is taken here and the screen is
        // opened from it by hand.
        Intent asked = shadowOf(titles).getNextStartedActivityForResult().intent;
        AddDrawBillActivity add = open(AddDrawBillActivity.class, asked);
        ((EditText) add.findViewById(R.id.ed_dwname)).setText(company);
        ((EditText) add.findViewById(R.id.ed_sh)).setText(duty);
        ((EditText) add.findViewById(R.id.ed_phone)).setText("021-55551234");
        ((EditText) add.findViewById(R.id.ed_bank_name)).setText("工商银行上海分行");
        ((EditText) add.findViewById(R.id.ed_bank_num)).setText("6222020000001234");
        ((EditText) add.findViewById(R.id.ed_address)).setText("世纪大道100号");
        // Waits for the static BaseActivity.isLoaded flag before opening the location picker.
        waitFor(() -> BaseActivity.isLoaded);
        click(add, R.id.layout_location);
        // Submits the picker dialog as shown, without changing its choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        add.findViewById(R.id.cb01).performClick();
        click(add, R.id.logout);
        waitFor(add::isFinishing);
        // Brings the title list back from the finished add screen.
        returnTo(titles, add);
    }

    private static Fragment tab(InvoiceOrderListActivity list, int i) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            // Fragments without arguments are skipped; i == 1 selects is_invoice true, and any
            // other i selects false.
            if (f.getArguments() != null && f.getArguments().getBoolean("is_invoice") == (i == 1)) {
                return f;
            }
        }
        throw new AssertionError("no tab " + i);
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.rv_content);
    }

    private static int rows(Fragment f) {
        // Counts the adapter's data items, not the rows laid out.
        return adapter(list(f)).getData().size();
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView rv) {
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    /** The row's view, laid out. */
    private static View row(RecyclerView rv, int pos) {
        // Measures and lays the list out at 1080 by 3000 px so its view holders exist; without a
        // layout pass, findViewHolderForAdapterPosition can return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 3000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    // ---- the server's side: what the user did before, through the server's own paths ----

    private void address(Db.User u, String isdefault) {
        // Saved through the server's saveaddress path, with the user's own mobile as the phone.
        call(u, "api/user/saveaddress", "truename", "王工", "phone", u.mobile, "province", "上海市", "city", "上海市",
                "area", "浦东新区", "address", "张江路1号", "isdefault", isdefault);
    }

    private void title(Db.User u, String company, String duty, String isdefault) {
        // Saved through the server's invoice save path, with the same fixed address, bank and
        // phone for every title.
        call(u, "api/invoice/save", "company", company, "duty", duty, "province", "上海市", "city", "上海市", "area", "黄浦区",
                "address", "中山东一路1号", "phone", "021-55551234", "depositbank", "工商银行", "account", "6222020000001234",
                "isdefault", isdefault);
    }

    /** Orders of one piece of each (goods, spec), two each, paid by transfer, shipped and received. */
    private List<String> receivedOrders(Db.User u, String... goodsAttr) {
        // The current delay is kept and set to zero so each paid order ships on the list call; it
        // is restored before returning.
        long review = db.reviewMillis;
        db.reviewMillis = 0;
        List<String> ids = new ArrayList<>();
        // goodsAttr holds (goods, spec) pairs, so its length must be even; an odd trailing item
        // would index past the end.
        for (int i = 0; i < goodsAttr.length; i += 2) {
            // Each order asks for number 2 of the given spec, with invoice_id "0".
            Map<?, ?> o = (Map<?, ?>) call(u, "api/order/publish", "address_id", String.valueOf(u.table("addresses").get(0).get("id")),
                    "invoice_id", "0", "goods_json", "{\"is_cart\":\"0\",\"data\":[{\"goods_id\":\"" + goodsAttr[i]
                            + "\",\"attr_id\":\"" + goodsAttr[i + 1] + "\",\"number\":2}]}");
            String id = String.valueOf(o.get("order_id"));
            // pay_style 2 pays by transfer with a voucher image name.
            call(u, "api/order/pay", "pay_style", "2", "voucher_image", "voucher.png", "order_id", id);
            // The list call lets the server ship the paid order before it is received.
            call(u, "api/order/list", "page", "1", "pagesize", "10");
            call(u, "api/order/receive", "order_id", id);
            ids.add(id);
        }
        db.reviewMillis = review;
        return ids;
    }

    /** The row with this id or company. */
    private static Map<String, Object> row(List<Map<String, Object>> rows, String key) {
        // Returns the first row whose id or company equals key, and fails the test if none does.
        for (Map<String, Object> r : rows) {
            if (key.equals(r.get("id")) || key.equals(r.get("company"))) {
                return r;
            }
        }
        throw new AssertionError("no row " + key);
    }
}
