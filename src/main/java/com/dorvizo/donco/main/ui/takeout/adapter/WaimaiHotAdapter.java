/*
 * Shows each banner entry as a row that holds only its image, loaded from the entry's image URL.
 */
package com.dorvizo.donco.main.ui.takeout.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.BannerInfoBean;
import com.dorvizo.donco.utils.ImageLoader;

import java.util.List;

public class WaimaiHotAdapter extends BaseQuickAdapter<BannerInfoBean, BaseViewHolder> {

    public WaimaiHotAdapter(@Nullable List<BannerInfoBean> data) {
        super(R.layout.item_waimai_list_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerInfoBean item) {
        // No click handling or text is bound here; anything beyond the image is left to the
        // layout.
        ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.iv_pic), item.getImageUrl());
    }
}
