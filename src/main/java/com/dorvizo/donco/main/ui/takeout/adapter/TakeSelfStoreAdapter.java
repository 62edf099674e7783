/*
 * Binds pickup-store rows with the name, address, distance in Km, and badges for self pickup and
 * delivery. The adapter tracks one selected row by comparing each row's layout position with
 * selectedPosition. Phone and detail icons are registered as child clicks for the adapter's
 * listener.
 */
package com.dorvizo.donco.main.ui.takeout.adapter;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.utils.StringUtils;

import java.util.List;

public class TakeSelfStoreAdapter extends BaseQuickAdapter<StoreBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row shows as selected before any choice; clearSelection returns to
     * this value rather than to no selection.
     */
    private int selectedPosition = 0;

    public TakeSelfStoreAdapter(List data) {
        super(R.layout.item_store_list_takeself_store, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StoreBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, StoreBean item) {
        // Zero width with weight 1 lets the name fill whatever space is left in its row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        helper.getView(R.id.tv_name).setLayoutParams(params);
        // setGone hides a badge when its condition is false. Pickup needs getIsWaimaiClose 0 and
        // getIsWaimaiSelfTake 1. Delivery needs getIsWaimaiClose 0, getIsWaimaiOpenSend 1 and a
        // distance of at most 3, e.g. 2.5 shows it and 3.2 hides it.
        helper.setText(R.id.tv_name, item.getStoreName())
                .setText(R.id.tv_address, item.getFullAddress())
                .setText(R.id.tv_distance, String.format("%sKm", StringUtils.formatDecimal(item.getDistance())))
                .setGone(R.id.tv_pickup, item.getIsWaimaiClose() == 0 && item.getIsWaimaiSelfTake() == 1)
                .setGone(R.id.tv_delivery, item.getIsWaimaiClose() == 0 && item.getDistance() <= 3 && item.getIsWaimaiOpenSend() == 1)
                .addOnClickListener(R.id.iv_phone)
                .addOnClickListener(R.id.iv_detail);
        // Compared against the layout position, so every row must be rebound after a change; both
        // setters call notifyDataSetChanged for that.
        helper.getView(R.id.iv_select).setSelected(helper.getLayoutPosition() == selectedPosition);
    }

    public void clearSelection() {
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        // Out-of-range positions, including any position when the list is empty, leave the
        // selection unchanged.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
