/*
 * Drives the home tab of MainActivity under Robolectric and checks what its feed, shortcut tiles
 * and store card do. Each test starts from openHome, which grants location access, starts
 * MainActivity and waits until the banner, seasonal and weekly-hot sections have text on screen.
 * Taps are checked in one of two ways: through the shadow activity's queue of started intents,
 * where each getNextStartedActivity call removes the intent it returns, or through the ViewPager's
 * current page. The store test also waits on AppUtils.getCurrentStore, the app-wide current store
 * that the location step fills in.
 */
package com.dorvizo.donco.main.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.home.activity.MainActivity;
import com.dorvizo.donco.main.ui.home.activity.WebActivity;
import com.dorvizo.donco.main.ui.store.activity.ProductDetailActivity;
import com.dorvizo.donco.main.ui.takeout.activity.TakeOutActivity;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import unnamed.AppUtils;

/**
 * The very tall screen lets the feed lay out more of its sections as attached children, which
 * hotList relies on because it scans only the feed's current children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class HomeFragmentTest {

    /**
     * JUnit rule applied around each test; the waits below go through its static waitUntil.
     */
    @Rule
    public Backend backend = new Backend();

    private MainActivity main;

    @Before
    public void openHome() {
        // Location is granted up front so the store card can locate without a permission prompt,
        // which the nearest-store test depends on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // setup() takes the activity through create, start and resume, so its fragments exist
        // before the wait below.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 首页四块：轮播、公告、一周热卖、当季推荐，都来自后端的横幅列表
        Backend.waitUntil(() -> Screens.find("充值满500送50") != null && Screens.find("时令推荐") != null
                && Screens.find("一周热卖") != null);
    }

    @Test
    public void feedShowsTheBannersAndATapOpensTheProductOrThePage() {
        RecyclerView hot = hotList();
        // The weekly hot list must hold exactly two products.
        assertEquals(2, hot.getAdapter().getItemCount());

        // Tapping the first hot item must open the product detail with that product's id, 102, as
        // the "id" extra.
        hot.getChildAt(0).performClick();
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(102, product.getIntExtra("id", 0));

        ((View) Screens.find("充值满500送50").getParent()).performClick();
        // The banner text's parent took the tap above; a page banner opens WebActivity marked
        // FROM_ACTIVITY, with id 3.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(WebActivity.FROM_ACTIVITY, page.getIntExtra("from", -1));
        assertEquals(3, page.getIntExtra("id", 0));
    }

    @Test
    public void tilesReachTheCakeShopTheTakeOutShopAndMy() {
        // iv_waimai opens TakeOutActivity, while iv_vip_card and iv_cake only switch the main
        // ViewPager, to pages 3 and 1.
        ViewPager pager = main.findViewById(R.id.viewPager);
        main.findViewById(R.id.iv_waimai).performClick();
        assertEquals(TakeOutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.iv_vip_card).performClick();
        assertEquals(3, pager.getCurrentItem());
        // Returning to page 0 without smooth scrolling changes the current item at once, so the
        // cake tile's move to page 1 is seen from a known start.
        pager.setCurrentItem(0, false);
        main.findViewById(R.id.iv_cake).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void theNearestStoreIsPickedFromTheLocationAndOneChosenFromTheCardReplacesIt() {
        // 定位后最近的门店（人民广场店，0.2 公里）自动成为当前门店并显示在门店卡上
        Backend.waitUntil(() -> AppUtils.getCurrentStore() != null);
        // The chosen store is in AppUtils as soon as it is set, but the card's label is written
        // later, so the main looper is advanced 500 ms before the label is read.
        assertEquals("人民广场店", AppUtils.getCurrentStore().getStoreName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("人民广场店", ((TextView) main.findViewById(R.id.tv_store_name)).getText().toString());

        // tv_more_store opens a store picker whose list loads asynchronously.
        main.findViewById(R.id.tv_more_store).performClick();
        // 定位替身的默认位置在人民广场附近：5 公里内的门店由近到远
        long end = System.currentTimeMillis() + 10_000;
        while (Screens.find("南京东路店") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Backend.waitUntil(() -> true);
        }
        TextView nearest = Screens.find("人民广场店");
        TextView other = Screens.find("南京东路店");
        assertNotNull(nearest);
        // Both stores must sit in the same window, the picker's, and a store outside the listed
        // range must not be shown at all.
        assertTrue(nearest.getRootView() == other.getRootView());
        assertNull(Screens.find("五角场店"));

        ((View) other.getParent().getParent()).performClick();
        // Tapping the row (the name's grandparent) makes that store current at once; the card
        // label follows only after the looper runs.
        assertEquals("南京东路店", AppUtils.getCurrentStore().getStoreName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("南京东路店", ((TextView) main.findViewById(R.id.tv_store_name)).getText().toString());
    }

    /**
     * Returns the nested weekly hot list: after checking that its title is on screen, it scans the
     * feed's attached children for the first one holding an mRecycleView that is a RecyclerView,
     * and fails the test if none is attached.
     */
    private RecyclerView hotList() {
        View title = Screens.find("一周热卖");
        assertNotNull(title);
        RecyclerView feed = main.findViewById(R.id.recycleView);
        for (int i = 0; i < feed.getChildCount(); i++) {
            View hot = feed.getChildAt(i).findViewById(R.id.mRecycleView);
            if (hot instanceof RecyclerView) {
                return (RecyclerView) hot;
            }
        }
        throw new AssertionError("no weekly hot list");
    }
}
