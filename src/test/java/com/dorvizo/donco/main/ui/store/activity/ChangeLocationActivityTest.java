/*
 * Covers the store picker's change of location from start to finish. The test sets the current
 * point through the system properties donco.location.lat and donco.location.lng. The picker lists
 * stores around a first point and opens ChangeLocationActivity. The point is then moved for the
 * search, and the chosen place goes back as an activity result. The picker then shows the place's
 * name and lists stores again.
 */
package com.dorvizo.donco.main.ui.store.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Screens;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChangeLocationActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * System properties are shared by the whole JVM, so leaving them set would carry this point
     * into later tests.
     */
    @After
    public void clearLocation() {
        System.clearProperty("donco.location.lat");
        System.clearProperty("donco.location.lng");
    }

    @Test
    public void aPlaceChosenBySearchBecomesTheLocationOfTheStorePicker() {
        // Both location permissions are granted before the picker is built, so no permission
        // request comes before its first store list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locateAt("31.2317", "121.4752");
        // The controller is kept so the picker can be paused while the change screen is in front
        // and resumed after the result.
        ActivityController<SelectTakeSelfStoreActivity> controller = Robolectric.buildActivity(SelectTakeSelfStoreActivity.class).setup();
        SelectTakeSelfStoreActivity picker = controller.get();
        ListView stores = picker.findViewById(R.id.listView);
        Backend.waitUntil(() -> stores.getCount() > 0);

        picker.findViewById(R.id.tv_current_location).performClick();
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(ChangeLocationActivity.class.getName(), intent.getComponent().getClassName());
        controller.pause();
        ChangeLocationActivity change = Robolectric.buildActivity(ChangeLocationActivity.class, intent).setup().get();
        RecyclerView places = change.findViewById(R.id.mRecycleView);
        // 地图停下后先列出地图中心的地点
        Backend.waitUntil(() -> shown(places, "地图选点") != null);

        // 搜索替身把地点放在定位替身的位置：五角场店
        locateAt("31.301", "121.514");
        ((EditText) change.findViewById(R.id.et_search)).setText("五角场");
        // The search answer comes back asynchronously, so the test waits for its row before
        // clicking it like a user.
        Backend.waitUntil(() -> shown(places, "五角场") != null);
        shown(places, "五角场").performClick();
        // The chosen place returns with RESULT_CODE_LOCATION rather than the platform's RESULT_OK.
        assertEquals(ChangeLocationActivity.RESULT_CODE_LOCATION, shadowOf(change).getResultCode());

        // The result is handed to the picker by hand, with the intent that started the change
        // screen, before the picker resumes.
        shadowOf(picker).receiveResult(intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        controller.resume();
        assertEquals("五角场", ((TextView) picker.findViewById(R.id.tv_current_location)).getText().toString());
        // The store list is reloaded for the new point, and 五角场店 must become its first entry.
        Backend.waitUntil(() -> stores.getCount() > 0 && "五角场店".equals(((StoreBean) stores.getItemAtPosition(0)).getStoreName()));
    }

    /**
     * Sets the point that location lookups report from now on; a later call replaces it, and
     * clearLocation removes it.
     */
    private static void locateAt(String lat, String lng) {
        System.setProperty("donco.location.lat", lat);
        System.setProperty("donco.location.lng", lng);
    }

    /** 列表里显示这段文字的那一行 */
    private static android.view.View shown(RecyclerView list, String title) {
        // The list is laid out first so its rows exist; only attached rows are scanned, so a row
        // scrolled out of view is not found and null is returned.
        Screens.layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.withText(list.getChildAt(i), title) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
