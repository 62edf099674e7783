/*
 * Exercises PaymentCodeActivity for a logged-in card holder. open logs in and builds the screen
 * before each test. shownCode waits for the consume code and strips its spaces, and poll lets real
 * time pass with the looper running so the screen's timed checks against the server take place.
 * The tests cover a code used at the shop leading to SuccessActivity with the card charged, a
 * refresh tried too soon and then after the wait, the recharge link, and a code marked in use
 * blocking refresh.
 */
package com.dorvizo.donco.main.ui.home.activity;

import android.widget.ImageView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.my.activity.RechargeActivity;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Session;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.dorvizo.donco.main.ui.my.activity.CardUi.*;
import static com.dorvizo.donco.testing.Screens.follow;
import static com.dorvizo.donco.testing.Screens.tap;
import static com.dorvizo.donco.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentCodeActivityTest {

    @Rule
    public Backend backend = new Backend();

    private ActivityController<PaymentCodeActivity> controller;
    private PaymentCodeActivity screen;

    @Before
    public void open() {
        Session.loginWithCard(backend, "13800000011", "8800001");
        controller = Robolectric.buildActivity(PaymentCodeActivity.class).setup();
        screen = controller.get();
    }

    private String shownCode() {
        Backend.waitUntil(() -> !text(screen, R.id.tv_code).isEmpty());
        // The code is shown with spaces between its groups; removing them makes it match the code
        // the server issued.
        return text(screen, R.id.tv_code).replace(" ", "");
    }

    /** Real time for the app's 2 s polling timer, with the main looper running. */
    private static void poll(long ms) {
        // nanoTime measures real elapsed time, because the wait is for real threads. ms is
        // converted to nanoseconds, so 2100 ms becomes 2 100 000 000 ns.
        long end = System.nanoTime() + ms * 1_000_000;
        Backend.waitUntil(() -> System.nanoTime() > end);
    }

    @Test
    public void codeUsedAtShopOpensSuccessPage() {
        String code = shownCode();
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_qr_code)).getDrawable());
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_bar_code)).getDrawable());
        // The window brightness must be set to 1f, the maximum, while the codes are shown.
        assertEquals(1f, screen.getWindow().getAttributes().screenBrightness, 0);
        assertEquals("余额：¥300", text(screen, R.id.tv_balance));

        // Marking the code used with 25 charges the card, so 300 − 25 leaves 275. follow returns
        // the SuccessActivity that the screen starts.
        backend.server.markConsumeCodeUsed(code, 25);
        SuccessActivity success = follow(screen, SuccessActivity.class).get();
        assertEquals(success.getString(R.string.pay_success), text(success, R.id.tv_content));
        assertEquals(275, backend.server.cardBalance("8800001"), 0);
    }

    @Test
    public void refreshButtonRenewsCodeAndRechargeLinkOpensRecharge() {
        String first = shownCode();
        tap(screen, R.id.mTvRefresh);
        // A tap right after the first code is refused as too frequent. After 2.1 s, just past the
        // 2 s timer, the second tap is accepted and the code changes.
        awaitToast("刷新太频繁，请稍后再尝试刷新");
        poll(2100);
        tap(screen, R.id.mTvRefresh);
        Backend.waitUntil(() -> !first.equals(text(screen, R.id.tv_code).replace(" ", "")));
        assertNotEquals(first, shownCode());

        tap(screen, R.id.mTvRecharge);
        assertEquals(RechargeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codeInUseBlocksRefresh() {
        String code = shownCode();
        // Marking the code in use and waiting 2.5 s lets a poll see that state. The refresh is
        // then refused with the in-use message, and the code shown stays the same.
        backend.server.markConsumeCodeInUse(code);
        poll(2500);
        tap(screen, R.id.mTvRefresh);
        awaitToast("消费码正在刷新或使用中，请稍后再尝试刷新");
        assertEquals(code, shownCode());
    }
}
