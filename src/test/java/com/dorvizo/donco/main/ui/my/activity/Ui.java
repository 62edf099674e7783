package com.dorvizo.donco.main.ui.my.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.testing.Screens;
import com.google.gson.Gson;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * What the tests of the My screens share: taps as a user makes them, laid-out lists, texts on screen.
 */
final class Ui {

    private Ui() {
    }

    /** A seeded store as the store lists deliver it. */
    static StoreBean store(int id, String name) {
        return new Gson().fromJson("{\"storeId\":" + id + ",\"storeName\":\"" + name + "\",\"isOpenSend\":1,\"isSelfTake\":1}", StoreBean.class);
    }

    /** A tap, a second after the previous one (the app drops quick repeated taps). */
    static void tap(View v) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lays out every window at a phone's size, so lists make their rows. */
    static void layout() {
        for (View root : Screens.roots()) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        ShadowLooper.idleMainLooper();
    }

    /** The shown view with exactly this text, newest window first, after a layout; or null. */
    static TextView shown(String text) {
        layout();
        return Screens.find(text);
    }

    /** The newest window's root (a popup or dialog over the screen). */
    static View top() {
        List<View> roots = Screens.roots();
        return roots.get(roots.size() - 1);
    }

    /** The view with exactly this text under root, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
