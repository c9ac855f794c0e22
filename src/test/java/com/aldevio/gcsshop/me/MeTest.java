/*
 * Robolectric tests that drive the Me tab and every screen reachable from it against a local shop
 * server, then check both the views and the server rows. Each test seeds a `Db.User` through the
 * private helpers at the bottom (`verified`, `order`, `message`, `log`), opens `MainActivity`,
 * switches to the Me tab and taps its way through the screens. Results are checked three ways:
 * text and visibility of views, the intents the taps start (read in order with
 * `getNextStartedActivity`), and the user's server tables. The view helpers (`find`, `collect`,
 * `row`, `rows`, `dialogView`) search the live view trees, and `pick`, `picture` and `region`
 * answer the gallery and region pickers.
 */
package com.aldevio.gcsshop.me;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.aldevio.bean.response.MessageInfoRsp;
import com.aldevio.common.AndroidApplication;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseWebViewActivity;
import com.aldevio.gcsshop.MainActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.ShopTest;
import com.aldevio.gcsshop.WebViewActivity;
import com.aldevio.gcsshop.home.CommodityDetailsActivity;
import com.aldevio.gcsshop.login.LoginActivity;
import com.aldevio.gcsshop.wxapi.WXEntryActivity;
import com.aldevio.toolslibrary.RxSPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.jpush.android.api.JPushInterface;
import shopserver.Db;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shopserver.ShopServer.obj;

/** The Me tab and the screens it opens, and the screens of the Me area that nothing starts. */
public class MeTest extends ShopTest {

    /**
     * ButterKnife's click debouncer is static and is turned on again by a post to the clicked view;
     * a test that ends before that post runs would leave every bound click of the next test ignored.
     */
    /** Order counts, this month's bill, the verification state, the unread dot and the help page. */
    @Test
    public void meTabShowsCountsBillVerificationAndDot() {
        // The returned `Db.User` is the server-side record, so later changes to its `info` map or
        // tables are seen by the app on its next request.
        Db.User u = loggedIn("13910000001", "abc123");
        verified(u);
        // Two orders in status "0" with no stage count towards `tv_dfk` (expected "2"). The status
        // "3" order with stage 1200.5 counts towards `tv_dpj` and yields the "1200.50" bill.
        order(u, "0", 0);
        order(u, "0", 0);
        order(u, "3", 1200.5);
        // One read and one unread message; a single unread row is enough to show the dot.
        message(u, "欢迎", "1");
        message(u, "订单已发货", "0");

        MainActivity main = open(MainActivity.class);
        View me = meTab(main);
        // The tab fills in after the server replies, so these texts are polled rather than
        // asserted straight away.
        waitFor(() -> "已认证".equals(text(me, R.id.tv_auth)));
        waitFor(() -> "应还1200.50元".equals(text(me, R.id.tv_dhmoney)));
        assertEquals("2", text(me, R.id.tv_dfk));
        assertEquals("0", text(me, R.id.tv_dfh));
        assertEquals("1", text(me, R.id.tv_dpj));
        // 49000.00 is the 50000.00 total, as asserted in the credit log test, less the 1000
        // principal that `order()` gives each staged bill.
        assertEquals("￥49000.00", text(me, R.id.tv_kymoney));
        assertTrue(me.findViewById(R.id.tv_dhmoney).isEnabled());
        // The verification flag set on the server is also copied into the app's cached user.
        assertEquals("1", AndroidApplication.getInstance().getUserInfo().isperson);
        waitFor(() -> me.findViewById(R.id.img_frag_dot).getVisibility() == View.VISIBLE);

        me.findViewById(R.id.tv_help).performClick();
        idle();
        // Started intents are consumed in order, so each tap must be matched with its intent
        // before the next tap.
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        // `startsWith` is used because more query parameters may follow the page name.
        assertTrue(help.getStringExtra("url").startsWith(server.baseUrl() + "api/common/page?name=help"));
        tapIn(me, R.id.layout_dfk);
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        // The pending-payment entry opens the order list with `iswho` "1". The entry tapped next
        // passes "6".
        assertEquals("1", orders.getStringExtra("iswho"));
        tapIn(me, R.id.layout_thh);
        assertEquals("6", shadowOf(main).getNextStartedActivity().getStringExtra("iswho"));
    }

    /** Avatar picked from the gallery and uploaded, nickname, gender and birthday, each saved by sendProfile. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command draws: the picked picture is decoded natively
    public void profileSavesAvatarNicknameGenderAndBirthday() throws Exception {
        // The phone number typed at login is the account shown on the profile screen.
        Db.User u = loggedIn("13910000002", "abc123");
        MainActivity main = open(MainActivity.class);
        View me = meTab(main);
        me.findViewById(R.id.iv_avatar).performClick();
        idle();
        PersonalActivity p = next(main, PersonalActivity.class);
        assertEquals("13910000002", text(p, R.id.tv_account));

        click(p, R.id.fl_img);
        // The single picture picked here is the first upload, so `upload(0)` is its id. Both the
        // server row and the cached user must end with it.
        pick(p, 1);
        waitFor(() -> u.avatar.endsWith(upload(0)));
        waitFor(() -> AndroidApplication.getInstance().getUserInfo().getAvatar().endsWith(upload(0)));

        click(p, R.id.layout_nick);
        NicknameActivity nick = next(p, NicknameActivity.class);
        assertEquals(u.nickname, text(nick, R.id.edit_name));
        ((TextView) nick.findViewById(R.id.edit_name)).setText(" 老王建材 ");
        click(nick, R.id.btn_pay);
        returnTo(p, nick);
        waitFor(() -> "老王建材".equals(u.nickname));
        assertEquals("老王建材", text(p, R.id.tv_nickname));

        click(p, R.id.layout_sex);
        // Choosing the women entry saves sex "2". Cancelling the same dialog afterwards saves "0",
        // which is shown as the secrecy label.
        tapIn(dialogView(p, com.aldevio.view.SexDialogFragment.class), R.id.tv_women);
        waitFor(() -> "2".equals(u.sex));
        click(p, R.id.layout_sex);
        tapIn(dialogView(p, com.aldevio.view.SexDialogFragment.class), R.id.tv_cancel);
        waitFor(() -> "0".equals(u.sex));
        assertEquals("保密", text(p, R.id.tv_sex));

        click(p, R.id.tv_birthday);
        // `wheels` returns the pickers in layout order, which here is year, month, day. Month 5
        // and day 20 must come back zero-padded as "1990-05-20".
        List<NumberPicker> wheels = wheels(ShadowDialog.getLatestDialog());
        wheels.get(0).setValue(1990);
        wheels.get(1).setValue(5);
        wheels.get(2).setValue(20);
        // The confirm button is found by its label because the dialog's views are looked up by
        // text.
        tapIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> "1990-05-20".equals(u.birthday));
        assertEquals("1990-05-20", AndroidApplication.getInstance().getUserInfo().birthday);
        assertEquals("老王建材", AndroidApplication.getInstance().getUserInfo().getNickname());
    }

    /** Add two addresses with the region picker (after the form's own refusals), edit one, delete one, pick one. */
    @Test
    public void addressesAddEditDeleteAndPick() {
        Db.User u = loggedIn("13910000003", "abc123");
        SettingActivity settings = settings(open(MainActivity.class));
        click(settings, R.id.layout_location);
        LocationActivity list = next(settings, LocationActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_content);

        AddLocationActivity add = openForResult(list, R.id.tv_add_address, AddLocationActivity.class);
        // An empty form is refused first. With name, phone and street filled but no region chosen,
        // it is refused with a different toast.
        click(add, R.id.btn_ok);
        assertEquals("请输入全部完整信息", toast());
        type(add, R.id.edit_name, "王工");
        type(add, R.id.edit_phone, "13811112222");
        type(add, R.id.edit_qx, "张江路88号");
        click(add, R.id.btn_ok);
        assertEquals("请选择地址", toast());
        // Province index 8 and area index 10 give the region label asserted next.
        region(add, 8, 10);
        assertEquals("上海市市辖区浦东新区", text(add, R.id.tv_location));
        click(add, R.id.btn_ok);
        // The form must have finished before `returnTo` hands the result back to the list, which
        // then reloads.
        waitFor(add::isFinishing);
        returnTo(list, add);
        waitFor(() -> rows(rv) == 1);

        add = openForResult(list, R.id.tv_add_address, AddLocationActivity.class);
        type(add, R.id.edit_name, "李工");
        type(add, R.id.edit_phone, "13811113333");
        type(add, R.id.edit_qx, "建国路1号");
        region(add, 0, 2);
        ((SwitchButton) add.findViewById(R.id.switch_button)).toggle(false);
        click(add, R.id.btn_ok);
        waitFor(add::isFinishing);
        returnTo(list, add);
        waitFor(() -> rows(rv) == 2);
        List<Map<String, Object>> rows = u.table("addresses");
        // `rows` is the user's live table, so index 1 is the second address added. Its default
        // flag must be "1" and the first must have been cleared to "0", leaving one default.
        assertEquals("1", rows.get(1).get("isdefault"));
        assertEquals("0", rows.get(0).get("isdefault"));
        assertEquals("朝阳区", rows.get(1).get("area"));
        // The list shows the default address first, so the second address added is row 0.
        assertEquals("李工", text(row(rv, 0), R.id.phone_name));

        // edit the second row (王工): a tap opens it in edit mode
        row(rv, 1).performClick();
        AddLocationActivity edit = next(list, AddLocationActivity.class);
        assertEquals("上海市市辖区浦东新区", text(edit, R.id.tv_location));
        type(edit, R.id.edit_qx, "张江路99号");
        click(edit, R.id.btn_ok);
        waitFor(edit::isFinishing);
        returnTo(list, edit);
        // The edited street replaces the old one in the same server row. The area is kept from the
        // stored region.
        assertEquals("张江路99号", rows.get(0).get("address"));
        assertEquals("浦东新区", rows.get(0).get("area"));
        waitFor(() -> text(row(rv, 1), R.id.tv_address).endsWith("张江路99号"));

        // delete the default one from its edit screen
        row(rv, 0).findViewById(R.id.tv_edit).performClick();
        idle();
        edit = next(list, AddLocationActivity.class);
        click(edit, R.id.tv_add);
        waitFor(edit::isFinishing);
        returnTo(list, edit);
        waitFor(() -> rows(rv) == 1);
        // The live table shrinks with the list, leaving only the first address.
        assertEquals(1, rows.size());
        assertEquals("王工", rows.get(0).get("truename"));

        // pick mode: the goods details screen asks for an address
        String goods = String.valueOf(db.shared("goods").get(0).get("id"));
        CommodityDetailsActivity details = open(CommodityDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class).putExtra("id", goods));
        click(details, R.id.rl_location);
        LocationActivity pick = next(details, LocationActivity.class);
        RecyclerView pickRv = pick.findViewById(R.id.rv_content);
        waitFor(() -> rows(pickRv) == 1);
        row(pickRv, 0).performClick();
        returnTo(details, pick);
        assertEquals("上海市市辖区浦东新区张江路99号", text(details, R.id.tv_address));
    }

    /** The push switch, the cache size and clearing, and the screens the settings open. */
    @Test
    public void settingsPushSwitchCacheAndEntries() throws IOException {
        Db.User u = loggedIn("13910000004", "abc123");
        // 2048 bytes written to Glide's photo cache make the size label read "2.00K", since 2048 /
        // 1024 = 2.00. After clearing, it reads "0M".
        File cache = com.bumptech.glide.Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            out.write(new byte[2048]);
        }
        MainActivity main = open(MainActivity.class);
        SettingActivity s = settings(main);
        assertEquals("2.00K", text(s, R.id.tv_remove));
        click(s, R.id.layout_remove);
        assertEquals("清理完成", toast());
        assertEquals("0M", text(s, R.id.tv_remove));

        SwitchButton push = s.findViewById(R.id.switch_button);
        // Push starts switched off. Each toggle stores "1" or "0" under `isChecked` and resumes or
        // stops JPush to match.
        assertFalse(push.isChecked());
        push.toggle(false);
        assertEquals("1", RxSPUtils.getString(s, "isChecked"));
        assertFalse(JPushInterface.isPushStopped(s));
        push.toggle(false);
        assertEquals("0", RxSPUtils.getString(s, "isChecked"));
        assertTrue(JPushInterface.isPushStopped(s));
        // The enterprise row stays hidden until the user is verified.
        assertEquals(View.GONE, s.findViewById(R.id.layout_qyauth).getVisibility());

        // The two arrays are parallel: the row at index i must start the screen at the same index.
        int[] rows = {R.id.layout_location, R.id.layout_auth, R.id.layout_pass, R.id.layout_bankcard, R.id.layout_kp};
        Class<?>[] screens = {LocationActivity.class, PersonAuthActivity.class, AllPassEditActivity.class,
                BankCardActivity.class, DrawBillActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(s, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        }

        // a verified user also sees the enterprise row, and the switch keeps its state
        verified(u);
        // The refresh reloads the profile so the cached user picks up the new flag before settings
        // is opened again.
        meFragment(main).onRefresh();
        waitFor(() -> "1".equals(AndroidApplication.getInstance().getUserInfo().isperson));
        SettingActivity again = open(SettingActivity.class);
        // The new settings screen reads the stored "0", so the switch stays off.
        assertFalse(((SwitchButton) again.findViewById(R.id.switch_button)).isChecked());
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_qyauth).getVisibility());
        click(again, R.id.layout_qyauth);
        assertEquals(EnterpriseAuthActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** The message list, reading one opens its page, then all read; the Me tab's dot follows. */
    @Test
    public void messagesReadOneThenAll() {
        Db.User u = loggedIn("13910000005", "abc123");
        // Messages are listed newest first. The third one added is row 0, and it is unread, so it
        // shows its dot.
        message(u, "欢迎", "1");
        message(u, "订单已发货", "0");
        message(u, "发票已开具", "0");
        MainActivity main = open(MainActivity.class);
        View me = meTab(main);
        waitFor(() -> me.findViewById(R.id.img_frag_dot).getVisibility() == View.VISIBLE);
        me.findViewById(R.id.iv_message).performClick();
        idle();
        MessageActivity m = next(main, MessageActivity.class);
        RecyclerView rv = m.findViewById(R.id.rv_content);
        waitFor(() -> rows(rv) == 3);
        assertEquals("发票已开具", text(row(rv, 0), R.id.tv_title));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.img_dot).getVisibility());

        row(rv, 0).performClick();
        idle();
        // Index 2 of the table is the last message added, which is the one tapped at row 0.
        Map<String, Object> newest = u.table("messages").get(2);
        waitFor(() -> "1".equals(newest.get("is_read")));
        WebViewActivity page = next(m, WebViewActivity.class);
        assertTrue(page.getIntent().getStringExtra("url").endsWith("name=message&id=" + newest.get("id")));
        // Reading one message leaves the other unread message, at index 1, untouched.
        assertEquals("0", u.table("messages").get(1).get("is_read"));

        click(m, R.id.tv_all_read);
        waitFor(() -> "1".equals(u.table("messages").get(1).get("is_read")));
        waitFor(() -> row(rv, 1).findViewById(R.id.img_dot).getVisibility() != View.VISIBLE);
        // Once nothing is unread, the Me tab's dot is hidden as well.
        waitFor(() -> me.findViewById(R.id.img_frag_dot).getVisibility() == View.GONE);
    }

    /** Twelve messages come as a page of ten, then the next page's two, none of them twice. */
    @Test
    public void messagesComePageByPage() {
        Db.User u = loggedIn("13910000011", "abc123");
        // Twelve messages against a first page of ten, so the second page holds only two.
        for (int i = 0; i < 12; i++) {
            message(u, "消息" + i, "1");
        }
        MainActivity main = open(MainActivity.class);
        meTab(main).findViewById(R.id.iv_message).performClick();
        idle();
        MessageActivity m = next(main, MessageActivity.class);
        RecyclerView rv = m.findViewById(R.id.rv_content);
        waitFor(() -> rows(rv) == 10);
        // Calling the load-more callback directly stands in for scrolling to the end of the list.
        m.onLoadMoreRequested();
        waitFor(() -> rows(rv) == 12);
        idle();
        // The adapter data is checked, not only the count, so a page appended twice would show up
        // as more than 12.
        List<?> shown = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        assertEquals(12, shown.size());
        // Newest first, so the first message added, "消息0", is the last of the 12 (index 11).
        assertEquals("消息0", ((MessageInfoRsp) shown.get(11)).getTitle());
    }

    /** Feedback of type 3 with two pictures; empty text is refused first. */
    @Test
    public void feedbackWithPictures() throws Exception {
        Db.User u = loggedIn("13910000006", "abc123");
        MainActivity main = open(MainActivity.class);
        View me = meTab(main);
        me.findViewById(R.id.tv_feedback).performClick();
        idle();
        FeedbackActivity f = next(main, FeedbackActivity.class);
        click(f, R.id.btn_ok);
        // Sending with no text is refused with the input-content string.
        assertEquals(f.getString(R.string.input_content), toast());

        // The feedback types behave as single choice: selecting type 3 leaves type 1 unselected.
        click(f, R.id.tv_03);
        assertTrue(f.findViewById(R.id.tv_03).isSelected());
        assertFalse(f.findViewById(R.id.tv_01).isSelected());
        type(f, R.id.edit_content, "水泥到货有破损");
        RecyclerView grid = f.findViewById(R.id.rv_my_content);
        // The "+" cell sits at position 0 and opens the picture dialog.
        tapIn(row(grid, 0), "+");
        pick(f, 2);
        waitFor(() -> db.shared("uploads").size() == 2);
        // The grid holds the two pictures plus its add cell, giving 3.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        click(f, R.id.btn_ok);
        waitFor(f::isFinishing);
        assertEquals("感谢反馈，祝你生活愉快！", toast());
        Map<String, Object> sent = db.shared("feedback").get(0);
        assertEquals(u.id, sent.get("uid"));
        assertEquals("3", sent.get("type"));
        assertEquals("水泥到货有破损", sent.get("content"));
        List<String> keys = new ArrayList<>();
        keys.add(upload(0));
        keys.add(upload(1));
        // The sent `images` field is split back into ids and compared without regard to order. The
        // size check stops extra ids from passing.
        List<String> got = Db.ids(String.valueOf(sent.get("images")));
        assertTrue(got.containsAll(keys) && got.size() == 2);
    }

    /** The service hub (open to guests), the phone page and the QR picture saved to the phone. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery insert decodes the picture
    public void customerServiceHubPhoneAndQrPicture() {
        // No user is logged in, so the hub must open for guests. Its feedback entry sends them to
        // login instead.
        MainActivity main = open(MainActivity.class);
        View me = meTab(main);
        me.findViewById(R.id.tv_customer_service).performClick();
        idle();
        CustomerServiceHomeActivity hub = next(main, CustomerServiceHomeActivity.class);
        click(hub, R.id.tv_online_customer_service);
        WebViewActivity kefu = next(hub, WebViewActivity.class);
        // Online service loads the kefu page directly into the web view, rather than through a
        // page name.
        assertEquals(server.url("kefu.html"), shadowOf((android.webkit.WebView) kefu.findViewById(R.id.id_main_webview)).getLastLoadedUrl());
        click(hub, R.id.tv_customer_service_help);
        assertTrue(urlOf(shadowOf(hub).getNextStartedActivity()).endsWith("name=help"));
        click(hub, R.id.tv_feedback);
        assertEquals(LoginActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        click(hub, R.id.tv_phone_customer_service);
        CustomerActivity phone = next(hub, CustomerActivity.class);
        // The hotline number comes from the server, so it is polled for. The same number is then
        // dialled with `ACTION_DIAL`.
        waitFor(() -> "400-800-1234".equals(text(phone, R.id.tv_location)));
        click(phone, R.id.rl_phone);
        Intent dial = shadowOf(phone).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());

        click(phone, R.id.rl_ewm);
        CustomerDetailsActivity qr = next(phone, CustomerDetailsActivity.class);
        // Storage permission is granted before the long press that saves the QR picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        qr.findViewById(R.id.img_code).performLongClick();
        waitFor(() -> toast() != null && toast().startsWith("下载完成:"));
        // The toast carries the saved path after its prefix. The file must exist, be non-empty and
        // sit in a folder named "GCS".
        File saved = new File(toast().substring("下载完成:".length()));
        assertTrue(saved.isFile() && saved.length() > 0);
        assertEquals("GCS", saved.getParentFile().getName());
    }

    /** Favourites and footprints: delete one selected favourite, all footprints; a row opens its goods. */
    @Test
    public void favouritesAndFootprintsDeleteSelected() {
        Db.User u = loggedIn("13910000007", "abc123");
        List<Map<String, Object>> goods = db.shared("goods");
        // Type "1" logs are favourites and type "2" logs are footprints, matching the page tags
        // that `page` looks for.
        log(u, "1", goods.get(0));
        log(u, "1", goods.get(1));
        log(u, "2", goods.get(2));
        log(u, "2", goods.get(3));
        MainActivity main = open(MainActivity.class);
        View me = meTab(main);
        me.findViewById(R.id.tv_favour).performClick();
        idle();
        RecordActivity r = next(main, RecordActivity.class);
        ViewPager vp = r.findViewById(R.id.vp);
        assertEquals(0, vp.getCurrentItem());
        View fav = page(r, 0);
        RecyclerView favRv = fav.findViewById(R.id.rv_content);
        waitFor(() -> rows(favRv) == 2);
        // The newest favourite, goods 1, is listed first.
        assertEquals(goods.get(1).get("goods_name"), text(row(favRv, 0), R.id.tv_title));

        // Ticking a row's icon brings up the delete bar (`layout_01`).
        row(favRv, 0).findViewById(R.id.img_icon).performClick();
        idle();
        assertEquals(View.VISIBLE, fav.findViewById(R.id.layout_01).getVisibility());
        tapIn(fav, R.id.layout_01);
        waitFor(() -> rows(favRv) == 1);
        // A second tap on the bar with nothing ticked only asks the user to select.
        tapIn(fav, R.id.layout_01);
        assertEquals(r.getString(R.string.select), toast());
        assertFalse(logged(u, "1", goods.get(1)));
        assertTrue(logged(u, "1", goods.get(0)));

        vp.setCurrentItem(1);
        idle();
        View foot = page(r, 1);
        RecyclerView footRv = foot.findViewById(R.id.rv_content);
        waitFor(() -> rows(footRv) == 2);
        // `tv_add` switches the footprint page into edit mode, and its label changes to cancel.
        // The bar there removes both footprints without any row being ticked.
        click(r, R.id.tv_add);
        assertEquals("取消", text(r, R.id.tv_add));
        tapIn(foot, R.id.layout_01);
        waitFor(() -> rows(footRv) == 0);
        assertFalse(logged(u, "2", goods.get(2)) || logged(u, "2", goods.get(3)));

        vp.setCurrentItem(0);
        idle();
        // With goods 1 removed from favourites, row 0 is goods 0. Tapping it opens the details
        // screen with that id.
        row(favRv, 0).performClick();
        Intent open = shadowOf(r).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(goods.get(0).get("id")), open.getStringExtra("id"));
    }

    /** The scan (nothing recognised: the number is typed), the SMS code, then the card is bound and listed. */
    @Test
    public void bankCardScanSendCodeAndBind() {
        Db.User u = loggedIn("13910000008", "abc123");
        // Marking the user as ID-checked lets the bind pass the server's verification step.
        u.info.put("isauth", "1");
        SettingActivity settings = settings(open(MainActivity.class));
        click(settings, R.id.layout_bankcard);
        BankCardActivity cards = next(settings, BankCardActivity.class);
        RecyclerView rv = cards.findViewById(R.id.rv_content);

        AddBankCardActivity add = openForResult(cards, R.id.tv_add, AddBankCardActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(add, R.id.img_scan);
        // Scanning recognises nothing, so the number field stays empty and the number is typed in
        // with spaces.
        assertEquals("本机无法识别，请手动填写", toast());
        assertEquals("", text(add, R.id.tv_add_bank_number));
        type(add, R.id.tv_add_bank_number, "6222 0212 3456 7890");
        type(add, R.id.et_obligate_bank, "13910000008");
        click(add, R.id.tv_code);
        // The server keeps the SMS code per phone and purpose, so the test reads it back and types
        // it in.
        waitFor(() -> db.sms("13910000008", "bindcard") != null);
        // After sending, the code button shows a countdown ending in " s".
        waitFor(() -> text(add, R.id.tv_code).endsWith(" s"));
        type(add, R.id.et_get_code, db.sms("13910000008", "bindcard"));
        type(add, R.id.et_name, "张三");
        type(add, R.id.et_idcard, "31011019900101123X");
        click(add, R.id.tv_bank_commit);
        // Committing before ticking the agreement checkbox is refused.
        assertEquals(add.getString(R.string.select_xieyi), toast());
        ((android.widget.CheckBox) add.findViewById(R.id.cb01)).setChecked(true);
        click(add, R.id.tv_bank_commit);
        waitFor(add::isFinishing);
        returnTo(cards, add);
        waitFor(() -> rows(rv) == 1);
        assertEquals("工商银行", text(row(rv, 0), R.id.tv_name));
        // The bound card is listed by bank name, with only its first and last four digits shown.
        assertEquals("6222 **** **** 7890", text(row(rv, 0), R.id.tv_account_no));
        assertEquals("1", u.info.get("istiebank"));
        assertEquals("张三", u.info.get("truename"));
    }

    /** The card form's refusals: the form's checks, a wrong code, and a user without the ID check sent to verification. */
    @Test
    public void bankCardRefusals() {
        Db.User u = loggedIn("13910000009", "abc123");
        BankCardActivity cards = open(BankCardActivity.class);
        AddBankCardActivity add = openForResult(cards, R.id.tv_add, AddBankCardActivity.class);
        click(add, R.id.tv_code);
        // Requesting a code checks the card number first, then the phone number. The 7-digit phone
        // is refused.
        assertEquals("请输入银行卡号", toast());
        type(add, R.id.tv_add_bank_number, "6222021234567890");
        type(add, R.id.et_obligate_bank, "1391000");
        click(add, R.id.tv_code);
        assertEquals("请输入正确的手机号码", toast());
        type(add, R.id.et_obligate_bank, "13910000009");
        click(add, R.id.tv_code);
        waitFor(() -> db.sms("13910000009", "bindcard") != null);
        ((android.widget.CheckBox) add.findViewById(R.id.cb01)).setChecked(true);
        click(add, R.id.tv_bank_commit);
        // With the code sent and the agreement ticked, the missing name and ID number are refused
        // next.
        assertEquals(add.getString(R.string.please_wan), toast());
        type(add, R.id.et_name, "张三");
        type(add, R.id.et_idcard, "31011019900101123X");
        // Whatever code was sent, a different six-digit code is typed, so the commit must fail on
        // the code.
        type(add, R.id.et_get_code, "000000".equals(db.sms("13910000009", "bindcard")) ? "111111" : "000000");

        // not verified yet: the server asks for the ID check first
        click(add, R.id.tv_bank_commit);
        waitFor(() -> "请先完成身份认证".equals(toast()));
        tapIn(dialogView(add, com.aldevio.view.AuthDialogFragment.class), "去认证");
        assertEquals(PersonAuthActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        // Once the user is marked as ID-checked, the commit reaches the code check. It fails,
        // binds no card and leaves the form open.
        u.info.put("isauth", "1");
        click(add, R.id.tv_bank_commit);
        waitFor(() -> "验证码错误".equals(toast()));
        assertTrue(u.table("cards").isEmpty());
        assertFalse(add.isFinishing());
    }

    /** The credit log from the available amount on the Me tab. */
    @Test
    public void creditLogShowsAmountsAndEntries() {
        Db.User u = loggedIn("13910000010", "abc123");
        verified(u);
        // A staged order with principal 1000 lowers the 50000.00 total to the 49000.00 available.
        order(u, "3", 400);
        // Both log entries fall in the current month, so the screen's month header equals `month`.
        String month = Db.date(System.currentTimeMillis(), "yyyy-MM");
        u.table("creditlog").add(obj("title", "个人认证通过，获得赊销额度", "time", month + "-01 09:00", "money", "+50000.00"));
        u.table("creditlog").add(obj("title", "分期购买 水泥", "time", month + "-02 10:00", "money", "-1000.00"));
        MainActivity main = open(MainActivity.class);
        View me = meTab(main);
        waitFor(() -> "￥49000.00".equals(text(me, R.id.tv_kymoney)));
        me.findViewById(R.id.tv_kymoney).performClick();
        idle();
        BalanceActivity b = next(main, BalanceActivity.class);
        RecyclerView rv = b.findViewById(R.id.rv_my_content);
        waitFor(() -> rows(rv) == 2);
        assertEquals("￥49000.00", text(b, R.id.tv_money));
        assertEquals("总额度 ￥50000.00", text(b, R.id.tv_all_money));
        assertEquals(month, text(b, R.id.tv_year));
        // The later entry (day 02) is listed first, with its signed amount.
        assertEquals("分期购买 水泥", text(row(rv, 0), R.id.tv_title));
        assertEquals("-1000.00", text(row(rv, 0), R.id.tv_money));
    }

    /** DataSupplementActivity, BaseWebViewActivity and WXEntryActivity open when started directly. */
    @Test
    public void screensNothingStartsOpenDirectly() {
        // `DataSupplementActivity` and `WXEntryActivity` are only checked to open. The web view
        // screen must also load the url it was given.
        DataSupplementActivity data = open(DataSupplementActivity.class);
        assertEquals("资料补充", text(data, R.id.txttitle));
        String url = server.url("api/common/page?name=help");
        BaseWebViewActivity web = open(BaseWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class).putExtra("url", url));
        assertEquals("打印预览", text(web, R.id.txttitle));
        assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.mywebview)).getLastLoadedUrl());
        WXEntryActivity wx = open(WXEntryActivity.class);
        assertNotNull(wx);
    }

    // ---- the app ----

    /** Settings, from the Me tab's gear. */
    private SettingActivity settings(MainActivity main) {
        // The gear sits on the Me tab, so the tab is selected first by `meTab`.
        meTab(main).findViewById(R.id.iv_settings).performClick();
        idle();
        return next(main, SettingActivity.class);
    }

    /**
     * Selects the Me tab and returns the view of its fragment. Intents with no component are taken
     * off the started-activity queue first, so the next `getNextStartedActivity` in a test sees
     * the screen that a tap opened.
     */
    private View meTab(MainActivity main) {
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation_view);
        nav.setSelectedItemId(R.id.menu_my);
        idle();
        // the start's permission request (WRITE_EXTERNAL_STORAGE, location) is left unanswered
        Intent i;
        // Each unanswered request is printed and consumed. The loop stops at the first intent that
        // names a screen, or when the queue is empty.
        while ((i = shadowOf(main).peekNextStartedActivity()) != null && i.getComponent() == null) {
            System.out.println("MeTest: left unanswered: " + i);
            shadowOf(main).getNextStartedActivity();
        }
        return meFragment(main).getView();
    }

    /**
     * Returns the first attached `MeFragment`, or fails the test when none is attached.
     */
    private static MeFragment meFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return (MeFragment) f;
            }
        }
        throw new AssertionError("no MeFragment");
    }

    /** The view of a RecordActivity page. */
    private static View page(RecordActivity r, int index) {
        for (Fragment f : r.getSupportFragmentManager().getFragments()) {
            // Page 0 is the fragment tagged "1" (favourites) and any other index is the one tagged
            // "2" (footprints). This matches the types used by `log`.
            if (f instanceof RecordFragment && (index == 0 ? "1" : "2").equals(f.getArguments().getString("tag"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    /** Taps a view that starts a screen for a result, and opens that screen. */
    private <T extends Activity> T openForResult(Activity from, int id, Class<T> cls) {
        // `next` opens the screen that the tap started, so the caller gets the live form whose
        // result the list receives in `returnTo`.
        click(from, id);
        return next(from, cls);
    }

    /** Picks province/city index and area index in the region picker. */
    private void region(AddLocationActivity a, int province, int area) {
        // The picker's data loads asynchronously. Opening it before `options1Items` is filled
        // would show empty wheels.
        waitFor(() -> BaseActivity.isLoaded && !a.options1Items.isEmpty());
        click(a, R.id.layout_area);
        Dialog d = ShadowDialog.getLatestDialog();
        List<NumberPicker> w = wheels(d);
        // Wheel 0 picks the province and wheel 2 the area. Wheel 1 is left at its current value,
        // so the city follows the province's first entry.
        w.get(0).setValue(province);
        w.get(2).setValue(area);
        d.findViewById(R.id.tv_submit).performClick();
        idle();
    }

    /** Answers the picture dialog with "相册" and the gallery with n pictures. */
    private void pick(Activity a, int n) throws IOException {
        ShadowDialog.getLatestDialog().findViewById(R.id.xiangce).performClick();
        idle();
        // Fails here when the album entry started no activity for a result.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("no gallery was opened", pick);
        Intent answer = new Intent();
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            Uri uri = Uri.fromFile(picture(i));
            if (clip == null) {
                clip = ClipData.newRawUri("", uri);
                answer.setData(uri);
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        if (n > 1) {
            answer.setClipData(clip);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, answer);
        waitFor(() -> db.shared("uploads").size() >= n);
        idle();
    }

    /**
     * Writes a 120x90 PNG whose red channel depends on the index, so the pictures of one pick
     * differ. `nanoTime` in the name keeps files from separate calls apart.
     */
    private static File picture(int i) throws IOException {
        BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 90; y++) {
                img.setRGB(x, y, (x * 2 + i * 60) << 16 | y << 8 | 80);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + i + "_" + System.nanoTime() + ".png");
        ImageIO.write(img, "png", file);
        return file;
    }

    /**
     * The id of the i-th row in the shared uploads table, as a string. Avatars and feedback images
     * are compared against it.
     */
    private String upload(int i) {
        return String.valueOf(db.shared("uploads").get(i).get("id"));
    }

    /** The views of the dialog fragment of a class that the screen shows now. */
    private static View dialogView(android.support.v4.app.FragmentActivity a, Class<? extends DialogFragment> cls) {
        // Uses the first added instance of the class. When it is showing as a dialog, the dialog's
        // decor view is searched; otherwise the fragment's own view is used.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isAdded()) {
                DialogFragment d = (DialogFragment) f;
                return d.getDialog() != null ? d.getDialog().getWindow().getDecorView() : d.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Pickers are collected depth first, so they come back in layout order, for example year,
     * month and day in the birthday dialog.
     */
    private static List<NumberPicker> wheels(Dialog d) {
        List<NumberPicker> out = new ArrayList<>();
        collect(d.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Depth-first search for the first `TextView`, buttons included, whose whole text equals
     * `text`. It returns null when nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Fails with the missing label, or clicks the match and lets the main looper run the click's
     * effects.
     */
    private void tapIn(View root, String text) {
        View v = find(root, text);
        assertNotNull("no \"" + text + "\"", v);
        v.performClick();
        idle();
    }

    private void tapIn(View root, int id) {
        View v = root.findViewById(id);
        // The failure names the view's resource entry so a missing id is easy to spot.
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), v);
        v.performClick();
        idle();
    }

    /** A list's row once it is laid out. */
    private View row(RecyclerView rv, int position) {
        // Each poll advances the main looper by 20 ms so layout can run. Rows that are never laid
        // out never get a holder and keep the wait going.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(RecyclerView rv) {
        RecyclerView.Adapter<?> a = rv.getAdapter();
        // For `BaseQuickAdapter` the data size is counted, because its item count can include
        // extra views such as a load-more footer.
        return a instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) a).getData().size() : a.getItemCount();
    }

    private static String urlOf(Intent i) {
        // Fails unless the intent opens `WebViewActivity`, then returns the url it carries.
        assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
        return i.getStringExtra("url");
    }

    // ---- the server's state ----

    /** A user who passed personal verification and whose enterprise material is all accepted. */
    private static void verified(Db.User u) {
        // Status "3" is set on each of the four enterprise materials, together with the personal
        // flag.
        u.info.put("isperson", "1");
        for (String k : new String[]{"business", "law", "bank", "entrust"}) {
            u.info.put("ent_" + k + "_status", "3");
        }
    }

    /** An order in a status; with a stage amount, an instalment bill whose first stage is due today (principal 1000). */
    private static void order(Db.User u, String status, double stage) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> stages = new ArrayList<>();
        // With no stage amount the order has no bill. Otherwise it gets one first stage that
        // starts and falls due now, with the given amount and a principal of 1000.
        if (stage > 0) {
            stages.add(obj("id", ShopServer.newId(), "n", 1, "start", now, "due", now, "amount", stage,
                    "principal", 1000.0, "paid", null, "review", null));
        }
        u.table("orders").add(obj("id", ShopServer.newId(), "serial", "SN" + now, "goods_name", "水泥", "status", status,
                "created", now, "since", now, "periods", 3, "stages", stages));
    }

    private static void message(Db.User u, String title, String isRead) {
        // `content` repeats the title. `createtime` is the current minute in the server's date
        // format.
        u.table("messages").add(obj("id", ShopServer.newId(), "title", title, "content", title, "is_read", isRead,
                "createtime", Db.date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm")));
    }

    private static void log(Db.User u, String type, Map<String, Object> goods) {
        // The goods id is stored as a string, which `logged` relies on when it compares.
        u.table("logs").add(obj("id", ShopServer.newId(), "type", type, "goods_id", String.valueOf(goods.get("id")),
                "time", System.currentTimeMillis()));
    }

    /**
     * True when any log of this type exists for the goods' id, compared as strings. Deleted
     * favourites and footprints are checked this way.
     */
    private static boolean logged(Db.User u, String type, Map<String, Object> goods) {
        for (Map<String, Object> l : u.table("logs")) {
            if (type.equals(l.get("type")) && String.valueOf(goods.get("id")).equals(l.get("goods_id"))) {
                return true;
            }
        }
        return false;
    }
}
