/*
 * Shows the member's expense records from the last three months as a paged list with
 * pull-to-refresh and load-more. Both gestures go through startLoad, which sets the loading flag
 * and then either resets to page one through reload or requests the next page. requestExpenses
 * builds the phone number, card number, date range and paging parameters and receives the records
 * as a JSON string. The string is parsed with Gson and handed to showExpenses, which replaces or
 * appends the rows and advances pageIndex. The first load starts once, when the fragment becomes
 * visible.
 */
package com.dorvizo.donco.main.ui.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.FragmentExpenseListBinding;
import com.dorvizo.donco.main.modle.bean.my.CardInfoBean;
import com.dorvizo.donco.main.modle.bean.my.ExpenseBean;
import com.dorvizo.donco.main.modle.bean.my.MemberInfoBean;
import com.dorvizo.donco.main.ui.base.BaseFragment;
import com.dorvizo.donco.main.ui.my.adapter.ExpenseRecordAdapter;
import com.dorvizo.donco.main.ui.recycleview.SpaceItemDecoration;
import com.dorvizo.donco.utils.DateUtils;
import com.dorvizo.donco.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.ResultCallback;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ExpenseListFragment extends BaseFragment<FragmentExpenseListBinding> {
    private static final String ARG_TYPE_KEY = "expenselistfragment";
    /**
     * Next page to request, starting at 1; it advances only after a page that returned records.
     */
    private long pageIndex = 1;
    private static final int PAGE_SIZE = 20;
    private boolean isRefresh = true;
    private ExpenseRecordAdapter adapter;
    private View footerView;
    private View emptyView;
    private int currentPage = 1;
    private int listType;
    /**
     * Set by startLoad and cleared by finishLoading, so gestures made during a pending request are
     * ignored.
     */
    private boolean loading;
    private boolean hasLoaded;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_expense_list;
    }

    @Override
    public void initView() {
        adapter = new ExpenseRecordAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recycleView.setLayoutManager(manager);
        binding.recycleView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(5f), 1));
        emptyView = getLayoutInflater().inflate(R.layout.item_empty_view, binding.recycleView, false);
        // The empty view's refresh button starts the same automatic refresh as the first load,
        // which runs onRefresh.
        emptyView.findViewById(R.id.tv_refresh).setOnClickListener(v -> autoRefresh());
        footerView = getLayoutInflater().inflate(R.layout.item_footer_view, binding.recycleView, false);
        TextView tvFooter = footerView.findViewById(R.id.tv_footer);
        // The footer text states the three-month limit that requestExpenses applies to the date
        // range.
        tvFooter.setText("仅显示最近三个月内的消费记录");
        adapter.setEmptyView(emptyView);
        adapter.setFooterView(footerView);
        // Keeps the footer visible while the empty view is shown, so the limit note appears even
        // when there are no records.
        adapter.setHeaderFooterEmpty(true,true);
        // Header, footer and empty views are set before the adapter is bound to the list.
        adapter.bindToRecyclerView(binding.recycleView);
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
        if (getArguments() != null) {
            // newInstance stores the type as a boxed Integer under ARG_TYPE_KEY, and this cast
            // unboxes it.
            listType = (int) getArguments().getSerializable(ARG_TYPE_KEY);
        }
    }

    @Override
    protected void lazyLoad() {
        // Flags from BaseFragment gate this; hasLoaded keeps the automatic first refresh to a
        // single run.
        if (!isLazyLoaded || !isVisibleToUser || hasLoaded) return;
        hasLoaded = true;
        autoRefresh();
    }

    public void reload() {
        // A refresh always requests page 1 and replaces the list.
        pageIndex = 1;
        isRefresh = true;
        currentPage = 1;
        requestExpenses();
    }

    private void startLoad() {
        loading = true;
        if (isRefresh) {
            reload();
        } else {
            requestExpenses();
        }
    }

    private void autoRefresh() {
        binding.refreshLayout.autoRefresh();
    }

    private void requestExpenses() {
        MemberInfoBean memberInfo = AppUtils.getMemberInfo(getActivity());
        CardInfoBean cardInfo = AppUtils.getMemberCard(getActivity());
        String phoneNo = "";
        String cardNo = "";
        // A missing member or empty mobile number sends an empty phoneno; the card number is
        // handled the same way.
        if (memberInfo != null && !TextUtils.isEmpty(memberInfo.getMobile())) {
            phoneNo = memberInfo.getMobile();
        }
        if (cardInfo != null && !TextUtils.isEmpty(cardInfo.getCardno())) {
            cardNo = cardInfo.getCardno();
        }
        // The end date is the current time formatted with pattern code 2; the start date is
        // derived from this string, so both share one format.
        String current = DateUtils.formatNow(2);
        // Records of the last three months
        String startDate = DateUtils.formatShiftedMonths(current, -3, 2);
        Map<String, Object> map = new HashMap<>();
        map.put("phoneno", phoneNo);
        map.put("cardno", cardNo);
        map.put("startdate", startDate);
        map.put("enddate", current);
        map.put("pageindex", pageIndex);
        map.put("pagesize", PAGE_SIZE);
        ApiClient.getInstance().getExpenseRecords(getHostActivity(), map, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<ExpenseBean> bean;
                // An empty response body becomes a null list, which showExpenses treats like an
                // empty page.
                if (TextUtils.isEmpty(result)) {
                    bean = null;
                } else {
                    // Parses the body as a JSON array of ExpenseBean; the anonymous TypeToken
                    // keeps the generic element type for Gson.
                    bean = new Gson().fromJson(result, new TypeToken<List<ExpenseBean>>() {
                    }.getType());
                }
                showExpenses(bean);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clears the loading flag and stops both the refresh and load-more indicators,
                // whichever one started the request.
                finishLoading();
            }
        });
    }

    private void finishLoading() {
        loading = false;
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    public static ExpenseListFragment newInstance(int type) {
        ExpenseListFragment fragment = new ExpenseListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    private void showExpenses(List<ExpenseBean> bean) {
        // Example: a refresh returning 20 records replaces the list and sets pageIndex to 2; a
        // load-more returning none calls finishLoadMoreWithNoMoreData and leaves pageIndex at 2.
        if (bean == null || bean.isEmpty()) {
            if (isRefresh) {
                // An empty refresh clears the list, so the empty view with its refresh button is
                // shown.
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
        // Advances only after a page with records, so the next load-more asks for the following
        // page.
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
