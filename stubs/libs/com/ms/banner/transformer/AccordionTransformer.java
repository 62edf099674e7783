/*
 * Stand-in for com.ms.banner.transformer.AccordionTransformer of wenchaosong/Banner 2.3.17 (not
 * served here): pages fold in and out horizontally like an accordion, each scaled about the edge
 * it shares with the page beside it.
 */
package com.ms.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AccordionTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float clamped = Math.max(-1f, Math.min(1f, position));
        page.setPivotX(clamped < 0 ? 0 : page.getWidth());
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleX(1f - Math.abs(clamped));
    }
}
