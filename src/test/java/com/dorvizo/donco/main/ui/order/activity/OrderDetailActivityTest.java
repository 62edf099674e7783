/*
 * Drives the cake order detail screen under Robolectric against the Backend rule. Orders are
 * seeded through TestOrders, and the detail is opened either from a tap in the order list or
 * directly with an "orderCode" extra. The screen fills in from server answers, so every read waits
 * through settle first. The first test follows one order from the to-pick-up list into its detail,
 * cancels it and goes back to the list. The second covers keeping an order, copying its number,
 * calling the shop, a cancel the server refuses, paying an unpaid order and an order code the
 * member does not own.
 */
package com.dorvizo.donco.main.ui.order.activity;

import static com.dorvizo.donco.main.ui.order.TestOrders.answer;
import static com.dorvizo.donco.main.ui.order.TestOrders.settle;
import static com.dorvizo.donco.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.home.activity.MainActivity;
import com.dorvizo.donco.main.ui.home.fragment.OrderFragment;
import com.dorvizo.donco.main.ui.order.TestOrders;
import com.dorvizo.donco.main.ui.store.activity.SubmitOrderActivity;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    /**
     * JUnit builds this rule with each test instance, and the tests read order status straight
     * from its server to check what the screen sent.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void cakeDetailShowsLinesTotalTakeCodeAndCancelsAfterConfirm() {
        Session.loginWithCard(backend, "13800000001", TestOrders.CARD);
        String code = TestOrders.cake(1011, 2, 3);
        MainActivity main = TestOrders.startMain();
        // The seeded order is the only one on this page, so row 0 is that order.
        RecyclerView toPickUp = TestOrders.showPage(main, OrderFragment.TAB_PENDING_DELIVERY);
        TestOrders.tap(toPickUp, 0);
        // Under Robolectric the tap only records the started intent, so the detail is built by
        // hand from that same intent and its extras.
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The pay money stays empty until the detail request answers, so a non-empty amount is the
        // sign that the screen can be read.
        settle(() -> text(detail, R.id.tv_pay_money).length() > 0);

        RecyclerView goods = detail.findViewById(R.id.recyclerView);
        assertEquals("草莓奶油蛋糕", TestOrders.text(goods, 0, R.id.tv_title));
        assertEquals("×2", TestOrders.text(goods, 0, R.id.tv_number));
        // The total here has no decimals, unlike the ¥168.00 unit price the take-code page shows
        // for the same kind of order.
        assertEquals("¥296", text(detail, R.id.tv_pay_money));
        assertEquals(TestOrders.takeCode(code), text(detail, R.id.tv_take_code));
        // A drawable on iv_take_code shows the code was also rendered as an image, not only as
        // text.
        assertNotNull(((ImageView) detail.findViewById(R.id.iv_take_code)).getDrawable());

        // answer presses the cancel button and picks the confirming choice of its dialog; with
        // false it would keep the order, as the second test shows.
        answer(detail.findViewById(R.id.mBtnCancelOrder), true);
        // The test waits for both the server status and the label, since either may change first.
        settle(() -> backend.server.orderStatus(code) == 8 && "订单已取消".equals(text(detail, R.id.tv_status)));
        // After the cancel the button is hidden, so a second cancel cannot be sent from this
        // screen.
        assertFalse(detail.findViewById(R.id.mBtnCancelOrder).isShown());

        // back in the list, a pull shows it cancelled
        detail.finish();
        // Finishing the detail does not refresh the list by itself; after a pull the cancelled
        // order is no longer on the to-pick-up page.
        assertTrue(TestOrders.codes(TestOrders.pull(toPickUp)).isEmpty());
        RecyclerView all = TestOrders.showPage(main, OrderFragment.TAB_ALL);
        // On the all page the same order stays as row 0 and shows the list's cancelled label.
        assertEquals("已取消", TestOrders.text(all, 0, R.id.tv_status));
    }

    @Test
    public void keepPayCopyCallAndFailures() {
        Session.loginWithCard(backend, "13800000001", TestOrders.CARD);
        String paid = TestOrders.cake(1011, 1, 3);
        String unpaid = TestOrders.cake(2011, 1, 1);

        // "再想想看" keeps the order
        Activity detail = open(paid);
        // Picking the keep choice must leave the server status at 2.
        answer(detail.findViewById(R.id.mBtnCancelOrder), false);
        assertEquals(2, backend.server.orderStatus(paid));

        // copy the order number; call the shop after the permission and a confirm
        detail.findViewById(R.id.mTvCopyOrderNum).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item holds exactly the order code as text.
        assertEquals(paid, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The permission is granted before the tap, so the phone tap reaches the confirm dialog
        // that answer then accepts.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        answer(detail.findViewById(R.id.mIvStorePhone), true);
        Intent call = shadowOf(detail).getNextStartedActivity();
        // The started intent dials the store phone as a tel URI.
        assertEquals("tel:021-63500001", call.getData().toString());

        // cancelled elsewhere meanwhile: the server's refusal is shown
        detail = open(paid);
        // The detail is opened first and the order is cancelled behind it, so the screen still
        // offers cancel while the server refuses it; the refusal only shows as a toast.
        TestOrders.cancel(paid);
        answer(detail.findViewById(R.id.mBtnCancelOrder), true);
        settle(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));

        // an unpaid order offers payment instead, in the cake checkout
        detail = open(unpaid);
        // An unpaid order shows the waiting-for-payment status and no cancel button.
        assertEquals("等待买家付款", text(detail, R.id.tv_status));
        assertFalse(detail.findViewById(R.id.mBtnCancelOrder).isShown());
        detail.findViewById(R.id.mBtnGotoPay).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The checkout gets the order under "code", not the "orderCode" key the detail itself
        // reads.
        assertEquals(unpaid, pay.getStringExtra("code"));

        // an order that is not the member's: nothing is shown
        Intent other = new Intent().putExtra("orderCode", "C000");
        detail = Robolectric.buildActivity(OrderDetailActivity.class, other).setup().get();
        settle(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(detail, R.id.tv_pay_money));
    }

    /**
     * Opens the detail directly by order code, skipping the list, and waits until the pay money is
     * filled so callers can read the screen at once; each call builds a new activity and leaves
     * the earlier ones open.
     */
    private static Activity open(String code) {
        Intent intent = new Intent().putExtra("orderCode", code);
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        settle(() -> text(detail, R.id.tv_pay_money).length() > 0);
        return detail;
    }
}
