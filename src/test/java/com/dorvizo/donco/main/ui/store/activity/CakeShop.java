package com.dorvizo.donco.main.ui.store.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.modle.bean.store.detail.CheckCollectBean;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.utils.ClickUtils;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.ApiClient;
import unnamed.ResultCallback;

/**
 * What the cake-shop tests share: the seeded stores, taps as a user makes them, views by their text, the
 * popup on screen and the stand-in's favourites.
 */
public final class CakeShop {

    private CakeShop() {
    }

    /** A seeded store as the store list delivers it (1 人民广场店: pickup and delivery). */
    public static StoreBean store(int id, String name, int relationId, int isOpenSend) {
        return new Gson().fromJson("{\"storeId\":" + id + ",\"storeName\":\"" + name + "\",\"relationId\":" + relationId
                + ",\"isOpenSend\":" + isOpenSend + ",\"isSelfTake\":1}", StoreBean.class);
    }

    public static StoreBean store1() {
        return store(1, "人民广场店", 101, 1);
    }

    /** A tap, a second after the previous one (the app drops quick repeated taps). */
    public static void tap(View v) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The app's clock starts again with each test, its last tap does not: a tap on another id forgets it.
        ClickUtils.isFastDoubleClick(View.NO_ID);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Measures and lays out a view tree at a phone's size, so its lists make their rows. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        ShadowLooper.idleMainLooper();
    }

    /** The first view showing exactly this text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The content of the popup shown last, or null. */
    public static View popup() {
        PopupWindow w = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w == null || !w.isShowing() ? null : w.getContentView();
    }

    /** Whether the stand-in has the product among the signed-in member's favourites. */
    public static boolean collected(int productBaseId) {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, Object> params = new HashMap<>();
        params.put("productBaseId", productBaseId);
        boolean[] done = {false};
        CheckCollectBean[] result = {null};
        ApiClient.getInstance().checkCollect(context, params, CheckCollectBean.class, new ResultCallback<CheckCollectBean>() {
            @Override
            public void onSuccess(CheckCollectBean data) {
                result[0] = data;
            }

            @Override
            public void onFinish() {
                done[0] = true;
            }
        });
        Backend.waitUntil(() -> done[0]);
        return result[0] != null && result[0].isCollected();
    }
}
