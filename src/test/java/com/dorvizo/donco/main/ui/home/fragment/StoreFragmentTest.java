/*
 * Tests the cake shop tab of MainActivity: which store's products its grid lists, how a category
 * tap filters them, and how the current store is chosen when none is set. openCakeShop switches
 * MainActivity to the tab and finds its grid, waitForText polls the grid after forcing a layout,
 * and clickable climbs to the view that owns the click listener. The store comes from one of three
 * places: AppUtils.setStoreBean before start, location at the default position or at one set
 * through system properties, or SelectStoreActivity's result, which the test hands back itself.
 */
package com.dorvizo.donco.main.ui.home.fragment;

import static com.dorvizo.donco.testing.Screens.layout;
import static com.dorvizo.donco.testing.Screens.tap;
import static com.dorvizo.donco.testing.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.home.activity.MainActivity;
import com.dorvizo.donco.main.ui.store.activity.CakeShop;
import com.dorvizo.donco.main.ui.store.activity.ProductDetailActivity;
import com.dorvizo.donco.main.ui.store.activity.SelectStoreActivity;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtils;

/**
 * The cake shop tab lists the current store's cakes of the chosen category.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreFragmentTest {

    @Rule
    public Backend backend = new Backend();

    /** The app from its main screen, on the cake shop tab; returns the tab's product grid. */
    private static RecyclerView openCakeShop(MainActivity main) {
        // After the switch, the tab's fragment is looked up among the activity's fragments; if
        // several are StoreFragments, the last one listed is used.
        main.showStoreTab();
        StoreFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof StoreFragment) {
                tab = (StoreFragment) f;
            }
        }
        return tab.getView().findViewById(R.id.mRecycleView);
    }

    private static View waitForText(RecyclerView grid, String text) {
        Backend.waitUntil(() -> {
            // Each poll lays the grid out first, so rows bound since the last check exist as
            // children before withText searches them.
            layout(grid);
            return withText(grid, text) != null;
        });
        return withText(grid, text);
    }

    /** The view a tap on this text reaches: the nearest ancestor that takes clicks. */
    private static View clickable(View v) {
        // Climbs from the text view through its parents until one has a click listener, for when
        // the text itself does not take the tap.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void theGridListsTheCurrentStoresCakesOfTheChosenCategory() {
        // The current store is set before the activity starts, so the tab loads that store's
        // products on first show.
        AppUtils.setStoreBean(CakeShop.store1());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = openCakeShop(main);
        waitForText(grid, "草莓奶油蛋糕");
        // The first category shows the cream and black forest cakes but not the mousse, which only
        // appears under the 慕斯蛋糕 category.
        assertNotNull(withText(grid, "黑森林蛋糕"));
        assertNull(withText(grid, "芒果慕斯"));

        // Tapping the category swaps the grid's products: the mousse appears and the cream cake
        // goes.
        tap(clickable(waitForText(grid, "慕斯蛋糕")));
        waitForText(grid, "芒果慕斯");
        assertNull(withText(grid, "草莓奶油蛋糕"));

        tap(clickable(withText(grid, "芒果慕斯")));
        // Tapping a product opens its detail page with its id, 201, in the "id" extra.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(201, detail.getIntExtra("id", 0));
    }

    @Test
    public void withoutAStoreTheNearestIsChosenAndShown() {
        // Location is granted and no store is set, so the tab must pick the nearest seeded store,
        // id 1, and then show its cakes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = openCakeShop(main);
        // located at the default position: the nearest seeded store becomes the current one and its cakes show
        Backend.waitUntil(() -> AppUtils.getCurrentStore() != null);
        assertEquals(1, AppUtils.getCurrentStore().getStoreId());
        waitForText(grid, "草莓奶油蛋糕");
    }

    @Test
    public void farFromEveryStoreLookOtherOpensTheListAndTheChosenStoreComesBackToTheTab() {
        // located where no store is within reach, so the popup offers 看看其他
        System.setProperty("donco.location.lat", "39.9042");
        System.setProperty("donco.location.lng", "116.4074");
        // The properties are cleared in the finally block so later tests locate at the default
        // position again.
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView grid = openCakeShop(main);
            Backend.waitUntil(() -> Screens.find("您附近没有门店") != null);
            assertNull(AppUtils.getCurrentStore());
            // With no store in reach, nothing is chosen, and the popup's 确定 stays disabled.
            assertFalse(Screens.find("确定").isEnabled());
            tap(Screens.find("看看其他"));
            // 看看其他 starts the store list for a result. The test builds SelectStoreActivity from
            // that same intent and taps the button on the 南京东路店 row. It then hands that activity's
            // result code and intent back to MainActivity, as the framework would.
            Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
            SelectStoreActivity select = Robolectric.buildActivity(SelectStoreActivity.class, pick).setup().get();
            RecyclerView stores = select.findViewById(R.id.recycle_view);
            waitForText(stores, "南京东路店");
            tap(((View) withText(stores, "南京东路店").getParent().getParent()).findViewById(R.id.mBtnGotoPay));
            shadowOf(main).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
            // the tab's store row: name and distance
            Backend.waitUntil(() -> {
                layout(grid);
                // Joining every text in the grid puts the store row, with its name first and then
                // its distance, at the start of the string once the tab reflects the pick.
                return String.join(" ", Screens.texts(grid)).startsWith("南京东路店");
            });
            // The chosen store, id 2, is now the app's current store.
            assertEquals(2, AppUtils.getCurrentStore().getStoreId());
        } finally {
            System.clearProperty("donco.location.lat");
            System.clearProperty("donco.location.lng");
        }
    }
}
