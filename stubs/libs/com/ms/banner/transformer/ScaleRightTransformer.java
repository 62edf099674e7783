/*
 * Stand-in for com.ms.banner.transformer.ScaleRightTransformer of wenchaosong/Banner 2.3.17 (not
 * served here): the page coming in from the right starts smaller and grows to full size as it
 * reaches the centre; the page leaving to the left keeps its size.
 */
package com.ms.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleRightTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = 1f;
        if (position > 0) {
            scale = 1f - (1f - MIN_SCALE) * Math.min(1f, position);
        }
        page.setPivotX(0);
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
