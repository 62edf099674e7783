package com.dorvizo.donco.main.ui.store.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.CurrentLocationBean;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.ui.store.adapter.SelectStoreAdapter;
import com.dorvizo.donco.testing.Backend;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SelectStoreActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aStoreFromTheListIsReturnedToTheCaller() {
        CurrentLocationBean here = new CurrentLocationBean();
        here.setName("五角场");
        here.setLatitude(31.301);
        here.setLongitude(121.514);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectStoreActivity.class)
                .putExtra(SelectStoreActivity.LOCATION_EXTRA_KEY, here);
        SelectStoreActivity activity = Robolectric.buildActivity(SelectStoreActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        SelectStoreAdapter adapter = (SelectStoreAdapter) list.getAdapter();
        // 下拉刷新：按传入的位置由近到远
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).autoRefresh();
        long end = System.currentTimeMillis() + 10_000;
        while (adapter.getData().size() != 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Backend.waitUntil(() -> true);
        }
        assertEquals("五角场店", adapter.getItem(0).getStoreName());

        // 出错的路径：没有装地图应用时导航只提示
        list.getChildAt(0).findViewById(R.id.mIvNavigation).performClick();
        assertEquals("请先前往应用市场下载地图APP", ShadowToast.getTextOfLatestToast());

        list.getChildAt(1).findViewById(R.id.mBtnGotoPay).performClick();
        StoreBean chosen = (StoreBean) shadowOf(activity).getResultIntent().getSerializableExtra(SelectStoreActivity.STORE_EXTRA_KEY);
        assertEquals(adapter.getItem(1).getStoreName(), chosen.getStoreName());

    }

    @Test
    public void searchNeedsALocationFirst() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SelectStoreActivity activity = Robolectric.buildActivity(SelectStoreActivity.class).setup().get();
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals("请先选择地址", ShadowToast.getTextOfLatestToast());
    }
}
