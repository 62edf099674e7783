/*
 * Shows a pull-to-refresh list of score exchange entries, with an empty-state view that can start
 * a refresh. A refresh or a load-more starts a LoadScoreTask only while no load is running. When
 * the task finishes, the code resets paging on a refresh and in both cases calls finishLoading.
 * After a one-second delay, finishLoading clears the loading flag and stops both indicators.
 * lazyLoad starts a single automatic refresh once BaseFragment reports the fragment visible and
 * prepared. Tapping a row opens the detail activity.
 */
package com.dorvizo.donco.main.ui.store.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.utils.ActivityUtils;
import com.dorvizo.donco.main.modle.bean.store.ScoreExchangeBean;
import com.dorvizo.donco.main.ui.base.BaseFragment;
import com.dorvizo.donco.main.ui.store.activity.ScoreExchangeDetailActivity;
import com.dorvizo.donco.main.ui.store.adapter.ScoreExchangeAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link ScoreListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ScoreListFragment extends BaseFragment{

    /**
     * The int is boxed and stored under "scorelistfragment", and onCreate reads it back with the
     * same key.
     */
    public static ScoreListFragment newInstance(int  listModel) {
        ScoreListFragment fragment = new ScoreListFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("scorelistfragment", listModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String logTag = "ScoreListFragment";



    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    private View emptyView;

    /**
     * cursor and pageNumber both start at 1, and refreshData sets them back to 1.
     */
    private long cursor = 1l;
    /**
     * Set true right after a task starts and set false only in finishLoading's delayed runnable,
     * so refresh and load-more requests are ignored until then.
     */
    private boolean loading;
    /**
     * Records which gesture started the current task, so onLoadFinished can choose between
     * refreshData and finishLoading.
     */
    private boolean isRefresh=true;

    private int pageNumber=1;
    private List<ScoreExchangeBean> scoreList;
    private ScoreExchangeAdapter adapter;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int  listType=0;

    /**
     * Makes lazyLoad start the automatic refresh at most once for each instance.
     */
    private boolean refreshRequested;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            listType= (int) getArguments().getSerializable("scorelistfragment");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated has set refreshLayout, so the check in lazyLoad can pass.
        lazyLoad();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        prepareLoad();
        initListeners();
    }

    private void initViews(View view){
        refreshLayout=(SmartRefreshLayout)view.findViewById(R.id.refreshLayout);
        listView=(ListView)view.findViewById(R.id.listView);
        // The view is inflated without a parent and added to the list's parent. setEmptyView then
        // shows it when the adapter is empty and hides it otherwise. Its refresh button calls
        // autoRefresh, which goes through the same refresh listener.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tv_no_msg)).setText("暂无可兑换优惠活动");
        ((TextView) emptyView.findViewById(R.id.tv_refresh)).setVisibility(View.VISIBLE);
        ((TextView) emptyView.findViewById(R.id.tv_refresh)).setOnClickListener(v -> refreshLayout.autoRefresh());
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
        scoreList=new ArrayList<>();
        // The adapter and the item-click handler share the scoreList instance, so a row's position
        // indexes directly into it.
        adapter=new ScoreExchangeAdapter(getActivity(),scoreList);
        listView.setAdapter(adapter);
    }

    private void initListeners(){
        refreshLayout.setOnRefreshListener(refreshlayout ->{
            if (!loading) {
                isRefresh=true;
                // execute returns at once, and onPostExecute runs later on the main thread, so
                // loading is already true before any result comes back.
                new LoadScoreTask().execute();
                loading = true;
            }

        } );
        refreshLayout.setOnLoadMoreListener(refreshlayout ->{
            if (!loading) {
                isRefresh=false;
                new LoadScoreTask().execute();
                loading = true;
            }
        });

        listView.setOnItemClickListener((parent, view, position, id) -> openExchangeDetail(scoreList.get(position)));
        adapter.setOnExchangeListener(position -> {

        });
    }

    private void openExchangeDetail(ScoreExchangeBean scoreExchange){
        ActivityUtils.startActivity(getActivity(), ScoreExchangeDetailActivity.class);
    }
    private class LoadScoreTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            return fetchScores(params);
        }

        @Override
        protected void onPostExecute(String[] result) {
            onLoadFinished(result);
        }

        /**
         * The result is not read. The branch depends only on the isRefresh value set by the
         * listener that started the task.
         */
        protected void onLoadFinished(String[] result) {
            if(isRefresh){
                refreshData();
            }else {
                finishLoading();
            }
            super.onPostExecute(result);
        }

        protected String[] fetchScores(Void... params) {
            return null;
        }
    }

    /**
     * Moves paging back to the first page and then ends the indicators in the same way as
     * load-more.
     */
    public void refreshData(){
        cursor = 1l;
        isRefresh=true;
        pageNumber=1;
        finishLoading();
    }
    private void finishLoading() {
        // The Handler is created on the main thread, where onPostExecute runs, so the runnable
        // touches the views on that thread after 1000 ms.
        new Handler().postDelayed(() -> {
            prepareLoad();
            loading = false;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }, 1000);
    }

    @Override
    protected void lazyLoad() {
        // isVisibleToUser and isPrepared come from BaseFragment. Both must be true before the
        // automatic refresh can start.
        if(!isVisibleToUser || !isPrepared){
            return;
        }
        //如果还未请求过刷新
        if(!refreshRequested && refreshLayout != null){
            // The flag is set before autoRefresh, so calling lazyLoad again does nothing.
            refreshRequested = true;

            if(refreshLayout != null){
                refreshLayout.autoRefresh();
            }
        }
    }

    private void prepareLoad() {

    }

    @Override
    protected int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_score_list;
    }
}
