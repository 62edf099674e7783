/*
 * Covers the store picker in four paths, with awaitFirst checking each one by polling until a
 * named store heads the adapter. When opened with a location extra, it lists the stores nearest
 * that point first. Without one, and with location permission granted, it locates the device,
 * labels it as the current location, and only then allows search. A place chosen in
 * SelectAddressActivity and passed back as an activity result reloads the list for that place.
 * With the permission refused through Permissions, it shows a toast and a settings prompt but
 * still fills the list.
 */
package com.dorvizo.donco.main.ui.store.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.CurrentLocationBean;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.ui.store.adapter.SelectStoreAdapter;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Permissions;
import com.dorvizo.donco.main.ui.my.activity.SelectAddressActivity;
import com.dorvizo.donco.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SelectStoreActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aStoreFromTheListIsReturnedToTheCaller() {
        // The location bean supplies the name and coordinates the list is sorted by; these
        // coordinates make the store with the same name come first.
        CurrentLocationBean here = new CurrentLocationBean();
        here.setName("五角场");
        here.setLatitude(31.301);
        here.setLongitude(121.514);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectStoreActivity.class)
                .putExtra(SelectStoreActivity.LOCATION_EXTRA_KEY, here);
        // setup runs the full lifecycle through visible, so the list and its adapter exist when
        // they are looked up.
        SelectStoreActivity activity = Robolectric.buildActivity(SelectStoreActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        SelectStoreAdapter adapter = (SelectStoreAdapter) list.getAdapter();
        // 打开即刷新：按传入的位置由近到远
        awaitFirst(adapter, "五角场店");

        // 出错的路径：没有装地图应用时导航只提示
        list.getChildAt(0).findViewById(R.id.mIvNavigation).performClick();
        assertEquals("请先前往应用市场下载地图APP", ShadowToast.getTextOfLatestToast());

        // The pay button on the second row returns that row's store; it is compared with adapter
        // item 1 rather than a fixed name, so the check does not depend on which store sorts
        // second.
        list.getChildAt(1).findViewById(R.id.mBtnGotoPay).performClick();
        StoreBean chosen = (StoreBean) shadowOf(activity).getResultIntent().getSerializableExtra(SelectStoreActivity.STORE_EXTRA_KEY);
        // The two stores are compared by name only, as the result is a serialized copy and not the
        // adapter's object.
        assertEquals(adapter.getItem(1).getStoreName(), chosen.getStoreName());

    }

    @Test
    public void withoutALocationItLocatesAndListsTheNearestStores() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Only create and start run here, so the search tap below comes before the location result
        // is in and has to be refused with a toast.
        ActivityController<SelectStoreActivity> controller = Robolectric.buildActivity(SelectStoreActivity.class).create().start();
        SelectStoreActivity activity = controller.get();
        // 定位结果到达前不能搜索
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals("请先选择地址", ShadowToast.getTextOfLatestToast());
        // This finishes the rest of what setup would have run, after which locating goes ahead and
        // fills the list.
        controller.postCreate(null).resume().visible();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        awaitFirst((SelectStoreAdapter) list.getAdapter(), "人民广场店");
        assertEquals("当前位置", ((TextView) activity.findViewById(R.id.current_location)).getText().toString());
        activity.findViewById(R.id.tv_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchStoreActivity.class.getName(), search.getComponent().getClassName());
        // The located latitude is handed to the search screen under "lat" and compared within
        // 1e-6; 31.2304 is the same latitude SearchStoreActivityTest passes in.
        assertEquals(31.2304, search.getDoubleExtra("lat", 0), 1e-6);
    }

    @Test
    public void anotherLocationChosenOnTheMapScreenReloadsTheStoresForIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        CurrentLocationBean here = new CurrentLocationBean();
        here.setName("五角场");
        here.setLatitude(31.301);
        here.setLongitude(121.514);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectStoreActivity.class)
                .putExtra(SelectStoreActivity.LOCATION_EXTRA_KEY, here);
        // The controller is kept so the screen can be paused while the address picker is in front,
        // then resumed after the result arrives.
        ActivityController<SelectStoreActivity> controller = Robolectric.buildActivity(SelectStoreActivity.class, intent).setup();
        SelectStoreActivity activity = controller.get();
        SelectStoreAdapter adapter = (SelectStoreAdapter) ((RecyclerView) activity.findViewById(R.id.recycle_view)).getAdapter();
        awaitFirst(adapter, "五角场店");

        // 修改 → 地图页：地图替身先给出地图中心的地点，搜索替身再给出输入的地点
        activity.findViewById(R.id.tv_modify).performClick();
        // The recorded intent is used both to build the picker and, further down, to route its
        // result back as the answer to this same request.
        Intent selectIntent = shadowOf(activity).getNextStartedActivity();
        controller.pause();
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class, selectIntent).setup().get();
        RecyclerView places = select.findViewById(R.id.recycle_view);
        // The picker first shows the place at the map centre; the typed search is entered only
        // once that row has appeared.
        Backend.waitUntil(() -> Screens.find("地图选点") != null);
        ((EditText) select.findViewById(R.id.et_address)).setText("人民广场");
        // The list is laid out on each poll so the RecyclerView creates row views that withText
        // can find.
        Backend.waitUntil(() -> {
            Screens.layout(places);
            return Screens.withText(places, "人民广场") != null;
        });
        places.getChildAt(0).performClick();
        assertEquals(SelectAddressActivity.RESULT_SELECTED_ADDRESS, shadowOf(select).getResultCode());

        // receiveResult hands the picker's result code and intent back to the store screen as the
        // answer to selectIntent; resuming afterwards matches the order Android uses, with the
        // result delivered before onResume.
        shadowOf(activity).receiveResult(selectIntent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        controller.resume();
        awaitFirst(adapter, "人民广场店");
        // The location label takes the picked place's name, in place of the current-location text.
        assertEquals("人民广场", ((TextView) activity.findViewById(R.id.current_location)).getText().toString());
    }

    @Test
    public void aRefusedLocationPointsToTheSettingsAndStillListsTheStores() {
        // Permissions.bridge is called before the activity is built and Permissions.deny after it,
        // so the denial answers the request the screen makes during setup.
        Permissions.bridge();
        SelectStoreActivity activity = Robolectric.buildActivity(SelectStoreActivity.class).setup().get();
        Permissions.deny();
        SelectStoreAdapter adapter = (SelectStoreAdapter) ((RecyclerView) activity.findViewById(R.id.recycle_view)).getAdapter();
        Backend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The wait ends as soon as any store is listed; the toast and the settings dialog are
            // checked only after that.
            return !adapter.getData().isEmpty();
        });
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());
        assertNotNull(Screens.find("权限申请"));
    }

    /**
     * Polls for up to ten seconds until the adapter's first store has the given name. The empty
     * check comes first so getItem(0) is never called on an empty list. Each round idles the main
     * looper 100 ms and runs Backend.waitUntil once with a condition that is already true.
     */
    private static void awaitFirst(SelectStoreAdapter adapter, String name) {
        long end = System.currentTimeMillis() + 10_000;
        while (adapter.getData().isEmpty() || !name.equals(adapter.getItem(0).getStoreName())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("first store is not " + name);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Backend.waitUntil(() -> true);
        }
    }
}
