/*
 * Holds the data for one step of StepView: a title, a subtitle, an icon resource, and circle,
 * title and subtitle colors, each with a normal and a selected variant, plus a checked flag. The
 * getIconRes, getCircleColor, getTitleColor and getSubtitleColor getters return the selected
 * variant when checked is true and the normal one otherwise, so one call to setChecked switches
 * every resolved value at once. Fields that are never set stay 0, and StepView reads 0 as "no
 * icon" or "use the view's own color".
 */
package com.dorvizo.donco.widget.stepview;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

public class StepBean {
    private String title;
    private String subtitle;
    @DrawableRes
    private int normalIconRes;
    @DrawableRes
    private int selectedIconRes;
    @ColorInt
    private int normalCircleColor;
    @ColorInt
    private int selectedCircleColor;
    @ColorInt
    private int normalTitleColor;
    @ColorInt
    private int selectedTitleColor;
    @ColorInt
    private int normalSubtitleColor;
    @ColorInt
    private int selectedSubtitleColor;
    /**
     * Starts false, so a new step resolves to its normal icon and colors until setChecked(true) is
     * called.
     */
    private boolean checked = false;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @DrawableRes
    public int getNormalIconRes() {
        return normalIconRes;
    }

    public void setNormalCircleColor(@ColorInt int normalCircleColor) {
        this.normalCircleColor = normalCircleColor;
    }

    @ColorInt
    public int getSelectedCircleColor() {
        return selectedCircleColor;
    }

    public int getNormalCircleColor() {
        return normalCircleColor;
    }

    public String getTitle() {
        return title;
    }

    public void setNormalSubtitleColor(@ColorInt int normalSubtitleColor) {
        this.normalSubtitleColor = normalSubtitleColor;
    }

    @ColorInt
    public int getSelectedTitleColor() {
        return selectedTitleColor;
    }

    @ColorInt
    public int getNormalTitleColor() {
        return normalTitleColor;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @ColorInt
    public int getSubtitleColor() {
        // There is no fallback between the two variants: with checked true and only a normal
        // subtitle color set, this returns 0, and StepView then uses its own selectedColor.
        return isChecked() ? getSelectedSubtitleColor() : getNormalSubtitleColor();
    }

    @ColorInt
    public int getSelectedSubtitleColor() {
        return selectedSubtitleColor;
    }

    @ColorInt
    public int getNormalSubtitleColor() {
        return normalSubtitleColor;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setSelectedIconRes(@DrawableRes int selectedIconRes) {
        this.selectedIconRes = selectedIconRes;
    }

    public void setNormalIconRes(int normalIconRes) {
        this.normalIconRes = normalIconRes;
    }

    public void setSelectedCircleColor(@ColorInt int selectedCircleColor) {
        this.selectedCircleColor = selectedCircleColor;
    }

    @ColorInt
    public int getCircleColor() {
        // StepView also uses the next step's value from here to color the connecting line that
        // ends at that step.
        return isChecked() ? getSelectedCircleColor() : getNormalCircleColor();
    }

    public void setSelectedTitleColor(@ColorInt int selectedTitleColor) {
        this.selectedTitleColor = selectedTitleColor;
    }

    public void setNormalTitleColor(int normalTitleColor) {
        this.normalTitleColor = normalTitleColor;
    }

    public void setSelectedSubtitleColor(@ColorInt int selectedSubtitleColor) {
        this.selectedSubtitleColor = selectedSubtitleColor;
    }

    @ColorInt
    public int getTitleColor() {
        return isChecked() ? getSelectedTitleColor() : getNormalTitleColor();
    }

    @DrawableRes
    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @DrawableRes
    public int getIconRes() {
        // A result of 0 makes StepView draw a dot and ring for this step instead of decoding a
        // bitmap.
        return isChecked() ? getSelectedIconRes() : getNormalIconRes();
    }
}
