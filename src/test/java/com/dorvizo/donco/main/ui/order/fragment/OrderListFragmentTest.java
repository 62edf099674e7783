/*
 * Checks how the order tabs of MainActivity split the member's orders by status, and how those
 * lists behave. Orders are seeded through TestOrders before MainActivity starts. Each page is
 * opened with showPage and read through codes and text. The second test also covers the empty
 * view, a pull while offline set through Robolectric's ConnectivityManager shadow, and paging
 * through the SmartRefreshLayout around the list.
 */
package com.dorvizo.donco.main.ui.order.fragment;

import static com.dorvizo.donco.main.ui.order.TestOrders.codes;
import static com.dorvizo.donco.main.ui.order.TestOrders.showPage;
import static com.dorvizo.donco.main.ui.order.TestOrders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.home.activity.MainActivity;
import com.dorvizo.donco.main.ui.home.fragment.OrderFragment;
import com.dorvizo.donco.main.ui.order.TestOrders;
import com.dorvizo.donco.main.ui.order.activity.OrderDetailActivity;
import com.dorvizo.donco.main.ui.takeout.activity.WaimaiOrderDetailActivity;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Session;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void ordersShowOnThePageOfTheirStatusAndATapOpensTheirDetail() {
        Session.loginWithCard(backend, "13800000001", TestOrders.CARD);
        String toPickUp = TestOrders.cake(1011, 1, 3);
        String toPay = TestOrders.cake(2011, 1, 1);
        String toDeliver = TestOrders.waimai(5011, 2, 2, 3);
        MainActivity main = TestOrders.startMain();

        // The all tab lists orders in reverse order of creation, so the take-out order seeded last
        // comes first and the first cake order comes last.
        assertEquals(Arrays.asList(toDeliver, toPay, toPickUp), codes(showPage(main, OrderFragment.TAB_ALL)));
        RecyclerView toPayPage = showPage(main, OrderFragment.TAB_PENDING_PAY);
        assertEquals(Collections.singletonList(toPay), codes(toPayPage));
        // On the to-pay page the status slot of a row carries the pay prompt instead of a plain
        // status.
        assertEquals("去付款", text(toPayPage, 0, R.id.tv_status));
        assertEquals(Collections.singletonList(toPickUp), codes(showPage(main, OrderFragment.TAB_PENDING_DELIVERY)));
        RecyclerView toDeliverPage = showPage(main, OrderFragment.TAB_PENDING_RECEIVE);
        assertEquals(Collections.singletonList(toDeliver), codes(toDeliverPage));
        // A take-out order waiting for delivery gets its own label on the to-receive page.
        assertEquals("待送达", text(toDeliverPage, 0, R.id.tv_status));

        // a tap opens the detail by source: take-out (8) here, cake (0) on the to-pay page
        TestOrders.tap(toDeliverPage, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(WaimaiOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The take-out detail also gets the code under "orderCode", the same key as the cake
        // detail.
        assertEquals(toDeliver, detail.getStringExtra("orderCode"));
        TestOrders.tap(toPayPage, 0);
        detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(toPay, detail.getStringExtra("orderCode"));
    }

    @Test
    public void emptyOfflineAndPagedLists() {
        Session.loginWithCard(backend, "13800000001", TestOrders.CARD);
        MainActivity main = TestOrders.startMain();
        // no orders: the empty view
        RecyclerView all = showPage(main, OrderFragment.TAB_ALL);
        assertTrue(codes(all).isEmpty());
        // With no orders, row 0 still exists as the empty view, so codes finds no orders while
        // that row carries the no-orders message.
        assertEquals("暂无订单", text(all, 0, R.id.tv_no_msg));

        // offline: the pull ends at once and asks nothing
        TestOrders.cake(1011, 1, 1);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved here and restored after the pull, so the later pulls in this
        // test are online again.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network reads as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertTrue(codes(TestOrders.pull(all)).isEmpty());
        shadowOf(cm).setActiveNetworkInfo(online);

        // 20 a page: a pull-up appends the next page, then there is no more
        for (int i = 1; i < 21; i++) {
            TestOrders.cake(i < 15 ? 2011 : 1021, 1, 1);
        }
        // The first page holds 20 of the 21 orders.
        assertEquals(20, codes(TestOrders.pull(all)).size());
        // The list's parent is the refresh layout that owns load-more.
        SmartRefreshLayout layout = (SmartRefreshLayout) all.getParent();
        layout.autoLoadMore();
        // Loading more appends the last order, 20 + 1 = 21, and the state must be back to None
        // before the next load-more call.
        TestOrders.settle(() -> codes(all).size() == 21 && layout.getState() == RefreshState.None);
        // A further load-more still starts but finds nothing, so the count stays at 21.
        assertTrue(layout.autoLoadMore());
        TestOrders.settle(() -> layout.getState() == RefreshState.None);
        assertEquals(21, codes(all).size());
        // After that empty page, autoLoadMore returns false.
        assertFalse(layout.autoLoadMore());
    }
}
