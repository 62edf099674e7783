/*
 * Drives the points-exchange screen under Robolectric and follows it into the exchange detail. A
 * default refresh initializer records every pull-to-refresh state change. The test then builds the
 * activity and polls until the first pager page shows its empty-list text, with Refreshing among
 * the recorded states and None as the last one. It then checks that the second tab switches the
 * pager. Next it puts one bean into the first page's list by reflection, clicks that row, and
 * builds the started detail activity, whose back button finishes it.
 */
package com.dorvizo.donco.main.ui.store.activity;

import static com.dorvizo.donco.testing.Screens.layout;
import static com.dorvizo.donco.testing.Screens.tap;
import static com.dorvizo.donco.testing.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.ScoreExchangeBean;
import com.dorvizo.donco.main.ui.home.adapter.ViewPagerAdapter;
import com.dorvizo.donco.testing.Backend;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Legacy points mall (no network): the list page shows after its refresh, the tabs switch pages, a row opens the detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreStoreActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void theListShowsAndARowOpensTheExchangeDetail() {
        // What the pull-to-refresh layouts go through (the first page refreshes by itself once shown).
        List<RefreshState> states = new ArrayList<>();
        // The initializer is static and is applied to refresh layouts created after it is set, so
        // it has to be installed before the activity is built or the first automatic refresh goes
        // unrecorded.
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> layout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout l, @NonNull RefreshState from, @NonNull RefreshState to) {
                // Only the target state is kept, so the list is a running history; the wait below
                // checks that Refreshing appears anywhere and that the latest entry is None,
                // meaning a refresh started and then ended.
                states.add(to);
            }
        }));
        ScoreStoreActivity screen = Robolectric.buildActivity(ScoreStoreActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // The first page fragment is taken from the pager's adapter, and its root view is the one
        // searched for text and later given the extra row.
        Fragment first = ((ViewPagerAdapter) pager.getAdapter()).getItem(0);
        View page = first.getView();
        // Each poll advances the main looper by 100 ms so posted work runs, and lays the page out
        // again before searching, because the empty-list text and its visibility only settle after
        // layout.
        Backend.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            layout(page);
            View empty = withText(page, "暂无可兑换优惠活动");
            return empty != null && empty.isShown() && states.contains(RefreshState.Refreshing)
                    && states.get(states.size() - 1) == RefreshState.None;
        });

        tap(screen.findViewById(R.id.tab2));
        // The second tab maps to pager index 1.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(screen.findViewById(R.id.tab2).isSelected());

        // The mall has no data source: one entry is put in the page's list, as its loader would.
        List<ScoreExchangeBean> rows = ReflectionHelpers.getField(first, "scoreList");
        // The bean goes into the list object held in the fragment's scoreList field; the adapter
        // is then notified and the page laid out again, so the ListView has a child at index 0 to
        // click.
        rows.add(new ScoreExchangeBean());
        ListView list = page.findViewById(R.id.listView);
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        layout(page);
        // Position 0 with id 0 fires the list's item listener; the started activity is recorded by
        // the shadow rather than launched.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScoreExchangeDetailActivity.class.getName(), detail.getComponent().getClassName());

        // Building the detail screen from the recorded intent passes it the same extras the row
        // click put in.
        ScoreExchangeDetailActivity shown = Robolectric.buildActivity(ScoreExchangeDetailActivity.class, detail).setup().get();
        assertTrue(withText(shown.getWindow().getDecorView(), "兑换详情").isShown());
        // A tap on the back button is expected to finish the detail screen.
        tap(shown.findViewById(R.id.ib_back));
        assertTrue(shown.isFinishing());
    }
}
