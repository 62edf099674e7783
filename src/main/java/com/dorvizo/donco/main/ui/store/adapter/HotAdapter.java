/*
 * Shows one row with three images, each filled from its own optional banner bean, and reports taps
 * on each image to a listener together with that image's index. Each setter stores its banner and
 * calls notifyDataSetChanged, so the single row is bound again. Binding loads the image URL of
 * every banner that is not null and sets click handlers on all three views. Those handlers read
 * the listener and banner fields when the tap happens, so a listener or banner set after binding
 * is still used. The layout helper is returned as given.
 */
package com.dorvizo.donco.main.ui.store.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvizo.donco.R;
import com.dorvizo.donco.utils.ImageLoader;
import com.dorvizo.donco.main.modle.bean.store.BannerInfoBean;

public class HotAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Each banner stays null until its setter runs, and binding skips the image load for a null
     * banner.
     */
    private BannerInfoBean suggestionBanner;
    private BannerInfoBean exclusiveBanner;
    private BannerInfoBean everydayBanner;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHotViewHolder((HotViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHotViewHolder(parent, viewType);
    }

    public HotAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    public void setSuggestionBanner(BannerInfoBean suggestionBanner) {
        this.suggestionBanner = suggestionBanner;
        // Every setter triggers a full rebind, so setting all three banners binds the row three
        // times.
        notifyDataSetChanged();
    }

    public void setExclusiveBanner(BannerInfoBean exclusiveBanner) {
        this.exclusiveBanner = exclusiveBanner;
        notifyDataSetChanged();
    }

    public void setEverydayBanner(BannerInfoBean everydayBanner) {
        this.everydayBanner = everydayBanner;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    public HotViewHolder createHotViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_hot, parent, false);
        return new HotViewHolder(view);
    }

    /**
     * The position is ignored because there is only one row. Each image view is loaded only for a
     * banner that has been set.
     */
    public void bindHotViewHolder(@NonNull HotViewHolder holder, int position) {
        if (suggestionBanner != null) {
            ImageLoader.loadImage(context, holder.suggestionView, suggestionBanner.getImageUrl());
        }
        if (exclusiveBanner != null) {
            ImageLoader.loadImage(context, holder.exclusiveView, exclusiveBanner.getImageUrl());
        }
        if (everydayBanner != null) {
            ImageLoader.loadImage(context, holder.everydayView, everydayBanner.getImageUrl());
        }

        // The lambda reads suggestionBanner when the tap happens, so the listener can receive null
        // if that banner was never set.
        holder.suggestionView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerClick(0, suggestionBanner);
            }
        });

        holder.exclusiveView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerClick(1, exclusiveBanner);
            }
        });

        holder.everydayView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerClick(2, everydayBanner);
            }
        });

    }

    /**
     * This field is read inside the click lambdas at tap time, so setting it before or after
     * binding both work.
     */
    private HotAdapter.BannerClickListener listener;


    public void setBannerClickListener(HotAdapter.BannerClickListener bannerClickListener){
        this.listener = bannerClickListener;
    }

    /**
     * The banner argument may be null when its setter has not been called.
     */
    public interface BannerClickListener {
        //0为建议，1为专享，2为每日
        void onBannerClick(int bannerIdx, BannerInfoBean banner);
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, holding all three images.
        return 1;
    }

    class HotViewHolder extends RecyclerView.ViewHolder {

        ImageView suggestionView;
        ImageView exclusiveView;
        ImageView everydayView;

        public HotViewHolder(View itemView) {
            super(itemView);
            suggestionView = (ImageView) itemView.findViewById(R.id.iv_suggestion);
            exclusiveView = (ImageView) itemView.findViewById(R.id.iv_shop_exclusive);
            everydayView = (ImageView) itemView.findViewById(R.id.iv_buy_everyday);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed type 3, which differs from the 2 and 4 used by the ad and logo adapters.
        return 3;
    }
}
