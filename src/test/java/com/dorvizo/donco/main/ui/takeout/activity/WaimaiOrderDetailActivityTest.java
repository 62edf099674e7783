package com.dorvizo.donco.main.ui.takeout.activity;

import static com.dorvizo.donco.main.ui.order.TestOrders.answer;
import static com.dorvizo.donco.main.ui.order.TestOrders.settle;
import static com.dorvizo.donco.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.home.activity.MainActivity;
import com.dorvizo.donco.main.ui.home.fragment.OrderFragment;
import com.dorvizo.donco.main.ui.order.TestOrders;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WaimaiOrderDetailActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void takeOutDetailShowsProgressLinesTotalTakeCodeAndCancelsAfterConfirm() {
        Session.loginWithCard(backend, "13800000001", TestOrders.CARD);
        String pickup = TestOrders.waimai(6011, 1, 1, 3);
        String delivery = TestOrders.waimai(5011, 2, 2, 3);
        MainActivity main = TestOrders.startMain();
        TestOrders.tap(TestOrders.showPage(main, OrderFragment.TAB_PENDING_RECEIVE), 0);
        // The detail is built from the intent that tapping the first row of the pending-receive
        // page made the main screen start.
        Activity detail = Robolectric.buildActivity(WaimaiOrderDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle(() -> text(detail, R.id.tv_pay_money).length() > 0);

        // delivery: courier progress, goods and freight; 2 × 10 by card + 5 freight. The progress bar is set up
        // (and hidden) on the first frame, which under Robolectric may come after the first answer: pull once more.
        View progress = (View) detail.findViewById(R.id.stepView).getParent();
        ((SwipeRefreshLayout.OnRefreshListener) detail).onRefresh();
        settle(() -> progress.getVisibility() == View.VISIBLE);
        RecyclerView goods = detail.findViewById(R.id.recyclerView);
        assertEquals("牛角面包", TestOrders.text(goods, 0, R.id.tv_title));
        assertEquals("×2", TestOrders.text(goods, 0, R.id.tv_number));
        assertEquals("¥5", text(detail, R.id.tv_freight));
        assertEquals("¥25", text(detail, R.id.tv_pay_money));

        answer(detail.findViewById(R.id.mBtnCancelOrder), true);
        settle(() -> backend.server.orderStatus(delivery) == 8 && "订单已取消".equals(text(detail, R.id.tv_status)));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, progress.getVisibility());
        // Pulling the pending-receive page again fetches a fresh list, which must no longer hold
        // any order code.
        assertTrue(TestOrders.codes(TestOrders.pull(TestOrders.showPage(main, OrderFragment.TAB_PENDING_RECEIVE))).isEmpty());

        // pickup: the take code
        Activity pickupDetail = open(pickup);
        assertEquals(TestOrders.takeCode(pickup), text(pickupDetail, R.id.tv_take_code));
        assertNotNull(((ImageView) pickupDetail.findViewById(R.id.iv_take_code)).getDrawable());
    }

    @Test
    public void keepPayAndUnknownOrder() {
        Session.loginWithCard(backend, "13800000001", TestOrders.CARD);
        String paid = TestOrders.waimai(6011, 1, 1, 3);
        String unpaid = TestOrders.waimai(6012, 1, 1, 1);

        // "再想想看" keeps the order
        Activity detail = open(paid);
        answer(detail.findViewById(R.id.mBtnCancelOrder), false);
        assertEquals(2, backend.server.orderStatus(paid));

        // an unpaid order offers payment instead, in the take-out checkout
        detail = open(unpaid);
        assertEquals("等待买家付款", text(detail, R.id.tv_status));
        assertFalse(detail.findViewById(R.id.mBtnCancelOrder).isShown());
        // The pay intent carries the order under "code", not the "orderCode" extra the detail
        // itself reads.
        detail.findViewById(R.id.mBtnGotoPay).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(SubmitWaimaiOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid, pay.getStringExtra("code"));

        // an order that is not the member's: nothing is shown
        detail = Robolectric.buildActivity(WaimaiOrderDetailActivity.class, new Intent().putExtra("orderCode", "W000")).setup().get();
        settle(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(detail, R.id.tv_pay_money));
    }

    /**
     * Opens a detail straight from an order code and waits for the first bound answer, so callers
     * can read fields at once.
     */
    private static Activity open(String code) {
        Activity detail = Robolectric.buildActivity(WaimaiOrderDetailActivity.class, new Intent().putExtra("orderCode", code)).setup().get();
        settle(() -> text(detail, R.id.tv_pay_money).length() > 0);
        return detail;
    }
}
