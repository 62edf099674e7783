/*
 * Hosts a horizontal sub-category list as one vlayout row. The holder owns a nested RecyclerView
 * driven by a SubMenuItemAdapter, and each bind hands the ClassicBean list to that inner adapter.
 * Tapping a different item updates this adapter's selectedPosition and the inner adapter's
 * selection, rebinds the row, and then notifies the optional listener. Tapping the already
 * selected item does nothing. The outer position answers getSelectedItem, while the inner one
 * decides which item is drawn as selected.
 */
package com.dorvizo.donco.main.ui.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.ClassicBean;
import com.dorvizo.donco.main.ui.recycleview.SpaceItemDecoration;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.Logger;

import java.util.List;

public class SubMenuAdapter extends DelegateAdapter.Adapter<SubMenuAdapter.SubMenuViewHolder> {

    private final String tag = SubMenuAdapter.class.getSimpleName();

    private Context context;
    private LayoutHelper layoutHelper;
    private List<ClassicBean> items;
    private OnSubMenuSelectedListener listener;
    //当前选中位置
    private int selectedPosition = 0;

    public SubMenuAdapter(Context context, LayoutHelper layoutHelper, List<ClassicBean> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.items = items;
    }

    public ClassicBean getSelectedItem() {
        return getItem(selectedPosition);
    }

    /**
     * Returns null instead of throwing for a null list or an index outside 0..size-1. As a result,
     * getSelectedItem is null when items is empty.
     */
    public ClassicBean getItem(int position) {
        if (this.items != null && position >= 0 && position < this.items.size()) {
            return this.items.get(position);
        }
        return null;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @NonNull
    @Override
    public SubMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_submenu, parent, false);
        return new SubMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubMenuViewHolder holder, int position) {
        // The same holder can be bound many times, and adding one decoration twice would apply its
        // spacing twice. Removing it first keeps exactly one copy attached.
        holder.recyclerView.removeItemDecoration(holder.decoration);
        holder.recyclerView.addItemDecoration(holder.decoration);
        // Gives the inner adapter the same list on each bind, so changes to items show once this
        // row is rebound.
        holder.adapter.setNewData(items);
        // The click listener is reattached on every bind and receives the inner adapter through
        // its callback argument. The instanceof check guards the casts that follow.
        holder.adapter.setOnItemClickListener((adapter1, view, position1) -> {
            if (adapter1 instanceof SubMenuItemAdapter) {
                Logger.debug(tag, "点击的位置：" + position1 + "，已选中的位置:" + ((SubMenuItemAdapter) adapter1).getSelectedPosition());
                if (position1 == ((SubMenuItemAdapter) adapter1).getSelectedPosition()) {
                    return;
                }
                // The steps run in order: the outer position is stored, the inner adapter redraws
                // its selection, and notifyDataSetChanged rebinds this row before the listener is
                // told. Moving from item 0 to item 2, for example, leaves both positions at 2 by
                // the time the listener runs.
                selectedPosition = position1;
                ((SubMenuItemAdapter) adapter1).setSelectedPosition(position1);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemSelected(view, position1, ((SubMenuItemAdapter) adapter1).getItem(position1));
                }
            }
        });
    }

    public void setOnSubMenuSelectedListener(OnSubMenuSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    class SubMenuViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        SubMenuItemAdapter adapter;
        SpaceItemDecoration decoration;

        public SubMenuViewHolder(View itemView) {
            super(itemView);

            // The nested list is built once per holder, so later binds only refresh the data, the
            // decoration and the click handling. The 40 dp decoration is created here but attached
            // in onBindViewHolder.
            recyclerView = itemView.findViewById(R.id.rv_submenu);
            adapter = new SubMenuItemAdapter();
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mLayoutManager.setSmoothScrollbarEnabled(true);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter.bindToRecyclerView(recyclerView);
            decoration = new SpaceItemDecoration(DensityUtils.dp2px(40.0F), 0);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    public interface OnSubMenuSelectedListener {
        void onItemSelected(View view, int index, ClassicBean item);
    }
}
