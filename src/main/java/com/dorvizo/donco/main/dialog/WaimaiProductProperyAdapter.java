/*
 * Shows each sale property as a row with a title and a wrapping group of value chips, one chip per
 * entry in the property's item list. Each chip's look comes from its item's checked and can-check
 * flags. A tap on a chip is passed to the registered listener as the row's adapter position plus
 * the chip's index in that list. The listener can be set at any time, because it is read when the
 * tap happens, not when the row is bound.
 */
package com.dorvizo.donco.main.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.detail.SalePropertyBean;
import com.dorvizo.donco.widget.flowlayout.FlowLayout;
import com.dorvizo.donco.widget.flowlayout.TagAdapter;
import com.dorvizo.donco.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class WaimaiProductProperyAdapter extends BaseQuickAdapter<SalePropertyBean, BaseViewHolder> {

    private String tag = "ProductProperyAdapter";
    /**
     * Read at tap time, so a listener set after rows are bound still gets the clicks. While it is
     * null, taps are consumed and ignored.
     */
    private OnPropertyItemClickListener itemClickListener;

    public WaimaiProductProperyAdapter(List<SalePropertyBean> data) {
        super(R.layout.item_store_list_propery,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalePropertyBean item) {
        TagFlowLayout tagFlowLayout = helper.getView(R.id.fl_propery);
        helper.setText(R.id.tv_title,item.getPropertyName());
        // Labels are collected in the same order as getItemList, so a chip position indexes
        // straight back into that list in getView and in the click callback.
        List<String> proper = new ArrayList<>();
        for (int i = 0; i < item.getItemList().size(); i++) {
            proper.add(item.getItemList().get(i).getPropertyValue());
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        tagFlowLayout.setAdapter(new TagAdapter<String>(proper) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_waimai_list_propery_item_grid, tagFlowLayout, false);
                tv.setText(s);
                // A chip is highlighted only when its item is both checked and checkable. A
                // checked item that cannot be checked falls to the gray style instead.
                if (item.getItemList().get(position).isChecked() && item.getItemList().get(position).isCanCheck()) {
                    tv.setBackgroundResource(R.drawable.shape_radius5_gold);
                    tv.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    tv.setBackgroundResource(R.drawable.shape_radius5_grayf8);
                    tv.setTextColor(mContext.getResources().getColor(R.color.black_222));
                }
                if(item.getItemList().get(position).isCanCheck()){
                    tv.setEnabled(true);
                }else{
                    // This branch runs after the style block above, so its light-gray text color
                    // replaces the one that block set for an unavailable item.
                    tv.setEnabled(false);
                    tv.setTextColor(mContext.getResources().getColor(R.color.gray_ccc));
                }
                return tv;
            }
        });
        // helper.getAdapterPosition() is read when the tap happens, so it reflects where the row
        // is at that moment. Returning true marks the tap as handled.
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(helper.getAdapterPosition(), position);
            }
            return true;
        });
        tagFlowLayout.setMaxSelectCount(1);

    }


    /**
     * position is the property row's adapter position, and subPosition is the tapped value's index
     * within that row's item list.
     */
    public interface OnPropertyItemClickListener {
        void onItemClick(int position, int subPosition);
    }

    public void setItemClickListener(OnPropertyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
