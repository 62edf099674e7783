/*
 * Draws a drawable divider between adjacent items of a vertical or horizontal RecyclerView.
 * getItemOffsets reserves divider-thick space after every item except the last, and onDraw paints
 * the drawable into that space, so the two must agree on isLast and dividerSize. The insets
 * shorten the divider along its length, measured inward from the list's padding.
 */
package com.dorvizo.donco.main.ui.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：用一个 drawable 画在相邻两项之间（最后一项之后不画），可设置两端缩进
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    /**
     * Every method treats a null divider as no divider at all: no offsets and nothing drawn.
     */
    private final Drawable divider;
    /**
     * Compared with RecyclerView.VERTICAL; any other value is treated as horizontal.
     */
    private final int orientation;
    /**
     * 竖直列表为左右缩进，水平列表为上下缩进，像素
     */
    private final int startInset;
    private final int endInset;

    public CustomDecoration(Context context, int orientation, @DrawableRes int drawableId) {
        this(context, orientation, drawableId, 0, 0);
    }

    public CustomDecoration(Context context, int orientation, @DrawableRes int drawableId, int startInset) {
        this(context, orientation, drawableId, startInset, 0);
    }

    public CustomDecoration(Context context, int orientation, @DrawableRes int drawableId, int startInset, int endInset) {
        this.divider = ContextCompat.getDrawable(context, drawableId);
        this.orientation = orientation;
        this.startInset = startInset;
        this.endInset = endInset;
    }

    private boolean isVertical() {
        return orientation == RecyclerView.VERTICAL;
    }

    /**
     * Thickness is the intrinsic height in a vertical list or the intrinsic width in a horizontal
     * one. A drawable with no intrinsic size, such as a ColorDrawable reporting -1, is clamped to
     * 1 pixel.
     */
    private int dividerSize() {
        if (divider == null) {
            return 0;
        }
        int size = isVertical() ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return Math.max(size, 1);
    }

    /**
     * Items without an adapter position, such as ones being removed, count as last and get no
     * divider. With 10 items, position 9 is last.
     */
    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The space goes below an item in a vertical list or to its right in a horizontal one,
        // matching where onDraw paints.
        if (divider == null || isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (isVertical()) {
            outRect.set(0, 0, 0, dividerSize());
        } else {
            outRect.set(0, 0, dividerSize(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int size = dividerSize();
        int childCount = parent.getChildCount();
        // Only attached children are walked, so dividers are drawn just for items currently laid
        // out.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (isVertical()) {
                int left = parent.getPaddingLeft() + startInset;
                int right = parent.getWidth() - parent.getPaddingRight() - endInset;
                // Adding the bottom margin and the rounded translation places the divider right
                // under the item and lets it follow item animations. With bottom 200, margin 4,
                // translation 0 and size 2, the divider spans y 204 to 206.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(left, top, right, top + size);
            } else {
                // The horizontal case mirrors the vertical one: the insets trim top and bottom,
                // and the divider sits right of the item's right margin.
                int top = parent.getPaddingTop() + startInset;
                int bottom = parent.getHeight() - parent.getPaddingBottom() - endInset;
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, top, left + size, bottom);
            }
            divider.draw(c);
        }
    }
}
