/*
 * Lists one tag's products for the current store in a two-column grid, with pull-to-refresh and
 * paged load-more. Loading starts the first time the fragment is both visible and prepared:
 * lazyLoad records the current store and asks the refresh layout to auto-refresh. That fires
 * onRefresh, which runs an empty LoadDataTask; back on the main thread the task either resets to
 * page 1 or requests the next page. Results land in showItems, and onFinish clears the loading
 * flag and stops both indicators. Each path has to end in finishLoading, or later gestures stay
 * blocked.
 */
package com.dorvizo.donco.main.ui.store.fragment;

import unnamed.ApiClient;
import unnamed.ResultCallback;
import com.dorvizo.donco.net.entity.ErrorInfo;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.CakeClassifyBean;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.ui.base.BaseFragment;
import com.dorvizo.donco.main.ui.recycleview.GridSpacingItemDecoration;
import com.dorvizo.donco.main.ui.store.activity.ProductDetailActivity;
import com.dorvizo.donco.main.ui.store.adapter.CakeClassifyAdapter;
import com.dorvizo.donco.utils.UiUtils;
import com.dorvizo.donco.utils.DensityUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

@SuppressWarnings("CodeBlock2Expr")
public class CakeClassListFragment extends BaseFragment {

    private StoreBean store;
    private static final String ARG_KEY = "cakeclasslistfragment";
    private boolean dataLoaded;

    /**
     * Next page to request, starting at 1; it only advances after a non-empty page arrives.
     */
    private long page = 1L;
    private static final int PAGE_SIZE = 20;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;

    private List<CakeClassifyBean> items;
    private CakeClassifyAdapter adapter;

    // 刷新标记
    private boolean refreshing = true;
    /**
     * True from the moment a load task starts until finishLoading runs; while it is set, refresh
     * and load-more gestures are ignored.
     */
    private boolean loading;
    /**
     * Tag used when the fragment has no arguments; newInstance arguments replace it in onCreate.
     */
    private int tagId = 1;

    public static CakeClassListFragment newInstance(int tagid) {
        CakeClassListFragment fragment = new CakeClassListFragment();
        Bundle args = new Bundle();
        // Stored as a Serializable and cast back to Integer in onCreate, so both sides must keep
        // the same key and type.
        args.putSerializable(ARG_KEY, tagid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tagId = (Integer) getArguments().getSerializable(ARG_KEY);
        }
    }

    @Override
    protected int getLayoutId(LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_store_list_cake_class;
    }

    @Override
    protected void initView() {
        View rootView = getView();
        refreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        recyclerView = rootView.findViewById(R.id.mRecycleView);
        // Inflated without a parent because it is handed to the adapter as its empty view in
        // initData.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_view, null);
        ((TextView)emptyView.findViewById(R.id.tv_refresh)).setVisibility(View.VISIBLE);
        // The retry text starts an auto-refresh, the same path a pull gesture takes.
        emptyView.findViewById(R.id.tv_refresh).setOnClickListener(v -> onEmptyRetry(v));
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // 10dp spacing converted to pixels, with the same span count of 2 as the layout manager.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(10.0F), false));

    }

    private void onEmptyRetry(View target) {
        finishRefresh();
    }

    @Override
    protected void initData() {
        items = new ArrayList<>();
        adapter = new CakeClassifyAdapter(items);
        // Needs recyclerView from initView. The adapter holds the items list itself, so showItems
        // only mutates that list and notifies.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(layout -> {
            onRefresh(layout);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            onLoadMore(layout);
        });
        adapter.setOnItemClickListener((a, v, p) -> onItemClick(a, v, p));
    }

    private void onRefresh(RefreshLayout target) {
        if (loading) {
            return;
        }
        refreshing = true;
        // Setting loading after execute is still in time, because onPostExecute is delivered later
        // on this same main thread.
        new LoadDataTask().execute();
        loading = true;
    }

    private void onLoadMore(RefreshLayout target) {
        if (loading) {
            return;
        }
        refreshing = false;
        new LoadDataTask().execute();
        loading = true;
    }

    private void onItemClick(BaseQuickAdapter adapter, View child, int position) {
        // Looks the item up through the adapter field rather than the callback argument; a null
        // item, e.g. for a position outside the list, is ignored.
        CakeClassifyBean item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        openProductDetail(item.getProductId());
    }

    private void openProductDetail(int productId) {
        ProductDetailActivity.start(getActivity(),productId);
    }

    /**
     * Restarts from page 1 and requests directly, without checking or setting the loading flag.
     */
    public void refresh() {
        page = 1L;
        refreshing = true;
        loadData();
    }

    /**
     * Calls autoRefresh, which fires the refresh listener and so a full reload; the null check
     * covers calls made before initView.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Resets the guard and stops both indicators; it runs when a request finishes and when no
     * store is known.
     */
    private void finishLoading() {
        loading = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void loadData() {
        // The store is looked up once and then kept, so later changes to the current store are not
        // picked up here.
        if (store == null) {
            store = AppUtils.getCurrentStore();
        }
        if (store == null) {
            // Without a store the indicators are still stopped; otherwise loading would stay true
            // and block every later refresh.
            finishLoading();
            handleNoStore();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // page is a long, so pageindex is sent as a Long while pagesize is sent as an Integer.
        params.put("pageindex", page);
        params.put("pagesize", PAGE_SIZE);
        params.put("storeId",store.getStoreId());
        params.put("tagid",tagId);
        ApiClient.getInstance().getProducts(getActivity(), params, false, CakeClassifyBean.class, new ResultCallback<List<CakeClassifyBean>>() {
            @Override
            public void onError(ErrorInfo e) {
                UiUtils.handleApiError(getActivity(), e.getErrorCode(), e.getErrorMsg());
            }

            @Override
            public void onSuccess(List<CakeClassifyBean> data) {
                showItems(data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishLoading();
            }
        });
    }

    private void showItems(List<CakeClassifyBean> data) {
        // A refresh replaces the list, while a load-more appends to it.
        if (refreshing) {
            items.clear();
        }
        if (data != null && data.size() > 0) {
            items.addAll(data);
            // Example: a refresh returning 20 items leaves page at 2, so the next load-more asks
            // for page 2; if that page comes back empty, the no-more-data state is shown.
            page++;
        } else if (!refreshing) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void lazyLoad() {
        // Both base-fragment flags must hold, and dataLoaded limits the work below to the first
        // time they do.
        if (!isVisibleToUser || !isPrepared) return;
        if (!dataLoaded) {
            dataLoaded = true;
            // With no current store nothing is loaded, yet dataLoaded stays true, so lazyLoad does
            // not fetch for a store chosen later.
            if (AppUtils.getCurrentStore() == null) {
                handleNoStore();
            } else {
                setStore(AppUtils.getCurrentStore());
            }
        }
    }

    private void setStore(StoreBean store) {
        this.store = store;
        if (this.store!=null) {
            finishRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleNoStore() {
        // ~ do nothing
    }

    // Async load process
    private class LoadDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... voids) {
            return fetchInBackground(voids);
        }

        @Override
        protected void onPostExecute(String[] result) {
            onLoadFinished(result);
        }

        protected String[] fetchInBackground(Void... voids) {
            // Does no work in the background; the task only defers the real request to
            // onPostExecute on the main thread.
            return null;
        }

        protected void onLoadFinished(String[] data) {
            if (refreshing) {
                // refreshing was set by the gesture handler before the task started; refresh also
                // resets page to 1.
                refresh();
            } else {
                loadData();
            }
            super.onPostExecute(data);
        }
    }

    public boolean isPreloadEnabled() {
        return false;
    }

    public boolean isSwipeEnabled() {
        return false;
    }
}
