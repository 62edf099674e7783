/*
 * Opens the store detail screen with only a store id of 1 and checks that the fetched name,
 * address and opening hours appear. The fields fill asynchronously after setup, so the test waits
 * for a non-empty name before reading any of them.
 */
package com.dorvizo.donco.main.ui.store.activity;

import static com.dorvizo.donco.testing.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.dorvizo.donco.R;
import com.dorvizo.donco.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Legacy store page, opened with only the store id extra: fetches and shows the store.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsTheStoreFetchedById() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class)
                .putExtra(StoreDetailActivity.EXTRA_STORE_ID, 1);
        Activity screen = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        // The name is the signal that the response has been applied; the address and hours are
        // read right after on the assumption that they are set in the same pass.
        Backend.waitUntil(() -> text(screen, R.id.tv_name).length() > 0);

        assertEquals("人民广场店", text(screen, R.id.tv_name));
        assertEquals("上海市黄浦区南京西路2号", text(screen, R.id.tv_address));
        assertEquals("08:00-22:00", text(screen, R.id.tv_shop_hours));
    }
}
