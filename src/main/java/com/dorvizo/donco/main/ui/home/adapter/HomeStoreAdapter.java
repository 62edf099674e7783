/*
 * Supplies one vlayout row that shows the current store's name, distance and address. A "more
 * stores" link reports taps through OnItemClickListener. setStore swaps the store and rebinds the
 * row. With no store, the texts are left unchanged.
 */
package com.dorvizo.donco.main.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.utils.StringUtils;

public class HomeStoreAdapter extends DelegateAdapter.Adapter<HomeStoreAdapter.StoreViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private StoreBean store;

    private OnItemClickListener listener;

    public HomeStoreAdapter(Context context, LayoutHelper layoutHelper, StoreBean store) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.store = store;
    }

    /**
     * Replaces the store and calls notifyDataSetChanged, so the single row is rebound with the new
     * values.
     */
    public void setStore(StoreBean store) {
        this.store = store;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_store, parent, false);
        return new StoreViewHolder(view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull StoreViewHolder holder, int position) {
        // The click listener is wired before the null check, so "more stores" works even when no
        // store is set. It passes the link view and position 0.
        holder.moreStore.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.moreStore, position);
            }
        });
        // With a null store the text views keep whatever the layout or a previous bind left in
        // them.
        if (store == null) {
            return;
        }
        holder.storeName.setText(store.getStoreName());
        // "km" is appended to the formatted distance, e.g. a formatted "1.5" is shown as "1.5km".
        holder.distance.setText(String.format("%skm", StringUtils.formatDecimal(store.getDistance())));
        holder.address.setText(store.getFullAddress());
    }

    @Override
    public int getItemCount() {
        // A single row that carries the whole store card.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 13 differs from the 0, 3 and 4 used by the other home adapters shown here.
        return 13;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class StoreViewHolder extends RecyclerView.ViewHolder {

        TextView storeName, distance, moreStore, address;

        public StoreViewHolder(View itemView) {
            super(itemView);
            storeName = itemView.findViewById(R.id.tv_store_name);
            distance = itemView.findViewById(R.id.tv_distance);
            moreStore = itemView.findViewById(R.id.tv_more_store);
            address = itemView.findViewById(R.id.tv_address);
        }
    }
}
