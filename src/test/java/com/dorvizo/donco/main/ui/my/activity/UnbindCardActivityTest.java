/*
 * Unbinds card 8800001 from member 13800000009. Before each test the member logs in with the card
 * and UnbindCardActivity opens. unbind types a code, taps confirm, checks the confirmation title
 * and answers yes. The success test requests an SMS code and uses the one the server issued. It
 * then expects the screen to finish, no stored card, and NO.-- as My's card number. The refusals
 * test an empty code and a wrong one, and that no UNBIND request reached the server.
 */
package com.dorvizo.donco.main.ui.my.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvizo.donco.R;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Session;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUtils;

import static com.dorvizo.donco.main.ui.my.activity.CardUi.*;
import static com.dorvizo.donco.testing.Screens.tap;
import static com.dorvizo.donco.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UnbindCardActivityTest {

    private static final String MOBILE = "13800000009";

    @Rule
    public Backend backend = new Backend();

    private UnbindCardActivity screen;

    @Before
    public void open() {
        Session.loginWithCard(backend, MOBILE, "8800001");
        screen = Robolectric.buildActivity(UnbindCardActivity.class).setup().get();
    }

    private void unbind(String code) {
        type(screen, R.id.et_code, code);
        tap(screen, R.id.btn_confirm);
        assertEquals("您确定要解绑会员卡吗？", dialogTitle());
        answerDialog(R.id.dialog_yes);
    }

    @Test
    public void unbindingRemovesCardFromMy() {
        // The phone is masked by keeping its first three and last four digits: 13800000009 becomes
        // 138****0009.
        assertEquals("验证码将发送至手机号138****0009", text(screen, R.id.tv_send_phone));
        tap(screen, R.id.tv_code);
        awaitToast("验证码发送成功");
        // The code is read from the server, so the unbind uses the one just issued.
        unbind(backend.server.lastSmsCode(MOBILE));

        Backend.waitUntil(() -> screen.isFinishing());
        assertNull(AppUtils.getMemberCard(screen));
        AppCompatActivity my = showMyTab();
        // NO.-- is what My shows once no card is bound.
        Backend.waitUntil(() -> "NO.--".equals(text(my, R.id.tv_cardnum)));
    }

    @Test
    public void refusals() {
        // An empty code is refused by toast before any dialog opens.
        tap(screen, R.id.btn_confirm);
        awaitToast(screen.getString(R.string.input_security_code));
        unbind("123456");
        awaitToast("验证码错误或已过期");
        // Neither refusal sent an UNBIND request.
        assertTrue(backend.server.log().stream().noneMatch(l -> l.startsWith("UNBIND")));
    }
}
