/*
 * Holds the marquee's items and makes and binds one view per item for MarqueeView, asking the
 * attached view to rebuild when the data is replaced.
 */
package com.dorvizo.donco.widget.marquee_view;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * MarqueeView 的数据适配器：每条数据一个视图
 */
public abstract class MarqueeAdapter<T> {

    protected List<T> items;
    private MarqueeView marqueeView;

    public MarqueeAdapter(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    void attach(MarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }

    /**
     * 替换数据并刷新滚动内容
     */
    public void setData(List<T> data) {
        // A null list becomes empty. Before attach there is no view to refresh, so the new data
        // appears on the next setAdapter.
        this.items = data == null ? new ArrayList<>() : data;
        if (marqueeView != null) {
            marqueeView.refresh();
        }
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public abstract View createView(MarqueeView parent);

    /**
     * @param parent   MarqueeView
     * @param view     createView 创建的视图
     * @param position 数据位置
     */
    public abstract void bindView(View parent, View view, int position);
}
