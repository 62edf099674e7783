/*
 * Stand-in for com.ms.banner.Banner of wenchaosong/Banner 2.3.17 (not served here). A FrameLayout
 * holding a ViewPager whose pages are built by a BannerViewHolder from the data list, an optional
 * row of dots, endless looping (a long run of pages mapped onto the data), auto-play on a Handler
 * timer that pauses while the user touches it, and a click callback with the tapped data index.
 */
package com.ms.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.PageTransformer;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pages of the data list copied at start in a ViewPager, with dots over its bottom edge
 * and auto-play on a main-looper Handler that touch and detach pause and that start, touch release
 * and attach restart. With loop on and more than one item, the adapter reports 5000 pages and
 * toRealPosition maps each one by modulo: for 3 items, start picks 2500 - 2500 % 3 = 2499, which
 * is data index 0, so the first page and its dot line up. Without loop, auto-play jumps from the
 * last page straight to page 0 without animation. setPages alone changes nothing on screen until
 * start runs again.
 */
public class Banner extends FrameLayout {

    /** 循环模式下的页数，起始页取中间，向两边都能滑很久 */
    private static final int LOOP_PAGES = 5000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean mAutoPlay = true;
    private boolean mLoop = true;
    private int mDelayTime = 2000;
    private int mBannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private List<?> mDatas = new ArrayList<>();
    /** start() 时的数据快照，页面和点击回调都用它，调用方之后改动列表不会打乱 ViewPager */
    private List<Object> mShown = new ArrayList<>();
    private BannerViewHolder mHolder;
    private OnBannerClickListener mListener;
    private boolean mStarted;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mShown.size();
            if (count > 1 && mAutoPlay) {
                int next = mViewPager.getCurrentItem() + 1;
                if (!mLoop && next >= count) {
                    mViewPager.setCurrentItem(0, false);
                } else {
                    mViewPager.setCurrentItem(next, true);
                }
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        mIndicator.setGravity(Gravity.CENTER);
        int margin = dp(10);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.setMargins(margin, 0, margin, margin);
        addView(mIndicator, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(toRealPosition(position));
            }
        });
    }

    public Banner setAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setLoop(boolean isLoop) {
        mLoop = isLoop;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    /** @param bannerStyle BannerConfig.NOT_INDICATOR / CIRCLE_INDICATOR */
    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    /** @param type BannerConfig.LEFT / CENTER / RIGHT，其他值不改变位置 */
    public Banner setIndicatorGravity(int type) {
        switch (type) {
            case BannerConfig.LEFT:
                mIndicator.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            case BannerConfig.CENTER:
                mIndicator.setGravity(Gravity.CENTER);
                break;
            case BannerConfig.RIGHT:
                mIndicator.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
            default:
                break;
        }
        return this;
    }

    public Banner setBannerAnimation(Class<? extends PageTransformer> transformer) {
        try {
            mViewPager.setPageTransformer(true, transformer.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            // 无法创建的动画不使用
        }
        return this;
    }

    public Banner setPages(List<?> datas, BannerViewHolder creator) {
        mDatas = datas == null ? new ArrayList<>() : datas;
        mHolder = creator;
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
        return this;
    }

    /** 按当前设置（重新）生成页面和指示器，并开始自动播放 */
    public Banner start() {
        stopAutoPlay();
        mStarted = true;
        mShown = new ArrayList<>(mDatas);
        int count = mShown.size();
        mViewPager.setAdapter(new BannerPagerAdapter());
        if (isLooping()) {
            int middle = LOOP_PAGES / 2;
            mViewPager.setCurrentItem(middle - middle % count, false);
        }
        createIndicator(count);
        updateIndicator(toRealPosition(mViewPager.getCurrentItem()));
        startAutoPlay();
        return this;
    }

    private boolean isLooping() {
        return mLoop && mShown.size() > 1;
    }

    private int toRealPosition(int position) {
        int count = mShown.size();
        return count == 0 ? 0 : position % count;
    }

    private void startAutoPlay() {
        mHandler.removeCallbacks(mPlayTask);
        if (mStarted && mAutoPlay && mShown.size() > 1) {
            mHandler.postDelayed(mPlayTask, mDelayTime);
        }
    }

    private void stopAutoPlay() {
        mHandler.removeCallbacks(mPlayTask);
    }

    private void createIndicator(int count) {
        mIndicator.removeAllViews();
        boolean show = mBannerStyle == BannerConfig.CIRCLE_INDICATOR && count > 1;
        mIndicator.setVisibility(show ? VISIBLE : GONE);
        if (!show) {
            return;
        }
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            mIndicator.addView(dot, lp);
        }
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : 0x88888888);
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return isLooping() ? LOOP_PAGES : mShown.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int realPosition = toRealPosition(position);
            View view = mHolder == null ? new View(container.getContext())
                    : mHolder.createView(container.getContext(), realPosition, mShown.get(realPosition));
            view.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onBannerClick(mShown, realPosition);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
