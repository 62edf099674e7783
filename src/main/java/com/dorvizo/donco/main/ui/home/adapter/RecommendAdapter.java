/*
 * Shows recommended items as one section of a vlayout DelegateAdapter. setBanners stores the
 * BannerInfoBean list and refreshes it. Each bind loads the item's image, makes it square, sets
 * the title and builds a price line from the comma-separated subtitle. The section's layout comes
 * from the LayoutHelper given to the constructor, and clicks go to the listener set through
 * setItemClickListener.
 */
package com.dorvizo.donco.main.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.BannerInfoBean;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.ImageLoader;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.StringUtils;

import java.util.List;

/**
 * 首页推荐列表适配器
 */
public class RecommendAdapter extends DelegateAdapter.Adapter<RecommendAdapter.RecommendViewHolder> {

    private List<BannerInfoBean> banners;

    private Context context;
    private LayoutHelper layoutHelper;
    private OnItemClickListener itemClickListener;

    public RecommendAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    /**
     * Keeps the given list reference and triggers a full rebind; passing null empties the section,
     * because getItemCount then returns 0.
     */
    public void setBanners(List<BannerInfoBean> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return banners == null ? 0 : banners.size();
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_recommend, parent, false);
        return new RecommendViewHolder(inflate);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {

        // Relies on getItemCount having bounded position, so banners is non-null whenever a row is
        // bound.
        BannerInfoBean bean = banners.get(position);
        ImageLoader.loadImage(context, holder.imageView, bean.getImageUrl());
        // 图片高度与宽度保持一致
        holder.imageView.post(() -> {
            ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
            lp.height = holder.imageView.getWidth();
            holder.imageView.setLayoutParams(lp);
        });
        holder.titleView.setText(bean.getTitle());
        // 副标题为逗号分隔的价格：第一个为现价，第二个为原价
        String[] prices = bean.getSubTitle().split(",");
        // For a subtitle "12.5,20", prices[0] is "12.5" and prices[1] is "20". A subtitle of just
        // "," splits into an empty array, so the whole price block is skipped.
        if (prices.length > 0) {
            SpanUtils spanUtils = SpanUtils.with(holder.priceView)
                    .append(String.format("¥%s", StringUtils.formatDecimalString(prices[0])))
                    .setFontSize(15, true)
                    .setForegroundColor(context.getResources().getColor(R.color.black_222));
            // The struck-through, italic, smaller grey original price is appended only when a
            // second value exists; a single value shows just the current price.
            if (prices.length > 1) {
                spanUtils.appendSpace(DensityUtils.dp2px(9.0F))
                        .append(String.format("¥%s", StringUtils.formatDecimalString(prices[1])))
                        .setStrikethrough()
                        .setItalic()
                        .setFontSize(10, true)
                        .setForegroundColor(context.getResources().getColor(R.color.gray_888))
                        .append(" ");
            }
            // create() is called last so the built text includes every part appended above.
            spanUtils.create();
        }

        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The item is looked up again in the current list at click time, using the
                // position captured when the row was bound.
                itemClickListener.onItemClick(position, banners.get(position));
            }
        });
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses this fixed type; SubAdapter and TitleAdapter use 1 and 9.
        return 4;
    }

    /**
     * Looks up the image, title and price views once per holder so later binds reuse them.
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView titleView;
        TextView priceView;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.mImageView);
            titleView = itemView.findViewById(R.id.mTvTitle);
            priceView = itemView.findViewById(R.id.mTvPrice);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position, BannerInfoBean bannerInfoBean);
    }
}
