/*
 * Tests the pickup-store picker with location permissions granted and a fixed device location
 * given through the system properties donco.location.lat and donco.location.lng. The properties
 * are set before each test and cleared after it. The test waits for the list and checks that the
 * nearest store comes first, then follows the row's detail button to StoreDetailActivity. Finally
 * it selects the row and presses back, expecting the select result code and the app-wide current
 * store to reflect the choice.
 */
package com.dorvizo.donco.main.ui.store.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SelectTakeSelfStoreActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void standAtPeoplesSquareStore() {
        // With both permissions granted up front, the screen can locate without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // 定位替身的位置：人民广场店门口
        System.setProperty("donco.location.lat", "31.2317");
        // The coordinates are strings because system properties only hold strings; this point lies
        // closer to the expected first store than to the others.
        System.setProperty("donco.location.lng", "121.4752");
    }

    @After
    public void clearLocation() {
        // System properties are JVM-wide and outlive the test, so they are removed to keep later
        // tests from locating at this point.
        System.clearProperty("donco.location.lat");
        System.clearProperty("donco.location.lng");
    }

    @Test
    public void theStoreNearTheLocationIsListedAndChoosingItReturnsIt() {
        SelectTakeSelfStoreActivity activity = Robolectric.buildActivity(SelectTakeSelfStoreActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        // The list count is polled because the stores arrive asynchronously after the location
        // fix.
        Backend.waitUntil(() -> list.getCount() > 0);
        assertEquals("当前位置", ((TextView) activity.findViewById(R.id.tv_current_location)).getText().toString());
        // The adapter is asked for row 0 with no recycled view, so the check does not depend on
        // the ListView having laid out its children.
        TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name);
        assertEquals("人民广场店", row.getText().toString());

        // 行上的“详情”打开门店详情
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_detail).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the whole StoreBean under EXTRA_DATA, so the name is read from
        // the extra itself.
        assertEquals("人民广场店", ((StoreBean) detail.getSerializableExtra(StoreDetailActivity.EXTRA_DATA)).getStoreName());

        // 点中门店（地图移过去），返回即选定
        list.performItemClick(row, 0, 0);
        // The choice is committed on back, which is when the result code is set and AppUtils'
        // current store changes.
        activity.onBackPressed();
        assertEquals(SelectTakeSelfStoreActivity.selectResultCode, shadowOf(activity).getResultCode());
        assertEquals("人民广场店", AppUtils.getCurrentStore().getStoreName());
    }
}
