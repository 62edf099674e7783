/*
 * Opens the take-code page with a Gson-built OrderBean that holds only the order code, and checks
 * that the page fetches everything else itself: the take code, the order and store line, the goods
 * row and a rendered bar code.
 */
package com.dorvizo.donco.main.ui.order.activity;

import static com.dorvizo.donco.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.order.OrderBean;
import com.dorvizo.donco.main.ui.order.TestOrders;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Session;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Legacy take-code page, opened with the order in the "data" extra: shows the server's take-code record.
 */
@RunWith(RobolectricTestRunner.class)
public class TakeCodeActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsTheTakeCodeOfThePaidOrder() {
        Session.loginWithCard(backend, "13800000001", TestOrders.CARD);
        String code = TestOrders.cake(1011, 2, 3);
        // Only orderCode is set, so every other value on the page has to come from the page's own
        // request.
        OrderBean order = new Gson().fromJson("{\"orderCode\":\"" + code + "\"}", OrderBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeCodeActivity.class).putExtra("data", order);
        Activity screen = Robolectric.buildActivity(TakeCodeActivity.class, intent).setup().get();
        // The take-code label stays empty until the server's record arrives, so it marks the
        // moment the page can be read.
        Backend.waitUntil(() -> text(screen, R.id.tv_take_code).length() > 0);

        assertEquals(TestOrders.takeCode(code), text(screen, R.id.tv_take_code));
        // The order info is two lines joined by a newline: the order number first, then the pickup
        // store.
        assertEquals("订单号:" + code + "\n提货门店:人民广场店", text(screen, R.id.tv_order_info));
        assertEquals("草莓奶油蛋糕", text(screen, R.id.tv_name));
        // The unit price is shown with two decimals, beside the ×2 quantity.
        assertEquals("¥168.00", text(screen, R.id.tv_price));
        assertEquals("×2", text(screen, R.id.tv_count));
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_bar_code)).getDrawable());
    }
}
