package com.dorvizo.donco.main.ui.store.activity;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.modle.bean.store.detail.CheckCollectBean;
import com.dorvizo.donco.testing.Backend;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ResultCallback;

/**
 * What the cake-shop tests share: the seeded stores, the popup on screen and the stand-in's favourites
 * (taps, views by their text and layout: Screens).
 */
public final class CakeShop {

    private CakeShop() {
    }

    /** A seeded store as the store list delivers it (1 人民广场店: pickup and delivery). */
    public static StoreBean store(int id, String name, int relationId, int isOpenSend) {
        // The JSON is built by concatenation, so the name must contain no quote or backslash.
        // isSelfTake is always 1.
        return new Gson().fromJson("{\"storeId\":" + id + ",\"storeName\":\"" + name + "\",\"relationId\":" + relationId
                + ",\"isOpenSend\":" + isOpenSend + ",\"isSelfTake\":1}", StoreBean.class);
    }

    public static StoreBean store1() {
        return store(1, "人民广场店", 101, 1);
    }

    /** The content of the popup shown last, or null. */
    public static View popup() {
        PopupWindow w = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Also null when the latest popup has been dismissed.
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
        // Waits on onFinish, so a failed check also ends the wait.
        Backend.waitUntil(() -> done[0]);
        // False both when the product is not collected and when the call failed.
        return result[0] != null && result[0].isCollected();
    }
}
