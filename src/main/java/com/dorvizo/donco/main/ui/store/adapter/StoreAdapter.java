/*
 * ListView adapter for pickup stores that keeps a ViewHolder in each row's tag, so findViewById
 * runs once per inflated row. Each bind sets the name, full address and distance, then reattaches
 * the detail listener with the current position.
 */
package com.dorvizo.donco.main.ui.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.utils.StringUtils;

import java.util.List;

/**
 * 自提门店列表（ListView）：门店名、地址、距离；点“详情”交给 OnItemClickListener，点整行由列表自己处理。
 */
public class StoreAdapter extends BaseAdapter {

    private final Context context;
    private final List<StoreBean> stores;
    /**
     * Optional; while it is null, taps on the detail view do nothing.
     */
    private OnItemClickListener listener;

    public StoreAdapter(Context context, List<StoreBean> stores) {
        this.context = context;
        this.stores = stores;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return stores == null ? 0 : stores.size();
    }

    @Override
    public StoreBean getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is stored in the tag when a row is inflated and read back on reuse, so every
        // convertView reaching this method must have been built here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_take_self_store, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StoreBean store = getItem(position);
        holder.nameView.setText(store.getStoreName());
        holder.addressView.setText(store.getFullAddress());
        // The distance is formatted by StringUtils.formatDecimal and shown with a Km suffix.
        holder.distanceView.setText(String.format("%sKm", StringUtils.formatDecimal(store.getDistance())));
        // Rebinding on every getView makes a recycled row report its current position.
        holder.detailView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        TextView nameView;
        TextView addressView;
        TextView distanceView;
        TextView detailView;

        ViewHolder(View itemView) {
            nameView = itemView.findViewById(R.id.tv_name);
            addressView = itemView.findViewById(R.id.tv_address);
            distanceView = itemView.findViewById(R.id.tv_distance);
            detailView = itemView.findViewById(R.id.tv_detail);
        }
    }
}
