/*
 * Shows a single-row carousel inside a vlayout DelegateAdapter section. getItemCount always
 * reports one item, and that row's Banner view pages through the given list. Each bind
 * reconfigures the Banner and starts it, with BannerItemCreator inflating one image page per
 * BannerInfoBean. A click on a page goes to the optional OnBannerClickListener with the page index
 * and the matching bean from the same list.
 */
package com.dorvizo.donco.main.ui.store.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.BannerInfoBean;
import com.dorvizo.donco.utils.ImageLoader;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;

import java.util.List;

public class BannerAdapter extends DelegateAdapter.Adapter<BannerAdapter.BannerViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Held by reference, not copied. The same list feeds both the pages and the click lookup, so
     * page index n maps to banners.get(n).
     */
    private List<BannerInfoBean> banners;
    /**
     * Read when the click happens rather than at bind time, so a listener set after the row is
     * bound still receives clicks. While it is null, clicks are ignored.
     */
    private OnBannerClickListener bannerClickListener;


    public BannerAdapter(Context context, LayoutHelper layoutHelper, @NonNull List<BannerInfoBean> banners) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.banners = banners;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_banner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        // Every bind applies the full configuration and calls start(), so a rebind restarts the
        // carousel with the current list. Pages advance every 5000 ms and wrap around because
        // looping is on.
        holder.banner
                .setAutoPlay(true)
                .setDelayTime(5000)
                .setLoop(true)
                .setBannerStyle(1)
                .setIndicatorGravity(Gravity.CENTER)
                .setBannerAnimation(Transformer.Accordion)
                .setPages(banners, new BannerItemCreator())
                .setOnBannerClickListener((list, index) -> {
                    if (bannerClickListener != null) {
                        bannerClickListener.onBannerClick(index, banners.get(index));
                    }
                })
                .start();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public void setBannerClickListener(OnBannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        Banner banner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
        }
    }

    class BannerItemCreator implements com.ms.banner.holder.BannerViewHolder<BannerInfoBean> {

        @Override
        public View createView(Context context, final int position, BannerInfoBean data) {
            // Each page is a fresh inflation of the page layout with its image loaded from the
            // bean's URL. The position argument is not used.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_home, null);
            ImageView imageView = view.findViewById(R.id.iv_banner);
            ImageLoader.loadImage(context, imageView, data.getImageUrl());
            return view;
        }
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position, BannerInfoBean bannerInfoBean);
    }
}
