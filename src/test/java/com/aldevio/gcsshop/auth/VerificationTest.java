/*
 * Drives the app under Robolectric through personal and then enterprise verification by tapping
 * views, typing fields and answering picker intents. Each test checks the status texts on screen
 * and the fields left in the server-side user record. Each test logs a user in, reaches a hub
 * screen from MainActivity and keeps the hub's ActivityController. Calling pause().resume() on
 * that controller makes the hub show fresh statuses after each sub-screen finishes. The private
 * helpers build activities from started intents, return generated picture files as gallery
 * results, and find the add tile, dialog fragments and text-labelled views that the flows tap.
 */
package com.aldevio.gcsshop.auth;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldevio.bean.response.UserInfoRsp;
import com.aldevio.gcsshop.MainActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.ShopTest;
import com.aldevio.gcsshop.me.AccountsActivity;
import com.aldevio.gcsshop.me.AddBankCardActivity;
import com.aldevio.gcsshop.me.BusinessActivity;
import com.aldevio.gcsshop.me.CorporateActivity;
import com.aldevio.gcsshop.me.EnterpriseAuthActivity;
import com.aldevio.gcsshop.me.EnterpriseOtherActivity;
import com.aldevio.gcsshop.me.OtherAuthActivity;
import com.aldevio.gcsshop.me.PersonAuthActivity;
import com.aldevio.gcsshop.me.PowerActivity;
import com.aldevio.gcsshop.me.ResultActivity;
import com.aldevio.gcsshop.me.SettingActivity;
import com.aldevio.gcsshop.me.UploadOtherProofActivity;
import com.aldevio.toolslibrary.RxSPUtils;
import com.aldevio.view.AuthDialogFragment;
import com.aldevio.view.PersonAuthFragment;
import com.aldevio.view.TermDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import shopserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal and enterprise verification, against the shop server's stand-in. */
public class VerificationTest extends ShopTest {

    /**
     * Runs before every test and grants camera and storage permission on the application shadow,
     * so any permission check on those screens finds them granted.
     */
    @Before
    public void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Me → 认证 → ID card and face, bank card, other assets (two car pictures, nine of the house), then the agreement. */
    @Test
    public void personalVerification() {
        // u.info is the record that the assertions read back after each screen submits.
        Db.User u = loggedIn("13811370001", "abc123");
        MainActivity main = open(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_my);
        // Lets the switch to the me tab take effect before its views are clicked.
        idle();
        click(main, R.id.tv_auth);
        // Uses resume rather than next so the hub's controller is kept for the later
        // pause().resume() reloads.
        ActivityController<PersonAuthActivity> hubRun = resume(main, PersonAuthActivity.class);
        PersonAuthActivity hub = hubRun.get();
        // The statuses arrive asynchronously, and "0项" shows that none are done yet.
        waitFor(() -> text(hub, R.id.tv_01).startsWith("您目前已完成0项"));

        // ID card: the OCR stand-in reads nothing, so the user types the fields, then the face check (the stand-in passes it)
        click(hub, R.id.layout_auth);
        // The hub does not start the next screen at once after the click, so the test polls for
        // it.
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        ResultActivity result = next(hub, ResultActivity.class);
        // The order number on screen must match the one the server stored under idasc_order.
        assertEquals(u.info.get("idasc_order"), text(result, R.id.orderNo));
        type(result, R.id.user_name, "王建国");
        type(result, R.id.user_idNo, "310101199001011234");
        click(result, R.id.next_bt);
        waitFor(result::isFinishing);
        assertEquals("1", u.info.get("isauth"));

        // bank card: the hub opens the card binding screen; the card is bound there (an area of its own)
        hubRun.pause().resume();
        // After the reload the ID-card row must read 已认证 before the bank card row is used.
        waitFor(() -> text(hub, R.id.tv_idcard).equals("已认证"));
        click(hub, R.id.layout_bankcard);
        // The binding screen is only checked to open and is then finished; the binding itself goes
        // straight through the API.
        next(hub, AddBankCardActivity.class).finish();
        // bindsend returns mchntssn and token, and bindcard must send both back together with the
        // SMS code the db recorded for this mobile under "bindcard".
        Map<?, ?> sent = (Map<?, ?>) call(u, "api/user/bindsend", "cardno", "6222020000001234567", "mobile", u.mobile);
        call(u, "api/user/bindcard", "cardno", "6222020000001234567", "mobile", u.mobile, "smscode", db.sms(u.mobile, "bindcard"),
                "truename", "王建国", "idcard", "310101199001011234", "mchntssn", (String) sent.get("mchntssn"),
                "banktoken", (String) sent.get("token"));

        // other assets: two pictures of the car
        click(hub, R.id.layout_other);
        OtherAuthActivity other = next(hub, OtherAuthActivity.class);
        // The car row reads 去补充 while no car pictures exist.
        waitFor(() -> text(other, R.id.tv_02).equals("去补充"));
        click(other, R.id.layout_che);
        UploadOtherProofActivity car = next(other, UploadOtherProofActivity.class);
        RecyclerView grid = car.findViewById(R.id.rv_photo);
        addTile(grid).performClick();
        pick(car, picture("car1"), picture("car2"));
        // A count of 3 means two pictures plus the "+" tile, which is why addTile takes the last
        // position.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        click(car, R.id.tv_ok);
        waitFor(car::isFinishing);
        // The server keeps the pictures as one comma-joined string, so the split gives 2.
        assertEquals(2, ((String) u.info.get("other_carimages")).split(",").length);
        assertEquals("1", u.info.get("isother"));
        returnTo(other, car);
        // The row now shows the picture count as "2张".
        waitFor(() -> text(other, R.id.tv_02).equals("2张"));
        assertEquals("去补充", text(other, R.id.tv_03));
        // the house: nine pictures at once, as many as the grid takes
        click(other, R.id.layout_fan);
        UploadOtherProofActivity house = next(other, UploadOtherProofActivity.class);
        addTile(house.findViewById(R.id.rv_photo)).performClick();
        // Nine files, house1 to house9, go through the ClipData branch of pick.
        pick(house, IntStream.rangeClosed(1, 9).mapToObj(i -> picture("house" + i)).toArray(File[]::new));
        // The latest dialog must be gone before tv_ok is tapped.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(house, R.id.tv_ok);
        waitFor(house::isFinishing);
        assertEquals(9, ((String) u.info.get("other_houseimages")).split(",").length);
        returnTo(other, house);
        waitFor(() -> text(other, R.id.tv_03).equals("9张"));

        // back on the hub: three done; 提交认证 asks for the agreement
        hubRun.pause().resume();
        // 3项 counts the ID card, the bank card and the other assets.
        waitFor(() -> text(hub, R.id.tv_01).startsWith("您目前已完成3项"));
        assertEquals("已认证", text(hub, R.id.tv_bank));
        assertEquals("已补充", text(hub, R.id.tv_other));
        click(hub, R.id.tv_ok);
        PersonAuthFragment agreement = dialog(hub, PersonAuthFragment.class);
        agreement.getView().findViewById(R.id.tv_ok).performClick();
        idle();
        // tv_ok with cb01 unchecked only shows this toast, and isprotocol stays unset.
        assertEquals("请先勾选协议", toast());
        assertNull(u.info.get("isprotocol"));
        agreement.getView().findViewById(R.id.cb01).performClick();
        agreement.getView().findViewById(R.id.tv_ok).performClick();
        // Once the agreement is accepted, the button reads 已提交, is disabled and isperson becomes
        // "1".
        waitFor(() -> text(hub, R.id.tv_ok).equals("已提交"));
        assertFalse(hub.findViewById(R.id.tv_ok).isEnabled());
        assertEquals("1", u.info.get("isperson"));
    }

    /** Me → 设置 → 企业认证 (a row tapped before the statuses come opens nothing) → licence, company account, legal person, power of attorney (+1 page), other material, 完成. */
    @Test
    public void enterpriseVerification() {
        Db.User u = loggedIn("13811370002", "abc123");
        // Presets the personal steps as done so that the enterprise flow starts from a verified
        // person.
        u.info.put("isauth", "1");
        u.info.put("istiebank", "1");
        u.info.put("isperson", "1");
        MainActivity main = open(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_my);
        idle();
        // Waits until the user info cached under "LoginDate" reports isperson "1", which shows the
        // me tab has reloaded it.
        waitFor(() -> "1".equals(((UserInfoRsp) RxSPUtils.readObject("LoginDate")).isperson));
        click(main, R.id.iv_settings);
        SettingActivity settings = next(main, SettingActivity.class);
        click(settings, R.id.layout_qyauth);
        // 营业执照 tapped before the statuses come in (the server waits while the test holds its data): nothing opens
        ActivityController<EnterpriseAuthActivity> hubRun;
        // While the test holds the db monitor the server cannot answer, so the tap on layout_01
        // happens before any status arrives.
        synchronized (db) {
            hubRun = resume(settings, EnterpriseAuthActivity.class);
            // Clears the starts made so far, so the null check below sees only what the tap
            // started.
            shadowOf(hubRun.get()).clearNextStartedActivities();
            click(hubRun.get(), R.id.layout_01);
        }
        EnterpriseAuthActivity hub = hubRun.get();
        assertNull(shadowOf(hub).getNextStartedActivity());
        // When the monitor is released, the statuses come in.
        waitFor(() -> text(hub, R.id.tv_01).startsWith("您目前已完成0项"));

        // business licence: a photo (the OCR stand-in reads nothing), the fields typed in, a date picked
        click(hub, R.id.layout_01);
        BusinessActivity licence = next(hub, BusinessActivity.class);
        click(licence, R.id.rl_yy);
        pick(licence, picture("licence"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(licence, R.id.ed_sh, "上海华建工程有限公司");
        type(licence, R.id.ed_xydm, "91310115MA1K4ABC2X");
        type(licence, R.id.et_address, "上海市浦东新区张江路1号");
        type(licence, R.id.et_legal_person, "王建国");
        click(licence, R.id.layout_date);
        // Taps 确定 somewhere in the date dialog's view tree.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        click(licence, R.id.tv_ok);
        waitFor(licence::isFinishing);
        assertEquals("上海华建工程有限公司", u.info.get("ent_business_companyname"));
        // The stored picture is the uploaded URL, not the local file.
        assertTrue(((String) u.info.get("ent_business_pic")).startsWith("http"));

        // company account
        click(hub, R.id.layout_02);
        AccountsActivity account = next(hub, AccountsActivity.class);
        // The account number goes into ed_address and the branch into ed_account, and the branch
        // is what ent_bank_branch must equal.
        type(account, R.id.ed_address, "6222020000007654321");
        type(account, R.id.ed_account, "工商银行张江支行");
        click(account, R.id.tv_ok);
        waitFor(account::isFinishing);
        assertEquals("工商银行张江支行", u.info.get("ent_bank_branch"));

        // legal person: both sides of the ID card, its type, name and number, valid for good
        hubRun.pause().resume();
        // After the reload the licence row reads 审核中.
        waitFor(() -> text(hub, R.id.tv_business_license).equals("审核中"));
        click(hub, R.id.layout_03);
        CorporateActivity law = next(hub, CorporateActivity.class);
        click(law, R.id.iv_front);
        pick(law, picture("front"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(law, R.id.iv_reverse);
        pick(law, picture("reverse"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(law, R.id.tv_type);
        // tv_man in the type dialog chooses the ID type that is asserted below as 中华人民共和国居民身份证.
        dialog(law, TermDialogFragment.class).getView().findViewById(R.id.tv_man).performClick();
        type(law, R.id.ed_name, "王建国");
        type(law, R.id.ed_idcard, "310101197001011234");
        law.findViewById(R.id.cb_long).performClick();
        click(law, R.id.tv_ok);
        waitFor(law::isFinishing);
        assertEquals("中华人民共和国居民身份证", u.info.get("ent_law_idcardtype"));
        assertTrue(((String) u.info.get("ent_law_idcardreverse")).startsWith("http"));

        // power of attorney: none chosen is refused; the form opens; the page and one more go up
        click(hub, R.id.layout_05);
        PowerActivity power = next(hub, PowerActivity.class);
        click(power, R.id.tv_ok);
        // tv_ok with no picture chosen is refused with this toast.
        assertEquals("请先选择授权委托书！", toast());
        click(power, R.id.tv_down);
        // tv_down starts an intent whose data is the entrust.pdf URL on the test server.
        assertEquals(server.url("api/common/file/entrust.pdf"), shadowOf(power).getNextStartedActivity().getDataString());
        click(power, R.id.iv_user_pic);
        pick(power, picture("power"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // tv_power_add adds a row to layout_add, and that row's rl_add opens the picture dialog
        // for the extra page.
        click(power, R.id.tv_power_add);
        ((ViewGroup) power.findViewById(R.id.layout_add)).getChildAt(0).findViewById(R.id.rl_add).performClick();
        pick(power, picture("power2"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(power, R.id.tv_ok);
        AuthDialogFragment notice = dialog(power, AuthDialogFragment.class);
        notice.getView().findViewById(R.id.tv_ok).performClick();
        // Confirming the notice finishes the screen at once, without waiting.
        assertTrue(power.isFinishing());
        String[] pages = ((String) u.info.get("ent_entrust_pic")).split(",");
        // The first page and the extra page are stored as two comma-separated URLs.
        assertEquals(2, pages.length);
        // opened again, the extra page is there
        hubRun.pause().resume();
        waitFor(() -> text(hub, R.id.tv_power).equals("审核中"));
        click(hub, R.id.layout_04);
        PowerActivity again = next(hub, PowerActivity.class);
        // One child in layout_add is the extra page shown again from the server's data.
        waitFor(() -> ((ViewGroup) again.findViewById(R.id.layout_add)).getChildCount() == 1);

        // other material: none chosen is refused, then two pictures
        click(hub, R.id.layout_06);
        EnterpriseOtherActivity more = next(hub, EnterpriseOtherActivity.class);
        click(more, R.id.tv_ok);
        // Tapping tv_ok with no picture chosen is refused with this toast.
        assertEquals("请先选择补充资料！", toast());
        RecyclerView grid = more.findViewById(R.id.rv_photo);
        addTile(grid).performClick();
        pick(more, picture("other1"), picture("other2"));
        // Again 3 means two pictures plus the "+" tile.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        click(more, R.id.tv_ok);
        dialog(more, AuthDialogFragment.class).getView().findViewById(R.id.tv_ok).performClick();
        assertEquals(2, ((String) u.info.get("ent_entrust_other")).split(",").length);

        // the shop checks the material
        db.reviewMillis = 0;
        // With reviewMillis set to 0 just above, the reload expects 2 done and 0 remaining, with
        // tv_fr and tv_bank both 已认证.
        hubRun.pause().resume();
        waitFor(() -> text(hub, R.id.tv_01).startsWith("您目前已完成2项，剩余0项"));
        assertEquals("已认证", text(hub, R.id.tv_fr));
        assertEquals("已认证", text(hub, R.id.tv_bank));
        click(hub, R.id.tv_ok);    // 完成
        // tv_ok finishes the hub during the click itself.
        assertTrue(hub.isFinishing());
    }

    // ---- helpers ----

    /** Runs the screen the given one started, keeping its controller (to pause and resume it later). */
    private <T extends Activity> ActivityController<T> resume(Activity from, Class<T> cls) {
        // Takes the next started intent off the queue and fails unless it targets cls.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // Builds the activity from that intent so its extras reach the screen; setup() takes it
        // through create, start and resume and makes it visible.
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
        idle();
        return c;
    }

    /** Chooses 相册 in the picture dialog and answers the picker with these files. */
    private void pick(Activity a, File... files) {
        // Taps xiangce in the picture dialog shown last, which must be open.
        ShadowDialog.getLatestDialog().findViewById(R.id.xiangce).performClick();
        // Keeps the picker request so the result goes back to the same request.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        Intent data = new Intent();
        // One file goes in as the intent's data; several go in as ClipData. For example, nine
        // files give newRawUri with the first one plus eight addItem calls.
        if (files.length == 1) {
            data.setData(Uri.fromFile(files[0]));
        } else {
            ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) {
                clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            }
            data.setClipData(clip);
        }
        // Delivers RESULT_OK to the activity, and idle() lets the activity handle it.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, data);
        idle();
    }

    /**
     * Writes a 64×48 RGB PNG into the cache dir and sets one pixel from the name's hashCode, so
     * pictures with different names usually differ and the same name overwrites the same file. An
     * IOException fails the test as an AssertionError.
     */
    private static File picture(String name) {
        try {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
            BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            img.setRGB(10, 10, name.hashCode());
            ImageIO.write(img, "png", f);
            return f;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The "+" tile of a picture grid. */
    private static View addTile(RecyclerView grid) {
        // Measuring and laying out at exactly 1080×2000 makes the RecyclerView create its view
        // holders; otherwise findViewHolderForAdapterPosition may find none.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        // The last adapter position holds the add cell, and only its direct children are searched
        // for a TextView reading "+".
        ViewGroup cell = (ViewGroup) grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView;
        for (int i = 0; i < cell.getChildCount(); i++) {
            if (cell.getChildAt(i) instanceof TextView && "+".equals(((TextView) cell.getChildAt(i)).getText().toString())) {
                return cell.getChildAt(i);
            }
        }
        throw new AssertionError("no add tile");
    }

    /**
     * idle() lets pending fragment transactions commit first. The method returns the first
     * fragment of the type and fails if there is none.
     */
    private <T extends Fragment> T dialog(FragmentActivity a, Class<T> cls) {
        idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Searches depth first and does not stop at a match, so every TextView with exactly this text
     * is clicked, Button subclasses included.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
