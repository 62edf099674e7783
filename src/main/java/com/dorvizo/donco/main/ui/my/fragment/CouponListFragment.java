/*
 * Shows the member card's coupons for one coupon state as a paged list with pull-to-refresh and
 * load-more. Both gestures go through startLoad, which sets the loading flag and then either
 * resets to the first page through reload or fetches the next page. requestCoupons posts the card
 * number, state, page index and page size. showCoupons replaces or appends the returned tickets
 * and advances pageIndex. The first load starts once, through lazyLoad, when the fragment is
 * visible.
 */
package com.dorvizo.donco.main.ui.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.FragmentCouponListBinding;
import com.dorvizo.donco.main.modle.bean.my.CardInfoBean;
import com.dorvizo.donco.main.modle.bean.my.CouponAllBean;
import com.dorvizo.donco.main.modle.bean.my.CouponBean;
import com.dorvizo.donco.main.ui.base.BaseFragment;
import com.dorvizo.donco.main.ui.my.adapter.CouponAdapter;
import com.dorvizo.donco.main.ui.recycleview.SpaceItemDecoration;
import com.dorvizo.donco.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.ResultCallback;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CouponListFragment extends BaseFragment<FragmentCouponListBinding> {
    /**
     * Bundle key under which newInstance stores the coupon state and onCreate reads it back.
     */
    private static final String ARG_TYPE_KEY = "couponlistfragment";
    /**
     * Next page to request, starting at 1; it only moves forward after a page that returned items.
     */
    private long pageIndex = 1;
    private static final int PAGE_SIZE = 20;
    /**
     * Chooses between replacing the list (refresh) and appending to it (load more) when results
     * arrive.
     */
    private boolean isRefresh = true;
    private CouponAdapter adapter;
    private View emptyView;
    private int currentPage = 1;
    /**
     * True from startLoad until finishLoading, so a gesture made while a request is pending starts
     * no second request.
     */
    private boolean loading;
    private boolean hasLoaded;
    /**
     * Coupon state sent to the server and passed to the adapter; it stays 2 unless the arguments
     * carry another value.
     */
    private int couponState = 2;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_coupon_list;
    }

    @Override
    public void initView() {
        binding.recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recycleView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(10f), 1));
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_coupon, binding.recycleView, false);
        // The adapter takes the state, so it must exist after onCreate has read the arguments.
        adapter = new CouponAdapter(couponState);
        adapter.bindToRecyclerView(binding.recycleView);
        // Shown by the adapter when a refresh replaces the data with an empty or null list.
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void initData() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!loading) {
                    isRefresh = true;
                    startLoad();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!loading) {
                    isRefresh = false;
                    startLoad();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(ARG_TYPE_KEY)) {
            // newInstance stores the int boxed as an Integer, so this cast unboxes it.
            couponState = (int) getArguments().getSerializable(ARG_TYPE_KEY);
        }
    }

    @Override
    public void lazyLoad() {
        // isLazyLoaded and isVisibleToUser come from BaseFragment; hasLoaded limits the automatic
        // first load to once per fragment instance.
        if (!isLazyLoaded || !isVisibleToUser || hasLoaded) return;
        hasLoaded = true;
        // Starts the refresh animation, which calls onRefresh and so startLoad.
        autoRefresh();
    }

    public void reload() {
        // Resets paging to the first page before requesting, so a refresh always starts over.
        pageIndex = 1;
        isRefresh = true;
        currentPage = 1;
        requestCoupons();
    }

    private void startLoad() {
        loading = true;
        if (isRefresh) {
            reload();
        } else {
            requestCoupons();
        }
    }

    private void autoRefresh() {
        binding.refreshLayout.autoRefresh();
    }

    private void requestCoupons() {
        CardInfoBean cardInfo = AppUtils.getMemberCard(getActivity());
        String cardNo = "";
        // Without a card, or with an empty card number, an empty string is sent as cardno.
        if (cardInfo != null && !TextUtils.isEmpty(cardInfo.getCardno())) {
            cardNo = cardInfo.getCardno();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("cardno", cardNo);
        map.put("state", couponState);
        map.put("pageindex", pageIndex);
        map.put("pagesize", PAGE_SIZE);
        ApiClient.getInstance().getCoupons(getHostActivity(), map, false, CouponAllBean.class, new ResultCallback<CouponAllBean>() {
            @Override
            public void onSuccess(CouponAllBean result) {
                // A null result becomes a null list, which showCoupons treats like an empty page.
                showCoupons(result == null ? null : result.getTickets());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clears the loading flag and stops both indicators, since either gesture may have
                // started this request.
                finishLoading();
            }
        });
    }

    private void finishLoading() {
        loading = false;
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    public static CouponListFragment newInstance(int type) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    private void showCoupons(List<CouponBean> bean) {
        // Example: a refresh with 20 tickets replaces the list and sets pageIndex to 2; a later
        // load-more with no tickets marks "no more data" and leaves pageIndex at 2.
        if (bean == null || bean.isEmpty()) {
            if (isRefresh) {
                // On refresh an empty result clears the list, so the empty view appears.
                adapter.setNewData(bean);
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
            return;
        }

        if (isRefresh) {
            adapter.setNewData(bean);
        } else {
            adapter.addData(bean);
        }
        // Only reached when the page had items, so an empty page never skips a page number.
        pageIndex++;
    }

    @Override
    public void onSingleClick(View v) {
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }
}
