/*
 * Lists pickup stores with name, full address and distance, and marks as selected the row whose
 * bean equals the chosen store. Taps on the phone and navigation icons go to the adapter's
 * item-child click listener rather than being handled here.
 */
package com.dorvizo.donco.main.popup.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.utils.StringUtils;

public class PickUpStoreAdapter extends BaseQuickAdapter<StoreBean, BaseViewHolder> {

    private StoreBean selectedStore;

    public PickUpStoreAdapter() {
        super(R.layout.item_pick_up_store);
    }

    public StoreBean getSelectedStore() {
        return selectedStore;
    }

    public void setSelectedStore(StoreBean selectedStore) {
        // Redraws all rows so the old selection clears and the new one lights up.
        this.selectedStore = selectedStore;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreBean item) {
        holder.setText(R.id.mTvStoreName, item.getStoreName())
                .setText(R.id.mTvAddress, item
                        .getFullAddress())
                .setText(R.id.mTvDistance, String.format("距离%sKM",
                        StringUtils.formatDecimal(item
                                .getDistance())))
                .addOnClickListener(R.id.mIvPhone, R.id.mIvNavigation);
        // Compares through StoreBean.equals, so selection follows that method's idea of the same
        // store. A null selection marks no row.
        holder.itemView.setSelected(item.equals(selectedStore));
    }
}
