/*
 * Turns a TagAdapter's items into child views and keeps a set of selected positions, copying it
 * onto each child's selected state. setAdapter and the adapter's change notice both clear the
 * selection and rebuild every child. A click goes first to the optional listener and then toggles
 * its position under the maxSelectCount limit, and refreshSelection pushes the result to the
 * views. Child index and data position match because rebuildTags adds one view per position, in
 * order.
 */
package com.dorvizo.donco.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 由 TagAdapter 提供标签的流式布局，支持点击回调与选中（setSelected）
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        /**
         * @return true 表示点击已处理，不再改变选中状态
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    /**
     * 最多可选数量，-1 不限，0 不可选
     */
    private int maxSelectCount = -1;
    /**
     * Insertion order is kept so that setMaxSelectCount drops the oldest selections first.
     */
    private final Set<Integer> selectedPositions = new LinkedHashSet<>();
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        adapter.setOnDataChangedListener(this);
        selectedPositions.clear();
        rebuildTags();
    }

    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
        // Trims from the oldest entry. With selections {3, 1, 5} and count 2, position 3 is
        // removed, leaving {1, 5}. A count of -1 skips the loop, and 0 empties the set.
        while (count >= 0 && selectedPositions.size() > count) {
            Integer first = selectedPositions.iterator().next();
            selectedPositions.remove(first);
        }
        refreshSelection();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @Override
    public void onChanged() {
        selectedPositions.clear();
        rebuildTags();
    }

    @SuppressWarnings("unchecked")
    private void rebuildTags() {
        removeAllViews();
        if (tagAdapter == null) {
            return;
        }
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            final int position = i;
            final View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            addView(tagView);
            tagView.setOnClickListener(v -> onTagClicked(tagView, position));
        }
        refreshSelection();
    }

    private void onTagClicked(View tagView, int position) {
        // A disabled tag ignores the click completely, and the listener is not called; a listener
        // that returns true consumes the click, leaving the selection as it was.
        if (!tagView.isEnabled()) {
            return;
        }
        if (onTagClickListener != null && onTagClickListener.onTagClick(tagView, position, this)) {
            return;
        }
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position);
        } else if (maxSelectCount != 0) {
            if (maxSelectCount > 0 && selectedPositions.size() >= maxSelectCount) {
                // At the limit, a limit of 1 works as single choice and replaces the old pick. Any
                // larger limit ignores the click and returns without refreshing; for example, with
                // a limit of 3 and three tags selected, a fourth tap does nothing.
                if (maxSelectCount == 1) {
                    selectedPositions.clear();
                } else {
                    return;
                }
            }
            selectedPositions.add(position);
        }
        refreshSelection();
    }

    private void refreshSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selectedPositions.contains(i));
        }
    }
}
