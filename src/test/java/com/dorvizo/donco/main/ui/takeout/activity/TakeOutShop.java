package com.dorvizo.donco.main.ui.takeout.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.takeout.WaiMaiCartBean;
import com.dorvizo.donco.main.ui.store.activity.CakeShop;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Screens;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ResultCallback;

/**
 * What the take-out tests share: the shop opened as the home tile opens it, product rows by their title, the
 * "+" / "−" of a count button, and the signed-in member's cart as the stand-in holds it.
 */
public final class TakeOutShop {

    private TakeOutShop() {
    }

    /** Opens the take-out shop (location allowed) and waits until the menu of the picked store is listed. */
    public static TakeOutActivity open() {
        Context context = RuntimeEnvironment.getApplication();
        // Location is granted so the shop picks its store by distance instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        TakeOutActivity a = Robolectric.buildActivity(TakeOutActivity.class, new Intent(context, TakeOutActivity.class)).setup().get();
        RecyclerView products = a.findViewById(R.id.mRecycleView_right);
        // two tags and their products (牛角面包, 全麦吐司 / 拿铁), loaded one tag after another
        Backend.waitUntil(() -> products.getAdapter().getItemCount() == 5);
        return a;
    }

    /** Taps a tag of the left list, which scrolls its products into view. */
    public static void showTag(Activity a, String name) {
        RecyclerView tags = a.findViewById(R.id.mRecycleView_left);
        View tag = Screens.withText(tags, name);
        // The tag text sits inside the item view; the tap goes to the list's direct child.
        while (tag.getParent() != tags) {
            tag = (View) tag.getParent();
        }
        Screens.tap(tag);
    }

    /** Waits until a popup or dialog shows this text. */
    public static View popupShowing(String text) {
        Backend.waitUntil(() -> CakeShop.popup() != null && Screens.withText(CakeShop.popup(), text) != null);
        return CakeShop.popup();
    }

    /** The system's task list names this activity as the one on top (the shop checks it before settling). */
    public static void onTop(Activity a) {
        // Only the top activity of this single task is read, so one entry is enough.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = a.getComponentName();
        ActivityManager am = (ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    /** The product row showing this title, scrolled into view. */
    public static View row(Activity a, String title) {
        RecyclerView list = a.findViewById(R.id.mRecycleView_right);
        // Pending layout and binding run before the first lookup.
        ShadowLooper.idleMainLooper();
        View text = Screens.withText(list, title);
        // Scroll one position at a time until the title is bound; a row that never appears fails
        // with the list's texts and height.
        for (int i = 0; text == null && i < list.getAdapter().getItemCount(); i++) {
            // the window lays the list out at its own size; a layout at another size would use up the scroll
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            text = Screens.withText(list, title);
        }
        if (text == null) {
            throw new AssertionError("no row " + title + " in " + Screens.texts(list) + " height " + list.getHeight());
        }
        View v = text;
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The "+" of a count button (AnimShopButton: −, count, +). */
    public static View plus(View countButton) {
        // Child order is −, count, +; index 2 is "+" and index 0 is "−".
        return ((ViewGroup) countButton).getChildAt(2);
    }

    public static View minus(View countButton) {
        return ((ViewGroup) countButton).getChildAt(0);
    }

    /** The signed-in member's cart of a store in the stand-in: goodsBaseId -> quantity. */
    public static Map<Integer, Integer> cart(int storeId) {
        // An array so the callback can set the flag that the wait polls.
        boolean[] done = {false};
        Map<Integer, Integer> lines = new HashMap<>();
        ApiClient.getInstance().getWaiMaiCart(RuntimeEnvironment.getApplication(), storeId, WaiMaiCartBean.class,
                new ResultCallback<List<WaiMaiCartBean>>() {
                    @Override
                    public void onSuccess(List<WaiMaiCartBean> data) {
                        // A repeated goods id keeps the quantity of its last line.
                        for (WaiMaiCartBean b : data) {
                            lines.put(b.getGoodsBaseId(), b.getGoodsQuantity());
                        }
                    }

                    @Override
                    public void onFinish() {
                        done[0] = true;
                    }
                });
        // If onSuccess never ran, the map stays empty and equals an empty cart.
        Backend.waitUntil(() -> done[0]);
        return lines;
    }

    /** Waits until the stand-in's cart of the store is exactly this. */
    public static void waitForCart(int storeId, Map<Integer, Integer> expected) {
        // Each poll asks the backend again, so the wait ends only on its current cart.
        Backend.waitUntil(() -> cart(storeId).equals(expected));
    }

    public static Map<Integer, Integer> lines(int... goodsAndQuantity) {
        Map<Integer, Integer> m = new HashMap<>();
        // Arguments come in pairs of goods id and quantity; an odd count throws
        // ArrayIndexOutOfBoundsException, none gives an empty cart, and a repeated id keeps its
        // last quantity.
        for (int i = 0; i < goodsAndQuantity.length; i += 2) {
            m.put(goodsAndQuantity[i], goodsAndQuantity[i + 1]);
        }
        return m;
    }
}
