/*
 * Caps the list's measured height at 60% of the display height by rewriting the height spec before
 * RecyclerView measures.
 */
package com.dorvizo.donco.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 高度不超过屏幕高度一定比例的列表（购物车弹层用）
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private static final float MAX_HEIGHT_RATIO = 0.6f;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * MAX_HEIGHT_RATIO);
        int mode = MeasureSpec.getMode(heightSpec);
        int size = MeasureSpec.getSize(heightSpec);
        // Unspecified or larger limits become AT_MOST the cap, e.g. on a 2000px screen an EXACTLY
        // 1500 spec becomes AT_MOST 1200, while EXACTLY 800 is kept.
        if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
