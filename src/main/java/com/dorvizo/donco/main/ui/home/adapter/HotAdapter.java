/*
 * Supplies one vlayout row that holds a horizontal, nested RecyclerView of hot items. Each view
 * holder builds its own HotItemAdapter. Each bind pushes the shared hots list into it and rewires
 * item clicks to the outer listener with the item index and bean.
 */
package com.dorvizo.donco.main.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.BannerInfoBean;
import com.dorvizo.donco.main.ui.recycleview.SpaceItemDecoration;
import com.dorvizo.donco.utils.DensityUtils;

import java.util.List;

public class HotAdapter extends DelegateAdapter.Adapter<HotAdapter.HotViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Stored by reference; each bind hands this same list to the inner adapter.
     */
    private List<BannerInfoBean> hots;

    private OnItemClickListener listener;

    public HotAdapter(Context context, LayoutHelper layoutHelper, List<BannerInfoBean> hots) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.hots = hots;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public HotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_hot, parent, false);
        return new HotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HotViewHolder holder, int position) {
        // The inner adapter gets the whole list again on every bind, so changes to hots appear
        // after the row is rebound.
        holder.hotAdapter.setNewData(hots);
        holder.hotAdapter.setOnItemClickListener((adapter, view, position1) -> {
           // The index is checked against hots before get, so an index past the end of the list is
           // ignored instead of throwing.
           if (listener != null && position1 < hots.size()) {
               listener.onItemClick(position1, hots.get(position1));
           }
        });
    }

    @Override
    public int getItemCount() {
        // One row, whatever the number of hot items; they scroll horizontally inside it.
        return 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 4 for the hot row.
        return 4;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, BannerInfoBean bean);
    }

    class HotViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        HotItemAdapter hotAdapter;

        public HotViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.mRecycleView);

            //设置布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            layoutManager.setSmoothScrollbarEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
            // The 9dp gap matches the spacing HotItemAdapter subtracts when it sizes each item.
            recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(9.0F), 0));
            //设置适配器
            hotAdapter = new HotItemAdapter();
            // Attaches the adapter to the RecyclerView, so no separate setAdapter call is needed.
            hotAdapter.bindToRecyclerView(recyclerView);

            recyclerView.setHasFixedSize(true);
            // Nested scrolling is off so the inner list does not take part in the parent's
            // vertical scrolling.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }
}
