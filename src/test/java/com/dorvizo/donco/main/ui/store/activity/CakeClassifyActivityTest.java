/*
 * Opens the cake class screen through its start helper, with class data fetched from the server
 * through ApiClient and tag 2, and checks that each tab's page lists only its own class's cakes.
 * It then follows one cake to the product detail. Pages fill in asynchronously, so views are found
 * by polling for their text after a fresh layout.
 */
package com.dorvizo.donco.main.ui.store.activity;

import static com.dorvizo.donco.testing.Screens.layout;
import static com.dorvizo.donco.testing.Screens.tap;
import static com.dorvizo.donco.testing.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.ClassicBean;
import com.dorvizo.donco.main.ui.home.adapter.ViewPagerAdapter;
import com.dorvizo.donco.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.ResultCallback;

/**
 * Legacy cake classes: opened with the stand-in's classes and a tag, each tab lists that class's cakes.
 */
@RunWith(RobolectricTestRunner.class)
public class CakeClassifyActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Polls until a view showing the given text appears under root, laying root out on each round
     * so newly bound rows are measured and attached, then returns that view.
     */
    private static View waitForText(View root, String text) {
        Backend.waitUntil(() -> {
            layout(root);
            return withText(root, text) != null;
        });
        return withText(root, text);
    }

    @Test
    public void theClassesShowWithTheirCakes() {
        Context app = RuntimeEnvironment.getApplication();
        AppUtils.setStoreBean(CakeShop.store1());
        List<ClassicBean> classes = new ArrayList<>();
        // The classes are fetched through the same client call the app uses, and copied into a
        // plain list that is later handed to the screen.
        ApiClient.getInstance().getClassics(app, ClassicBean.class, new ResultCallback<List<ClassicBean>>() {
            @Override
            public void onSuccess(List<ClassicBean> data) {
                classes.addAll(data);
            }
        });
        // The callback runs later, so the test waits until the list has been filled.
        Backend.waitUntil(() -> !classes.isEmpty());

        // Tag 2 opens the screen on the page at index 1, as the next assertion checks.
        CakeClassifyActivity.start(app, new ArrayList<>(classes), 2);
        // start only records the intent under Robolectric, so the activity is built from it by
        // hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CakeClassifyActivity screen = Robolectric.buildActivity(CakeClassifyActivity.class, intent).setup().get();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // Each page is a fragment held by ViewPagerAdapter, and its view is searched for the cake
        // names.
        View mousse = ((ViewPagerAdapter) pager.getAdapter()).getItem(1).getView();
        waitForText(mousse, "芒果慕斯");
        // 草莓奶油蛋糕 shows on the page at index 0, so its absence here shows that this page is
        // filtered by class.
        assertNull(withText(mousse, "草莓奶油蛋糕"));

        // Tapping the tab titled with that class in the indicator switches the pager to page 0.
        tap(waitForText(screen.findViewById(R.id.magic_indicator), "生日蛋糕"));
        View birthday = ((ViewPagerAdapter) pager.getAdapter()).getItem(0).getView();
        waitForText(birthday, "草莓奶油蛋糕");
        View cake = waitForText(birthday, "黑森林蛋糕");
        // The text view has no click listener of its own, so the loop climbs parents until it
        // reaches the row that has one.
        while (!cake.hasOnClickListeners()) {
            cake = (View) cake.getParent();
        }
        tap(cake);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The cake's product id travels as the int "id" extra.
        assertEquals(102, detail.getIntExtra("id", 0));
    }
}
