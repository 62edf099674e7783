/*
 * Feeds BannerInfoBean items into a MarqueeView. createView inflates a row, and bindView fills it
 * with the item's title and wires a click that passes the view, position and item to the listener
 * set through setItemClickListener.
 */
package com.dorvizo.donco.main.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.BannerInfoBean;
import com.dorvizo.donco.widget.marquee_view.MarqueeAdapter;
import com.dorvizo.donco.widget.marquee_view.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class NewsMarqueeAdapter extends MarqueeAdapter<BannerInfoBean> {

    private Context context;
    private OnNewsClickListener itemClickListener;

    public NewsMarqueeAdapter(Context context, List<BannerInfoBean> list) {
        // A null list is swapped for an empty ArrayList, so the superclass always receives a
        // non-null list.
        super(list == null ? new ArrayList<>() : list);
        this.context = context;
    }

    @Override
    public View createView(MarqueeView marqueeView) {
        return LayoutInflater.from(marqueeView.getContext()).inflate(R.layout.item_home_news_marquee_view, null);
    }

    @Override
    public void bindView(View parent, View view, int position) {
        List<BannerInfoBean> items = this.items;
        // The size check skips positions past the end of the list, and a null entry is left
        // unbound.
        if (items != null && items.size() > position) {
            TextView tag = view.findViewById(R.id.tv_tag);
            TextView content = view.findViewById(R.id.tv_content);
            BannerInfoBean bean = items.get(position);
            if (bean != null) {
                // The tag label is hidden for every item; only the title is shown.
                tag.setVisibility(View.GONE);
                content.setText(bean.getTitle());

                // The listener field is read when the click happens, so a listener set after
                // binding still receives it.
                view.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onNewsClick(view, position, bean);
                    }
                });
            }
        }

    }

    public void setItemClickListener(OnNewsClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnNewsClickListener {
        void onNewsClick(View view, int position, BannerInfoBean banner);
    }
}
