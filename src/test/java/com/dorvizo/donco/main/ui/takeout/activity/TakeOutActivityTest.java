package com.dorvizo.donco.main.ui.takeout.activity;

import static com.dorvizo.donco.main.ui.store.activity.CakeShop.popup;
import static com.dorvizo.donco.main.ui.takeout.activity.TakeOutShop.lines;
import static com.dorvizo.donco.main.ui.takeout.activity.TakeOutShop.minus;
import static com.dorvizo.donco.main.ui.takeout.activity.TakeOutShop.plus;
import static com.dorvizo.donco.main.ui.takeout.activity.TakeOutShop.waitForCart;
import static com.dorvizo.donco.testing.Screens.layout;
import static com.dorvizo.donco.testing.Screens.tap;
import static com.dorvizo.donco.testing.Screens.text;
import static com.dorvizo.donco.testing.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Screens;
import com.dorvizo.donco.testing.Session;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.AppUtils;

/**
 * Opening the take-out shop (人民广场店 near the default location), choosing a spec, the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class TakeOutActivityTest {

    @Rule
    public Backend backend = new Backend();

    @After
    public void tearDown() {
        // Later tests must fall back to the default location, so the properties are cleared even
        // when a test fails.
        System.clearProperty("donco.location.lat");
        System.clearProperty("donco.location.lng");
    }

    private static ShadowActivity.IntentForResult waitForNext(Activity a) {
        // The store screens are started for a result, so the plain next-started intent stays
        // empty.
        Backend.waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /** Waits until the stand-in holds this cart and the cart bar shows its count (the shop has refreshed). */
    private static void cartIs(Activity a, int count, Map<Integer, Integer> lines) {
        waitForCart(1, lines);
        Backend.waitUntil(() -> text(a, R.id.tv_car_badge).equals(String.valueOf(count)));
    }

    /**
     * Types a store name once the search has listed the stores near by. The list refreshes through the refresh
     * layout's animation, which runs as the clock moves: the user waits a moment before and after typing.
     */
    private static RecyclerView search(SearchWaimaiStoreActivity find, String name) {
        RecyclerView found = find.findViewById(R.id.recycler_view);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The three nearby stores are listed before typing; a search typed earlier is replaced by
        // that first load.
        Backend.waitUntil(() -> found.getAdapter().getItemCount() == 3);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((EditText) find.findViewById(R.id.et_search)).setText(name);
        // Idling after typing lets the refresh animation finish so the filtered list is bound.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return found;
    }

    /** The spec popup once its rows are bound. */
    private static View specPopup() {
        Backend.waitUntil(() -> {
            // The popup can be absent for the first polls; layout is only possible once it exists.
            if (popup() == null) {
                return false;
            }
            // The spec rows are bound only on layout, so "温度" shows only after it.
            layout(popup());
            return withText(popup(), "温度") != null;
        });
        return popup();
    }

    @Test
    public void theShopOpensOnTheNearestOpenStoreAndAnotherStoreCanBeFoundByName() {
        // the user stands at 南京东路店, whose take-out is closed: the next nearest open store is picked
        System.setProperty("donco.location.lat", "31.2380");
        System.setProperty("donco.location.lng", "121.4840");
        TakeOutActivity a = TakeOutShop.open();
        assertTrue(text(a, R.id.storeNameText).startsWith("人民广场店"));
        Backend.waitUntil(() -> text(a, R.id.tv_notice).equals("公告: 外卖满100元免运费，欢迎选购"));
        RecyclerView tags = a.findViewById(R.id.mRecycleView_left);
        assertEquals(2, tags.getAdapter().getItemCount());
        assertNotNull(TakeOutShop.row(a, "拿铁"));

        // the store header opens the store list; its search finds 五角场店 by name
        tap(a.findViewById(R.id.layout_store_info));
        ShadowActivity.IntentForResult select = waitForNext(a);
        SelectTakeOutStoreActivity stores = Robolectric.buildActivity(SelectTakeOutStoreActivity.class, select.intent).setup().get();
        RecyclerView list = stores.findViewById(R.id.recycler_view);
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        tap(stores.findViewById(R.id.tv_search));
        ShadowActivity.IntentForResult search = waitForNext(stores);
        SearchWaimaiStoreActivity find = Robolectric.buildActivity(SearchWaimaiStoreActivity.class, search.intent).setup().get();
        RecyclerView found = search(find, "五角");
        Backend.waitUntil(() -> found.getAdapter().getItemCount() == 1 && withText(found, "五角场店") != null);
        View row = withText(found, "五角场店");
        // Climb to the direct child of the list, the row whose button selects the store.
        while (row.getParent() != found) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.mBtnGotoPay));

        // Robolectric does not deliver results, so each result is handed back by hand: search to
        // list, then list to shop.
        shadowOf(stores).receiveResult(search.intent, shadowOf(find).getResultCode(), shadowOf(find).getResultIntent());
        // The store list finishes itself as soon as the search's result reaches it.
        assertTrue(stores.isFinishing());
        shadowOf(a).receiveResult(select.intent, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        Backend.waitUntil(() -> text(a, R.id.storeNameText).startsWith("五角场店"));
    }

    @Test
    public void choosingASpecAndAddingPutsTheLineInTheCartAndTheBarShowsCountAndTotal() {
        Session.login(backend, "13900000001");
        TakeOutActivity a = TakeOutShop.open();
        TakeOutShop.showTag(a, "饮品");
        tap(TakeOutShop.row(a, "拿铁").findViewById(R.id.tv_select_propery));
        View spec = specPopup();
        tap(withText(spec, "冰"));
        // Choosing 冰 sets the popup's price to ¥22 before adding.
        assertTrue(((TextView) spec.findViewById(R.id.mTvPrice)).getText().toString().startsWith("¥22"));
        tap(plus(spec.findViewById(R.id.animShopButton)));

        // The iced 拿铁 is stored under its own goods id, 6012.
        waitForCart(1, lines(6012, 1));
        Backend.waitUntil(() -> text(a, R.id.tv_car_badge).equals("1"));
        assertTrue(((TextView) a.findViewById(R.id.rl_amount).findViewById(R.id.mTvPrice)).getText().toString().startsWith("¥22"));
    }

    @Test
    public void quantityRemovalEmptyingAndInvalidLinesReachTheStandInAndTheFreightTipFollowsTheTotal() {
        Session.login(backend, "13900000002");
        TakeOutActivity a = TakeOutShop.open();
        // 牛角面包 (single spec, 12 元): add, then remove the line again from the list
        tap(plus(TakeOutShop.row(a, "牛角面包").findViewById(R.id.animShopButton)));
        cartIs(a, 1, lines(5011, 1));
        // 12 元 is below the 100 元 free-freight line, so delivery costs 5 元.
        Backend.waitUntil(() -> text(a, R.id.mTvDeliveryCost).equals("另需配送费5元"));
        assertEquals("满100元免运费", text(a, R.id.tv_tips));
        tap(minus(TakeOutShop.row(a, "牛角面包").findViewById(R.id.animShopButton)));
        cartIs(a, 0, lines());
        tap(plus(TakeOutShop.row(a, "牛角面包").findViewById(R.id.animShopButton)));
        cartIs(a, 1, lines(5011, 1));

        // the cart sheet: "−" on a line of 1 removes it; "+" sets the quantity: 5 × 12 = 60 costs 3 元 delivery
        tap(a.findViewById(R.id.ll_shop));
        RecyclerView sheet = a.findViewById(R.id.car_recyclerview);
        // Opening the sheet binds its rows only after a layout pass over the whole window.
        layout(a.getWindow().getDecorView());
        tap(sheet.getChildAt(0).findViewById(R.id.btnDecrease));
        cartIs(a, 0, lines());
        Backend.waitUntil(() -> sheet.getAdapter().getItemCount() == 0);
        tap(plus(TakeOutShop.row(a, "牛角面包").findViewById(R.id.animShopButton)));
        cartIs(a, 1, lines(5011, 1));
        for (int n = 2; n <= 5; n++) {
            layout(a.getWindow().getDecorView());
            // The sheet rebinds after each change, so it is laid out again before each tap.
            tap(sheet.getChildAt(0).findViewById(R.id.btnIncrease));
            cartIs(a, n, lines(5011, n));
        }
        // 5 × 12 = 60 元 lowers the delivery cost to 3 元, still below 100.
        Backend.waitUntil(() -> text(a, R.id.mTvDeliveryCost).equals("另需配送费3元"));

        // only 3 left in stock: the line is invalid and "清空失效商品" removes it
        backend.server.setGoodsStock(5011, 3);
        tap(a.findViewById(R.id.tv_clear_disable_goods));
        cartIs(a, 0, lines());

        // "清空购物车" empties the cart
        tap(plus(TakeOutShop.row(a, "牛角面包").findViewById(R.id.animShopButton)));
        cartIs(a, 1, lines(5011, 1));
        tap(a.findViewById(R.id.tv_clear_car));
        cartIs(a, 0, lines());
        Backend.waitUntil(() -> text(a, R.id.tv_car_nonselect).equals("未选购商品") && a.findViewById(R.id.tv_car_nonselect).isShown());
    }

    @Test
    public void errorPaths() {
        // logged out: adding asks for login, and the count is undone
        TakeOutActivity a = TakeOutShop.open();
        View bread = TakeOutShop.row(a, "牛角面包").findViewById(R.id.animShopButton);
        tap(plus(bread));
        assertNotNull(Screens.find("您还没有登录，请先登录！"));
        // Child 1 is the count; after the login prompt it is not visible, so the tapped "+" was
        // undone.
        assertTrue(((TextView) ((android.view.ViewGroup) TakeOutShop.row(a, "牛角面包").findViewById(R.id.animShopButton)).getChildAt(1)).getVisibility() != View.VISIBLE);

        // a sold-out product (全麦吐司, no stock) can't be added; a line that became unavailable blocks settling
        Session.login(backend, "13900000009");
        // A cart of only 5011 afterwards proves the sold-out 全麦吐司 was not added.
        tap(plus(TakeOutShop.row(a, "全麦吐司").findViewById(R.id.animShopButton)));
        tap(plus(TakeOutShop.row(a, "牛角面包").findViewById(R.id.animShopButton)));
        cartIs(a, 1, lines(5011, 1));
        // Stock drops to 0 after adding, so the line turns invalid while it sits in the cart.
        backend.server.setGoodsStock(5011, 0);
        TakeOutShop.onTop(a);
        tap(a.findViewById(R.id.mBtnGotoPay));
        Backend.waitUntil(() -> "部分产品已失效，请清除不可购买商品".equals(ShadowToast.getTextOfLatestToast()));
        // Settling is refused, so no checkout is started.
        assertTrue(shadowOf(a).peekNextStartedActivity() == null);

        // the remembered store has take-out closed: the dialog offers the store list
        AppUtils.setStoreBean(new Gson().fromJson("{\"storeId\":2,\"storeName\":\"南京东路店\",\"isWaimaiClose\":1}", StoreBean.class));
        TakeOutActivity closed = Robolectric.buildActivity(TakeOutActivity.class).setup().get();
        // the dialog waits for the window (BasePopup shows it once attached); the loading popup may come after it
        Backend.waitUntil(() -> Screens.find("当前门店“南京东路店”暂未开通外卖，是否重新选择门店？") != null);
        tap(withText(Screens.find("当前门店“南京东路店”暂未开通外卖，是否重新选择门店？").getRootView(), "确定"));
        assertEquals(SelectTakeOutStoreActivity.class.getName(), waitForNext(closed).intent.getComponent().getClassName());

        // a store name that matches nothing: the search shows its empty view
        Intent intent = new Intent(closed, SearchWaimaiStoreActivity.class).putExtra("lat", 31.2304).putExtra("lng", 121.4737);
        SearchWaimaiStoreActivity find = Robolectric.buildActivity(SearchWaimaiStoreActivity.class, intent).setup().get();
        RecyclerView found = search(find, "静安寺");
        Backend.waitUntil(() -> withText(found, "暂无数据") != null);
    }
}
