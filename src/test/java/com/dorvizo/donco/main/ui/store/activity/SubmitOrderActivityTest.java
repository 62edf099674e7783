/*
 * Tests the cake checkout screen against the test backend. The helper checkout() creates a
 * pre-order for store 1 two days ahead through ApiClient, opens SubmitOrderActivity with the
 * returned BuyResultBean, and waits for the member total of ¥198. The tests then pay by card and
 * check the order status and card balance on the server, hit the insufficient-balance dialog, and
 * apply a coupon from SelectMyCouponActivity. Last, they walk the validation and WeChat-failure
 * paths and reopen the unpaid order by its code. Before each test, CakeShop.store1 is made the
 * current store.
 */
package com.dorvizo.donco.main.ui.store.activity;

import static com.dorvizo.donco.main.ui.store.activity.CakeShop.popup;
import static com.dorvizo.donco.testing.Screens.layout;
import static com.dorvizo.donco.testing.Screens.tap;
import static com.dorvizo.donco.testing.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.BuyResultBean;
import com.dorvizo.donco.main.ui.home.activity.MainActivity;
import com.dorvizo.donco.main.ui.home.activity.SuccessActivity;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Session;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.ResultCallback;

/**
 * Checking out a cake pre-order (8寸 草莓奶油蛋糕: 228, member price 198) and paying it.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitOrderActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * The application context serves both the API call and the intents built here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Setting the current store before each test keeps it from depending on what an earlier
        // test selected.
        AppUtils.setStoreBean(CakeShop.store1());
    }

    /** The pre-order of buy now (as ProductDetailActivity.buyNow makes it), opened as it opens the checkout. */
    private SubmitOrderActivity checkout() {
        // The take time is the day after tomorrow at 10:00, computed from the current date so it
        // stays in the future, and formatted as yyyy-MM-dd HH:mm:ss.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", 1);
        params.put("storeRelationId", 101);
        params.put("goodsBaseId", 1012);
        params.put("goodsRelationId", 101012);
        params.put("count", 1);
        params.put("buyType", 1);
        params.put("takeTime", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 10:00:00");
        // A one-element array lets the anonymous callback store the result, since it can only
        // capture effectively final locals; only onSuccess is overridden, so a failed call leaves
        // it null and the wait below never ends on its own.
        BuyResultBean[] result = {null};
        ApiClient.getInstance().createOrder(context, params, BuyResultBean.class, new ResultCallback<BuyResultBean>() {
            @Override
            public void onSuccess(BuyResultBean data) {
                result[0] = data;
            }
        });
        Backend.waitUntil(() -> result[0] != null);
        // The extras copy how the checkout is opened from a buy result: the source flag
        // FROM_RESULT, the result bean and buy type 1.
        Intent intent = new Intent(context, SubmitOrderActivity.class)
                .putExtra("from", SubmitOrderActivity.FROM_RESULT).putExtra("result", result[0]).putExtra("buytype", 1);
        SubmitOrderActivity a = Robolectric.buildActivity(SubmitOrderActivity.class, intent).setup().get();
        // With the default card payment the screen shows the member price of 198 in place of the
        // list price of 228.
        waitForAmount(a, "¥198");
        return a;
    }

    /**
     * Reads the real-pay text on each poll and succeeds once it contains the given amount.
     */
    private static void waitForAmount(Activity a, String amount) {
        TextView realPay = a.findViewById(R.id.mTvRealPay);
        Backend.waitUntil(() -> realPay.getText().toString().contains(amount));
    }

    /**
     * The fields are set directly, with no focus change or keyboard involved.
     */
    private static void contact(Activity a, String name, String phone) {
        ((EditText) a.findViewById(R.id.nameInput)).setText(name);
        ((EditText) a.findViewById(R.id.phoneInput)).setText(phone);
    }

    /**
     * peek leaves the recorded intent in place for the wait, and get then removes it, so a later
     * call sees only activities started after this one.
     */
    private static Intent waitForNext(Activity a) {
        Backend.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void payingByCardMakesTheOrderPaidTakesTheBalanceAndShowsTheTakeCode() {
        Session.loginWithCard(backend, "13800000002", "8800001");
        SubmitOrderActivity a = checkout();
        contact(a, "张三", "13800000002");
        tap(a.findViewById(R.id.mBtnPay));
        // The pay tap opens a confirmation popup, whose price line has to start with the member
        // amount.
        View confirm = popup();
        assertTrue(((TextView) confirm.findViewById(R.id.tv_price)).getText().toString().startsWith("¥198"));
        tap(confirm.findViewById(R.id.btn_confirm));

        Intent success = waitForNext(a);
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        // A card payment reports successway 0 and a six-digit take code.
        assertEquals(0, success.getIntExtra("successway", -1));
        assertTrue(success.getStringExtra("takecode").matches("\\d{6}"));
        // Status 2 marks the order paid on the server; a remaining balance of 102 is what is left
        // if card 8800001 held 300 before the 198 charge.
        assertEquals(2, backend.server.orderStatus(backend.server.lastOrderCode()));
        assertEquals(102, backend.server.cardBalance("8800001"), 0.001);
    }

    @Test
    public void tooLittleBalanceOpensTheRechargeDialogAndNothingIsPaid() {
        Session.loginWithCard(backend, "13800000003", "8800002");
        SubmitOrderActivity a = checkout();
        contact(a, "李四", "13800000003");
        tap(a.findViewById(R.id.mBtnPay));
        tap(popup().findViewById(R.id.btn_confirm));
        // Card 8800002 is left with 20, less than 198, so the confirm leads to the recharge
        // prompt; no order code is recorded and the balance stays 20.
        Backend.waitUntil(() -> popup() != null && withText(popup(), "会员卡余额不足！请充值。") != null);
        assertNull(backend.server.lastOrderCode());
        assertEquals(20, backend.server.cardBalance("8800002"), 0.001);
    }

    @Test
    public void aCouponLowersThePriceByItsValue() {
        Session.loginWithCard(backend, "13800000004", "8800001");
        SubmitOrderActivity a = checkout();
        tap(a.findViewById(R.id.rl_coupon));
        Intent intent = waitForNext(a);
        assertEquals(SelectMyCouponActivity.class.getName(), intent.getComponent().getClassName());
        SelectMyCouponActivity select = Robolectric.buildActivity(SelectMyCouponActivity.class, intent).setup().get();
        RecyclerView list = select.findViewById(R.id.recycler_view);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the list's pull-to-refresh starts after a delay
        // The user is expected to have exactly two coupons to choose from.
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        // The tap goes to the parent of the coupon's text view, which is the row that takes the
        // click.
        tap((View) withText(list, "生日20元券").getParent());
        tap(select.findViewById(R.id.btn_complete));

        assertEquals("生日20元券", ((TextView) a.findViewById(R.id.couponNameText)).getText().toString());
        // The coupon lowers the member total by its value: 198 − 20 = 178.
        waitForAmount(a, "¥178");
    }

    @Test
    public void errorPaths() {
        // no card: card payment asks to bind one; contact checks
        Session.login(backend, "13800000005");
        SubmitOrderActivity a = checkout();
        tap(a.findViewById(R.id.mBtnPay));
        // The name is checked before the phone, so with both fields blank the name toast appears
        // first.
        assertEquals("请填写提货人姓名", ShadowToast.getTextOfLatestToast());
        // A seven-digit phone is refused; the full eleven-digit number below passes.
        contact(a, "王五", "1380000");
        tap(a.findViewById(R.id.mBtnPay));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        contact(a, "王五", "13800000005");
        tap(a.findViewById(R.id.mBtnPay));
        // With a valid contact but no card bound, card payment stops at the bind-card prompt.
        assertNotNull(withText(popup(), "您还没有绑定会员卡，请先前往设置申请或绑定会员卡！"));

        // WeChat: no WeChat app here, so the order stays unpaid, the screen says so and the orders tab opens
        RecyclerView ways = a.findViewById(R.id.payWayRecyclerView);
        layout(ways);
        // Position 1 of the pay-way list is WeChat; with it selected, the total goes back to the
        // list price of 228.
        tap(ways.getLayoutManager().findViewByPosition(1));
        waitForAmount(a, "¥228");
        tap(a.findViewById(R.id.mBtnPay));
        Intent main = waitForNext(a);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        String code = backend.server.lastOrderCode();
        // Status 1 means the order exists on the server but is unpaid.
        assertEquals(1, backend.server.orderStatus(code));

        // the order's 去支付 (OrderDetailActivity) reopens it by its code, without the card
        Intent pay = new Intent(context, SubmitOrderActivity.class)
                .putExtra("from", SubmitOrderActivity.FROM_CODE).putExtra("code", code);
        // FROM_CODE plus the order code is enough to reopen the checkout, which refetches the
        // order and shows 228 again.
        SubmitOrderActivity again = Robolectric.buildActivity(SubmitOrderActivity.class, pay).setup().get();
        waitForAmount(again, "¥228");
        // Two pay ways are offered when the order is reopened this way.
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.payWayRecyclerView)).getAdapter().getItemCount());
    }
}
