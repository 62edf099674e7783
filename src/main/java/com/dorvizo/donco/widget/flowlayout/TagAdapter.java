/*
 * Supplies tag items and their views to TagFlowLayout, and asks it to rebuild through one
 * package-private change listener that TagFlowLayout.setAdapter installs. The caller's list is
 * kept by reference and read again on each rebuild.
 */
package com.dorvizo.donco.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * TagFlowLayout 的数据适配器
 */
public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> tagData;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> data) {
        // The list is never null afterwards, because a null argument becomes an empty list.
        this.tagData = data == null ? new ArrayList<>() : data;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public int getCount() {
        return tagData.size();
    }

    public T getItem(int position) {
        return tagData.get(position);
    }

    /**
     * 数据变化后重建所有标签
     */
    public void notifyDataChanged() {
        // Before an adapter is attached there is no listener, so the call does nothing.
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
