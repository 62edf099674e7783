/*
 * Shows one adapter item at a time in a ViewFlipper, sliding each new item up from below while the
 * old one leaves upward. refresh rebuilds every child from the adapter and starts timed flipping
 * only when there are at least two items.
 */
package com.dorvizo.donco.widget.marquee_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * 竖直滚动的公告栏：每次显示一条，多于一条时定时向上翻动
 */
public class MarqueeView extends ViewFlipper {

    private static final int FLIP_INTERVAL = 3000;
    private static final long ANIM_DURATION = 500;

    private MarqueeAdapter<?> adapter;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        setInAnimation(verticalAnimation(1f, 0f));
        setOutAnimation(verticalAnimation(0f, -1f));
    }

    private static Animation verticalAnimation(float fromY, float toY) {
        // Offsets are fractions of the view's own height. The in animation runs from 1 (one height
        // below) to 0, and the out animation from 0 to -1 (one height above).
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public void setAdapter(MarqueeAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        refresh();
    }

    /**
     * 按适配器当前数据重建所有条目
     */
    void refresh() {
        // Flipping is stopped before the children are removed, and it stays stopped when there are
        // zero or one items.
        stopFlipping();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            View view = adapter.createView(this);
            adapter.bindView(this, view, i);
            addView(view);
        }
        if (count > 1) {
            startFlipping();
        }
    }
}
