/*
 * Binds each tag name to a row and marks exactly one row as selected, based on a stored index that
 * starts at 0, so the first tag is selected by default.
 */
package com.dorvizo.donco.main.ui.takeout.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.takeout.WaiMaiTagsBean;

import java.util.List;

public class TagsAdapter extends BaseQuickAdapter<WaiMaiTagsBean, BaseViewHolder> {


    public TagsAdapter(@Nullable List<WaiMaiTagsBean> list) {
        super(R.layout.item_waimai_tag,list);
    }

    @Override
    protected void convert(BaseViewHolder holder, WaiMaiTagsBean item) {
        holder.setText(R.id.tv_tag,item.getTagName());
        // The selected state is recomputed on every bind, so recycled views never keep a stale
        // highlight.
        holder.itemView.setSelected(holder.getAdapterPosition()==selectedPosition);
    }

    private int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * A full refresh rebinds both the previously selected row and the new one; the index is not
     * range-checked.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
