/*
 * Searches takeout stores by name, page by page, around the lat and lng passed in the launching
 * intent, and hands the chosen store back to the caller. Every search starts through the refresh
 * layout: onCreate, typing and the empty view's refresh link call autoRefresh, whose onRefresh
 * resets to page 1, while load-more asks for the current pageIndex. isLoading keeps one request in
 * flight at a time. Text typed during a request sets refreshPending, and onFinish then starts a
 * new page-1 search so the results match the latest text.
 */
package com.dorvizo.donco.main.ui.takeout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivitySearchWaimaiStoreBinding;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.popup.MapPopupWindow;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.recycleview.SpaceItemDecoration;
import com.dorvizo.donco.main.ui.takeout.adapter.TakeOutStoreAdapter;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.widget.MyClearEditText;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.PermissionUtils;
import unnamed.ResultCallback;

/**
 * Description : 外卖门店搜索：按门店名称分页搜索（lat/lng 由门店选择页传入），选中的门店以结果码 requestCode 返回
 */
public class SearchWaimaiStoreActivity extends BaseActivity<ActivitySearchWaimaiStoreBinding> {

    /**
     * Passed to setResult as the result code when a store is chosen.
     */
    public static int requestCode = 1004;
    public static String EXTRA_STORE_DATA = "store";

    private static final int PAGE_SIZE = 20;

    private TakeOutStoreAdapter storeAdapter;
    private MapPopupWindow mapPopup;
    /**
     * The next page to request: reset to 1 on refresh and advanced only after a non-empty page
     * arrives.
     */
    private long pageIndex = 1;
    /**
     * true when the current request replaces the list, false when it appends to it.
     */
    private boolean isRefreshing = true;
    private boolean isLoading;
    /**
     * Set when the search text changes during a request, so that onFinish reruns the search.
     */
    private boolean refreshPending;
    private double latitude, longitude;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_search_waimai_store;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing coordinates default to 0.
            latitude = bundle.getDouble("lat", 0);
            longitude = bundle.getDouble("lng", 0);
        }
        storeAdapter = new TakeOutStoreAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(8.0F), LinearLayoutManager.VERTICAL));
        View emptyView = getLayoutInflater().inflate(R.layout.item_empty_view, binding.recyclerView, false);
        emptyView.findViewById(R.id.tv_refresh).setOnClickListener(view -> binding.refreshLayout.autoRefresh());
        storeAdapter.setEmptyView(emptyView);
        storeAdapter.bindToRecyclerView(binding.recyclerView);
    }

    @Override
    public void initData() {
        binding.ibBack.setOnClickListener(this);
        binding.etSearch.setTextChangeListener(new MyClearEditText.TextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // While a request is running, the change is only noted, and onFinish starts the
                // new search afterwards instead of overlapping two requests.
                if (isLoading) {
                    refreshPending = true;
                } else {
                    binding.refreshLayout.autoRefresh();
                }
            }
        });
        binding.recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a stale position, so the click is ignored then.
                StoreBean store = storeAdapter.getItem(position);
                if (store == null) {
                    return;
                }
                int id = view.getId();
                if (id == R.id.mBtnGotoPay) {
                    returnStore(store);
                } else if (id == R.id.mIvPhone) {
                    // The call is skipped when the store has no phone number.
                    if (!TextUtils.isEmpty(store.getPhone())) {
                        PermissionUtils.callPhone(getActivity(), store.getPhone());
                    }
                } else if (id == R.id.mIvNavigation) {
                    // The popup is created once and reused; setStore points it at the tapped store
                    // each time.
                    if (mapPopup == null) {
                        mapPopup = new MapPopupWindow(getActivity(), store);
                    }
                    mapPopup.setStore(store);
                    mapPopup.showPopupWindow();
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                returnStore(storeAdapter.getItem(position));
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh gesture made while a request is running starts no new request;
                // onFinish then closes the indicator.
                if (!isLoading) {
                    isRefreshing = true;
                    pageIndex = 1;
                    requestStores();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the current pageIndex, which already points past the last page
                // received.
                if (!isLoading) {
                    isRefreshing = false;
                    requestStores();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the first search when the screen opens, using whatever text the search box holds,
        // which may be empty.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void onSingleClick(View v) {
        if (v.getId() == R.id.ib_back) {
            onBackPressed();
        }
    }

    /**
     * 选中门店：以结果码 requestCode 返回，门店放在 EXTRA_STORE_DATA 下
     */
    private void returnStore(StoreBean store) {
        if (store == null) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_STORE_DATA, store);
        intent.putExtras(bundle);
        // The store is returned under EXTRA_STORE_DATA with requestCode as the result code, and
        // the screen then leaves through onBackPressed.
        setResult(requestCode, intent);
        onBackPressed();
    }

    private void requestStores() {
        // Set before sending and cleared only in onFinish, which blocks new refresh and load-more
        // requests in between.
        isLoading = true;
        Map<String, Object> params = new HashMap<>();
        // The text is read when the request is sent, so each request uses the latest input.
        params.put("storeName", binding.etSearch.getText().toString().trim());
        params.put("pageIndex", pageIndex);
        params.put("pageSize", PAGE_SIZE);
        params.put("lat", latitude);
        params.put("lng", longitude);
        ApiClient.getInstance().getStoreList(getActivity(), params, true, StoreBean.class, new ResultCallback<List<StoreBean>>() {
            @Override
            public void onSuccess(List<StoreBean> data) {
                // An empty page clears the list when refreshing, which lets the empty view show,
                // and marks that there is no more data when loading more.
                if (data == null || data.isEmpty()) {
                    if (isRefreshing) {
                        storeAdapter.setNewData(data);
                    } else {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (isRefreshing) {
                        storeAdapter.setNewData(data);
                    } else {
                        storeAdapter.addData(data);
                    }
                    // For example, a refresh asks for page 1, 20 stores arrive and pageIndex
                    // becomes 2, so the next load-more asks for page 2.
                    pageIndex++;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isLoading = false;
                // Both indicators are finished because onFinish does not track which gesture
                // started the request.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // The pending rerun always starts again from page 1 with the text as it stands
                // now.
                if (refreshPending) {
                    refreshPending = false;
                    isRefreshing = true;
                    pageIndex = 1;
                    requestStores();
                }
            }
        });
    }
}
