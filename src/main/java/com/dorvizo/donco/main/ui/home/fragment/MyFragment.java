/*
 * Builds the "my" page: two option lists, the member's name, the card number and balance, and a
 * pull-to-refresh that reloads them. initView turns the parallel title, type and icon arrays into
 * MyOptionBean rows for two MyOptionAdapters, and initListener must run after it because it
 * attaches click handlers to those adapters. refreshData is started by lazyLoad or a swipe; when
 * logged in it fetches member info and cards, each request caches its JSON, and each request's
 * onFinish redraws its half of the header from AppUtils. Most navigation is gated by a login
 * check, and card features also need a member card, otherwise a dialog is shown instead.
 */
package com.dorvizo.donco.main.ui.home.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.FragmentMyBinding;
import com.dorvizo.donco.main.modle.bean.my.CardInfoBean;
import com.dorvizo.donco.main.modle.bean.my.MemberInfoBean;
import com.dorvizo.donco.main.modle.bean.my.MyOptionBean;
import com.dorvizo.donco.main.ui.base.BaseFragment;
import com.dorvizo.donco.main.ui.home.adapter.MyOptionAdapter;
import com.dorvizo.donco.main.ui.my.activity.AboutUsActivity;
import com.dorvizo.donco.main.ui.my.activity.AddressManageActivity;
import com.dorvizo.donco.main.ui.my.activity.CouponActivity;
import com.dorvizo.donco.main.ui.my.activity.ExpenseRecordActivity;
import com.dorvizo.donco.main.ui.my.activity.FavoriteActivity;
import com.dorvizo.donco.main.ui.my.activity.InputInvitationCodeActivity;
import com.dorvizo.donco.main.ui.my.activity.LoginActivity;
import com.dorvizo.donco.main.ui.my.activity.RechargeActivity;
import com.dorvizo.donco.main.ui.my.activity.SettingActivity;
import com.dorvizo.donco.main.ui.my.activity.UserInfoActivity;
import com.dorvizo.donco.main.ui.recycleview.CustomDecoration;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.DataCacheUtils;
import com.dorvizo.donco.utils.StringUtils;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.ResultCallback;
import unnamed.PermissionUtils;

/**
 * 我的
 */
public class MyFragment extends BaseFragment<FragmentMyBinding> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Type codes stored in each MyOptionBean and switched on by the click listeners; they must
     * stay distinct because each listener dispatches on the value alone.
     */
    private static final int TYPE_INVITE = 0;              //邀请码
    private static final int TYPE_EXPENSE = 1;             //消费记录
    private static final int TYPE_COUPON = 2;              //优惠券
    private static final int TYPE_FAVORITE = 3;            //收藏
    private static final int TYPE_ADDRESS = 4;             //地址管理

    private static final int TYPE_SETTING = 5;             //设置
    private static final int TYPE_ABOUT = 6;               //关于
    private static final int TYPE_CONTACT = 7;             //联系

    //适配器
    private List<MyOptionBean> mainOptions;
    private List<MyOptionBean> settingOptions;
    /**
     * Both adapters are created in initView, so the click handlers in initListener and
     * updateInviteCode depend on initView having run first.
     */
    private MyOptionAdapter mainOptionAdapter;
    private MyOptionAdapter settingOptionAdapter;

    //数据
    private String[] mainOptionTitles = {"推荐码", "消费记录", "我的礼券", "我的喜欢"};
    /**
     * Parallel to mainOptionTitles and mainOptionIcons: initView loops over the titles' length and
     * indexes the other two arrays with the same i, so all three need matching order and at least
     * as many entries as there are titles.
     */
    private int[] mainOptionTypes = {TYPE_INVITE, TYPE_EXPENSE, TYPE_COUPON, TYPE_FAVORITE};
    @DrawableRes
    private int[] mainOptionIcons = {
            R.drawable.icon_tjm,
            R.drawable.icon_xfjl,
            R.drawable.icon_lq,
            R.drawable.icon_like
    };

    private String[] settingOptionTitles = {"设置", "关于我们", "联系我们"};
    /**
     * Same parallel-array rule as the main list: index i of the titles, types and icons together
     * describes one row.
     */
    private int[] settingOptionTypes = {TYPE_SETTING, TYPE_ABOUT, TYPE_CONTACT};
    @DrawableRes
    private int[] settingOptionIcons = {
            R.drawable.icon_sz,
            R.drawable.icon_gywm,
            R.drawable.icon_lx
    };

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_my;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Restores the bar state saved under tag, switches to light status bar icons for the
        // transparent bar, saves the state back under the same tag and applies it.
        ImmersionBar.with(this).getTag(tag).statusBarDarkFont(false).addTag(tag).init();
    }

    @Override
    public void initView() {
        binding.bottomRecycleView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        binding.topRecycleView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        // The dividers need a Context, so they are added only when the host activity exists, while
        // the layout managers above are set regardless.
        if (getHostActivity() != null) {
            binding.bottomRecycleView.addItemDecoration(new CustomDecoration(getHostActivity(), 1, R.drawable.item_divider, DensityUtils.dp2px(19.0F), DensityUtils.dp2px(18.0F)));
            binding.topRecycleView.addItemDecoration(new CustomDecoration(getHostActivity(), 1, R.drawable.item_divider, DensityUtils.dp2px(19.0F), DensityUtils.dp2px(18.0F)));
        }

        //数据
        mainOptions = new ArrayList<>();
        settingOptions = new ArrayList<>();

        // Each row starts with empty content and a visible arrow; updateInviteCode later fills in
        // the invite row's content.
        for (int i = 0; i < mainOptionTitles.length; i++) {
            MyOptionBean bean = new MyOptionBean();
            bean.setTitle(mainOptionTitles[i]);
            bean.setTitleColorRes(R.color.black_19);
            bean.setType(mainOptionTypes[i]);
            bean.setIconRes(mainOptionIcons[i]);
            bean.setContent("");
            bean.setShowMore(true);
            // Index 1 is the expense row, because mainOptionTypes[1] is TYPE_EXPENSE, and it is
            // the only main row given a sub colour.
            if (i == 1) {
                bean.setSubColorRes(R.color.donco_red);
            }
            mainOptions.add(bean);
        }

        for (int i = 0; i < settingOptionTitles.length; i++) {
            MyOptionBean bean = new MyOptionBean();
            bean.setTitle(settingOptionTitles[i]);
            bean.setTitleColorRes(R.color.gray_888);
            bean.setType(settingOptionTypes[i]);
            bean.setIconRes(settingOptionIcons[i]);
            bean.setContent("");
            bean.setShowMore(true);
            settingOptions.add(bean);
        }

        //适配器
        mainOptionAdapter = new MyOptionAdapter(mainOptions);
        settingOptionAdapter = new MyOptionAdapter(settingOptions);

        //绑定适配器
        binding.bottomRecycleView.setNestedScrollingEnabled(false);
        binding.topRecycleView.setNestedScrollingEnabled(false);
        // The main options go into bottomRecycleView and the settings options into topRecycleView.
        mainOptionAdapter.bindToRecyclerView(binding.bottomRecycleView);
        settingOptionAdapter.bindToRecyclerView(binding.topRecycleView);
    }

    @Override
    public void initListener() {
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // These three views send their clicks to this fragment, and onSingleClick dispatches on
        // the view id.
        binding.usernameText.setOnClickListener(this);
        binding.modifyText.setOnClickListener(this);
        binding.rechargeText.setOnClickListener(this);

        //菜单点击事件
        mainOptionAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Every main row, including favourites, first needs a login; without one only the
            // login dialog is shown.
            if (!AppUtils.isLoggedIn(getHostActivity())) {
                AppUtils.showLoginDialog(getHostActivity());
                return;
            }

            MyOptionBean bean = mainOptionAdapter.getItem(position);
            if (bean == null) {
                return;
            }

            switch (bean.getType()) {
                case TYPE_INVITE: {
                    goInviteCode();
                    break;
                }
                case TYPE_EXPENSE: //消费记录
                    // Expense records and coupons also need a member card; without one the
                    // bind-card dialog appears instead of the screen.
                    if (AppUtils.hasMemberCard(getHostActivity())) {
                        ActivityUtils.startActivity(getHostActivity(), ExpenseRecordActivity.class);
                    } else {
                        AppUtils.showBindCardDialog(getHostActivity());
                    }
                    break;

                case TYPE_COUPON: {
                    if (AppUtils.hasMemberCard(getHostActivity())) {
                        ActivityUtils.startActivity(getHostActivity(), CouponActivity.class);
                    } else {
                        AppUtils.showBindCardDialog(getHostActivity());
                    }
                    break;
                }
                case TYPE_FAVORITE: //收藏
                    ActivityUtils.startActivity(getHostActivity(), FavoriteActivity.class);
                    break;

                case TYPE_ADDRESS: //地址管理
                    goAddressManage();
                    break;
            }
        });

        // Unlike the main list there is no blanket login check here: only goSetting asks for a
        // login, while About and Contact open for anyone.
        settingOptionAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyOptionBean bean = settingOptionAdapter.getItem(position);
            if (bean == null) {
                return;
            }

            switch (bean.getType()) {
                case TYPE_SETTING:
                    goSetting();
                    break;
                case TYPE_ABOUT:
                    ActivityUtils.startActivity(getHostActivity(), AboutUsActivity.class);
                    break;
                case TYPE_CONTACT:
                    // Hands the fixed contact number and the host activity to
                    // PermissionUtils.callPhone.
                    PermissionUtils.callPhone(getHostActivity(), "400-000-0000");
                    break;
            }
        });
    }

    /**
     * 刷新动作
     */
    @Override
    public void onRefresh() {
        // A swipe goes through the same path as lazyLoad, so the refresh behaviour is defined
        // once, in refreshData.
        refreshData();
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recharge:
                //充值
                goRecharge();
                break;

            // Tapping the name opens login only when logged out; when logged in the tap does
            // nothing here.
            case R.id.tv_username:
                //用户名
                if (!AppUtils.isLoggedIn(getHostActivity())) {
                    //登录
                    ActivityUtils.startActivity(getHostActivity(), LoginActivity.class);
                }
                break;

            case R.id.tv_modify:
                //修改用户信息
                if (AppUtils.isLoggedIn(getHostActivity())) {
                    //已登录
                    ActivityUtils.startActivity(getHostActivity(), UserInfoActivity.class);
                } else {
                    //未登录
                    AppUtils.showLoginDialog(getHostActivity());
                }
                break;
        }
    }

    /**
     * Logged in: both requests start and the spinner is turned on if a swipe has not already done
     * so; whichever onFinish comes first turns it off, and each one redraws only its own half of
     * the header. Logged out: no request is made, the spinner is stopped and both halves are
     * redrawn at once, so a swipe while logged out ends immediately.
     */
    private void refreshData() {
        if (AppUtils.isLoggedIn(getHostActivity())) {
            loadMemberInfo();
            loadCards();
            if (!binding.swipeRefreshLayout.isRefreshing())
                binding.swipeRefreshLayout.setRefreshing(true);
        } else {
            if (binding.swipeRefreshLayout.isRefreshing())
                binding.swipeRefreshLayout.setRefreshing(false);
            updateUserInfo();
            updateBalanceView();
        }
    }

    /**
     * 拉取会员信息
     */
    private void loadMemberInfo() {
        ApiClient.getInstance().getMemberInfo(getHostActivity(), false, MemberInfoBean.class, new ResultCallback<MemberInfoBean>() {
            @Override
            public void onSuccess(MemberInfoBean infoBean) {
                // Only the JSON is cached here; the header is redrawn in onFinish through
                // AppUtils.getMemberInfo rather than from infoBean.
                DataCacheUtils.getInstance(getHostActivity()).setMemberInfoJson(new Gson().toJson(infoBean));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Either request may finish first, and the isRefreshing check lets both of them
                // call this without conflict.
                if (binding.swipeRefreshLayout.isRefreshing())
                    binding.swipeRefreshLayout.setRefreshing(false);
                updateUserInfo();
            }
        });
    }

    /**
     * 拉取卡信息
     */
    private void loadCards() {
        ApiClient.getInstance().getCards(getHostActivity(), false, CardInfoBean.class, new ResultCallback<List<CardInfoBean>>() {

            @Override
            public void onSuccess(List<CardInfoBean> result) {
                // Caches the card list as JSON; updateBalanceView in onFinish reads the card
                // through AppUtils.getMemberCard.
                DataCacheUtils.getInstance(getHostActivity()).setCardListJson(new Gson().toJson(result));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (binding.swipeRefreshLayout.isRefreshing())
                    binding.swipeRefreshLayout.setRefreshing(false);
                updateBalanceView();
            }
        });
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo() {
        // The name falls back from nick to true name to mobile, and then to the login_or_register
        // string. For example, an empty nick and true name with a mobile set shows the mobile, and
        // no member info at all shows the prompt and hides modifyText.
        MemberInfoBean infoBean = AppUtils.getMemberInfo(getHostActivity());
        String username = getString(R.string.login_or_register);
        if (infoBean != null) {
            if (!TextUtils.isEmpty(infoBean.getNick())) {
                username = infoBean.getNick();
            } else if (!TextUtils.isEmpty(infoBean.getTrueName())) {
                username = infoBean.getTrueName();
            } else if (!TextUtils.isEmpty(infoBean.getMobile())) {
                username = infoBean.getMobile();
            }
        }

        binding.usernameText.setText(username);
        binding.modifyText.setVisibility(infoBean == null ? View.GONE : View.VISIBLE);

        // The invite row depends on the same member info, so it is refreshed together with the
        // name.
        updateInviteCode();
    }

    /**
     * 更新卡余额
     */
    private void updateBalanceView() {
        // Without a card both values stay "--", so the number reads "NO.--" and the balance shows
        // "¥--". The balance text is one styled span: a grey label at size 15, a 12dp gap, then
        // "¥" at 13 and the amount at 29, both gold and monospace.
        CardInfoBean cardInfoBean = AppUtils.getMemberCard(getHostActivity());
        String number = "--";
        String balance = "--";
        if (cardInfoBean != null) {
            number = cardInfoBean.getCardno();
            balance = cardInfoBean.getTotalmoney();
        }

        //设置编号
        binding.numberText.setText(String.format("NO.%s", number));

        //余额
        SpanUtils.with(binding.balanceText).append(getString(R.string.balance)).setFontSize(15, true)
                .setForegroundColor(getResources().getColor(R.color.gray_888)).appendSpace(DensityUtils.dp2px(12.0F))
                .append("¥").setFontSize(13, true).setForegroundColor(getResources().getColor(R.color.gold3))
                .setTypeface(Typeface.MONOSPACE).append(balance).setFontSize(29, true).setForegroundColor(getResources().getColor(R.color.gold3))
                .setTypeface(Typeface.MONOSPACE).create();

        // The recharge entry is shown only when a card exists, and goRecharge still re-checks the
        // login and the card on click.
        binding.rechargeText.setVisibility(cardInfoBean == null ? View.GONE : View.VISIBLE);
    }

    /**
     * 更新邀请码
     */
    private void updateInviteCode() {
        // Fills the invite row with the member's invitation code. A row that already has a code
        // loses its arrow and stops being clickable, while an empty code keeps the arrow so the
        // member can still open the entry screen.
        MemberInfoBean infoBean = AppUtils.getMemberInfo(getHostActivity());
        if (infoBean != null && mainOptions != null) {
            for (MyOptionBean bean : mainOptions) {
                if (bean.getType() == TYPE_INVITE) {
                    bean.setContent(StringUtils.emptyIfNull(infoBean.getInvitationCode()));
                    bean.setShowMore(TextUtils.isEmpty(bean.getContent()));
                    bean.setClickEnable(TextUtils.isEmpty(bean.getContent()));
                }
            }
        }
        // This runs even when no member info is found, so mainOptionAdapter must already exist,
        // which holds only after initView.
        mainOptionAdapter.notifyDataSetChanged();
    }

    /**
     * 充值
     */
    private void goRecharge() {
        // Recharge needs a login first and then a member card, and each missing step shows its own
        // dialog.
        if (AppUtils.isLoggedIn(getHostActivity())) {
            if (AppUtils.hasMemberCard(getHostActivity())) {
                ActivityUtils.startActivity(getHostActivity(), RechargeActivity.class);
            } else {
                AppUtils.showBindCardDialog(getHostActivity());
            }
        } else {
            AppUtils.showLoginDialog(getHostActivity());
        }
    }

    /**
     * 设置
     */
    private void goSetting() {
        if (AppUtils.isLoggedIn(getHostActivity())) {
            ActivityUtils.startActivity(getHostActivity(), SettingActivity.class);
        } else {
            AppUtils.showLoginDialog(getHostActivity());
        }
    }

    /**
     * 点击推荐码
     */
    private void goInviteCode() {
        if (AppUtils.isLoggedIn(getHostActivity())) {
            ActivityUtils.startActivity(getHostActivity(), InputInvitationCodeActivity.class);
        } else {
            AppUtils.showLoginDialog(getHostActivity());
        }
    }

    /**
     * 地址管理
     */
    private void goAddressManage() {
        AddressManageActivity.startAddressManage(getHostActivity(), 1);
    }

    @Override
    protected void lazyLoad() {
        // This method keeps no one-time flag of its own, so every call with both flags set
        // triggers a new refreshData.
        if (isLazyLoaded && isVisibleToUser) {
            refreshData();
        }
    }
}
