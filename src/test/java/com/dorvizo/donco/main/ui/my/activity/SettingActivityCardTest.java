/*
 * Checks two card rows in settings. With card 8800001, the status row is visible and reads
 * card_enable. Switching it off sends CARD_STATE 8800001 0, toasts 设置成功, shows card_unenable and
 * marks the stored member card disabled, and switching it back on enables the card again. Without
 * a card, the status row is gone and the card row reads 绑定会员卡, opening BindCardActivity. With a
 * card, that row reads 解绑会员卡 and opens UnbindCardActivity.
 */
package com.dorvizo.donco.main.ui.my.activity;

import android.view.View;
import android.widget.Switch;

import com.dorvizo.donco.R;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUtils;

import static com.dorvizo.donco.main.ui.my.activity.CardUi.*;
import static com.dorvizo.donco.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Settings' card rows: the enable switch (card type "1") and the bind / unbind row. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityCardTest {

    private static final String MOBILE = "13800000010";

    @Rule
    public Backend backend = new Backend();

    /**
     * Each call builds a new SettingActivity, so it reflects the login state at that moment.
     */
    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void switchDisablesAndEnablesCard() {
        Session.loginWithCard(backend, MOBILE, "8800001");
        SettingActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vip_card_status_layout).getVisibility());
        assertEquals(screen.getString(R.string.card_enable), text(screen, R.id.vip_card_status_text));

        Switch cardSwitch = screen.findViewById(R.id.switch_button);
        // setChecked fires the switch's listener just as a user toggle would.
        cardSwitch.setChecked(false);
        awaitToast("设置成功");
        Backend.waitUntil(() -> screen.getString(R.string.card_unenable).equals(text(screen, R.id.vip_card_status_text)));
        assertFalse(AppUtils.getMemberCard(screen).isEnable());
        // findFirst takes the earliest CARD_STATE line, the one from switching off; its trailing 0
        // is the disabled state.
        assertEquals("CARD_STATE 8800001 0", backend.server.log().stream().filter(l -> l.startsWith("CARD_STATE")).findFirst().get());

        cardSwitch.setChecked(true);
        // The request is asynchronous, so the test waits on the stored card rather than reading it
        // at once.
        Backend.waitUntil(() -> AppUtils.getMemberCard(screen).isEnable());
        assertEquals(screen.getString(R.string.card_enable), text(screen, R.id.vip_card_status_text));
    }

    @Test
    public void cardRowOpensBindOrUnbind() {
        Session.login(backend, MOBILE);
        SettingActivity screen = open();
        assertEquals(View.GONE, screen.findViewById(R.id.vip_card_status_layout).getVisibility());
        tapRow(screen, "绑定会员卡");
        assertEquals(BindCardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Logging in again with a card and reopening settings turns the same row into 解绑会员卡.
        Session.loginWithCard(backend, MOBILE, "8800001");
        screen = open();
        tapRow(screen, "解绑会员卡");
        assertEquals(UnbindCardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
