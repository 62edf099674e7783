/*
 * Signs out from 设置, reached through row 0 of My's top list. Tapping tv_logout and confirming the
 * dialog sends LOGOUT with the phone to the server, finishes settings and clears the login state.
 * My, once resumed, shows 登录/注册 again.
 */
package com.dorvizo.donco.main.ui.my.activity;

import static com.dorvizo.donco.main.ui.home.fragment.MyFragmentTest.confirm;
import static com.dorvizo.donco.main.ui.home.fragment.MyFragmentTest.openMyTab;
import static com.dorvizo.donco.main.ui.home.fragment.MyFragmentTest.tapRow;
import static com.dorvizo.donco.testing.Screens.follow;
import static com.dorvizo.donco.testing.Screens.text;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.home.activity.MainActivity;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void signOutClearsTheUser() {
        Session.login(backend, "13800000004");
        ActivityController<MainActivity> main = openMyTab();
        tapRow(main.get(), R.id.topRecycleView, 0);   // 设置
        SettingActivity setting = follow(main, SettingActivity.class).get();
        setting.findViewById(R.id.tv_logout).performClick();
        confirm("您确定要退出登录吗？");
        // Logging out completes asynchronously, so the checks come after settings has finished.
        Backend.waitUntil(setting::isFinishing);

        assertTrue(backend.server.log().contains("LOGOUT 13800000004"));
        assertFalse(AppUtils.isLoggedIn(RuntimeEnvironment.getApplication()));
        // Resuming lets My redraw its name line for a logged-out user.
        main.resume();
        Backend.waitUntil(() -> text(main.get(), R.id.tv_username).equals("登录/注册"));
    }
}
