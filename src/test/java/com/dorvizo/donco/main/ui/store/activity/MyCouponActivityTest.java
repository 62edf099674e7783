/*
 * Opens the coupon picker for a member signed in with a card, waits for the coupons to load,
 * checks that two are listed and that picking the first one closes the screen.
 */
package com.dorvizo.donco.main.ui.store.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Screens;
import com.dorvizo.donco.testing.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Legacy coupon picker: lists the unused coupons of the member's card; picking one closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCouponActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void listsTheCardsUnusedCouponsAndPicksOne() {
        Session.loginWithCard(backend, "13800000001", "8800001");
        MyCouponActivity screen = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        // Screens.find searches what is on screen, so the first coupon's title appearing shows the
        // list has loaded.
        Backend.waitUntil(() -> Screens.find("生日20元券") != null);

        assertTrue(Screens.find("满100减10元券").isShown());
        // Exactly two unused coupons are expected for this card.
        assertEquals(2, list.getCount());
        View row = list.getChildAt(0);
        // Clicking row 0 with position and id 0 must be enough to finish the picker.
        list.performItemClick(row, 0, 0);
        assertTrue(screen.isFinishing());
    }
}
