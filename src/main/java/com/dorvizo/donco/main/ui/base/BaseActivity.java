/*
 * Abstract base activity that owns the data-binding instance and fixes the setup order for
 * subclasses. onCreate pushes the activity onto AppManager, inflates the layout through
 * DataBindingUtil, styles the system bars, calls the subclass hooks in order, and may register
 * with EventBus; onDestroy closes the loading dialog, unregisters and removes the activity from
 * AppManager. Clicks pass a fast-double-click filter before reaching onSingleClick, and touch
 * dispatch hides the keyboard when a touch lands outside a focused EditText.
 */
package com.dorvizo.donco.main.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.R;
import com.dorvizo.donco.utils.AppManager;
import com.dorvizo.donco.utils.ClickUtils;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import razerdp.basepopup.BasePopupWindow;

/**
 * 所有页面的基类：绑定布局、沉浸式状态栏、防重复点击、EventBus 注册、点击空白处收起键盘。
 * 顺序：绑定布局 → initImmersionBar → initView → getIntentData → initData → initListeners。
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity implements View.OnClickListener {

    /**
     * getRegisterMode 返回此值时，页面在 onCreate 注册 EventBus，onDestroy 注销
     */
    private static final int REGISTER_EVENT_BUS = 1;

    /**
     * Evaluated per instance, so each subclass gets its own simple class name; it is also the tag
     * handed to ImmersionBar.
     */
    protected String tag = getClass().getSimpleName();

    /**
     * Null until setContentView returns inside onCreate, so field initializers cannot use it,
     * while the hooks that follow can.
     */
    protected B binding;

    /**
     * 子类自行显示的加载框，页面销毁时关闭
     */
    protected BasePopupWindow loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed before any subclass hook runs, so AppManager already lists this activity during
        // initView and initData.
        AppManager.getInstance().push(this);
        // Subclasses receive savedInstanceState here and may pick a layout from it.
        binding = DataBindingUtil.setContentView(this, getLayoutId(savedInstanceState));
        // Bar colors come from the two color getters, so subclasses override those rather than
        // this call.
        initImmersionBar();
        initView();
        getIntentData();
        initData();
        initListeners();
        // Registration comes after all hooks, so events posted while the hooks run are not
        // delivered to this page at that time.
        if (getRegisterMode() == REGISTER_EVENT_BUS) {
            registerEventBus();
        }
    }

    /**
     * 页面布局
     */
    @LayoutRes
    protected abstract int getLayoutId(Bundle savedInstanceState);

    /**
     * 读取启动参数，在 initView 之后、initData 之前调用
     */
    protected void getIntentData() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    /**
     * 1：注册 EventBus；0：不注册
     */
    public int getRegisterMode() {
        // Any value other than 1 skips registration.
        return 0;
    }

    @ColorRes
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @ColorRes
    protected int getNavigationBarColor() {
        return R.color.white;
    }

    /**
     * 状态栏、导航栏颜色；浅色背景时自动使用深色字体
     */
    protected void initImmersionBar() {
        // autoDarkModeEnable picks dark bar icons on light colors, and keyboardEnable adjusts the
        // layout for the soft keyboard.
        ImmersionBar.with(this)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(getNavigationBarColor())
                .autoDarkModeEnable(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .addTag(tag)
                .init();
    }

    private void registerEventBus() {
        // The isRegistered check stops a repeated register call for a subscriber that is already
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                // EventBus throws EventBusException for a class with no @Subscribe methods; it is
                // swallowed so a subclass that returns 1 without subscribers still starts.
                EventBus.getDefault().register(this);
            } catch (EventBusException e) {
                // 页面没有 @Subscribe 方法，不需要注册
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Drops a null view and any click that ClickUtils reports as a fast repeat for the same
        // view id; subclasses override onSingleClick, not onClick, to keep this filter.
        if (v == null || ClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        // Reached only by clicks that passed the filter.
        onSingleClick(v);
    }

    /**
     * 过滤了快速重复点击后的点击事件
     */
    public void onSingleClick(View v) {
    }

    /**
     * 为 true 时，点到输入框以外的地方收起键盘
     */
    protected boolean shouldInterceptTouch() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so each gesture is examined once, at its start.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && shouldInterceptTouch()) {
            View focused = getCurrentFocus();
            // Only a focused EditText is handled; a touch inside its own bounds keeps the keyboard
            // open so the cursor can still move.
            if (focused instanceof EditText && !isTouchInView(focused, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                }
                // Clearing focus after hiding means the next touch no longer finds this field
                // focused and skips the branch.
                focused.clearFocus();
            }
        }
        // The event is always passed on, so the touched view still receives its click even when
        // the keyboard was just hidden.
        return super.dispatchTouchEvent(ev);
    }

    private static boolean isTouchInView(View view, MotionEvent ev) {
        int[] location = new int[2];
        // getLocationInWindow gives the view's top-left corner in window coordinates, the same
        // frame as this activity-level event; e.g. a view at (40, 200) of size 300 × 60 contains a
        // touch at (100, 230) but not one at (100, 270).
        view.getLocationInWindow(location);
        float x = ev.getX();
        float y = ev.getY();
        // Bounds are inclusive on all four sides, so a touch exactly on the right or bottom edge
        // counts as inside.
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /**
     * Returns this activity typed as AppCompatActivity for callers that need an activity
     * reference.
     */
    public AppCompatActivity getActivity() {
        return this;
    }

    public void showToast(String msg) {
        // Skips the toast once the activity is finishing.
        if (!isFinishing()) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // dismiss(false) closes the popup without its exit animation while the page is being
        // destroyed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss(false);
        }
        // Checked because registration is optional and may have been skipped or have thrown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Removed before super.onDestroy, pairing with the push made at the start of onCreate.
        AppManager.getInstance().remove(this);
        super.onDestroy();
    }
}
