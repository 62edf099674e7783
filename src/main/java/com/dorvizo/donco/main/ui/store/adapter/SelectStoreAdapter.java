/*
 * Binds each StoreBean into a store-selection row with name, address, distance, opening hours and
 * pickup and delivery badges. Taps on the phone, navigation and pay views go to the adapter's
 * child-click callback.
 */
package com.dorvizo.donco.main.ui.store.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.utils.StringUtils;

public class SelectStoreAdapter extends BaseQuickAdapter<StoreBean, BaseViewHolder> {

    public SelectStoreAdapter() {
        super(R.layout.item_store_select_store);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StoreBean item) {
        // A width of 0 with weight 1 makes the address fill the rest of the row. This only works
        // when the address view's parent is a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        helper.getView(R.id.mTvAddress).setLayoutParams(params);
        helper.setText(R.id.mTvStoreName, item.getStoreName())
            .setText(R.id.mTvAddress, item.getFullAddress())
            .setText(R.id.mTvDistance, String.format("距离%skm", StringUtils.formatDecimal(item.getDistance())))
            .setText(R.id.mTvTime, String.format("营业时间  %s", item.getShopHours()))
            .setGone(R.id.mTvPickup, item.getIsCakeClose() == 0 && item.getIsSelfTake() == 0)
            .setGone(R.id.mTvDelivery, item.getIsCakeClose() == 0 && item.getDistance() <= 3.0 && item.getIsOpenSend() == 1)
            .addOnClickListener(R.id.mIvPhone, R.id.mIvNavigation, R.id.mBtnGotoPay);
    }
}
