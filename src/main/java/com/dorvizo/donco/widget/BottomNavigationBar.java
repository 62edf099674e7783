/*
 * Builds five equal-width TextView tabs in code and keeps their clicks, highlight and ViewPager
 * paging in step. A click goes first to the optional listener, which can consume it; otherwise
 * selectItem records the position, recolours the tabs and moves the ViewPager, mapping tab
 * positions to page indexes around the centre tab. The ViewPager only follows once setUp has been
 * called.
 */
package com.dorvizo.donco.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.base.BaseFragment;
import com.dorvizo.donco.main.ui.home.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部导航栏：五个位置依次为 首页、蛋糕、付款码、订单、我的。
 * 中间的付款码按钮（位置 2）不对应页面，其余四个位置依次对应 ViewPager 的四页。
 */
public class BottomNavigationBar extends LinearLayout {

    /**
     * 中间付款码按钮的位置
     */
    public static final int CENTER_POSITION = 2;

    /**
     * The array length sets the tab count, and index CENTER_POSITION must stay the payment-code
     * tab because it is styled and skipped specially.
     */
    private static final String[] TITLES = {"首页", "蛋糕", "付款码", "订单", "我的"};

    private final List<TextView> items = new ArrayList<>();
    private ViewPager viewPager;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * -1 means no tab is selected, so right after construction every ordinary tab is grey.
     */
    private int selectedPosition = -1;

    public interface OnItemSelectedListener {
        /**
         * 点击某个位置时回调
         *
         * @return true 表示已自行处理，导航栏不再切换；false 交给导航栏切换（付款码按钮不切换）
         */
        boolean onItemSelected(View view, int position);
    }

    public BottomNavigationBar(Context context) {
        super(context);
        init();
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < TITLES.length; i++) {
            TextView item = new TextView(getContext());
            item.setText(TITLES[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            LayoutParams params;
            if (i == CENTER_POSITION) {
                // 付款码按钮：金色圆角底、白字
                item.setTextColor(getResources().getColor(R.color.white));
                item.setBackgroundResource(R.drawable.shape_radius5_gold);
                // The centre tab is a fixed 36dp pill with side margins while the others fill the
                // bar's height; weight 1 shares the width equally among all five.
                params = new LayoutParams(0, dp(36), 1f);
                params.leftMargin = dp(6);
                params.rightMargin = dp(6);
            } else {
                params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            }
            // Copied into a final local so each click lambda keeps its own index.
            final int position = i;
            item.setOnClickListener(v -> onItemClick(v, position));
            addView(item, params);
            items.add(item);
        }
        updateItems();
    }

    /**
     * 关联页面：四个位置（除付款码外）依次对应 fragments 的四页
     */
    public void setUp(FragmentManager fragmentManager, ViewPager viewPager, List<? extends BaseFragment> fragments) {
        this.viewPager = viewPager;
        viewPager.setAdapter(new ViewPagerAdapter(fragmentManager, fragments));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * 选中某个位置并切换到对应页面；付款码按钮没有页面，不处理
     *
     * @param position  位置 0~4
     * @param pageIndex 要显示的页面下标，-1 表示按位置换算
     */
    public void selectItem(int position, int pageIndex) {
        // Out-of-range positions and the centre tab are ignored, so a centre click the listener
        // does not consume changes nothing.
        if (position < 0 || position >= items.size() || position == CENTER_POSITION) {
            return;
        }
        selectedPosition = position;
        updateItems();
        if (viewPager != null) {
            // Switches without smooth scrolling; for example tab 3 with pageIndex -1 becomes page
            // 2.
            viewPager.setCurrentItem(pageIndex == -1 ? toPageIndex(position) : pageIndex, false);
        }
    }

    private void onItemClick(View view, int position) {
        if (onItemSelectedListener != null && onItemSelectedListener.onItemSelected(view, position)) {
            return;
        }
        selectItem(position, -1);
    }

    /**
     * 位置换算为页面下标：付款码之后的位置前移一页
     */
    private int toPageIndex(int position) {
        // Tabs 0 and 1 map to pages 0 and 1, tabs 3 and 4 to pages 2 and 3.
        return position > CENTER_POSITION ? position - 1 : position;
    }

    private void updateItems() {
        for (int i = 0; i < items.size(); i++) {
            if (i == CENTER_POSITION) {
                continue;
            }
            items.get(i).setTextColor(getResources().getColor(i == selectedPosition
                    ? R.color.donco_green : R.color.gray_888));
        }
    }

    /**
     * Truncates rather than rounds, e.g. 6dp at density 2.75 is 16.5 and becomes 16.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
