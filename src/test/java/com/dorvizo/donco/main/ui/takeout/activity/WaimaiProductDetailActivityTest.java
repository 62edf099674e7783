package com.dorvizo.donco.main.ui.takeout.activity;

import static com.dorvizo.donco.main.ui.store.activity.CakeShop.popup;
import static com.dorvizo.donco.main.ui.takeout.activity.TakeOutShop.lines;
import static com.dorvizo.donco.main.ui.takeout.activity.TakeOutShop.plus;
import static com.dorvizo.donco.main.ui.takeout.activity.TakeOutShop.waitForCart;
import static com.dorvizo.donco.testing.Screens.layout;
import static com.dorvizo.donco.testing.Screens.tap;
import static com.dorvizo.donco.testing.Screens.text;
import static com.dorvizo.donco.testing.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.store.activity.CakeShop;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiConstants;

/**
 * The take-out product detail (拿铁, then the single-spec 牛角面包), opened without a store: the nearest
 * store's product, and its cart bar; 奶茶's two spec rows.
 */
@RunWith(RobolectricTestRunner.class)
public class WaimaiProductDetailActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void withoutAStoreTheNearestStoresProductIsShownAndItsSpecGoesToTheCart() {
        Session.login(backend, "13900000003");
        // Location is granted before the activity is built, since it looks for the nearest store
        // while starting up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaimaiProductDetailActivity.class).putExtra("id", 601);
        WaimaiProductDetailActivity a = Robolectric.buildActivity(WaimaiProductDetailActivity.class, intent).setup().get();

        Backend.waitUntil(() -> text(a, R.id.tv_name).equals("拿铁"));
        assertEquals("现磨咖啡", text(a, R.id.tv_sub_title));
        assertTrue(text(a, R.id.tv_price).startsWith("¥20"));
        // The web view's address is the detail page path with the product id appended, e.g.
        // BASE_URL + WAI_MAI_DETAIL_PAGE + "601".
        assertEquals(ApiConstants.BASE_URL + ApiConstants.WAI_MAI_DETAIL_PAGE + 601,
                shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl());

        tap(a.findViewById(R.id.tv_propery));
        Backend.waitUntil(() -> popup() != null && withText(popup(), "拿铁") != null);
        // The popup is laid out before its count button is tapped.
        layout(popup());
        tap(plus(popup().findViewById(R.id.animShopButton)));
        // No spec is picked here, so the spec the popup starts on goes in, as goods 6011 with
        // quantity 1.
        waitForCart(1, lines(6011, 1));
        // Both the detail's own count and the cart bar badge must show the new line.
        Backend.waitUntil(() -> text(a, R.id.tv_cart_count).equals("1") && text(a, R.id.tv_car_badge).equals("1"));
        assertTrue(text(a, R.id.mTvPrice).startsWith("¥20"));

        // 牛角面包 has a single spec: its popup shows the price and "+" adds it
        intent.putExtra("id", 501);
        WaimaiProductDetailActivity bread = Robolectric.buildActivity(WaimaiProductDetailActivity.class, intent).setup().get();
        Backend.waitUntil(() -> text(bread, R.id.tv_name).equals("牛角面包"));
        tap(bread.findViewById(R.id.tv_propery));
        Backend.waitUntil(() -> popup() != null && withText(popup(), "牛角面包") != null);
        layout(popup());
        assertTrue(((TextView) popup().findViewById(R.id.mTvPrice)).getText().toString().startsWith("¥10"));
        tap(plus(popup().findViewById(R.id.animShopButton)));
        // The earlier 拿铁 line stays, so store 1's cart now holds both lines.
        waitForCart(1, lines(6011, 1, 5011, 1));
    }

    @Test
    public void withTwoSpecRowsOnlyTheMissingCombinationIsOffAndAPickCanBeSwitched() {
        Session.login(backend, "13900000003");
        // 奶茶: 热 with 全糖 or 半糖, 冰 with 全糖 only
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaimaiProductDetailActivity.class)
                .putExtra("id", 602).putExtra("store", CakeShop.store1());
        WaimaiProductDetailActivity a = Robolectric.buildActivity(WaimaiProductDetailActivity.class, intent).setup().get();
        Backend.waitUntil(() -> text(a, R.id.tv_name).equals("奶茶"));
        tap(a.findViewById(R.id.tv_propery));
        Backend.waitUntil(() -> popup() != null && withText(popup(), "糖度") != null);
        layout(popup());
        // 热 全糖 is picked first; 冰 leaves 半糖 out, and 热 can be picked back
        tap(withText(popup(), "冰"));
        layout(popup());
        assertTrue(((TextView) popup().findViewById(R.id.mTvPrice)).getText().toString().startsWith("¥17"));
        assertFalse(withText(popup(), "半糖").isEnabled());
        tap(withText(popup(), "热"));
        layout(popup());
        // Back on 热, 半糖 is enabled again; 热 半糖 costs ¥15 and is goods 6022.
        tap(withText(popup(), "半糖"));
        layout(popup());
        assertTrue(((TextView) popup().findViewById(R.id.mTvPrice)).getText().toString().startsWith("¥15"));
        tap(plus(popup().findViewById(R.id.animShopButton)));
        waitForCart(1, lines(6022, 1));
    }
}
