/*
 * Shows the member page: the account name, card number, points and balance, an order shortcut grid
 * and an options list, with pull-to-refresh. onViewCreated finds the views, builds the two fixed
 * option lists and registers clicks. onActivityCreated then calls loadData, which runs refreshData
 * once BaseFragment's isPrepared and isFragmentVisible flags are both set. When logged in,
 * refreshData starts the member and card requests, caches their responses through DataCacheUtils
 * and redraws the labels from AppUtils getters. When logged out, it redraws the labels at once.
 * Most taps are gated on AppUtils.isLoggedIn.
 */
package com.dorvizo.donco.main.ui.my.fragment;

import unnamed.ApiClient;
import unnamed.ResultCallback;
import com.dorvizo.donco.net.entity.ErrorInfo;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvizo.donco.R;
import unnamed.AppUtils;
import com.dorvizo.donco.utils.ActivityUtils;
import com.dorvizo.donco.utils.DataCacheUtils;
import com.dorvizo.donco.utils.UiUtils;
import com.dorvizo.donco.main.modle.bean.my.CardInfoBean;
import com.dorvizo.donco.main.modle.bean.my.MemberInfoBean;
import com.dorvizo.donco.main.modle.bean.my.OrderOptionsBean;
import com.dorvizo.donco.main.modle.bean.my.UserOptionsBean;
import com.dorvizo.donco.main.ui.base.BaseFragment;
import com.dorvizo.donco.main.ui.home.activity.MainActivity;
import com.dorvizo.donco.main.ui.my.activity.AddressManageActivity;
import com.dorvizo.donco.main.ui.my.activity.CouponActivity;
import com.dorvizo.donco.main.ui.my.activity.ExpenseRecordActivity;
import com.dorvizo.donco.main.ui.my.activity.FavoriteActivity;
import com.dorvizo.donco.main.ui.my.activity.LoginActivity;
import com.dorvizo.donco.main.ui.my.activity.RechargeActivity;
import com.dorvizo.donco.main.ui.my.activity.SettingActivity;
import com.dorvizo.donco.main.ui.my.activity.UserInfoActivity;
import com.dorvizo.donco.main.ui.my.adapter.OrderOptionAdapter;
import com.dorvizo.donco.main.ui.my.adapter.UserOptionAdapter;
import com.dorvizo.donco.widget.CircularImage;
import com.dorvizo.donco.widget.MyGridView;
import com.dorvizo.donco.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the pull-to-refresh listener and the click listener for the header views, so
 * onRefresh and onClick are entered directly from the layout.
 */
public class MyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private String tag = "StoreFragment";

    private ImageView settingButton;
    private CircularImage headImage;
    private TextView usernameText;
    private TextView cardNumText;
    private TextView scoreText;
    private LinearLayout likeLayout;

    private TextView balanceText;
    private TextView rechargeText;

    private SwipeRefreshLayout refreshLayout;
    private MyGridView orderGrid;
    private MyListView optionList;

    /**
     * Read in step with orderTitles: initAdapters loops over this array's length and indexes
     * orderTitles with the same i, so orderTitles needs at least as many entries.
     */
    private int[] orderIcons = new int[]{R.drawable.icon_quanbudingdan, R.drawable.icon_daifukuan, R.drawable.icon_my_daitihuo};
    private String[] orderTitles = new String[]{"全部订单", "待付款", "待提货"};
    private List<OrderOptionsBean> orderOptions;
    private OrderOptionAdapter orderAdapter;

    /**
     * One list row per title, in this order; the row index is what the option click handler
     * switches on.
     */
    private String[] optionTitles = new String[]{"消费记录", "优惠券"};
    private List<UserOptionsBean> userOptions;
    private UserOptionAdapter optionAdapter;

    private boolean dataLoaded;

    /**
     * Runs after onViewCreated, so the refresh layout and labels already exist if loadData goes on
     * to refreshData.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters, because initAdapters and bindListeners use the views that initViews looks
        // up.
        initViews(view);
        initAdapters();
        bindListeners();
    }

    private void initViews(View view) {
        settingButton = (ImageView) view.findViewById(R.id.iv_setting);
        headImage = (CircularImage) view.findViewById(R.id.iv_headpic);
        usernameText = (TextView) view.findViewById(R.id.tv_username);
        cardNumText = (TextView) view.findViewById(R.id.tv_cardnum);
        scoreText = (TextView) view.findViewById(R.id.tv_score);
        likeLayout = (LinearLayout) view.findViewById(R.id.ll_mine_like);
        balanceText = (TextView) view.findViewById(R.id.tv_balance);
        rechargeText = (TextView) view.findViewById(R.id.tv_recharge_online);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.id_swipe_ly);
        // A pull calls onRefresh, which runs the same refreshData as the first load.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        orderGrid = (MyGridView) view.findViewById(R.id.gv_order);
        optionList = (MyListView) view.findViewById(R.id.lv_options);
    }

    private void initAdapters() {
        orderOptions = new ArrayList<>();
        // Builds one OrderOptionsBean per icon, paired with the title at the same index.
        for (int i = 0; i < orderIcons.length; i++) {
            OrderOptionsBean option = new OrderOptionsBean(orderIcons[i], orderTitles[i], 0);
            orderOptions.add(option);
        }
        orderAdapter = new OrderOptionAdapter(getActivity(), orderOptions);
        orderGrid.setAdapter(orderAdapter);

        userOptions = new ArrayList<>();
        for (String title : optionTitles) {
            UserOptionsBean option = new UserOptionsBean(title);
            userOptions.add(option);
        }
        optionAdapter = new UserOptionAdapter(getActivity(), userOptions);
        optionList.setAdapter(optionAdapter);
    }

    private void bindListeners() {
        settingButton.setOnClickListener(this);
        headImage.setOnClickListener(this);
        usernameText.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        rechargeText.setOnClickListener(this);

        // grid positions map to the order list tabs of MainActivity
        orderGrid.setOnItemClickListener((parent, view, position, id) -> {
            // For example, tapping the second cell (position 1) selects MainActivity tab 0 and the
            // third selects tab 1; any other position does nothing.
            switch (position) {
                case 0:
                    MainActivity.instance.selectTab(3);
                    break;
                case 1:
                    MainActivity.instance.selectTab(0);
                    break;
                case 2:
                    MainActivity.instance.selectTab(1);
                    break;
            }
        });

        optionList.setOnItemClickListener((parent, view, position, id) -> {
            // The login check comes before the row switch, so a logged-out tap on any row opens
            // the login dialog instead.
            if (AppUtils.isLoggedIn(getActivity())) {
                switch (position) {
                    case 0:
                        ActivityUtils.startActivity(getActivity(), ExpenseRecordActivity.class);
                        break;
                    case 1:
                        ActivityUtils.startActivity(getActivity(), CouponActivity.class);
                        break;
                    case 2:
                        openAddressManage();
                        break;
                }
            } else {
                AppUtils.showLoginDialog(getActivity());
            }
        });
    }

    private void openAddressManage() {
        Bundle bundle = new Bundle();
        bundle.putInt("from", 1);
        ActivityUtils.startActivity(getActivity(), AddressManageActivity.class, bundle);
    }

    @Override
    public void onClick(View view) {
        // Every branch except the username one requires login and shows the login dialog
        // otherwise; tapping the username while logged out opens LoginActivity directly.
        switch (view.getId()) {
            case R.id.iv_headpic:
                if (AppUtils.isLoggedIn(getActivity())) {
                    ActivityUtils.startActivity(getActivity(), UserInfoActivity.class);
                } else {
                    AppUtils.showLoginDialog(getActivity());
                }
                break;
            case R.id.iv_setting:
                if (AppUtils.isLoggedIn(getActivity())) {
                    ActivityUtils.startActivity(getActivity(), SettingActivity.class);
                } else {
                    AppUtils.showLoginDialog(getActivity());
                }
                break;
            case R.id.ll_mine_like:
                if (AppUtils.isLoggedIn(getActivity())) {
                    ActivityUtils.startActivity(getActivity(), FavoriteActivity.class);
                } else {
                    AppUtils.showLoginDialog(getActivity());
                }
                break;
            case R.id.tv_recharge_online:
                if (AppUtils.isLoggedIn(getActivity())) {
                    // Recharge needs both a login and a member card, and a logged-in user without
                    // a card gets the bind-card dialog.
                    if (AppUtils.hasMemberCard(getActivity())) {
                        ActivityUtils.startActivity(getActivity(), RechargeActivity.class);
                    } else {
                        AppUtils.showBindCardDialog(getActivity());
                    }
                } else {
                    AppUtils.showLoginDialog(getActivity());
                }
                break;
            case R.id.tv_username:
                if (AppUtils.isLoggedIn(getActivity())) {
                    ActivityUtils.startActivity(getActivity(), UserInfoActivity.class);
                } else {
                    ActivityUtils.startActivity(getActivity(), LoginActivity.class);
                }
                break;
        }
    }

    /**
     * When logged in, both requests start, and each request's onFinish stops the spinner and
     * redraws its own labels. When logged out, no request is made and both label groups are
     * redrawn straight away.
     */
    private void refreshData() {
        if (AppUtils.isLoggedIn(getActivity())) {
            loadMemberInfo();
            loadCardInfo();

            // A pull-down has already set the spinner running, so this only switches it on for the
            // first load.
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
            }
        } else {
            // Stops a pull started while logged out, since no request will finish it.
            refreshLayout.setRefreshing(false);
            updateUserName();
            updateCardInfo();
        }
    }

    private void loadMemberInfo() {
        // The response string is parsed and only its "data" object is cached as member info; a
        // malformed body is printed and leaves the cache unchanged.
        ApiClient.getInstance().getMemberInfo(getActivity(), false, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String object) {
                try {
                    JSONObject obj = new JSONObject(object.toString());
                    // getJSONObject throws JSONException when "data" is missing or not an object,
                    // which lands in the catch below.
                    DataCacheUtils.getInstance(getActivity()).setMemberInfoJson(obj.getJSONObject("data").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorInfo e) {
                UiUtils.handleApiError(getActivity(), e.getErrorCode(), e.getErrorMsg());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both requests share the one spinner, so whichever finishes first stops it.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // The name is redrawn from AppUtils.getMemberInfo rather than from this response.
                updateUserName();
            }
        });
    }

    private void loadCardInfo() {
        ApiClient.getInstance().getCards(getActivity(), false, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String object) {
                // Unlike member info, the card response is cached whole, without picking out
                // "data".
                DataCacheUtils.getInstance(getActivity()).setCardListJson(object.toString());
            }

            @Override
            public void onError(ErrorInfo e) {
                UiUtils.handleApiError(getActivity(), e.getErrorCode(), e.getErrorMsg());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // The card labels are read back through AppUtils.getMemberCard, not from this
                // response.
                updateCardInfo();
            }
        });
    }

    private void updateUserName() {
        // Fallback order is nick, then true name, then mobile; for example, an empty nick and true
        // name with a mobile set shows the mobile. With no member info the default prompt stays.
        String username = "登录/注册";
        MemberInfoBean infoBean = AppUtils.getMemberInfo(getActivity());
        if (infoBean != null) {
            if (!TextUtils.isEmpty(infoBean.getNick())) {
                username = infoBean.getNick();
            } else if (!TextUtils.isEmpty(infoBean.getTrueName())) {
                username = infoBean.getTrueName();
            } else if (!TextUtils.isEmpty(infoBean.getMobile())) {
                username = infoBean.getMobile();
            }
        }
        usernameText.setText(username);
    }

    private void updateCardInfo() {
        // Placeholders used when AppUtils.getMemberCard returns null, so the card label then reads
        // "NO.--".
        String cardNo = "--";
        String point = "--";
        String totalMoney = "--";

        CardInfoBean infoBean = AppUtils.getMemberCard(getActivity());
        if (infoBean != null) {
            cardNo = infoBean.getCardno();
            point = infoBean.getPoint();
            totalMoney = infoBean.getTotalmoney();
        }
        // For example, card number 8001 shows as "NO.8001" and 20 points show as the points label,
        // two spaces, then 20.
        cardNumText.setText(String.format("NO.%s", cardNo));
        scoreText.setText(String.format("积分  %s", point));
        // The balance is shown as returned, with no prefix or formatting.
        balanceText.setText(totalMoney);
    }

    @Override
    protected void loadData() {
        // only once the view is prepared and the fragment is visible
        if (isPrepared && isFragmentVisible) {
            dataLoaded = true;
            refreshData();
        }
    }

    @Override
    public void onRefresh() {
        // A pull repeats the full refresh, including the login check.
        refreshData();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that initViews looks up.
        return R.layout.fragment_my;
    }
}
