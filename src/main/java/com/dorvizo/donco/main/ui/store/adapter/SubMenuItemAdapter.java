/*
 * Draws each ClassicBean as an icon with a name and marks the row at selectedPosition as selected,
 * starting from position 0.
 */
package com.dorvizo.donco.main.ui.store.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.ClassicBean;
import com.dorvizo.donco.utils.ImageLoader;

public class SubMenuItemAdapter extends BaseQuickAdapter<ClassicBean, BaseViewHolder> {

    private int selectedPosition = 0;

    public SubMenuItemAdapter() {
        super(R.layout.item_store_submenu_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassicBean item) {
        ImageView icon = helper.getView(R.id.iv_icon);
        ImageLoader.loadImage(mContext, icon, item.getSImgUrl());
        helper.setText(R.id.tv_name, item.getTagName());
        // Compares the holder's layout position with selectedPosition. Only the row at that index
        // gets the selected state, and every other row clears it when rebound.
        helper.itemView.setSelected(helper.getLayoutPosition() == selectedPosition);
    }

    public ClassicBean getSelectedItem() {
        return getItem(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinding every row clears the old row's selected state as well as setting the new one.
        notifyDataSetChanged();
    }
}
