/*
 * Binds each store to a list row with its name, address, distance, opening hours and two service
 * labels. The phone, navigation and go-to-pay views are registered as child-click targets, so
 * those taps reach the adapter's item-child click listener instead of being handled here.
 */
package com.dorvizo.donco.main.ui.takeout.adapter;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.utils.StringUtils;

public class TakeOutStoreAdapter extends BaseQuickAdapter<StoreBean, BaseViewHolder> {
    public TakeOutStoreAdapter() {
        super(R.layout.item_store_list_takeout_store);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, StoreBean item) {
        // Width 0 with weight 1 lets the address take the space left over in its horizontal row.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        holder.getView(R.id.mTvAddress).setLayoutParams(params1);
        // The pickup label's visibility depends on takeout being open (close flag 0) and
        // self-pickup being 1; the delivery label also needs a distance of 3 or less and the
        // open-send flag set to 1.
        holder
                .setText(R.id.mTvStoreName, item.getStoreName())
                .setText(R.id.mTvAddress, item.getFullAddress())
                .setText(R.id.mTvDistance, String.format("距离%skm", StringUtils.formatDecimal(item.getDistance())))
                .setText(R.id.mTvTime, String.format("营业时间  %s", item.getShopHours()))
                .setGone(R.id.mTvPickup, item.getIsWaimaiClose() == 0 && item.getIsWaimaiSelfTake() == 1)
                .setGone(R.id.mTvDelivery, item.getIsWaimaiClose() == 0 && item.getDistance() <= 3 && item.getIsWaimaiOpenSend() == 1)
                .addOnClickListener(R.id.mIvPhone,R.id.mIvNavigation,R.id.mBtnGotoPay);
    }
}
