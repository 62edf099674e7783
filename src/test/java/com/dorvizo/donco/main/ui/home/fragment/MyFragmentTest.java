/*
 * Tests the My tab of MainActivity and supplies helpers that other test classes reuse. openMyTab
 * starts the app and switches to the tab, tapRow taps a row of one of the tab's option lists once
 * that row is bound, and confirm taps 确定 on the dialog carrying a given title. Tests log in
 * through Session first and only then open the tab, so the tab sees that session when it is shown.
 * Started activities are checked through the shadow activity's intent queue or through
 * Screens.follow.
 */
package com.dorvizo.donco.main.ui.home.fragment;

import static com.dorvizo.donco.testing.Screens.follow;
import static com.dorvizo.donco.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.home.activity.MainActivity;
import com.dorvizo.donco.main.ui.my.activity.AboutUsActivity;
import com.dorvizo.donco.main.ui.my.activity.CouponActivity;
import com.dorvizo.donco.main.ui.my.activity.ExpenseRecordActivity;
import com.dorvizo.donco.main.ui.my.activity.FavoriteActivity;
import com.dorvizo.donco.main.ui.my.activity.LoginActivity;
import com.dorvizo.donco.main.ui.my.activity.SettingActivity;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Screens;
import com.dorvizo.donco.testing.Session;
import com.dorvizo.donco.utils.ClickUtils;
import com.dorvizo.donco.utils.DataCacheUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Rule
    public Backend backend = new Backend();

    /** Starts the app's home past the splash and taps the My tab. */
    public static ActivityController<MainActivity> openMyTab() {
        Context app = RuntimeEnvironment.getApplication();
        // Marks the app as already launched so MainActivity starts past the splash.
        DataCacheUtils.getInstance(app).setFirstLaunch(false);
        // 防重复点击记着上一个测试的时钟（每个测试的时钟从头开始）
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickId", -1);
        // Location and phone permissions are granted before start; CALL_PHONE lets the 联系我们
        // dialog's confirmation place a call without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The bottom bar's fifth child, index 4, is the My tab; the controller is returned so
        // callers can resume the activity or follow what it starts.
        ViewGroup bar = main.get().findViewById(R.id.bottomNavigationBar);
        bar.getChildAt(4).performClick();
        return main;
    }

    /** Taps row {@code position} of one of My's option lists. */
    public static void tapRow(Activity main, int listId, int position) {
        RecyclerView list = main.findViewById(listId);
        // A row has no view holder until the list has laid it out and bound it, so the tap waits
        // for one.
        Backend.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Waits for the dialog showing {@code title} and taps its 确定. */
    public static void confirm(String title) {
        Backend.waitUntil(() -> dialog(title) != null);
        Screens.withText(dialog(title), "确定").performClick();
    }

    /**
     * Walks Screens.roots from the end, so when several windows show the title, the last one
     * listed is returned; returns null when none does.
     */
    private static View dialog(String title) {
        List<View> roots = Screens.roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (Screens.texts(roots.get(i)).contains(title)) {
                return roots.get(i);
            }
        }
        return null;
    }

    @Test
    public void showsTheMembersNameCardAndBalance() {
        Session.loginWithCard(backend, "13800000002", "8800001");
        MainActivity main = openMyTab().get();
        // The card number arrives from the backend, so the wait is on it; the name and balance are
        // read after it.
        Backend.waitUntil(() -> text(main, R.id.tv_cardnum).equals("NO.8800001"));
        assertEquals("用户0002", text(main, R.id.tv_username));
        // Each whitespace run is collapsed to two spaces, so a balance laid out as "余额 ¥300.0" or
        // split over a line break compares equal to "余额  ¥300.0".
        assertEquals("余额  ¥300.0", text(main, R.id.tv_balance).replaceAll("\\s+", "  "));

        // Each row holds a list id, an adapter position and the expected activity;
        // getNextStartedActivity removes the intent it returns, so each row's check sees only the
        // start its own tap caused.
        Object[][] rows = {{R.id.bottomRecycleView, 1, ExpenseRecordActivity.class}, {R.id.bottomRecycleView, 2, CouponActivity.class},
                {R.id.bottomRecycleView, 3, FavoriteActivity.class}, {R.id.topRecycleView, 1, AboutUsActivity.class}};
        for (Object[] row : rows) {
            tapRow(main, (int) row[0], (int) row[1]);
            assertEquals(((Class<?>) row[2]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        tapRow(main, R.id.topRecycleView, 2);   // 联系我们
        Backend.waitUntil(() -> Screens.find("您确定要拨打400-000-0000吗？") != null);
    }

    @Test
    public void rowsAskForLoginOrACard() {
        // Clearing the user data leaves no one logged in, so 消费记录 must ask for login, and its 确定
        // opens LoginActivity.
        AppUtils.clearUserData(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> main = openMyTab();
        tapRow(main.get(), R.id.bottomRecycleView, 1);   // 消费记录
        confirm("您还没有登录，请先登录！");
        follow(main, LoginActivity.class);

        Session.login(backend, "13800000003");
        // A fresh main screen is opened after logging in without a card, so the tab reads the new
        // session; 我的礼券 then asks for a card and leads to settings.
        main = openMyTab();
        tapRow(main.get(), R.id.bottomRecycleView, 2);   // 我的礼券
        confirm("您还没有绑定会员卡，请先前往设置申请或绑定会员卡！");
        follow(main, SettingActivity.class);
    }
}
