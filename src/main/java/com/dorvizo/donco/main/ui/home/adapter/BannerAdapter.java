/*
 * Supplies a single row to a vlayout DelegateAdapter that hosts one auto-playing Banner carousel
 * over the banners list. The supplied LayoutHelper decides where the row sits. Each page is built
 * by BannerImageLoader from one BannerInfoBean. A page tap is forwarded to the registered listener
 * with the page index and its bean.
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
import com.dorvizo.donco.utils.ImageLoader;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;

import java.util.List;

public class BannerAdapter extends DelegateAdapter.Adapter<BannerAdapter.BannerViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * The list is stored as given, not copied, so later changes to it show up on the next bind.
     */
    private List<BannerInfoBean> banners;
    private OnBannerClickListener itemClickListener;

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
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_banner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        // Each bind reconfigures and restarts the carousel: a 5000 ms interval, looping, Accordion
        // page transition and style 0.
        holder.banner.setAutoPlay(true)  //设置包含标题的样式
                .setDelayTime(5000) //设置轮播间隔时间
                .setLoop(true)  //设置循环播放
                .setBannerStyle(0) //设置标题位置
                .setBannerAnimation(Transformer.Accordion)  //设置指示器位置
                .setPages(banners, new BannerImageLoader())  //设置数据集合和图片加载器实现类
                .setOnBannerClickListener((list, position1) -> {
                    if (itemClickListener != null) {
                        // position1 is the page index within banners and is used to look up the
                        // tapped bean; the outer adapter position is always 0.
                        itemClickListener.onBannerClick(position1, banners.get(position1));
                    }
                }).start(); //开始进行banner渲染
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same view type for the only row.
        return 0;
    }

    public void setOnBannerClickListener(OnBannerClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, even if banners is empty; the carousel itself pages through the
        // list.
        return 1;
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position, BannerInfoBean bean);
    }

    /**
     * Inflated with a null root, so the layout_* attributes on the page's root view are not
     * applied.
     */
    class BannerImageLoader implements com.ms.banner.holder.BannerViewHolder<BannerInfoBean> {
        @Override
        public View createView(Context context, int position, BannerInfoBean bean) {
            //使用自定义布局
            View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_home, null);
            ImageLoader.loadImage(context, view.findViewById(R.id.iv_banner), bean.getImageUrl());
            return view;
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        Banner banner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
        }
    }

}
