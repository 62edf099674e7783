/*
 * Tests take-out checkout for self-pickup. The helper checkout() opens the shop through
 * TakeOutShop and adds two of product 5011, waiting for the cart after each tap. It then taps the
 * checkout button and builds SubmitWaimaiOrderActivity from the started intent. The card test
 * chooses the first pickup time and pays, then checks the paid status, the card balance and the
 * emptied cart. The error test walks the no-card prompt, the name and time checks, the
 * delivery-address check, and the WeChat failure that leaves the order unpaid.
 */
package com.dorvizo.donco.main.ui.takeout.activity;

import static com.dorvizo.donco.main.ui.store.activity.CakeShop.popup;
import static com.dorvizo.donco.main.ui.takeout.activity.TakeOutShop.lines;
import static com.dorvizo.donco.main.ui.takeout.activity.TakeOutShop.plus;
import static com.dorvizo.donco.main.ui.takeout.activity.TakeOutShop.waitForCart;
import static com.dorvizo.donco.testing.Screens.layout;
import static com.dorvizo.donco.testing.Screens.tap;
import static com.dorvizo.donco.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.home.activity.MainActivity;
import com.dorvizo.donco.main.ui.home.activity.SuccessActivity;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Checking out a take-out cart of two 牛角面包 (24 元, member price 20) for self-pickup and paying it.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitWaimaiOrderActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * peek leaves the recorded intent in place for the wait, and get then removes it, so the next
     * call sees only later starts.
     */
    private static Intent waitForNext(Activity a) {
        Backend.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Two 牛角面包 in the cart, then 去结算, as a signed-in member does it in the shop. */
    private SubmitWaimaiOrderActivity checkout() {
        TakeOutActivity shop = TakeOutShop.open();
        // Each plus tap is followed by a wait for the cart to hold product 5011 at the new count,
        // so the second tap starts from a confirmed count of one.
        tap(plus(TakeOutShop.row(shop, "牛角面包").findViewById(R.id.animShopButton)));
        waitForCart(1, lines(5011, 1));
        tap(plus(TakeOutShop.row(shop, "牛角面包").findViewById(R.id.animShopButton)));
        waitForCart(1, lines(5011, 2));
        // The badge shows the total count, here 2, once both additions have reached the screen.
        Backend.waitUntil(() -> text(shop, R.id.tv_car_badge).equals("2"));
        TakeOutShop.onTop(shop);
        tap(shop.findViewById(R.id.mBtnGotoPay));
        Intent intent = waitForNext(shop);
        assertEquals(SubmitWaimaiOrderActivity.class.getName(), intent.getComponent().getClassName());
        SubmitWaimaiOrderActivity a = Robolectric.buildActivity(SubmitWaimaiOrderActivity.class, intent).setup().get();
        // The wait ends once the real-pay field shows any amount, which means the checkout data
        // has loaded.
        Backend.waitUntil(() -> text(a, R.id.mTvRealPay).contains("¥"));
        return a;
    }

    /**
     * Opens the pickup-time popup, waits for its time list, and lays the popup out so position 0
     * has a view to tap. The chosen time then fills the label, which starts with the
     * approximate-time wording.
     */
    private static void pickFirstTime(Activity a) {
        tap(a.findViewById(R.id.rl_pickup_time));
        Backend.waitUntil(() -> popup() != null && popup().findViewById(R.id.mRecycleView_time) != null);
        layout(popup());
        RecyclerView times = popup().findViewById(R.id.mRecycleView_time);
        tap(times.getLayoutManager().findViewByPosition(0));
        assertTrue(text(a, R.id.mTvPickupTime).startsWith("大约"));
    }

    @Test
    public void payingByCardMakesAPaidTakeOutOrderAndShowsItsTakeCode() {
        Session.loginWithCard(backend, "13900000004", "8800001");
        SubmitWaimaiOrderActivity a = checkout();
        // the default contact comes from the stand-in (the member's own phone)
        Backend.waitUntil(() -> text(a, R.id.et_picker_phone).equals("13900000004"));
        ((EditText) a.findViewById(R.id.et_picker_name)).setText("张三");
        pickFirstTime(a);
        // The member total for the two rolls is 20.
        Backend.waitUntil(() -> text(a, R.id.mTvRealPay).contains("¥20"));
        tap(a.findViewById(R.id.mBtnPay));
        // popupShowing finds the open popup containing the given text, here the card confirmation,
        // before its confirm button is tapped.
        tap(TakeOutShop.popupShowing("会员卡").findViewById(R.id.btn_confirm));

        Intent success = waitForNext(a);
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(success.getStringExtra("takecode").matches("\\d{6}"));
        assertEquals(2, backend.server.orderStatus(backend.server.lastOrderCode()));
        // Paying 20 from card 8800001 leaves 280, the same card that keeps 102 after a 198 payment
        // in the cake checkout test.
        assertEquals(280, backend.server.cardBalance("8800001"), 0.001);
        // An empty lines() means the server cart for store 1 is cleared once the order is paid.
        assertEquals(lines(), TakeOutShop.cart(1));
    }

    @Test
    public void errorPaths() {
        // no card: card payment asks to bind one
        Session.login(backend, "13900000005");
        SubmitWaimaiOrderActivity a = checkout();
        Backend.waitUntil(() -> text(a, R.id.et_picker_phone).equals("13900000005"));
        tap(a.findViewById(R.id.mBtnPay));
        TakeOutShop.popupShowing("您还没有绑定会员卡，请先前往设置申请或绑定会员卡！");

        // WeChat: the contact and the time are checked first
        RecyclerView ways = a.findViewById(R.id.rvPayWay);
        layout(ways);
        // Position 1 of the pay-way list selects WeChat, which runs the contact and time checks
        // before placing the order.
        tap(ways.getLayoutManager().findViewByPosition(1));
        ((EditText) a.findViewById(R.id.et_picker_name)).setText("");
        tap(a.findViewById(R.id.mBtnPay));
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_picker_name)).setText("李四");
        tap(a.findViewById(R.id.mBtnPay));
        assertEquals("请选择自提时间", ShadowToast.getTextOfLatestToast());

        // delivery needs an address
        tap(a.findViewById(R.id.mTab1));
        tap(a.findViewById(R.id.mBtnPay));
        assertEquals("请完善收货人信息", ShadowToast.getTextOfLatestToast());

        // back to pickup; WeChat is not installed here: the order stays unpaid and the orders tab opens
        tap(a.findViewById(R.id.mTab2));
        pickFirstTime(a);
        tap(a.findViewById(R.id.mBtnPay));
        Intent main = waitForNext(a);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Status 1 means the order was created on the server but not paid.
        assertEquals(1, backend.server.orderStatus(backend.server.lastOrderCode()));
    }
}
