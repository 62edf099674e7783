/*
 * ViewPager whose paging by touch can be switched off at runtime through setScanScroll.
 */
package com.dorvizo.donco.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {
    private boolean scanScroll = true; //viewpager默认是可以滑动的

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * 如果scanScroll为false，viewpager将不可以滑动
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scanScroll is false the super call is skipped and false is returned, so touches
        // pass to the child pages instead of becoming swipes.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    /**
     * 如果scanScroll为false，viewpager将不响应任何点击事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here also means the pager consumes none of the touches that reach it.
        return scanScroll && super.onTouchEvent(ev);
    }

    /**
     * 设置viewpager是否可以滑动
     *
     * @param scanScroll 可以滑动：true 不可滑动：false
     */
    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }
}
