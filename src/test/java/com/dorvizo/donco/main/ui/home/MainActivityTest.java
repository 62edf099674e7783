/*
 * Opens MainActivity as a logged-out user who is past first launch. It then taps the middle item
 * of the bottom bar and waits for the prompt asking the user to log in, with its 确定 button.
 */
package com.dorvizo.donco.main.ui.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.home.activity.MainActivity;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Screens;
import com.dorvizo.donco.utils.DataCacheUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void centreButtonAsksALoggedOutUserToLogIn() {
        // Turning first launch off and clearing the stored open token and user data start the app
        // past consent with no logged-in user. Location is granted before the activity is built.
        DataCacheUtils.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        DataCacheUtils.getInstance(RuntimeEnvironment.getApplication()).setOpenTokenJson("");
        AppUtils.clearUserData(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewGroup bar = main.findViewById(R.id.bottomNavigationBar);
        // Index 2 is the centre item of the bar. The prompt is waited for rather than checked at
        // once, because it may only appear after background work finishes.
        bar.getChildAt(2).performClick();
        Backend.waitUntil(() -> Screens.find("您还没有登录，请先登录！") != null);
        assertNotNull(Screens.find("确定"));
    }
}
