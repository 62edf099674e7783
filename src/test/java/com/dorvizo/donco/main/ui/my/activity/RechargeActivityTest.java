/*
 * Tests recharging a member card on RechargeActivity. open logs in with or without a card and,
 * when a card is given, waits until the header reads "NO." plus its number, so the card has
 * loaded. Online recharges create server orders that stay unpaid, so the balance is unchanged. A
 * recharge code adds its value once, and a reused code is refused. The refusals cover having no
 * card, no amount or code, and an unknown code. Card 8800001 starts at ¥300 and 8800002 at 20.
 */
package com.dorvizo.donco.main.ui.my.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.home.activity.SuccessActivity;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Screens;
import com.dorvizo.donco.testing.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.dorvizo.donco.main.ui.my.activity.CardUi.*;
import static com.dorvizo.donco.testing.Screens.follow;
import static com.dorvizo.donco.testing.Screens.tap;
import static com.dorvizo.donco.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    private static final String MOBILE = "13800000012";

    @Rule
    public Backend backend = new Backend();

    /**
     * A null cardno means the member has no card.
     */
    private RechargeActivity open(String cardno) {
        if (cardno == null) {
            Session.login(backend, MOBILE);
        } else {
            Session.loginWithCard(backend, MOBILE, cardno);
        }
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        if (cardno != null) {
            // Taps made before this header appears could act before the card has loaded.
            Backend.waitUntil(() -> ("NO." + cardno).equals(text(screen, R.id.tv_second)));
        }
        return screen;
    }

    private static void tapItem(RechargeActivity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        // Scrolling and idling 100 ms let the list lay out the row; without this,
        // findViewHolderForAdapterPosition can return null.
        rv.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);   // the layout pass
        tap(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void onlineRechargeAnswersUnpaidAndBalanceStays() {
        RechargeActivity screen = open("8800001");
        assertTrue(text(screen, R.id.tv_first).contains("¥300"));
        assertNull(Screens.shown("加载中..."));

        tap(screen, R.id.mBtnConfirm);             // 200 元, 支付宝 (the defaults)
        // The payment is never completed in the test, so each confirm ends in the 支付失败 toast.
        awaitToast("支付失败");
        // Reset so the second wait cannot match the first toast.
        ShadowToast.reset();
        tapItem(screen, R.id.rv_second, 4);        // 1000 元
        tapItem(screen, R.id.rv_first, 1);         // 微信支付
        tap(screen, R.id.mBtnConfirm);
        awaitToast("支付失败");

        // Each confirm still created a RECHARGE_ORDER whose line ends in card and amount: 200,
        // then 1000.
        assertTrue(backend.server.log().stream().anyMatch(l -> l.startsWith("RECHARGE_ORDER") && l.endsWith(" 8800001 200")));
        assertTrue(backend.server.log().stream().anyMatch(l -> l.startsWith("RECHARGE_ORDER") && l.endsWith(" 8800001 1000")));
        // Neither order was paid, so the balance is still 300.
        assertEquals(300, backend.server.cardBalance("8800001"), 0);
    }

    @Test
    public void rechargeCodeAddsItsValueOnce() {
        RechargeActivity screen = open("8800001");
        tapText(screen, "充值卡充值");
        // Typed with a space here and without one below; the second attempt being refused as
        // already used shows that both forms name the same code.
        type(screen, R.id.et_amount, "DC05 00002");
        tap(screen, R.id.mBtnConfirm);
        assertEquals("您确定使用该充值码充值吗？", dialogTitle());
        answerDialog(R.id.dialog_yes);
        SuccessActivity success = follow(screen, SuccessActivity.class).get();
        assertEquals(success.getString(R.string.recharge_success), text(success, R.id.tv_content));
        // 300 + the code's 50 = 350.
        assertEquals(350, backend.server.cardBalance("8800001"), 0);

        // A fresh screen is needed because the first one moved on to SuccessActivity.
        RechargeActivity again = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        tapText(again, "充值卡充值");
        type(again, R.id.et_amount, "DC0500002");
        tap(again, R.id.mBtnConfirm);
        answerDialog(R.id.dialog_yes);
        awaitToast("充值码已使用");
        // The refused second use leaves 350.
        assertEquals(350, backend.server.cardBalance("8800001"), 0);
    }

    @Test
    public void refusals() {
        // Without a card, both online and code recharge end at the bind-card dialog.
        RechargeActivity screen = open(null);                       // no card
        tap(screen, R.id.mBtnConfirm);
        assertEquals("您还没有绑定会员卡，请先前往设置申请或绑定会员卡！", dialogTitle());
        answerDialog(R.id.dialog_no);
        tapText(screen, "充值卡充值");
        tap(screen, R.id.mBtnConfirm);
        // An empty code is refused by toast before the card check is reached.
        awaitToast("请扫描/输入充值码");
        type(screen, R.id.et_amount, "DC1000001");
        tap(screen, R.id.mBtnConfirm);
        assertEquals("您还没有绑定会员卡，请先前往设置申请或绑定会员卡！", dialogTitle());
        answerDialog(R.id.dialog_no);

        screen = open("8800002");                                    // never recharged: no 100 元
        // The first amount on this card does not count as a choice, so confirm is refused.
        tapItem(screen, R.id.rv_second, 0);
        tap(screen, R.id.mBtnConfirm);
        awaitToast("请选择充值金额");
        tapText(screen, "充值卡充值");
        type(screen, R.id.et_amount, "DC9999999");
        tap(screen, R.id.mBtnConfirm);
        answerDialog(R.id.dialog_yes);
        awaitToast("充值码无效");
        // The invalid code leaves 8800002 at 20.
        assertEquals(20, backend.server.cardBalance("8800002"), 0);
    }
}
