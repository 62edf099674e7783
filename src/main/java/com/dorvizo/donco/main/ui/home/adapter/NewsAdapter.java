/*
 * Supplies one vlayout row holding a MarqueeView that scrolls through the news items. Each view
 * holder creates an empty NewsMarqueeAdapter. Each bind fills it with the news list and routes
 * taps to the outer listener. The int passed on is this row's adapter position, and the marquee's
 * own index is not forwarded.
 */
package com.dorvizo.donco.main.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.BannerInfoBean;
import com.dorvizo.donco.widget.marquee_view.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends DelegateAdapter.Adapter<NewsAdapter.NewsViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Stored as given; the same list is handed to the marquee adapter on every bind.
     */
    private List<BannerInfoBean> news;
    private OnItemClickListener listener;

    public NewsAdapter(Context context, LayoutHelper layoutHelper, List<BannerInfoBean> news) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.news = news;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_news, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        // Every bind pushes the whole news list and replaces the click listener, so the marquee
        // reflects the list's current contents.
        holder.marqueeAdapter.setData(news);
        holder.marqueeAdapter.setItemClickListener((view, index, object) -> {
            if (listener != null) {
                // The tapped object goes straight through as the bean. The second argument is the
                // row position (always 0 here), not the marquee index.
                listener.onItemClick(view, position, object);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The whole news ticker is a single row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 3 for the news row.
        return 3;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int index, BannerInfoBean bean);
    }

    class NewsViewHolder extends RecyclerView.ViewHolder {

        MarqueeView marqueeView;
        NewsMarqueeAdapter marqueeAdapter;

        public NewsViewHolder(View itemView) {
            super(itemView);
            marqueeView = itemView.findViewById(R.id.mMarqueeView);
            // Starts with an empty list and is filled only on bind.
            marqueeAdapter = new NewsMarqueeAdapter(context, new ArrayList<>());
            marqueeView.setAdapter(marqueeAdapter);
        }
    }
}
