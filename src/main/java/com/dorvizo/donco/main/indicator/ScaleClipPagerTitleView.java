/*
 * A pager title that keeps the library's clip effect and also scales itself with scroll progress.
 * It grows from minScale to full size while entering and shrinks back to minScale while leaving.
 */
package com.dorvizo.donco.main.indicator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class ScaleClipPagerTitleView extends ClipPagerTitleView {
    private float minScale = 0.75f;

    public ScaleClipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
        super.onEnter(index, totalCount, percent, leftToRight);
        // Linear ramp from minScale at percent 0 to 1 at percent 1. With 0.75 and percent 0.5, the
        // scale is 0.75 + 0.25 × 0.5 = 0.875.
        setScaleX(minScale + (1.0f - minScale) * percent);
        setScaleY(minScale + (1.0f - minScale) * percent);
    }

    @Override
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
        super.onLeave(index, totalCount, percent, leftToRight);
        // Mirror of onEnter: 1 at percent 0, falling to minScale at percent 1, for example 0.875
        // at percent 0.5.
        setScaleX(1 + (minScale - 1) * percent);
        setScaleY(1 + (minScale - 1) * percent);
    }

    /**
     * @return 最小缩放比，最小为0.0f，最大为1.0f
     */
    public float getMinScale() {
        return minScale;
    }

    /**
     * @param minScale 最小缩放比，为0.0f到1.0f之间
     */
    public void setMinScale(float minScale) {
        // Not clamped or reapplied, so the new value shows from the next onEnter or onLeave call.
        this.minScale = minScale;
    }

}
