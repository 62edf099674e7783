/*
 * Exercises ProductDetailActivity with a store set through AppUtils: the shown size and price, the
 * H5 detail URL from DetailUrlBuilder, and the favourite toggle checked against the server through
 * CakeShop.collected. It also covers the buy-now popup with its property rows, pickup slots and
 * the pre-order it hands to SubmitOrderActivity. Each test opens a product through open, which
 * waits for its title. Popups are read through CakeShop.popup, which returns one only while it is
 * showing.
 */
package com.dorvizo.donco.main.ui.store.activity;

import static com.dorvizo.donco.main.ui.store.activity.CakeShop.popup;
import static com.dorvizo.donco.testing.Screens.layout;
import static com.dorvizo.donco.testing.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.BuyResultBean;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Screens;
import com.dorvizo.donco.testing.Session;
import com.dorvizo.donco.utils.DetailUrlBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.AppUtils;

/**
 * The product detail with its favourite, and the buy-now popup: its property rows and the pre-order it creates.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    @Rule
    public Backend backend = new Backend();

    /** Opens a product as the cake grid does (ProductDetailActivity.start) and waits for its detail. */
    static ProductDetailActivity open(int productId, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("id", productId);
        ProductDetailActivity a = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        TextView titleView = a.findViewById(R.id.tvTitle);
        Backend.waitUntil(() -> title.equals(titleView.getText().toString()));
        return a;
    }

    @Test
    public void showsTheProductAndALikeIsStoredAndAnUnlikeRemovesIt() {
        Session.login(backend, "13800000001");
        AppUtils.setStoreBean(CakeShop.store1());
        ProductDetailActivity a = open(101, "草莓奶油蛋糕");
        // the 8寸 size is shown with its prices, the H5 detail is loaded
        assertTrue(((TextView) a.findViewById(R.id.tvPropery)).getText().toString().contains("8寸"));
        assertTrue(((TextView) a.findViewById(R.id.tv_price)).getText().toString().startsWith("¥198"));
        // The web view must have loaded exactly the URL that DetailUrlBuilder builds for id 101.
        assertEquals(DetailUrlBuilder.build(101), shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl());

        View like = a.findViewById(R.id.mTvFavourite);
        // The selected state mirrors the favourite, and it starts off for this member.
        assertFalse(like.isSelected());
        tap(like);
        // Each tap first waits for the selected state to flip, then asks the server, so both the
        // screen and the stored favourite are checked.
        Backend.waitUntil(like::isSelected);
        assertTrue(CakeShop.collected(101));
        tap(like);
        Backend.waitUntil(() -> !like.isSelected());
        assertFalse(CakeShop.collected(101));
    }

    @Test
    public void buyNowOffersTheSlotsFromTheServerTimeAndCreatesThePreOrder() {
        Session.login(backend, "13800000001");
        AppUtils.setStoreBean(CakeShop.store1());
        ProductDetailActivity a = open(101, "草莓奶油蛋糕");
        tap(a.findViewById(R.id.mBtnSubmit));
        // Buying first opens a popup rather than a new screen.
        View buyNow = popup();
        assertTrue(((TextView) buyNow.findViewById(R.id.mTvPrice)).getText().toString().startsWith("¥198"));
        // One increase takes the quantity from 1 to 2, which the pre-order below must carry.
        tap(buyNow.findViewById(R.id.btnIncrease));

        tap(buyNow.findViewById(R.id.rlPickTime));
        // The time picker is a second popup, and it counts as found once the latest popup has a
        // time list.
        Backend.waitUntil(() -> popup() != null && popup().findViewById(R.id.mRecycleView_time) != null);
        View times = popup();
        // The popup is laid out so the recycler views create their rows before position 0 is read.
        layout(times);
        RecyclerView dates = times.findViewById(R.id.mRecycleView_date);
        RecyclerView slots = times.findViewById(R.id.mRecycleView_time);
        assertTrue(dates.getAdapter().getItemCount() > 0);
        // 1 day to make the cake (2 after 17:00), first slot 3 hours after the shop opens at 07:00
        View first = slots.getLayoutManager().findViewByPosition(0);
        // The first slot starts at 07:00 + 3 hours = 10:00 and lasts 30 minutes.
        assertEquals("10:00-10:30", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        tap(first);
        assertTrue(((TextView) buyNow.findViewById(R.id.mTvPickTime)).getText().toString().endsWith("10:00-10:30"));

        tap(buyNow.findViewById(R.id.mBtnBuyNow));
        // Creating the pre-order is a server call, so the test peeks until the next activity has
        // started.
        Backend.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), next.getComponent().getClassName());
        BuyResultBean order = (BuyResultBean) next.getSerializableExtra("result");
        // The expected date is rebuilt from the clock: tomorrow, or the day after once the hour is
        // 17 or later; for example, a run at 18:00 expects a take time two days ahead at 10:00:00.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        if (day.get(Calendar.HOUR_OF_DAY) >= 17) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 10:00:00", order.getTakeTime());
        assertEquals("8寸", order.getGoodsProperty());
        assertEquals(2, order.getQuantity());
        assertEquals(1012, order.getGoodsId());
        // Besides the size and the quantity of 2, the intent carries buytype 1 next to the
        // serialized result.
        assertEquals(1, next.getIntExtra("buytype", 0));
    }

    @Test
    public void withTwoPropertyRowsOnlyTheMissingCombinationIsOffAndAPickCanBeSwitched() {
        Session.login(backend, "13800000001");
        AppUtils.setStoreBean(CakeShop.store1());
        // 提拉米苏: 6寸 原味 or 抹茶, 8寸 原味 only
        ProductDetailActivity a = open(103, "提拉米苏");
        tap(a.findViewById(R.id.mBtnSubmit));
        View buyNow = popup();
        // The popup is laid out again after each group of taps, so rows that were bound again are
        // in place before they are read.
        layout(buyNow);
        tap(Screens.withText(buyNow, "6寸"));
        tap(Screens.withText(buyNow, "抹茶"));
        layout(buyNow);
        assertTrue(((TextView) buyNow.findViewById(R.id.mTvPrice)).getText().toString().startsWith("¥158"));
        // With 6寸 and 抹茶 picked, 8寸 is disabled because the 8寸 抹茶 combination does not exist, and
        // the price follows 6寸 抹茶.
        assertFalse(Screens.withText(buyNow, "8寸").isEnabled());
        tap(Screens.withText(buyNow, "原味"));
        tap(Screens.withText(buyNow, "8寸"));
        layout(buyNow);
        // Switching back to 原味 enables 8寸 again, so the size can move to it and the price follows
        // 8寸 原味.
        assertTrue(((TextView) buyNow.findViewById(R.id.mTvPrice)).getText().toString().startsWith("¥208"));
    }

    @Test
    public void errorPaths() {
        // No login here, so the detail opens for a logged-out user.
        AppUtils.setStoreBean(CakeShop.store1());
        // logged out: nothing is liked (no favourite check), the 8寸 of 黑森林蛋糕 is sold out: no size is
        // chosen and buying asks for one
        ProductDetailActivity a = open(102, "黑森林蛋糕");
        assertFalse(a.findViewById(R.id.mTvFavourite).isSelected());
        tap(a.findViewById(R.id.mBtnSubmit));
        // The popup is waited for by its buy-button text instead of being read at once.
        Backend.waitUntil(() -> popup() != null && Screens.withText(popup(), "立即购买") != null);
        tap(Screens.withText(popup(), "立即购买"));
        // With no size preselected, buying is refused with a toast that names the missing 尺寸 row.
        assertEquals("请选择 \"尺寸\"", ShadowToast.getTextOfLatestToast());
    }
}
