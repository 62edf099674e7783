/*
 * Shows a paged list of orders filtered by one status code, with pull-to-refresh and load-more.
 * Both gestures go through RefreshTask, which runs on the main thread, resets paging for a refresh
 * and calls requestOrders. requestOrders sends pageIndex, PAGE_SIZE and orderStatus to the
 * order-list API, and showOrders replaces or appends the result and advances pageIndex. isLoading
 * stops a second request from starting until stopRefreshing clears it, on network loss or when the
 * request finishes. Tapping a row opens a detail screen chosen by the order's source.
 */
package com.dorvizo.donco.main.ui.order.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.FragmentOrderListBinding;
import com.dorvizo.donco.main.modle.bean.order.OrderBean;
import com.dorvizo.donco.main.ui.base.BaseFragment;
import com.dorvizo.donco.main.ui.order.activity.OrderDetailActivity;
import com.dorvizo.donco.main.ui.order.adapter.OrderAdapter;
import com.dorvizo.donco.main.ui.recycleview.SpaceItemDecoration;
import com.dorvizo.donco.main.ui.store.activity.SubmitOrderActivity;
import com.dorvizo.donco.main.ui.takeout.activity.WaimaiOrderDetailActivity;
import com.dorvizo.donco.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.ApiClient;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ResultCallback;

public class OrderListFragment extends BaseFragment<FragmentOrderListBinding> {

    /**
     * When true, the next result replaces the list; when false, it is appended.
     */
    private boolean isRefresh = true;
    private OrderAdapter orderAdapter;
    private static final String ARG_STATUS_KEY = "orderlistfragment";


    private boolean hasLoaded;
    /**
     * Set when a request is started and cleared only in stopRefreshing.
     */
    private boolean isLoading;
    private static final int PAGE_SIZE = 20;
    /**
     * One-based page to request next; it advances only after a non-empty page arrives.
     */
    private long pageIndex = 1;
    private int loadCount = 1;
    /**
     * Status sent with every request; it stays 99 unless the arguments carry a status.
     */
    private int orderStatus = 99;
    private View emptyView;

    /**
     * Ends both the refresh and the load-more animations, whichever one is running, and lets new
     * requests start.
     */
    private void stopRefreshing() {
        isLoading = false;
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    private void startRefreshing() {
        // Starts the layout's refresh animation, which calls onRefresh below and so begins a
        // first-page load.
        binding.refreshLayout.autoRefresh();
    }

    //加载列表数据
    private void requestOrders() {
        // Without a network, the loading state is cleared at once so the spinner does not keep
        // running.
        if (!AppUtils.isNetworkAvailable(getHostActivity())) {
            stopRefreshing();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", PAGE_SIZE);
        params.put("status", orderStatus);
        // Results go to showOrders, while the loading flag and the animations are cleared in
        // onFinish rather than in onSuccess.
        ApiClient.getInstance().getOrderList(getHostActivity(), params, OrderBean.class, new ResultCallback<List<OrderBean>>() {
            @Override
            public void onSuccess(List<OrderBean> result) {
                showOrders(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                stopRefreshing();
            }
        });

    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initData() {
        //下拉刷新、上拉加载监听
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // isLoading is checked before the task starts, so a gesture made during a running
                // request starts nothing new.
                if (!isLoading) {
                    isRefresh = true;
                    new RefreshTask().execute();
                    isLoading = true;
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                if (!isLoading) {
                    // Load more keeps pageIndex, so it fetches the page after the last one that
                    // returned data.
                    isRefresh = false;
                    new RefreshTask().execute();
                    isLoading = true;
                }
            }
        });

        binding.recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, and such taps are ignored.
                OrderBean order = orderAdapter.getItem(position);
                if (order == null) {
                    return;
                }
                openOrderDetail(order);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Opens the submit-order screen with the order's code; a null order is ignored.
     */
    private void openSubmitOrder(OrderBean order) {
        if (order == null) {
            return;
        }
        SubmitOrderActivity.startWithOrderCode(getHostActivity(), order.getOrderCode());
    }

    /**
     * Does no background work; its onPostExecute runs on the main thread and sends the request.
     */
    private class RefreshTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(String[] strings) {
            if (isRefresh) {
                // A refresh resets paging before requesting; for example, after three loaded pages
                // pageIndex goes from 4 back to 1.
                pageIndex = 1;
                loadCount = 1;
                requestOrders();
            } else {
                requestOrders();
            }
            super.onPostExecute(strings);
        }
    }

    @Override
    protected void lazyLoad() {
        // Runs only when the base fragment reports both flags; it redraws any existing rows, marks
        // the list as loaded and starts a refresh.
        if (isLazyLoaded && isVisibleToUser) {
            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }
            hasLoaded = true;
            //启动刷新数据
            startRefreshing();
        }
    }

    /**
     * Reloads the first page without the pull animation, and does nothing while another request is
     * running.
     */
    public void refreshData() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        pageIndex = 1;
        isRefresh = true;
        loadCount = 1;
        requestOrders();
    }

    @Override
    public void onSingleClick(View v) {

    }

    /**
     * The status goes into the arguments so that onCreate can restore it into orderStatus.
     */
    public static OrderListFragment newInstance(int status) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_STATUS_KEY, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_STATUS_KEY)) {
                // Cast back to Integer because newInstance stored the status as a Serializable.
                orderStatus = (Integer) getArguments().getSerializable(ARG_STATUS_KEY);
            }
        }
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(10.0F), RecyclerView.VERTICAL));
        // The empty view is inflated against the list to get its layout params, and the adapter
        // shows it while it holds no orders.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_order, binding.recyclerView, false);
        orderAdapter = new OrderAdapter();
        orderAdapter.bindToRecyclerView(binding.recyclerView);
        orderAdapter.setEmptyView(emptyView);
    }

    private void openOrderDetail(OrderBean order) {
        if (order == null) {
            return;
        }


        // Only sources 0 and 8 open a detail screen; taps on orders from any other source do
        // nothing.
        if (order.getSource()==0){
            OrderDetailActivity.start(getHostActivity(), order.getOrderCode());
        }else if (order.getSource()==8){
            WaimaiOrderDetailActivity.start(getHostActivity(), order.getOrderCode());
        }

    }


    private void showOrders(List<OrderBean> orders) {
        // Example: a refresh returns 20 orders, so the list is replaced and pageIndex becomes 2; a
        // later load-more that returns none marks no more data, and pageIndex stays 2.
        if (null != orders && !orders.isEmpty()) {
            if (isRefresh) {
                orderAdapter.setNewData(orders);
            } else {
                orderAdapter.addData(orders);
            }
            pageIndex += 1;
        } else {
            if (isRefresh) {
                // An empty result on refresh clears the list, so the empty view appears.
                orderAdapter.setNewData(orders);
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }


}
