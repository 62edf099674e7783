/*
 * Searches stores by name near a latitude and longitude taken from the launch extras, loads them
 * 20 at a time into a pull-to-refresh list, and returns the chosen store to the caller through
 * setResult. Refresh gestures, the empty-view retry and text changes all lead to the refresh
 * listener, then loadData, which either restarts at page 1 or asks for the next page through
 * requestStores. The response fills the adapter in handleStoreList, and onFinish calls
 * finishLoading to stop the indicators. The flags isLoading, isRefreshing and refreshPending are
 * shared across these steps so that only one request runs at a time.
 */
package com.dorvizo.donco.main.ui.store.activity;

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
import com.dorvizo.donco.databinding.ActivitySearchStoreBinding;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.popup.MapPopupWindow;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.recycleview.SpaceItemDecoration;
import com.dorvizo.donco.main.ui.store.adapter.SelectStoreAdapter;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.widget.MyClearEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.PermissionUtils;
import unnamed.ResultCallback;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class SearchStoreActivity extends BaseActivity<ActivitySearchStoreBinding> {

    /**
     * Result code that setResult sends with the picked store; the caller reads the serialized
     * StoreBean under RESULT_EXTRA_KEY.
     */
    public static int RESULT_CODE_SELECT_STORE = 1003;
    public static String RESULT_EXTRA_KEY = "data";

    private SelectStoreAdapter storeAdapter;
    private MapPopupWindow mapPopup;

    private static final int PAGE_SIZE = 20;

    /**
     * Next page to request, starting at 1; it only advances when a non-empty page arrives.
     */
    private long pageIndex = 1;
    /**
     * Decides whether the next response replaces the list (true) or is appended to it (false).
     */
    private boolean isRefreshing = true;
    /**
     * True from loadData until finishLoading; refresh and load-more gestures are ignored while it
     * is set.
     */
    private boolean isLoading;
    /**
     * Set when the search text changes while a request is in flight; finishLoading then starts a
     * refresh for the current text.
     */
    private boolean refreshPending;

    private View emptyView;

    private int pageCounter = 1;
    /**
     * Both stay 0.0 unless the launch extras carry "lat" and "lng", and both are sent with every
     * request.
     */
    private double latitude, longitude;

    /**
     * Stops both indicators whichever one was running. When the text changed mid-request, it calls
     * loadData directly with isRefreshing set, so a first-page search for the current text follows
     * at once and isLoading goes back to true.
     */
    private void finishLoading() {
        this.isLoading = false;
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        if (this.refreshPending) {
            this.refreshPending = false;
            this.isRefreshing = true;
            loadData();
        }
    }

    /**
     * isLoading is set before any request is sent, so the refresh listener and the text watcher
     * already see a request in flight.
     */
    private void loadData() {
        this.isLoading = true;
        if(this.isRefreshing) {
            this.resetToFirstPage();
        }else {
            this.requestStores();
        }
    }

    /**
     * 自动刷新
     */
    private void autoRefresh() {
        // Starts the layout's refresh, which calls onRefresh, so every refresh passes through the
        // isLoading guard there.
        binding.refreshLayout.autoRefresh();
    }

    private void requestStores() {
        Map<String, Object> paramMap = new HashMap<>();
        // The trimmed box text is the name filter, and an empty box sends an empty string.
        paramMap.put("storeName", binding.etSearch.getText().toString().trim());
        paramMap.put("pageIndex", pageIndex);
        paramMap.put("pageSize", PAGE_SIZE);
        paramMap.put("lat",latitude);
        paramMap.put("lng",longitude);

        ApiClient.getInstance().getStoreList(getActivity(), paramMap, true, StoreBean.class, new ResultCallback<List<StoreBean>>() {
            @Override
            public void onSuccess(List<StoreBean> data) {
                // A response that arrives after the text has changed belongs to the old text and
                // is dropped; finishLoading then issues the request for the new text.
                if (!refreshPending) {
                    handleStoreList(data);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Only this path clears isLoading after a store request.
                finishLoading();
            }
        });
    }

    @Override
    public void initData() {
        binding.ibBack.setOnClickListener(this);
        /**
         * 输入框更改
         */
        binding.etSearch.setTextChangeListener(new MyClearEditText.TextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 刷新
                if (isLoading) {
                    // A change made during a request is only recorded; finishLoading performs the
                    // search once the request ends, so at most one request runs at a time.
                    refreshPending = true;
                } else {
                    autoRefresh();
                }
            }
        });
        binding.recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // getItem can return null for a position outside the data, which the guard skips.
                StoreBean storeBean = storeAdapter.getItem(position);
                if (storeBean == null) {
                    return;
                }
                switch (view.getId()){
                    // The pay button returns the store the same way a plain row tap does.
                    case R.id.mBtnGotoPay:{

                        // 点击选择门店后返回
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(RESULT_EXTRA_KEY, storeBean);
                        intent.putExtras(bundle);
                        setResult(RESULT_CODE_SELECT_STORE, intent);
                        // Closing right after setResult hands the Intent to the caller.
                        onBackPressed();
                    }
                    break;
                    case R.id.mIvPhone:{
                        // 拨打电话
                        callPhone(storeBean.getPhone());
                    }
                    break;
                    case R.id.mIvNavigation:{
                        // 导航
                        openNavigation(storeBean);
                    }
                    break;
                }
            }

            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                StoreBean storeBean = storeAdapter.getItem(position);
                if (storeBean == null) {
                    return;
                }

                // 点击选择门店后返回
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable(RESULT_EXTRA_KEY, storeBean);
                intent.putExtras(bundle);
                setResult(RESULT_CODE_SELECT_STORE, intent);
                onBackPressed();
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
                // isRefreshing is set before loadData so it routes to resetToFirstPage and the
                // result replaces the list.
                if (!isLoading) {
                    isRefreshing = true;
                    loadData();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!isLoading) {
                    // Load-more keeps pageIndex and appends the page it returns.
                    isRefreshing = false;
                    loadData();
                }
            }
        });

    }
    /**
     * Resets paging to page 1 and marks the next result as a replacement before requesting.
     */
    public void resetToFirstPage() {
        pageIndex = 1;
        isRefreshing = true;
        pageCounter = 1;
        requestStores();
    }
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_search_store;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 自动刷新
        autoRefresh();
    }
    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back: {
                onBackPressed();
                break;
            }
        }
    }
    /**
     * 拨打电话
     */
    private void callPhone(String phone){
        // A null or empty number does nothing.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        PermissionUtils.callPhone(getActivity(), phone);
    }
    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // containsKey keeps the 0.0 defaults when the caller passed no coordinates.
            if (bundle.containsKey("lat")) {
                latitude = bundle.getDouble("lat");
            }
            if (bundle.containsKey("lng")) {
                longitude = bundle.getDouble("lng");
            }
        }

        storeAdapter = new SelectStoreAdapter();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setHasFixedSize(true);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtils.dp2px(8.0F), LinearLayoutManager.VERTICAL);
        binding.recyclerView.addItemDecoration(itemDecoration);

        // Inflated against the RecyclerView for its layout params but not attached; the adapter
        // shows it when the list is empty.
        emptyView = getLayoutInflater().inflate(R.layout.item_empty_view, binding.recyclerView, false);

        emptyView.findViewById(R.id.tv_refresh).setVisibility(View.VISIBLE);
        // The retry link goes through autoRefresh, so it obeys the same isLoading guard as a pull.
        emptyView.findViewById(R.id.tv_refresh).setOnClickListener(view -> {
            autoRefresh();
        });

        storeAdapter.setEmptyView(emptyView);
        storeAdapter.bindToRecyclerView(binding.recyclerView);
    }

    /**
     * 导航
     */
    private void openNavigation(StoreBean bean) {
        if (bean == null) {
            return;
        }
        // One popup is created and reused; setStore points it at the tapped store each time.
        if (mapPopup == null) {
            mapPopup = new MapPopupWindow(getActivity(), bean);
        }
        mapPopup.setStore(bean);
        mapPopup.showPopupWindow();
    }

    /**
     * 处理门店列表
     */
    private void handleStoreList(List<StoreBean> bean) {
        // With 45 matches, pages 1 and 2 bring 20 each and page 3 brings 5, so pageIndex reaches
        // 4. Page 4 comes back empty during load-more, which marks no more data. An empty first
        // page instead replaces the list so the empty view appears.
        if (bean == null || bean.isEmpty()) {
            // 空
            if(this.isRefreshing) {
                storeAdapter.setNewData(bean);
            }else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // 非空
            if(this.isRefreshing) {
                storeAdapter.setNewData(bean);
            }else {
                storeAdapter.addData(bean);
            }
            // Raised after each non-empty page, so after a refresh the next load-more asks for
            // page 2.
            this.pageIndex++;
        }
    }

}
