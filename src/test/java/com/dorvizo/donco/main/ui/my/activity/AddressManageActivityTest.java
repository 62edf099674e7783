/*
 * Robolectric tests drive the address list, the address editor and the place picker against a
 * per-test backend rule. Each screen is built from the Intent its caller recorded, and results are
 * handed back with receiveResult, because Robolectric does not deliver activity results by itself.
 * Before each flow the tests log in and set a current store. Backend.waitUntil holds each step
 * until asynchronous loads show rows, toasts or dialogs. One test saves and then deletes an
 * address; the other covers form checks, out-of-range handling for two checkout kinds, a missing
 * store and a logged-out user.
 */
package com.dorvizo.donco.main.ui.my.activity;

import static com.dorvizo.donco.testing.Screens.layout;
import static com.dorvizo.donco.testing.Screens.shown;
import static com.dorvizo.donco.testing.Screens.tap;
import static com.dorvizo.donco.testing.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.modle.event.ReselectStoreEvent;
import com.dorvizo.donco.main.ui.store.activity.CakeShop;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Session;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import unnamed.AppUtils;

/**
 * Delivery addresses from the checkouts (AddressManageActivity -> AddressEditActivity -> SelectAddressActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressManageActivityTest {

    /**
     * A JUnit rule, so each test gets its own backend; Session.login is given this instance to
     * sign in against it.
     */
    @Rule
    public Backend backend = new Backend();

    /** The address list as the cake checkout opens it (AddressManageActivity.startAddressManage(ctx, 0, true)). */
    private static AddressManageActivity openList() {
        // The call starts the list from the application context, and the shadow only records that
        // Intent, so it is read back and built with its extras kept.
        AddressManageActivity.startAddressManage(RuntimeEnvironment.getApplication(), 0, true);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(AddressManageActivity.class, intent).setup().get();
    }

    /** The editor the list's 新增地址 opens, with contact and phone typed. */
    private static AddressEditActivity openEditor(Activity list, String name, String phone) {
        // Tapping add records the editor's Intent on the list's shadow, so the editor is built
        // with whatever extras the list gives it.
        tap(list.findViewById(R.id.btnAddAddress));
        Intent intent = shadowOf(list).getNextStartedActivity();
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_contacts)).setText(name);
        ((EditText) edit.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) edit.findViewById(R.id.et_house_number)).setText("1号楼101");
        return edit;
    }

    /** As the place picker returns a place (SelectAddressActivity's result). */
    private static void pickPlace(AddressEditActivity edit, String title, double lat, double lng) {
        // The tap records the picker's Intent, which receiveResult then consumes. 10001 is passed
        // as the result code, the same code the real picker is asserted to set in the first test.
        tap(edit.findViewById(R.id.ll_address));
        Intent data = new Intent().putExtra("title", title).putExtra("lat", lat).putExtra("lng", lng);
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), 10001, data);
    }

    private static RecyclerView rows(Activity a, int id) {
        // Runs layout() before every lookup, because a RecyclerView has no children until it is
        // laid out. The waitUntil lambdas call this on each check.
        layout();
        return a.findViewById(id);
    }

    @Test
    public void aSavedAddressIsListedWithItsRangeFlagAndADeletedOneGoes() {
        Session.login(backend, "13800000001");
        // Grants both location permissions on the application's shadow before any screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Store 1 becomes the current store, and the saved address's range flag is judged against
        // it.
        AppUtils.setStoreBean(CakeShop.store(1, "人民广场店", 0, 1));
        AddressManageActivity list = openList();
        AddressEditActivity edit = openEditor(list, "张三", "13800000001");

        // the place is searched on the map screen and picked from its suggestions
        tap(edit.findViewById(R.id.ll_address));
        Intent selectIntent = shadowOf(edit).getNextStartedActivity();
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class, selectIntent).setup().get();
        ((EditText) select.findViewById(R.id.et_address)).setText("人民广场");
        // Typing into et_address leads to suggestion rows; the wait makes sure at least one row
        // exists before the first is tapped.
        Backend.waitUntil(() -> rows(select, R.id.recycle_view).getChildCount() > 0);
        tap(rows(select, R.id.recycle_view).getChildAt(0));
        assertEquals(10001, shadowOf(select).getResultCode());
        // The picker's real result Intent is fed to the editor, so the editor reads the title it
        // returned.
        shadowOf(edit).receiveResult(selectIntent, 10001, shadowOf(select).getResultIntent());
        assertEquals("人民广场", ((TextView) edit.findViewById(R.id.tv_address)).getText().toString());

        tap(edit.findViewById(R.id.btn_save));
        Backend.waitUntil(edit::isFinishing);
        // The list receives the editor's own result code and data, as if the editor had returned
        // to it.
        shadowOf(list).receiveResult(new Intent(list, AddressEditActivity.class), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The row text joins the picked title and the house number with a space, for example
        // "人民广场" plus "1号楼101".
        Backend.waitUntil(() -> rows(list, R.id.mRecycleView).getChildCount() == 1 && shown("人民广场 1号楼101") != null);
        // The row's selected state carries the in-range flag.
        assertTrue("in the store's range", rows(list, R.id.mRecycleView).getChildAt(0).isSelected());

        // the row's edit icon opens the address, 删除 removes it
        tap(rows(list, R.id.mRecycleView).getChildAt(0).findViewById(R.id.iv_edit));
        AddressEditActivity edit2 = Robolectric.buildActivity(AddressEditActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        tap(edit2.findViewById(R.id.btn_delete));
        Backend.waitUntil(edit2::isFinishing);
        shadowOf(list).receiveResult(new Intent(list, AddressEditActivity.class), shadowOf(edit2).getResultCode(), shadowOf(edit2).getResultIntent());
        // After the only address is deleted, the list falls back to its empty text.
        Backend.waitUntil(() -> shown("暂无地址信息") != null);
    }

    /**
     * Holds the last ReselectStoreEvent posted while this test object is registered on the default
     * EventBus.
     */
    private ReselectStoreEvent reselect;

    @Subscribe
    public void onReselect(ReselectStoreEvent event) {
        reselect = event;
    }

    @Test
    public void outOfRangeAsksToReselectAndTheFormChecksWhatTheCodeChecks() {
        Session.login(backend, "13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        AppUtils.setStoreBean(CakeShop.store(1, "人民广场店", 0, 1));
        // The contact name is left empty so that the first check fails.
        AddressEditActivity edit = openEditor(openList(), "", "13800000001");
        // empty name, malformed phone, no place
        tap(edit.findViewById(R.id.btn_save));
        // The checks run in order (name, then phone, then place), and each save stops at the first
        // failure, so each fix exposes the next toast. "1380000" has only seven digits.
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_contacts)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("1380000");
        tap(edit.findViewById(R.id.btn_save));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13800000001");
        tap(edit.findViewById(R.id.btn_save));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // cake checkout: a place far from the store is saved, then the out-of-range tip
        pickPlace(edit, "天安门", 39.9087, 116.3975);
        // In checkout 0 the far place is still saved, and the tip appears afterwards.
        tap(edit.findViewById(R.id.btn_save));
        Backend.waitUntil(() -> shown("当前地址不在门店配送范围内，请选择或添加其他地址！") != null);

        // take-out checkout (from 2 with its store): out of range asks to pick another store
        StoreBean store = CakeShop.store(3, "五角场店", 0, 1);
        // Checkout 2 passes store 3 with the call, instead of relying on the current store.
        AddressManageActivity.startAddressManage(RuntimeEnvironment.getApplication(), 2, true, store);
        Intent listIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AddressEditActivity edit2 = openEditor(Robolectric.buildActivity(AddressManageActivity.class, listIntent).setup().get(), "张三", "13800000001");
        pickPlace(edit2, "人民广场", 31.2304, 121.4737);
        // Registered only around the save and confirm, so the only event captured is the one the
        // confirm posts.
        EventBus.getDefault().register(this);
        tap(edit2.findViewById(R.id.btn_save));
        Backend.waitUntil(() -> shown("当前地址不在配送范围内，现在去选择其他门店吗？") != null);
        tap(shown("确定"));
        EventBus.getDefault().unregister(this);
        assertNotNull(reselect);
        // The event's current location is the place just picked.
        assertEquals("人民广场", reselect.getCurrentLocationBean().getName());
        assertTrue(edit2.isFinishing());

        // the take-out list itself: tapping the out-of-range address asks the same, 确定 posts it too
        reselect = null;
        AddressManageActivity.startAddressManage(RuntimeEnvironment.getApplication(), 2, true, store);
        AddressManageActivity list2 = Robolectric.buildActivity(AddressManageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // the list's delayed auto refresh
        // Two addresses were saved earlier in this test: 天安门 and 人民广场.
        Backend.waitUntil(() -> rows(list2, R.id.mRecycleView).getChildCount() == 2);
        RecyclerView listRows = rows(list2, R.id.mRecycleView);
        EventBus.getDefault().register(this);
        // Row order is not assumed; the row showing the 人民广场 text is tapped, and otherwise the
        // other row.
        tap(listRows.getChildAt(withText(listRows.getChildAt(0), "人民广场 1号楼101") != null ? 0 : 1));
        tap(shown("确定"));
        EventBus.getDefault().unregister(this);
        assertEquals("人民广场", reselect.getCurrentLocationBean().getName());
        // Confirming from the list also finishes the list.
        assertTrue(list2.isFinishing());

        // no current store: the store popup; logged out: login
        AppUtils.setStoreBean(null);
        // With no current store, saving shows the store popup, which lists 人民广场店.
        AddressEditActivity edit3 = openEditor(openList(), "张三", "13800000001");
        pickPlace(edit3, "人民广场", 31.2304, 121.4737);
        tap(edit3.findViewById(R.id.btn_save));
        Backend.waitUntil(() -> shown("人民广场店") != null);
        // Clears the user data, so the next save starts LoginActivity instead of a save.
        AppUtils.clearUserData(edit3);
        tap(edit3.findViewById(R.id.btn_save));
        // Checks the class name of the next started activity's component.
        assertEquals(LoginActivity.class.getName(), shadowOf(edit3).getNextStartedActivity().getComponent().getClassName());
    }
}
