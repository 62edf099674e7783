/*
 * CoordinatorLayout behavior that slides a header view up and down by taking vertical nested
 * scroll deltas before the list sees them. onNestedPreScroll finds the RecyclerView, either
 * directly or by searching the scrolling container, and scrollHeader moves the header whenever
 * canScrollHeader allows it. Two flags block further header movement for the rest of a gesture:
 * one once the header is fully hidden, one once the list returns to its first item. Both flags are
 * cleared on each new touch down.
 */
package com.dorvizo.donco.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 滚动控制的布局
 */
public class SampleHeaderBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Set when a scroll pins the header fully hidden; blocks header movement until the next
     * ACTION_DOWN.
     */
    private boolean headerHidden;

    private boolean scrolledToTop;

    /**
     * Starts at -1 before any scroll, so the first comparison in scrollHeader cannot mark
     * scrolledToTop.
     */
    private int lastFirstVisiblePosition = -1;

    public SampleHeaderBehavior() {
        super();
    }

    public SampleHeaderBehavior(Context context , AttributeSet attrs) {
        super(context , attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent , @NonNull View child ,
            @NonNull View dependency) {
        return super.layoutDependsOn(parent , child , dependency);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent , @NonNull View child ,
            @NonNull MotionEvent ev) {
        // Each new gesture starts with both blocking flags cleared.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            scrolledToTop = false;
            headerHidden = false;
        }
        return super.onInterceptTouchEvent(parent , child , ev);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout ,
            @NonNull View child , @NonNull View directTargetChild , @NonNull View target ,
            int axes , int type) {
        // Only vertical nested scrolls are taken; horizontal ones are left alone.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout ,
            @NonNull View child , @NonNull View target , int dx , int dy , @NonNull int[] consumed ,
            int type) {
        super.onNestedPreScroll(coordinatorLayout , child , target , dx , dy , consumed , type);
        if (target instanceof RecyclerView) {
            scrollHeader(child , dy , consumed , (RecyclerView) target);
        } else if (target instanceof ViewGroup) {
            RecyclerView recyclerView = findRecyclerView((ViewGroup) target);
            if (recyclerView != null) {
                scrollHeader(child , dy , consumed , recyclerView);
            }
        }
    }

    /**
     * Depth-first search in child order; returns the first RecyclerView found, or null.
     */
    private RecyclerView findRecyclerView(ViewGroup root) {
        if (root != null) {
            for (int i = 0 ; i < root.getChildCount() ; i++) {
                View child = root.getChildAt(i);
                if (child instanceof RecyclerView) {
                    return (RecyclerView) child;
                } else if (child instanceof ViewGroup) {
                    RecyclerView view = findRecyclerView((ViewGroup) child);
                    if (view != null) {
                        return view;
                    }
                }
            }
        }
        return null;
    }

    private void scrollHeader(@NonNull View child , int dy , @NonNull int[] consumed ,
            @NonNull RecyclerView target) {
        // The layout manager must be a LinearLayoutManager, since any other type throws
        // ClassCastException here.
        int firstVisiblePosition = ((LinearLayoutManager) target.getLayoutManager())
                .findFirstCompletelyVisibleItemPosition();
        // Marks scrolledToTop when the first item has just become fully visible after a later item
        // was first.
        if (firstVisiblePosition == 0 && firstVisiblePosition < lastFirstVisiblePosition) {
            scrolledToTop = true;
        }
        if (canScrollHeader(child , dy)) {
            if (firstVisiblePosition == 0 || child.getTranslationY() != -child.getHeight()) {
                // Moves the header by -dy within [-height, 0] and consumes all of dy, so the list
                // does not scroll meanwhile. With height 200, translation -150 and dy 80, the
                // result -230 is clamped to -200 and headerHidden is set.
                float translationY = child.getTranslationY() - dy;
                if (translationY < -(float) child.getHeight()) {
                    translationY = -(float) child.getHeight();
                    this.headerHidden = true;
                } else if (translationY > 0) {
                    translationY = 0;
                }
                child.setTranslationY(translationY);
                consumed[1] = dy;
            }
        }
        lastFirstVisiblePosition = firstVisiblePosition;
    }

    private boolean canScrollHeader(View child , float dy) {
        boolean canScroll = true;
        if (dy > 0 && (child.getTranslationY() == -child.getHeight())) {
            canScroll = false;
        }

        if (headerHidden) {
            canScroll = false;
        }

        if (dy < 0 && (child.getTranslationY() == 0)) {
            canScroll = false;
        }

        if (scrolledToTop) {
            canScroll = false;
        }
        return canScroll;
    }
}
