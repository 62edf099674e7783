/*
 * Renders a horizontal category tab strip as a single vlayout row, using a MagicIndicator with a
 * CommonNavigator that is rebuilt on every bind. Each ClassicBean becomes a tab with an icon and a
 * name, and the name's color blends between gray and gold as the strip moves under a rounded line
 * indicator. Tab taps drive the indicator directly, with no pager attached. The resulting
 * selection updates selectedPosition and notifies the optional listener, but only when the index
 * actually changes. Because selectedPosition lives in the adapter, a rebind rebuilds the navigator
 * and restores the same tab.
 */
package com.dorvizo.donco.main.ui.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.ClassicBean;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.ImageLoader;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class StoreIndicatorAdapter extends DelegateAdapter.Adapter<StoreIndicatorAdapter.IndicatorViewHolder> {

    private final String tag = StoreIndicatorAdapter.class.getSimpleName();

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Held by reference. Both the navigator's tab count and getItem read this list, so its order
     * defines the tab indices.
     */
    private List<ClassicBean> items;
    private OnIndicatorSelectedListener listener;

    //当前选中位置
    private int selectedPosition = 0;


    public StoreIndicatorAdapter(Context context, LayoutHelper layoutHelper, List<ClassicBean> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.items = items;
    }

    /**
     * Returns null instead of throwing when the list is null or the position is outside 0..size-1.
     * As a result, getSelectedItem yields null for an empty list.
     */
    public ClassicBean getItem(int position) {
        if (this.items != null && position >= 0 && position < this.items.size()) {
            return this.items.get(position);
        }
        return null;
    }

    public ClassicBean getSelectedItem() {
        return getItem(selectedPosition);
    }

    @NonNull
    @Override
    public IndicatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_indicator, parent, false);
        return new IndicatorViewHolder(view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull IndicatorViewHolder holder, int position) {
        // A new navigator and navigator adapter are created on every bind, so any change to items
        // appears on the next rebind of this row.
        CommonNavigator navigator = new CommonNavigator(this.context);
        navigator.setAdjustMode(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final ClassicBean item = items.get(index);
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                titleView.setContentView(R.layout.item_store_indicator_item);
                ImageView imageView = titleView.findViewById(R.id.iv_icon);
                TextView textView = titleView.findViewById(R.id.tv_name);
                ImageLoader.loadImage(context, imageView, item.getSImgUrl());
                textView.setText(item.getTagName());
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Each listener captures its own tab's TextView, so these callbacks
                        // recolor only that tab's name.
                        textView.setTextColor(StoreIndicatorAdapter.this.context.getResources().getColor(R.color.gray_888));
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The color is set before the early return, so a tab selected again at the
                        // same index still turns gold. The listener fires only on a real change,
                        // and the view it receives is always null.
                        textView.setTextColor(StoreIndicatorAdapter.this.context.getResources().getColor(R.color.gold2));
                        if (selectedPosition == index) {
                            return;
                        }
                        selectedPosition = index;
                        if (listener != null) {
                            listener.onItemSelected(null, selectedPosition, StoreIndicatorAdapter.this.getItem(selectedPosition));
                        }
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftDismiss) {
                        // The blend runs from gray at enterPercent 0 to gold at 1. onLeave below
                        // runs the same blend in reverse, from gold to gray.
                        int color = ArgbEvaluatorHolder.eval(enterPercent, StoreIndicatorAdapter.this.context.getResources().getColor(R.color.gray_888), StoreIndicatorAdapter.this.context.getResources().getColor(R.color.gold2));
                        textView.setTextColor(color);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean rightLeave) {
                        int color = ArgbEvaluatorHolder.eval(leavePercent, StoreIndicatorAdapter.this.context.getResources().getColor(R.color.gold2), StoreIndicatorAdapter.this.context.getResources().getColor(R.color.gray_888));
                        textView.setTextColor(color);
                    }
                });
                // No pager is attached, so a tap feeds the indicator itself. onPageSelected
                // triggers the selection callbacks above, and onPageScrolled with zero offset
                // moves the line under the tapped tab.
                titleView.setOnClickListener(view -> {
                    holder.indicator.onPageSelected(index);
                    holder.indicator.onPageScrolled(index, 0.0F, 0);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setYOffset(DensityUtils.dp2px(2.0F));//调节指示器和文案的距离
                indicator.setLineWidth(DensityUtils.dp2px(23.0F));//指示器的宽度
                indicator.setLineHeight(DensityUtils.dp2px(3.0F));//指示器的高度
                indicator.setRoundRadius(DensityUtils.dp2px(2.0F));//指示器的弧度
                indicator.setColors(context.getResources().getColor(R.color.gold2));//指示器的颜色
                return indicator;
            }
        });
        holder.indicator.setNavigator(navigator);
        // Restores the stored tab on the fresh navigator. Because selectedPosition already equals
        // that index, onSelected only recolors the tab and sends no callback. On the first bind,
        // tab 0 is restored the same way without notifying the listener.
        holder.indicator.onPageSelected(selectedPosition);
    }

    public void setOnIndicatorSelectedListener(OnIndicatorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    class IndicatorViewHolder extends RecyclerView.ViewHolder {

        MagicIndicator indicator;

        public IndicatorViewHolder(View itemView) {
            super(itemView);
            indicator = itemView.findViewById(R.id.mMagicIndicator);
        }
    }

    public interface OnIndicatorSelectedListener {
        void onItemSelected(View view, int index, ClassicBean item);
    }
}
