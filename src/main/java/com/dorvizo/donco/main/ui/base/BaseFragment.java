/*
 * Base class for the app's fragments. onCreateView inflates the subclass layout with data binding,
 * or with a plain inflate when no binding is produced. onViewCreated registers with the default
 * EventBus, then runs initView, initData and initListener in that order, and only then marks the
 * view prepared. Visibility changes come from setUserVisibleHint, onHiddenChanged and onResume
 * after a pause. When the fragment becomes visible, each path reaches onVisible, which sets the
 * status bar for top-level fragments and calls lazyLoad. isPrepared gates all of this so no hook
 * runs before the views exist, and onDestroyView clears it and unregisters from EventBus.
 */
package com.dorvizo.donco.main.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorvizo.donco.R;
import com.dorvizo.donco.utils.ClickUtils;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Fragment 基类：绑定布局、懒加载、可见性回调、沉浸式状态栏、防重复点击、EventBus 注册。
 * 懒加载：视图建好（isPrepared）且对用户可见（isVisibleToUser）时置 isLazyLoaded 并调用 lazyLoad，
 * 之后每次重新可见都会再调用 lazyLoad，由子类决定是否重复加载。
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment implements View.OnClickListener {

    /**
     * The simple class name, used as the ImmersionBar tag in initImmersionBar.
     */
    protected String tag = getClass().getSimpleName();

    protected B binding;

    /**
     * 当前是否对用户可见
     */
    protected boolean isVisibleToUser;

    /**
     * 视图是否已经创建并初始化
     */
    protected boolean isPrepared;

    /**
     * 是否已经进行过懒加载
     */
    protected boolean isLazyLoaded;

    /**
     * 是否经过了 onPause（用于返回时重新加载）
     */
    private boolean isPaused;

    private FragmentActivity hostActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Caching the activity at attach lets getHostActivity still return it when getActivity
        // would give null, for example after detach.
        hostActivity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId(inflater, container, savedInstanceState);
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        // 没有数据绑定的布局（用 findViewById 的页面）直接加载
        return binding != null ? binding.getRoot() : inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check prevents a second registration. Registration is repeated for each
        // new view because releaseViewResources unregisters when the view is destroyed.
        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException e) {
                // 没有 @Subscribe 方法，不需要注册
            }
        }
        // The init hooks run before isPrepared is set, so a visibility callback arriving during
        // them only records the flag and does not call lazyLoad.
        initView();
        initData();
        initListener();
        isPrepared = true;
        // Visibility is recomputed here because setUserVisibleHint or onHiddenChanged may have
        // fired before the view existed and only stored the flag. The fragment counts as visible
        // only when its user hint is true and it is not hidden.
        isVisibleToUser = getUserVisibleHint() && !isHidden();
        if (isVisibleToUser) {
            onVisible();
        } else if (!isLazyLoad()) {
            // 不懒加载的页面在视图建好后立即加载
            isLazyLoaded = true;
            lazyLoad();
        }
    }

    /**
     * 页面布局
     */
    @LayoutRes
    protected abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    /**
     * 懒加载，每次可见时调用
     */
    protected void lazyLoad() {
    }

    /**
     * false 时视图建好就加载，不等可见
     */
    public boolean isLazyLoad() {
        // With the default true, loading waits until the fragment is first visible.
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        changeVisibility(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden);
    }

    private void changeVisibility(boolean visible) {
        this.isVisibleToUser = visible;
        // Before the view is ready only the flag is updated; onViewCreated later reads the state
        // again and calls onVisible itself.
        if (!isPrepared) {
            return;
        }
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Recording the pause lets onResume tell a return from another screen apart from the first
        // resume.
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从其他页面返回时，可见的页面再加载一次（如登录、修改资料后的“我的”）
        if (isPaused && isPrepared && isVisibleToUser) {
            onVisible();
        }
        isPaused = false;
    }

    /**
     * 对用户可见
     */
    public void onVisible() {
        if (!isPrepared) {
            return;
        }
        // Only a top-level fragment styles the status bar; a fragment nested inside another
        // fragment leaves it alone.
        if (getParentFragment() == null) {
            initImmersionBar();
        }
        // lazyLoad runs on every onVisible, not just the first one, so a subclass that wants a
        // single load must check isLazyLoaded or its own state.
        isLazyLoaded = true;
        lazyLoad();
    }

    /**
     * 对用户不可见
     */
    public void onInvisible() {
    }

    @ColorRes
    protected int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * 0：深色状态栏字体；1：浅色状态栏字体
     */
    public int getStatusBarMode() {
        return 0;
    }

    /**
     * 有标题栏时内容在状态栏之下，否则内容延伸到状态栏
     */
    public boolean hasTitleBar() {
        return true;
    }

    /**
     * 沉浸式状态栏，页面可见时调用
     */
    protected void initImmersionBar() {
        // With the defaults, mode 0 gives dark status bar text and hasTitleBar true makes the
        // content fit below the status bar instead of under it.
        ImmersionBar.with(this)
                .statusBarColor(getStatusBarColor())
                .statusBarDarkFont(getStatusBarMode() == 0)
                .fitsSystemWindows(hasTitleBar())
                .addTag(tag)
                .init();
    }

    /**
     * 返回键交给 Fragment 处理，返回 true 表示已处理
     */
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // A null view, or a second click on the same view id that ClickUtils.isFastDoubleClick
        // reports as too fast, is dropped before onSingleClick.
        if (v == null || ClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        onSingleClick(v);
    }

    /**
     * 过滤了快速重复点击后的点击事件
     */
    public void onSingleClick(View v) {
    }

    public FragmentActivity getHostActivity() {
        return hostActivity != null ? hostActivity : getActivity();
    }

    @Override
    public void onDestroyView() {
        // Resources are released before super.onDestroyView so that visibility callbacks arriving
        // during teardown already see isPrepared as false.
        releaseViewResources();
        super.onDestroyView();
    }

    /**
     * 视图销毁时释放资源
     */
    public void releaseViewResources() {
        // Clearing isPrepared stops later visibility changes from calling onVisible on a destroyed
        // view until onViewCreated runs again.
        isPrepared = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
