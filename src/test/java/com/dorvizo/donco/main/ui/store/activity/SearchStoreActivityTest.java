/*
 * Checks the store search screen, which is opened with a latitude and longitude and loads nearby
 * stores once on its own. Each change of the search text then reloads the list with only the
 * matching stores, and a query with no match leaves the list empty and shows the empty-state text.
 * A click on the single remaining row sets the result code and puts the chosen StoreBean in the
 * result intent. Loading is asynchronous, so awaitList polls the adapter's data size between
 * steps.
 */
package com.dorvizo.donco.main.ui.store.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.ui.store.adapter.SelectStoreAdapter;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SearchStoreActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aNameSearchListsTheMatchingStoresOnlyAndNoMatchShowsTheEmptyView() {
        // The coordinates go in as double extras under "lat" and "lng"; the expected first store
        // depends on them being closest to it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchStoreActivity.class)
                .putExtra("lat", 31.2304).putExtra("lng", 121.4737);
        SearchStoreActivity activity = Robolectric.buildActivity(SearchStoreActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        SelectStoreAdapter adapter = (SelectStoreAdapter) list.getAdapter();
        // 进入时先自动刷新一次：附近全部门店，由近到远
        awaitList(adapter, 3);
        assertEquals("人民广场店", adapter.getItem(0).getStoreName());

        ((EditText) activity.findViewById(R.id.et_search)).setText("南京");
        awaitList(adapter, 1);
        assertEquals("南京东路店", adapter.getItem(0).getStoreName());

        ((EditText) activity.findViewById(R.id.et_search)).setText("不存在的店");
        awaitList(adapter, 0);
        assertNotNull(Screens.find("暂无数据"));

        ((EditText) activity.findViewById(R.id.et_search)).setText("五角场");
        awaitList(adapter, 1);
        list.getChildAt(0).performClick();
        // The result intent and code are read from the shadow; the activity does not need to
        // finish for them to be checked.
        StoreBean chosen = (StoreBean) shadowOf(activity).getResultIntent().getSerializableExtra(SearchStoreActivity.RESULT_EXTRA_KEY);
        assertEquals(SearchStoreActivity.RESULT_CODE_SELECT_STORE, shadowOf(activity).getResultCode());
        assertEquals("五角场店", chosen.getStoreName());
    }

    /**
     * Polls for up to ten seconds of wall-clock time until the adapter's data holds exactly size
     * items. Each round idles the main looper for 100 ms of Robolectric time, runs
     * Backend.waitUntil once with a condition that is already true, and sleeps 20 ms of real time
     * before checking again.
     */
    private static void awaitList(SelectStoreAdapter adapter, int size) {
        long end = System.currentTimeMillis() + 10_000;
        while (adapter.getData().size() != size) {
            if (System.currentTimeMillis() > end) {
                // The message gives both sizes, for example "list size 3, expected 1" when a
                // filter never took effect.
                throw new AssertionError("list size " + adapter.getData().size() + ", expected " + size);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Backend.waitUntil(() -> true);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption becomes an assertion failure, so the helper needs no checked
                // exception in its signature.
                throw new AssertionError(e);
            }
        }
    }
}
