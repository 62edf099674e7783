/*
 * Shows the member's favourite products in a two-column grid loaded from getCollectList.
 * Pull-to-refresh reloads the whole list, and load-more is turned off. Tapping a card opens
 * product details. A long press sets that item's showDelete flag, and a later child click either
 * deletes the favourite on the server or clears the flag again. Each change rebinds the row
 * through notifyItemChanged.
 */
package com.dorvizo.donco.main.ui.my.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivityFavoriteBinding;
import com.dorvizo.donco.main.modle.bean.my.FavoriteBean;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.my.adapter.FavoriteAdapter;
import com.dorvizo.donco.main.ui.recycleview.GridSpacingItemDecoration;
import com.dorvizo.donco.main.ui.store.activity.ProductDetailActivity;
import com.dorvizo.donco.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ResultCallback;

/**
 * 我的喜欢：当前会员收藏的商品，点击进入商品详情
 */
public class FavoriteActivity extends BaseActivity<ActivityFavoriteBinding> {

    /**
     * Starts with null data and is filled by loadFavorites.
     */
    private FavoriteAdapter favoriteAdapter;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_favorite;
    }

    @Override
    public void initView() {
        binding.tvTitle.setText("我的喜欢");
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The spacing is 10dp converted to pixels; includeEdge true also puts that spacing around
        // the outer edge of the grid.
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(10.0F), true));
        favoriteAdapter = new FavoriteAdapter(null);
        favoriteAdapter.bindToRecyclerView(binding.recyclerView);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.item_empty_view, binding.recyclerView, false);
        ((TextView) emptyView.findViewById(R.id.tv_no_msg)).setText("暂无喜欢的商品");
        favoriteAdapter.setEmptyView(emptyView);
        favoriteAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem can return null for a position that no longer holds an item, hence the
            // check.
            FavoriteBean item = favoriteAdapter.getItem(position);
            if (item != null) {
                ProductDetailActivity.start(getActivity(), item.getProductBaseId());
            }
        });
        // a long press shows the row's delete overlay; 删除 removes the favourite, a tap beside it hides the overlay
        binding.recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press only sets the flag to true; hiding the overlay again is done in
                // onItemChildClick.
                showDelete(position, true);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_delete) {
                    // A null item is ignored inside deleteFavorite.
                    deleteFavorite(favoriteAdapter.getItem(position));
                } else {
                    // Any child click other than the delete button hides the overlay for that row.
                    showDelete(position, false);
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Sets the item's showDelete flag and rebinds just that row; a position with no item is
     * ignored.
     */
    private void showDelete(int position, boolean show) {
        FavoriteBean item = favoriteAdapter.getItem(position);
        if (item != null) {
            item.setShowDelete(show);
            favoriteAdapter.notifyItemChanged(position);
        }
    }

    private void deleteFavorite(FavoriteBean item) {
        if (item == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("productBaseId", item.getProductBaseId());
        // The item is removed locally only after the server reports success, so a failed request
        // leaves the grid as it was. remove takes out the matching element, and
        // notifyDataSetChanged redraws the whole grid so later positions shift.
        ApiClient.getInstance().deleteCollect(getActivity(), params, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                favoriteAdapter.getData().remove(item);
                favoriteAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        binding.ibBack.setOnClickListener(this);
        // Load-more is disabled because getCollectList is called without any page parameters and
        // returns the whole list.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> loadFavorites());
        // The first load calls loadFavorites directly rather than through the refresh animation.
        loadFavorites();
    }

    private void loadFavorites() {
        // setNewData replaces the whole list, so a refresh never duplicates items; onFinish stops
        // the pull-to-refresh spinner.
        ApiClient.getInstance().getCollectList(getActivity(), FavoriteBean.class, new ResultCallback<List<FavoriteBean>>() {
            @Override
            public void onSuccess(List<FavoriteBean> data) {
                favoriteAdapter.setNewData(data);
            }

            @Override
            public void onFinish() {
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onSingleClick(View v) {
        if (v.getId() == R.id.ib_back) {
            onBackPressed();
        }
    }
}
