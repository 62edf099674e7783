/*
 * Checks two rows of the My tab, reached through MyFragmentTest's helpers. 关于我们 opens
 * AboutUsActivity showing the build's version name, and 联系我们 asks to dial the service number and,
 * once confirmed, starts an ACTION_CALL with a tel: URI.
 */
package com.dorvizo.donco.main.ui.my.activity;

import static com.dorvizo.donco.testing.Screens.shown;
import static com.dorvizo.donco.testing.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvizo.donco.BuildConfig;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.home.activity.MainActivity;
import com.dorvizo.donco.main.ui.home.fragment.MyFragmentTest;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * My -> 关于我们 shows the version; 联系我们 dials the service number.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aboutShowsTheVersionAndContactDialsTheNumber() {
        ActivityController<MainActivity> main = MyFragmentTest.openMyTab();
        MyFragmentTest.tapRow(main.get(), R.id.topRecycleView, 1);   // 关于我们
        AboutUsActivity about = Screens.follow(main, AboutUsActivity.class).get();
        assertEquals("版本号: " + BuildConfig.VERSION_NAME, Screens.text(about, R.id.tv_version_name));

        // The main screen is resumed after AboutUsActivity was followed, so it is in front again
        // before the second row is tapped.
        main.resume();
        MyFragmentTest.tapRow(main.get(), R.id.topRecycleView, 2);   // 联系我们
        Backend.waitUntil(() -> shown("您确定要拨打400-000-0000吗？") != null);
        tap(shown("确定"));
        // The call starts without a prompt because openMyTab granted CALL_PHONE.
        Intent call = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }
}
