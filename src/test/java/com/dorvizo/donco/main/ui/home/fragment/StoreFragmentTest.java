package com.dorvizo.donco.main.ui.home.fragment;

import static com.dorvizo.donco.main.ui.store.activity.CakeShop.layout;
import static com.dorvizo.donco.main.ui.store.activity.CakeShop.tap;
import static com.dorvizo.donco.main.ui.store.activity.CakeShop.withText;
import static org.junit.Assert.assertEquals;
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
import com.dorvizo.donco.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtils;

/**
 * Job 19: the cake shop tab lists the current store's cakes of the chosen category.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreFragmentTest {

    @Rule
    public Backend backend = new Backend();

    /** The app from its main screen, on the cake shop tab; returns the tab's product grid. */
    private static RecyclerView openCakeShop(MainActivity main) {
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
            layout(grid);
            return withText(grid, text) != null;
        });
        return withText(grid, text);
    }

    /** The view a tap on this text reaches: the nearest ancestor that takes clicks. */
    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void theGridListsTheCurrentStoresCakesOfTheChosenCategory() {
        AppUtils.setStoreBean(CakeShop.store1());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = openCakeShop(main);
        waitForText(grid, "草莓奶油蛋糕");
        assertNotNull(withText(grid, "黑森林蛋糕"));
        assertNull(withText(grid, "芒果慕斯"));

        tap(clickable(waitForText(grid, "慕斯蛋糕")));
        waitForText(grid, "芒果慕斯");
        assertNull(withText(grid, "草莓奶油蛋糕"));

        tap(clickable(withText(grid, "芒果慕斯")));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(201, detail.getIntExtra("id", 0));
    }

    @Test
    public void withoutAStoreTheNearestIsChosenAndShown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = openCakeShop(main);
        // located at the default position: the nearest seeded store becomes the current one and its cakes show
        Backend.waitUntil(() -> AppUtils.getCurrentStore() != null);
        assertEquals(1, AppUtils.getCurrentStore().getStoreId());
        waitForText(grid, "草莓奶油蛋糕");
    }
}
