/*
 * Shows the currently chosen store as a single row in a vlayout section, with the store name and
 * its distance built as one spanned text. updateStore swaps the StoreBean and rebinds the row, and
 * taps on the row go to an optional listener. A null store is allowed and renders an empty name
 * followed by "0km".
 */
package com.dorvizo.donco.main.ui.store.adapter;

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
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.StringUtils;

public class ShopStoreAdapter extends DelegateAdapter.Adapter<ShopStoreAdapter.ShopStoreViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * May be null, whether it comes from the constructor or from updateStore; onBindViewHolder
     * handles both cases.
     */
    private StoreBean store;
    private OnShopStoreClickListener clickListener;

    public ShopStoreAdapter(Context context, LayoutHelper layoutHelper, StoreBean store) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.store = store;
    }

    /**
     * 更换门店
     *
     * @param store 门店信息
     */
    public void updateStore(StoreBean store) {
        this.store = store;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ShopStoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_store, parent, false);
        return new ShopStoreViewHolder(view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull ShopStoreViewHolder holder, int position) {
        // The position is always 0 because getItemCount reports one row. The listener receives the
        // row view itself.
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onItemClick(holder.itemView, position);
            }
        });
        // The name and distance share one TextView, separated by a 12 dp space. A store 2.5 km
        // away, for example, shows its name, the gap, then the formatDecimal output followed by
        // "km".
        SpanUtils.with(holder.storeName)
            .append(store == null ? "" : store.getStoreName()).appendSpace(DensityUtils.dp2px(12.0F))
            .append(store == null ? "0km" : String.format("%skm", StringUtils.formatDecimal(store.getDistance()))).create();
    }

    public void setOnShopStoreClickListener(OnShopStoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 13;
    }

    class ShopStoreViewHolder extends RecyclerView.ViewHolder {

        TextView storeName;

        public ShopStoreViewHolder(View itemView) {
            super(itemView);
            storeName = itemView.findViewById(R.id.tv_store_name);
        }
    }

    public interface OnShopStoreClickListener {
        void onItemClick(View view, int position);
    }
}
