/*
 * Exercises the login/register screen reached from the logged-out My tab. Before each test, stored
 * user data is cleared, My is opened and its name line tapped, so each test starts on a fresh
 * LoginActivity. The helpers type into fields and tap after a one-second idle. The tests cover
 * registering with the SMS code the server issued, a wrong code, client-side checks that let no
 * SMS or LOGIN request reach the server, and a session replaced by a second login.
 */
package com.dorvizo.donco.main.ui.my.activity;

import static com.dorvizo.donco.main.ui.home.fragment.MyFragmentTest.confirm;
import static com.dorvizo.donco.main.ui.home.fragment.MyFragmentTest.openMyTab;
import static com.dorvizo.donco.testing.Screens.follow;
import static com.dorvizo.donco.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.home.activity.MainActivity;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Screens;
import com.dorvizo.donco.testing.Session;
import com.dorvizo.donco.utils.DataCacheUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String PHONE = "13800000001";

    @Rule
    public Backend backend = new Backend();

    /**
     * Kept so tests can resume My after logging in and follow the activities it starts.
     */
    private ActivityController<MainActivity> main;
    private LoginActivity login;

    /** My tab, logged out, name line tapped: the login screen. */
    @Before
    public void openLogin() {
        // Clearing user data makes My logged out, so tapping the name line leads to LoginActivity.
        AppUtils.clearUserData(RuntimeEnvironment.getApplication());
        main = openMyTab();
        main.get().findViewById(R.id.tv_username).performClick();
        login = follow(main, LoginActivity.class).get();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** A tap; the app ignores a second tap on the same view within a short interval. */
    private void click(int id) {
        // Idling one second before every tap keeps consecutive taps on the same view from being
        // ignored.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        login.findViewById(id).performClick();
    }

    private void sendCode(String phone) {
        type(R.id.etPhone, phone);
        click(R.id.tv_code);
    }

    @Test
    public void registersWithTheSmsCodeAndMyShowsTheMember() {
        // Switches to registering before the code is sent, so the invitation code below goes with
        // the registration.
        Screens.find("注册").performClick();
        sendCode(PHONE);
        // The code is read back from the server once issued, so the test types exactly the code
        // the server expects.
        Backend.waitUntil(() -> backend.server.lastSmsCode(PHONE) != null);
        type(R.id.etCode, backend.server.lastSmsCode(PHONE));
        type(R.id.etInvitationCode, "FRIEND8");
        click(R.id.cbAgreement);
        click(R.id.btn_submit);
        Backend.waitUntil(login::isFinishing);

        Context app = RuntimeEnvironment.getApplication();
        assertTrue(AppUtils.isLoggedIn(app));
        assertEquals("FRIEND8", backend.server.member(PHONE).get("invitationCode").getAsString());
        main.resume();
        // After resuming, My shows the new member's name and the invitation code given at
        // registration.
        Backend.waitUntil(() -> text(main.get(), R.id.tv_username).equals("用户0001"));
        assertNotNull(Screens.find("FRIEND8"));
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStaysLoggedOut() {
        sendCode(PHONE);
        Backend.waitUntil(() -> backend.server.lastSmsCode(PHONE) != null);
        // 000000 is not the issued code, so the server refuses it and its own message is shown as
        // the toast.
        type(R.id.etCode, "000000");
        click(R.id.cbAgreement);
        click(R.id.btn_submit);
        Backend.waitUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(AppUtils.isLoggedIn(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void checksBeforeSending() {
        // An empty phone is refused before any SMS request.
        sendCode("");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(R.id.etCode, "123456");
        // A seven-digit number fails the same check, and submit is refused with it too, even with
        // a code typed.
        sendCode("1380000");
        click(R.id.btn_submit);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(R.id.etPhone, PHONE);
        // With a valid phone and code but the agreement unticked, submit stops at the agreement
        // toast.
        click(R.id.btn_submit);
        assertEquals("请阅读并同意《Sunny Oven用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        // Emptying the code field disables submit altogether.
        type(R.id.etCode, "");
        assertFalse(login.findViewById(R.id.btn_submit).isEnabled());
        // None of the refused attempts produced an SMS or LOGIN entry on the server.
        assertTrue(backend.server.log().stream().noneMatch(l -> l.startsWith("SMS") || l.startsWith("LOGIN")));
    }

    @Test
    public void aSessionTakenOverElsewhereLogsOutAndOffersLogin() {
        // The login screen opened in @Before is not used in this test.
        login.finish();
        Session.login(backend, PHONE);
        Context app = RuntimeEnvironment.getApplication();
        // The token of the first login is kept so it can be restored after a second login replaces
        // it.
        String first = DataCacheUtils.getInstance(app).getUTokenJson();
        Session.login(backend, PHONE);                      // 另一台设备登录
        // Restoring the first token leaves the app holding a session the server has since
        // replaced.
        DataCacheUtils.getInstance(app).setUTokenJson(first);
        main = openMyTab();
        // My shows the connect_conflict dialog; once it is confirmed the user is logged out and
        // LoginActivity is started.
        confirm(app.getString(R.string.connect_conflict));
        assertFalse(AppUtils.isLoggedIn(app));
        follow(main, LoginActivity.class);
    }
}
