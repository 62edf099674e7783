/*
 * A tag adapter for one property's values that keeps a single selected index and a list of
 * ItemBean, inflating one text tag for each. Both selection changes and item changes end in
 * notifyDataChanged so the attached flow layout redraws. The enabled flag is only stored and read
 * back; getView doesn't use it.
 */
package com.dorvizo.donco.main.popup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.detail.ItemBean;
import com.dorvizo.donco.widget.flowlayout.FlowLayout;
import com.dorvizo.donco.widget.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PropertyTagAdapter extends TagAdapter<ItemBean> {
    /**
     * -1 means nothing is selected.
     */
    private int selectedIndex = -1;
    private List<ItemBean> items;
    private boolean itemEnabled = true;
    private Context context;

    public PropertyTagAdapter(Context context, List<ItemBean> data) {
        super(data);
        this.context = context;
        this.items = data;
    }

    /**
     * Wraps one index in a set so it follows the same rules as selectPositions.
     */
    public void selectPosition(int position) {
        Set<Integer> set = new HashSet<>();
        set.add(position);
        selectPositions(set);
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isItemEnabled() {
        return itemEnabled;
    }

    /**
     * Replaces the previous list's contents in place, which also changes the caller's list if it was
     * the same instance passed to the constructor.
     */
    public void setItems(List<ItemBean> items) {
        if (this.items != null) {
            // The copy is taken before clear because the argument may be this very list. Without
            // the copy, clear would empty both and addAll would add nothing. A null argument
            // clears the list.
            List<ItemBean> newItems = items == null ? new ArrayList<ItemBean>() : new ArrayList<>(items);
            this.items.clear();
            this.items.addAll(newItems);
        } else {
            this.items = items;
        }
        notifyDataChanged();
    }

    public void selectPositions(Set<Integer> posSelectedSet) {
        // Only the first element in the set's iteration order counts. Example: {2} sets 2, {-1}
        // keeps the current index, and an empty set gives -1.
        List<Integer> selectedList = new ArrayList<>(posSelectedSet);
        if (selectedList.size() > 0) {
            // 负数位置不改变当前选中项
            if (selectedList.get(0) >= 0) {
                selectedIndex = selectedList.get(0);
            }
        } else {
            selectedIndex = -1;
        }
        notifyDataChanged();
    }

    @Override
    public View getView(FlowLayout parent, int position, ItemBean item) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_list_propery_item_grid, parent, false);
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getPropertyValue());
        return view;
    }

    public void setItemEnabled(boolean enabled) {
        itemEnabled = enabled;
    }
}
