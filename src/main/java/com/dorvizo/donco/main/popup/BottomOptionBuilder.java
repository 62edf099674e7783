/*
 * Fluent builder for a bottom option popup. The constructor creates one BottomOptionPopupWindow,
 * and every setter forwards its value to that instance and returns the builder, so calls can be
 * chained in any order. build() returns the same instance, so setters called after build() still
 * change the popup already handed out.
 */
package com.dorvizo.donco.main.popup;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

import java.util.List;

/**
 * T is the item type of the option list and of the selection listener, and must match the popup's
 * own type parameter.
 */
public class BottomOptionBuilder<T> {
    private BottomOptionPopupWindow<T> popup;

    public BottomOptionBuilder(Context context) {
        // Delegates with a null title, so a popup built this way starts with no title unless
        // setTitle or setTitleRes is called later.
        this(context,null);
    }

    public BottomOptionBuilder(Context context,
                               String title) {
        popup = new BottomOptionPopupWindow<>(context, title);
    }

    /**
     * The two-argument size setters pass the unit through unchanged with the size; the
     * one-argument overloads call the popup's single-value setter instead.
     */
    public BottomOptionBuilder<T> setCancelSize(int unit,
                                                float size) {
        popup.setCancelTextSize(unit, size);
        return this;
    }

    public BottomOptionBuilder<T> setItemColor(@ColorInt int itemColor) {
        popup.setItemTextColor(itemColor);
        return this;
    }

    /**
     * The colour of the options, the entries a user picks from.
     */
    public BottomOptionBuilder<T> setHighlightColor(@ColorInt int highlightColor) {
        popup.setItemTextColor(highlightColor);
        return this;
    }

    public BottomOptionBuilder<T> setTitleSize(int unit,
                                               float size) {
        popup.setTitleTextSize(unit, size);
        return this;
    }

    public BottomOptionBuilder<T> setCancelColor(@ColorInt int cancelColor) {
        popup.setCancelTextColor(cancelColor);
        return this;
    }

    /**
     * The list is handed straight to the popup's setData, which decides how it is stored and
     * shown.
     */
    public BottomOptionBuilder<T> setItems(List<T> items) {
        popup.setData(items);
        return this;
    }

    public BottomOptionBuilder<T> setOnOptionSelectedListener(BottomOptionPopupWindow.ItemClickListener<T> listener) {
        popup.setOnItemClickListener(listener);
        return this;
    }

    /**
     * Returns the popup itself and not a copy, so calling build() repeatedly yields the same
     * object.
     */
    public BottomOptionPopupWindow<T> build() {
        return popup;
    }

    public BottomOptionBuilder<T> setTitle(CharSequence title) {
        popup.setTitle(title);
        return this;
    }

    public BottomOptionBuilder<T> setTitleSize(float titleTextSize) {
        popup.setTitleTextSize(titleTextSize);
        return this;
    }

    public BottomOptionBuilder<T> setTitleRes(@StringRes int title) {
        popup.setTitle(title);
        return this;
    }

    public BottomOptionBuilder<T> setTitleColor(@ColorInt int titleTextColor) {
        popup.setTitleColor(titleTextColor);
        return this;
    }

    public BottomOptionBuilder<T> setItemSize(float itemTextSize) {
        popup.setItemTextSize(itemTextSize);
        return this;
    }

    public BottomOptionBuilder<T> setItemSize(int unit,
                                              float size) {
        popup.setItemTextSize(unit, size);
        return this;
    }

    public BottomOptionBuilder<T> setCancelSize(float cancelTextSize) {
        popup.setCancelTextSize(cancelTextSize);
        return this;
    }
}
