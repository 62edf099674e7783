/*
 * Drives RechargePopup against the local backend. The test logs in with a card, fetches its
 * balance through ApiClient, and shows the popup with that balance. It picks ¥500 from the amount
 * list, moves to the pay-way step, chooses 支付宝支付 and sends the recharge. The server log must then
 * hold a recharge order for that card and amount, the balance must stay at 300 because the payment
 * reports failure, and the popup must close. text and tapRow are helpers for reading labels and
 * tapping list rows.
 */
package com.dorvizo.donco.main.popup;

import static com.dorvizo.donco.main.ui.my.activity.CardUi.awaitToast;
import static com.dorvizo.donco.testing.Screens.tap;
import static com.dorvizo.donco.testing.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.my.CardBalanceBean;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Screens;
import com.dorvizo.donco.testing.Session;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

import unnamed.ApiClient;
import unnamed.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class RechargePopupTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Reads the text of the TextView with this id inside the given content view.
     */
    private static String text(View content, int id) {
        return ((TextView) content.findViewById(id)).getText().toString();
    }

    /** Taps the list row showing this text. */
    private static View tapRow(View root, String text) {
        // withText finds the label. The loop then climbs its parents to the view directly under
        // the RecyclerView, so the tap lands on the whole row rather than on the label inside it.
        View row = withText(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        ShadowLooper.idleMainLooper();
        return row;
    }

    @Test
    public void choosesAmountAndPayWayAndSendsTheRecharge() {
        Session.loginWithCard(backend, "13800000021", "8800001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CardBalanceBean[] balance = new CardBalanceBean[1];
        // The balance is fetched and parsed with Gson. waitUntil keeps the popup from being shown
        // before the response arrives.
        ApiClient.getInstance().getCardBalance(host, Collections.singletonMap("cardno", "8800001"), false, String.class,
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        balance[0] = new Gson().fromJson(result, CardBalanceBean.class);
                    }
                });
        Backend.waitUntil(() -> balance[0] != null);

        RechargePopup popup = new RechargePopup(host);
        popup.setCardBalance(balance[0]);
        popup.showPopupWindow();
        ShadowLooper.idleMainLooper();
        View content = popup.getContentView();
        // The expected balance and card number are those the server returns for this card. ¥200 is
        // the amount shown before any choice.
        assertTrue(text(content, R.id.tv_balance).contains("¥300"));
        assertEquals("会员卡NO.8800001", text(content, R.id.tv_cardnum));
        assertEquals("会员卡允许充值最小金额为¥100", text(content, R.id.tv_recharge_tips));
        assertEquals("¥200", text(content, R.id.tv_recharge_money));

        tap(content.findViewById(R.id.tv_recharge_money));
        ShadowLooper.idleMainLooper();
        // The amount list opens as a separate PopupWindow, so its content is taken from the latest
        // popup Robolectric recorded rather than from this popup's view.
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(Arrays.asList("¥100", "¥200", "¥300", "¥500", "¥1000"), Screens.texts(list));
        tapRow(list, "¥500");
        assertEquals("¥500", text(content, R.id.tv_recharge_money));

        // Going to pay swaps the pay-way layout into the same content view, so its texts replace
        // those of the amount step. The button text carries the chosen 500.
        tap(content.findViewById(R.id.btn_go_pay));
        ShadowLooper.idleMainLooper();
        assertTrue(content.findViewById(R.id.layout_pay_way).isShown());
        assertEquals(Arrays.asList("选择支付方式", "微信支付", "支付宝支付", "充值 ¥ 500"), Screens.texts(content));
        assertTrue(tapRow(content, "支付宝支付").findViewById(R.id.iv_select).isSelected());
        tap(content.findViewById(R.id.btn_recharge));
        // The log line is matched by its RECHARGE_ORDER prefix and by a suffix that holds the card
        // number and the amount. The unchanged balance of 300 shows that nothing was credited.
        awaitToast("支付失败");                       // the Alipay stand-in answers unpaid
        assertTrue(backend.server.log().stream().anyMatch(l -> l.startsWith("RECHARGE_ORDER") && l.endsWith(" 8800001 500")));
        assertEquals(300, backend.server.cardBalance("8800001"), 0);
        ShadowLooper.idleMainLooper();
        assertFalse(popup.isShowing());
    }
}
