/*
 * Logs in, opens MainActivity on the My tab, and calls AppUtils.toSuccessPage as a paid take-out
 * checkout does. It then builds the SuccessActivity that was started and checks that the take code
 * is shown. Tapping back home finishes the page, starts MainActivity, and leaves OrderFragment
 * visible on its pending-delivery page.
 */
package com.dorvizo.donco.main.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.home.fragment.MyFragmentTest;
import com.dorvizo.donco.main.ui.home.fragment.OrderFragment;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.AppUtils;

/**
 * After a payment the result page shows the take code and goes back to the Orders tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SuccessActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void afterAPaymentTheResultPageGoesBackToTheOrdersTab() {
        Session.login(backend, "13800000001");
        MainActivity main = MyFragmentTest.openMyTab().get();
        // as the take-out checkout does once paid
        AppUtils.toSuccessPage(main, SuccessActivity.WAY_PAY, "386512", true);
        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) success.findViewById(R.id.tv_take_code)).getText().toString().contains("386512"));

        // One second of looper time passes on the result page before its back button is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        success.findViewById(R.id.btn_back_home).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(success.isFinishing());
        Intent back = shadowOf(success).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // OrderFragment is found by type among MainActivity's fragments. If several match, the
        // last one in the list is kept.
        OrderFragment orders = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                orders = (OrderFragment) f;
            }
        }
        // The checks run on the existing MainActivity; the new MainActivity intent is never built.
        // So the visible fragment and the pager position show that this activity switched to the
        // Orders tab.
        assertTrue(orders.isVisible());
        assertEquals(OrderFragment.TAB_PENDING_DELIVERY, ((ViewPager) orders.getView().findViewById(R.id.view_pager)).getCurrentItem());
    }
}
