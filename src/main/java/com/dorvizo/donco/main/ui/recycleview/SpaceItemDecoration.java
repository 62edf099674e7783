/*
 * Adds a fixed gap after every item except the last: below items in a vertical list and to the
 * right of items in a horizontal one.
 */
package com.dorvizo.donco.main.ui.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间的间距（最后一项之后不留）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int orientation;

    /**
     * @param space       间距，像素
     * @param orientation RecyclerView.VERTICAL 或 RecyclerView.HORIZONTAL
     */
    public SpaceItemDecoration(int space, int orientation) {
        this.space = space;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The count comes from the RecyclerView state, so with 5 items only positions 0 to 3 get
        // the gap.
        int count = state.getItemCount();
        // An item without an adapter position gets zero offsets, just like the last item.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, space);
        } else {
            outRect.set(0, 0, space, 0);
        }
    }
}
