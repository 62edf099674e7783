/*
 * Renders a single row holding three fixed entry icons as a section of a vlayout DelegateAdapter.
 * Each bind attaches click handlers that report the tapped ImageView with index 0, 1 or 2 to the
 * listener set through setItemClickListener. It then loads icons from the first entries of the
 * SubBean list given to the constructor. List entries and icons are matched by position only.
 */
package com.dorvizo.donco.main.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.home.SubBean;
import com.dorvizo.donco.utils.ImageLoader;

import java.util.List;

/**
 * 首页三个入口图标的适配器
 */
public class SubAdapter extends DelegateAdapter.Adapter<SubAdapter.SubViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private List<SubBean> subs;

    private OnSubClickListener itemClickListener;

    public SubAdapter(Context context, LayoutHelper layoutHelper, List<SubBean> subs) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.subs = subs;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull SubViewHolder holder, int position) {

        // Click handlers are set before the list check, so the three icons stay clickable even
        // when the list is null or empty.
        holder.cakeView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                // The index passed is fixed per icon, not the adapter position, which is always 0
                // in this one-row section.
                itemClickListener.onSubClick(holder.cakeView, 0);
            }
        });

        holder.waimaiView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onSubClick(holder.waimaiView, 1);
            }
        });

        holder.vipCardView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onSubClick(holder.vipCardView, 2);
            }
        });

        // With a null or empty list, no icon is loaded.
        if (subs == null || subs.isEmpty()) {
            return;
        }


        // Entries map to icons by index. With two entries only the first two icons are loaded, and
        // entries from index 3 on fall to the default branch and are ignored.
        for (int i = 0; i < subs.size(); i++) {
            SubBean subBean = subs.get(i);
            switch (i) {
                case 0:
                    ImageLoader.loadResource(context, holder.cakeView, subBean.getIcon());

                    break;

                case 1:
                    ImageLoader.loadResource(context, holder.waimaiView, subBean.getIcon());
                    break;

                case 2:
                    ImageLoader.loadResource(context, holder.vipCardView, subBean.getIcon());
                    break;
                default:
                    break;
            }
        }
    }

    @NonNull
    @Override
    public SubViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_sub, parent, false);
        return new SubViewHolder(inflate);
    }

    public void setItemClickListener(OnSubClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // The section is always exactly one row, whatever the size of subs.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Holds the three icon views, looked up once when the holder is created.
     */
    class SubViewHolder extends RecyclerView.ViewHolder {

        ImageView cakeView;
        ImageView waimaiView;
        ImageView vipCardView;

        public SubViewHolder(@NonNull View itemView) {
            super(itemView);
            cakeView = itemView.findViewById(R.id.iv_cake);
            waimaiView = itemView.findViewById(R.id.iv_waimai);
            vipCardView = itemView.findViewById(R.id.iv_vip_card);
        }
    }

    public interface OnSubClickListener {
        void onSubClick(View view, int position);
    }
}
