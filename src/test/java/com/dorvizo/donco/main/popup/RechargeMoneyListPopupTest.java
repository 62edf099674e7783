/*
 * Shows the recharge amount list for a card and checks the five amounts it lists. It also checks
 * that the smallest amount stays disabled until the card's charge count is 1, and that tapping a
 * row reports that row's amount to the selection listener.
 */
package com.dorvizo.donco.main.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.my.CardBalanceBean;
import com.dorvizo.donco.main.modle.bean.my.RechargePriceBean;
import com.dorvizo.donco.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RechargeMoneyListPopupTest {

    @Test
    public void showsAmountsByChargeCountAndReportsTheChosenOne() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RechargePriceBean[] chosen = new RechargePriceBean[1];
        RechargeMoneyListPopup popup = new RechargeMoneyListPopup(host);
        popup.setOnMoneySelectedListener((position, money) -> chosen[0] = money);
        // A fresh CardBalanceBean with its charge count left at the default stands for a card that
        // has never been recharged.
        CardBalanceBean neverCharged = new CardBalanceBean();
        popup.setCardBalance(neverCharged);
        // The two numbers are the screen position passed to BasePopupWindow.showPopupWindow.
        popup.showPopupWindow(40, 300);
        ShadowLooper.idleMainLooper();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals(Arrays.asList("¥100", "¥200", "¥300", "¥500", "¥1000"), Screens.texts(content));

        RecyclerView list = content.findViewById(R.id.mRecycleView);
        assertFalse(list.getChildAt(0).isEnabled());                  // 100 needs an earlier recharge
        assertTrue(list.getChildAt(1).isEnabled());
        // The same bean is changed and passed in again. Idling the looper then lets the list
        // rebind before row 0 is checked.
        neverCharged.setChargecount(1);
        popup.setCardBalance(neverCharged);
        ShadowLooper.idleMainLooper();
        assertTrue(list.getChildAt(0).isEnabled());

        // Row 3 of ¥100, ¥200, ¥300, ¥500, ¥1000 is ¥500, so the listener must receive an amount
        // of 500.
        list.getChildAt(3).performClick();
        assertEquals(500, chosen[0].getMoney(), 0);
    }
}
