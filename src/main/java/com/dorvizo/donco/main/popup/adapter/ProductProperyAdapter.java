/*
 * Renders each sale property of a product as a titled group of value tags in a TagFlowLayout.
 * Every bind builds a fresh TagAdapter from the group's item list and styles each tag from its
 * checked and can-check flags. Tag taps are not resolved here. The adapter passes the group's
 * position and the tag index to OnTagSelectListener, and the caller updates the beans and
 * refreshes.
 */
package com.dorvizo.donco.main.popup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.detail.ItemBean;
import com.dorvizo.donco.main.modle.bean.store.detail.SalePropertyBean;
import com.dorvizo.donco.widget.flowlayout.FlowLayout;
import com.dorvizo.donco.widget.flowlayout.TagAdapter;
import com.dorvizo.donco.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ProductProperyAdapter extends BaseQuickAdapter<SalePropertyBean, BaseViewHolder> {
    private Map<Integer, PropertyTagAdapter> propertyViewMap;
    private String tag = ProductProperyAdapter.class.getSimpleName();

    public interface OnTagSelectListener {
        void onTagSelected(int groupIndex, int index);
    }

    private OnTagSelectListener listener;

    public ProductProperyAdapter(Context context) {
        super(R.layout.item_store_list_propery);
        propertyViewMap = new TreeMap<>();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SalePropertyBean item) {
        final TagFlowLayout tagLayout = helper.getView(R.id.fl_propery);
        helper.setText(R.id.tv_title, item.getPropertyName());
        // Labels are taken from the item list in order, so tag position i maps to item i. getView
        // relies on this when it reads the flags.
        List<String> dataList = new ArrayList<>();
        for (int i = 0; i < item.getItemList().size(); i++) {
            dataList.add(item.getItemList().get(i).getPropertyValue());
        }
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        tagLayout.setAdapter(new TagAdapter<String>(dataList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_store_list_propery_item_grid,
                        tagLayout, false);
                tv.setText(o);
                // 已选中且可选时高亮显示
                if (item.getItemList().get(position).isChecked() && item.getItemList().get(position).isCanCheck()) {
                    tv.setBackgroundResource(R.drawable.shape_radius5_gold);
                    tv.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    tv.setBackgroundResource(R.drawable.shape_radius5_grayf8);
                    tv.setTextColor(mContext.getResources().getColor(R.color.black_222));
                }

                // Runs after the color choice, so a tag that can't be chosen always ends up
                // disabled with gray text. For example, a checked item with canCheck false gets
                // the light gray background and gray_ccc text.
                if (item.getItemList().get(position).isCanCheck()) {
                    tv.setEnabled(true);
                } else {
                    tv.setEnabled(false);
                    tv.setTextColor(mContext.getResources().getColor(R.color.gray_ccc));
                }

                return tv;
            }
        });

        // helper.getPosition() is read when the tap happens, not at bind time, so the reported
        // group index is the row's current position.
        tagLayout.setOnTagClickListener((view, position, parent) -> {
            if (listener != null) {
                listener.onTagSelected(helper.getPosition(), position);
            }
            return true;
        });

        // Allows at most one chosen tag per group.
        tagLayout.setMaxSelectCount(1);
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.listener = listener;
    }
}
