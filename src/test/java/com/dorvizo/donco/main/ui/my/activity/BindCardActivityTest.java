/*
 * Tests BindCardActivity, where a logged-in user binds an existing member card with an SMS code or
 * applies for a new one. open logs in as MOBILE and starts the screen. bind types the card number
 * and code, confirms, checks the confirmation dialog and answers yes. Codes come from the fake
 * server through lastSmsCode, and outcomes are read from toasts, the SuccessActivity that gets
 * started, the My tab and the member card stored in AppUtils.
 */
package com.dorvizo.donco.main.ui.my.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.home.activity.SuccessActivity;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUtils;

import static com.dorvizo.donco.main.ui.my.activity.CardUi.*;
import static com.dorvizo.donco.testing.Screens.follow;
import static com.dorvizo.donco.testing.Screens.tap;
import static com.dorvizo.donco.testing.Screens.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BindCardActivityTest {

    private static final String MOBILE = "13800000007";

    @Rule
    public Backend backend = new Backend();

    private BindCardActivity open() {
        Session.login(backend, MOBILE);
        return Robolectric.buildActivity(BindCardActivity.class).setup().get();
    }

    private void bind(BindCardActivity screen, String cardno, String code) {
        type(screen, R.id.cardNumberEdit, cardno);
        type(screen, R.id.codeEdit, code);
        tap(screen, R.id.btn_confirm);
        // Every bind attempt, even with an empty field, goes through the confirmation dialog
        // first; the checks run after the yes.
        assertEquals("您确定要绑定此会员卡吗？", dialogTitle());
        answerDialog(R.id.dialog_yes);
    }

    @Test
    public void bindsSeededCardAndMyShowsIt() {
        BindCardActivity screen = open();
        // The code is sent to the logged-in number, with its middle four digits masked.
        assertEquals("验证码将发送至手机号138****0007", text(screen, R.id.sendPhoneText));
        tap(screen, R.id.tv_code);
        awaitToast("验证码发送成功");
        // The real code sent to MOBILE is read back from the fake server, so this bind succeeds.
        bind(screen, "8800002", backend.server.lastSmsCode(MOBILE));

        SuccessActivity success = follow(screen, SuccessActivity.class).get();
        assertEquals(success.getString(R.string.bind_card_success), text(success, R.id.tv_content));
        // My is hosted on its own screen; its card number loads asynchronously, hence the wait.
        AppCompatActivity my = showMyTab();
        Backend.waitUntil(() -> "NO.8800002".equals(text(my, R.id.tv_cardnum)));
    }

    @Test
    public void appliesForNewCard() {
        BindCardActivity screen = open();
        tap(screen, R.id.btn_apply);
        follow(screen, SuccessActivity.class);
        // A new card is stored with card type "2" and a zero balance on the server; the delta of 0
        // demands an exact match.
        assertEquals("2", AppUtils.getMemberCard(screen).getCardtype());
        assertEquals(0, backend.server.cardBalance(AppUtils.getMemberCard(screen).getCardno()), 0);
    }

    @Test
    public void scannedCardNumber() {
        BindCardActivity screen = open();
        // what the scanner screen (CaptureActivity) hands back
        screen.onActivityResult(111, Activity.RESULT_OK, new Intent().putExtra("codedContent", "https://x/8800002"));
        awaitToast("二维码信息错误");
        screen.onActivityResult(111, Activity.RESULT_OK, new Intent().putExtra("codedContent", "8800002"));
        assertEquals("8800002", text(screen, R.id.cardNumberEdit));
    }

    @Test
    public void refusals() {
        // Card 8800001 is first tied to 13800000008; open() then logs in as MOBILE, so binding
        // that card is later refused as already bound.
        Session.loginWithCard(backend, "13800000008", "8800001");
        BindCardActivity screen = open();
        // The refusals come in this order: a missing card number, a missing code, then a code that
        // was never sent, which is rejected as wrong or expired.
        bind(screen, "", "123456");
        awaitToast("请输入会员卡号");
        bind(screen, "8800001", "");
        awaitToast("请输入正确的验证码");
        bind(screen, "8800001", "123456");
        awaitToast("验证码错误或已过期");

        // Even with a valid code the bind is refused, and no member card is stored for MOBILE.
        tap(screen, R.id.tv_code);
        awaitToast("验证码发送成功");
        bind(screen, "8800001", backend.server.lastSmsCode(MOBILE));
        awaitToast("该卡已被绑定");
        assertEquals(null, AppUtils.getMemberCard(screen));
    }
}
