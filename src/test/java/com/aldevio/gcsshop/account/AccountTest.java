package com.aldevio.gcsshop.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.aldevio.bean.response.UserInfoRsp;
import com.aldevio.common.AndroidApplication;
import com.aldevio.gcsshop.MainActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.ShopTest;
import com.aldevio.gcsshop.StartActivity;
import com.aldevio.gcsshop.login.EditLoginPassActivity;
import com.aldevio.gcsshop.login.ForgetCilpherActivity;
import com.aldevio.gcsshop.login.LoginActivity;
import com.aldevio.gcsshop.login.LoginByPasswordFragment;
import com.aldevio.gcsshop.login.LoginByVerifyCodeFragment;
import com.aldevio.gcsshop.login.LoginOrRegisterActivity;
import com.aldevio.gcsshop.login.LoginPassActivity;
import com.aldevio.gcsshop.login.RegisterActivity;
import com.aldevio.gcsshop.login.SetCipherActivity;
import com.aldevio.gcsshop.me.AllPassEditActivity;
import com.aldevio.gcsshop.me.EditPayPasswordActivity;
import com.aldevio.gcsshop.me.PayPasswordActivity;
import com.aldevio.gcsshop.me.SettingActivity;
import com.aldevio.toolslibrary.RxSPUtils;
import com.aldevio.toolslibrary.download.AppUpdateProgressDialog;
import com.aldevio.toolslibrary.download.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;

import shopserver.Db;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: password and SMS login, register, passwords, log out. */
public class AccountTest extends ShopTest {

    /** The app from its launcher to MainActivity. */
    private MainActivity startMain() {
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        MainActivity main = next(splash.get(), MainActivity.class);
        splash.pause().stop().destroy();    // the splash finished itself; Android destroys it
        return main;
    }

    /**
     * The LoginActivity started since the previous call. Every open screen's receiver starts one; the
     * manifest's singleTask makes Android keep a single one, which Robolectric doesn't model.
     */
    private static Intent loginStarted(Activity any) {
        Intent login = null;
        for (Intent i; (i = shadowOf(any).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && LoginActivity.class.getName().equals(i.getComponent().getClassName())) {
                login = i;
            }
        }
        assertNotNull("no LoginActivity started", login);
        return login;
    }

    private void tab(MainActivity main, int item) {
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation_view);
        nav.setSelectedItemId(item);
        idle();
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F fragment(FragmentActivity a, Class<F> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    @Test
    public void passwordLoginFromTheMeTab() {
        Db.User u = db.newUser("13900000005");
        u.password = "abc123";
        MainActivity main = startMain();
        tab(main, R.id.menu_my);
        click(main, R.id.iv_settings);
        LoginActivity login = next(main, LoginActivity.class);
        View page = fragment(login, LoginByPasswordFragment.class).getView();
        type(page, R.id.edit_phone, "13900000005");
        type(page, R.id.et_cipher, "abc123");
        tap(page, R.id.tv_login);
        waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(u.token, AndroidApplication.getInstance().getUserInfo().getToken());
        waitFor(() -> u.nickname.equals(text(main.getWindow().getDecorView(), R.id.tv_nickname)));
    }

    @Test
    public void smsLoginFromTheCartGate() {
        Db.User u = db.newUser("13900000006");
        MainActivity main = startMain();
        tab(main, R.id.menu_stock);
        LoginActivity login = next(main, LoginActivity.class);
        TabLayout tabs = login.findViewById(R.id.tab_layout_login);
        tabs.getTabAt(1).select();
        idle();
        LoginByVerifyCodeFragment f = fragment(login, LoginByVerifyCodeFragment.class);
        View page = f.getView();
        waitFor(() -> captchaId(f) != null);
        type(page, R.id.edit_phone, "13900000006");
        type(page, R.id.edit_code, db.captcha(captchaId(f)));
        tap(page, R.id.tv_code);
        waitFor(() -> db.sms("13900000006", "mobilelogin") != null);
        waitFor(() -> text(page, R.id.tv_code).endsWith(" s"));
        assertFalse(page.findViewById(R.id.tv_code).isClickable());
        type(page, R.id.edit_phone_code, db.sms("13900000006", "mobilelogin"));
        tap(page, R.id.tv_login);
        waitFor(login::isFinishing);
        assertEquals(u.token, AndroidApplication.getInstance().getUserInfo().getToken());
    }

    /** The captcha id the screen keeps for the picture it shows. */
    private static String captchaId(Object screen) {
        try {
            Field field = screen.getClass().getDeclaredField("verify_code");
            field.setAccessible(true);
            return (String) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A user the server knows, logged in on the app, whose saved info says whether passwords are set. */
    private Db.User signedIn(String mobile, String password, String paypwd) {
        Db.User u = loggedIn(mobile, password);
        u.paypwd = paypwd;
        UserInfoRsp info = AndroidApplication.getInstance().getUserInfo();
        info.setIspwd(password.isEmpty() ? "0" : "1");
        info.ispaypwd = paypwd.isEmpty() ? "0" : "1";
        RxSPUtils.saveObject(info, "LoginDate");
        return u;
    }

    /** Me tab → settings → 密码修改. */
    private AllPassEditActivity passwords(SettingActivity settings) {
        click(settings, R.id.layout_pass);
        return next(settings, AllPassEditActivity.class);
    }

    private SettingActivity settings(MainActivity main) {
        tab(main, R.id.menu_my);
        click(main, R.id.iv_settings);
        return next(main, SettingActivity.class);
    }

    @Test
    public void startupAsksPermissionsShowsTermsAndDownloadsANewerRelease() throws Exception {
        db.shared("releases").add(ShopServer.obj("platform", "android", "codeversion", "2", "versionname", "1.1.0",
                "enforce", "0", "content", "版本 1.1.0", "file", "api/common/download/app.apk"));
        MainActivity main = startMain();

        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // Robolectric hands started screens back newest first: the system's permission request lies beneath
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());

        DialogFragment terms = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("XiyiDialog");
        tap(terms.getView(), R.id.tv_agree);
        assertEquals(1, main.getPreferences(Context.MODE_PRIVATE).getInt("login", 0));

        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment") != null);
        DialogFragment update = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment");
        tap(update.getView(), R.id.tv_ok);
        Intent download = shadowOf(main).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof AppUpdateProgressDialog && progress.isShowing());
        DownloadService service = Robolectric.buildIntentService(DownloadService.class, download).create().get();
        Method run = DownloadService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        run.setAccessible(true);
        run.invoke(service, download);
        waitFor(() -> !progress.isShowing() && shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getDataString().startsWith("content://com.aldevio.gcsshop.fileprovider/download/"));
        assertTrue(main.getContentResolver().openInputStream(install.getData()).read() >= 0);

        // A second start: the terms were agreed to, and the release the app is asks for no update.
        db.shared("releases").remove(1);
        MainActivity again = startMain();
        idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("XiyiDialog"));
        assertNull(again.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment"));
    }

    @Test
    public void register() {
        MainActivity main = startMain();
        tab(main, R.id.menu_my);
        click(main, R.id.iv_settings);
        LoginActivity login = next(main, LoginActivity.class);
        tap(fragment(login, LoginByPasswordFragment.class).getView(), R.id.tv_register);
        RegisterActivity reg = next(login, RegisterActivity.class);
        waitFor(() -> captchaId(reg) != null);
        type(reg.getWindow().getDecorView(), R.id.edit_phone, "13900000007");
        String first = captchaId(reg);
        click(reg, R.id.tv_code);    // no captcha typed: refused, and a new picture comes
        waitFor(() -> "图形验证码错误".equals(toast()) && !first.equals(captchaId(reg)));
        type(reg.getWindow().getDecorView(), R.id.edit_code, db.captcha(captchaId(reg)));
        click(reg, R.id.tv_code);
        waitFor(() -> db.sms("13900000007", "mobilelogin") != null);
        type(reg.getWindow().getDecorView(), R.id.edit_phone_code, db.sms("13900000007", "mobilelogin"));
        type(reg.getWindow().getDecorView(), R.id.edit_pass, "reg123");
        click(reg, R.id.tv_login);
        waitFor(reg::isFinishing);
        assertEquals("注册成功", toast());
        assertEquals("reg123", db.byMobile("13900000007").password);
        assertEquals(db.byMobile("13900000007").token, AndroidApplication.getInstance().getUserInfo().getToken());
        waitFor(() -> db.byMobile("13900000007").nickname.equals(text(main.getWindow().getDecorView(), R.id.tv_nickname)));

        // Logging in on the LoginActivity beneath gives a new token; the Me tab's next calls carry it.
        waitFor(() -> "￥0.00".equals(text(main.getWindow().getDecorView(), R.id.tv_kymoney)));
        db.byMobile("13900000007").info.put("isperson", "1");    // a credit line the Me tab shows
        View page = fragment(login, LoginByPasswordFragment.class).getView();
        type(page, R.id.edit_phone, "13900000007");
        type(page, R.id.et_cipher, "reg123");
        tap(page, R.id.tv_login);
        waitFor(() -> "￥50000.00".equals(text(main.getWindow().getDecorView(), R.id.tv_kymoney)));
    }

    @Test
    public void forgotPasswordFromChangePasswordClosesBoth() {
        Db.User u = signedIn("13900000008", "old123", "");
        MainActivity main = startMain();
        AllPassEditActivity pass = passwords(settings(main));
        click(pass, R.id.rl_ewm);
        EditLoginPassActivity edit = next(pass, EditLoginPassActivity.class);
        click(edit, R.id.tv_forget);
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        ForgetCilpherActivity forget = open(ForgetCilpherActivity.class, started.intent);
        click(forget, R.id.tv_code);
        assertEquals("请输入手机号", toast());
        View v = forget.getWindow().getDecorView();
        type(v, R.id.edit_phone, "13900000008");
        click(forget, R.id.tv_code);
        waitFor(() -> db.sms("13900000008", "findpwd") != null);
        type(v, R.id.edit_phone_code, db.sms("13900000008", "findpwd"));
        type(v, R.id.edit_pass, "new456");
        click(forget, R.id.tv_login);
        waitFor(forget::isFinishing);
        assertEquals("new456", u.password);
        returnTo(edit, forget);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void setThenChangeTheLoginPassword() {
        Db.User u = signedIn("13900000009", "", "");
        MainActivity main = startMain();
        SettingActivity settings = settings(main);
        AllPassEditActivity pass = passwords(settings);
        click(pass, R.id.rl_ewm);
        SetCipherActivity set = next(pass, SetCipherActivity.class);
        type(set.getWindow().getDecorView(), R.id.edit_phone, "set123");
        type(set.getWindow().getDecorView(), R.id.et_cipher, "set123");
        click(set, R.id.tv_login);
        waitFor(set::isFinishing);
        assertEquals("set123", u.password);
        assertEquals("1", AndroidApplication.getInstance().getUserInfo().getIspwd());

        click(pass, R.id.rl_ewm);    // the same screen, tapped again
        EditLoginPassActivity edit = next(pass, EditLoginPassActivity.class);
        View v = edit.getWindow().getDecorView();
        type(v, R.id.edit_pass, "set123");
        type(v, R.id.edit_phone, "chg123");
        type(v, R.id.et_cipher, "chg123");
        click(edit, R.id.tv_ok);
        waitFor(edit::isFinishing);
        assertEquals("chg123", u.password);
    }

    @Test
    public void setThenChangeThePayPassword() {
        Db.User u = signedIn("13900000010", "abc123", "");
        MainActivity main = startMain();
        SettingActivity settings = settings(main);
        AllPassEditActivity pass = passwords(settings);
        click(pass, R.id.rl_phone);
        PayPasswordActivity set = next(pass, PayPasswordActivity.class);
        type(set.getWindow().getDecorView(), R.id.edit_phone, "123456");
        type(set.getWindow().getDecorView(), R.id.et_cipher, "123456");
        click(set, R.id.tv_ok);
        waitFor(set::isFinishing);
        assertEquals("123456", u.paypwd);

        click(pass, R.id.rl_phone);    // the same screen, tapped again
        EditPayPasswordActivity edit = next(pass, EditPayPasswordActivity.class);
        click(edit, R.id.tv_code);
        waitFor(() -> db.sms("13900000010", "resetpaypwd") != null);
        View v = edit.getWindow().getDecorView();
        type(v, R.id.edit_pass, "123456");
        type(v, R.id.edit_phone_code, db.sms("13900000010", "resetpaypwd"));
        type(v, R.id.edit_phone, "654321");
        type(v, R.id.et_cipher, "654321");
        click(edit, R.id.tv_ok);
        waitFor(edit::isFinishing);
        assertEquals("654321", u.paypwd);
    }

    @Test
    public void forcedLogoutAtStartThenLoginAndLogOut() {
        Db.User u = signedIn("13900000011", "abc123", "");
        db.login(u);    // logged in on another phone: the app's token is no longer known
        MainActivity main = startMain();
        waitFor(() -> AndroidApplication.getInstance().getUserInfo() == null);
        idle();     // the other replies of the start come too
        idle();
        Intent loginIntent = loginStarted(main);
        assertFalse(main.isFinishing());
        assertEquals("登录/注册", text(main.getWindow().getDecorView(), R.id.tv_nickname));

        LoginActivity login = open(LoginActivity.class, loginIntent);
        View page = fragment(login, LoginByPasswordFragment.class).getView();
        type(page, R.id.edit_phone, "13900000011");
        type(page, R.id.et_cipher, "abc123");
        tap(page, R.id.tv_login);
        waitFor(login::isFinishing);
        waitFor(() -> u.nickname.equals(text(main.getWindow().getDecorView(), R.id.tv_nickname)));

        SettingActivity settings = settings(main);
        click(settings, R.id.logout);
        assertTrue(settings.isFinishing());
        assertNull(AndroidApplication.getInstance().getUserInfo());
        assertEquals("登录/注册", text(main.getWindow().getDecorView(), R.id.tv_nickname));
    }

    @Test
    public void forcedLogoutOnAnInnerScreenKeepsTheMainScreen() {
        Db.User u = signedIn("13900000012", "abc123", "");
        MainActivity main = startMain();
        SettingActivity settings = settings(main);
        AllPassEditActivity pass = passwords(settings);
        click(pass, R.id.rl_ewm);
        EditLoginPassActivity edit = next(pass, EditLoginPassActivity.class);
        db.login(u);
        View v = edit.getWindow().getDecorView();
        type(v, R.id.edit_pass, "abc123");
        type(v, R.id.edit_phone, "chg123");
        type(v, R.id.et_cipher, "chg123");
        click(edit, R.id.tv_ok);
        waitFor(() -> AndroidApplication.getInstance().getUserInfo() == null);
        idle();
        assertEquals("abc123", u.password);
        loginStarted(main);
        assertTrue(edit.isFinishing() && pass.isFinishing() && settings.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void landingScreensNothingStartsLogIn() {
        Db.User u = db.newUser("13900000013");
        u.password = "abc123";
        LoginOrRegisterActivity landing = open(LoginOrRegisterActivity.class);
        click(landing, R.id.tv_login);
        LoginPassActivity pass = next(landing, LoginPassActivity.class);
        View v = pass.getWindow().getDecorView();
        type(v, R.id.edit_phone, "13900000013");
        type(v, R.id.et_cipher, "abc123");
        click(pass, R.id.tv_login);
        waitFor(pass::isFinishing);
        assertTrue(landing.isFinishing());
        assertEquals(u.token, AndroidApplication.getInstance().getUserInfo().getToken());
    }

    @Test
    public void loginMistakesAreRefused() {
        Db.User u = db.newUser("13900000014");
        u.password = "abc123";
        LoginActivity login = open(LoginActivity.class);
        View page = fragment(login, LoginByPasswordFragment.class).getView();
        tap(page, R.id.tv_login);
        assertEquals("请输入手机号", toast());
        type(page, R.id.edit_phone, "13900000014");
        type(page, R.id.et_cipher, "abc124");
        tap(page, R.id.tv_login);
        waitFor(() -> "密码错误".equals(toast()));

        TabLayout tabs = login.findViewById(R.id.tab_layout_login);
        tabs.getTabAt(1).select();
        idle();
        LoginByVerifyCodeFragment f = fragment(login, LoginByVerifyCodeFragment.class);
        View sms = f.getView();
        tap(sms, R.id.tv_code);
        assertEquals("请输入手机号", toast());
        waitFor(() -> captchaId(f) != null);
        type(sms, R.id.edit_phone, "13900000014");
        type(sms, R.id.edit_code, db.captcha(captchaId(f)));
        tap(sms, R.id.tv_code);
        waitFor(() -> db.sms("13900000014", "mobilelogin") != null);
        String code = db.sms("13900000014", "mobilelogin");
        type(sms, R.id.edit_phone_code, code.equals("000000") ? "111111" : "000000");
        tap(sms, R.id.tv_login);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertNull(AndroidApplication.getInstance().getUserInfo());
    }
}
