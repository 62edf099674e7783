/*
 * Stand-in for MagicIndicator 1.7.0's buildins.commonnavigator.CommonNavigator (not served here).
 * Lays the adapter's titles out in a row (spread over the full width in adjust mode, otherwise at
 * their own widths in a horizontal scroller), puts the adapter's indicator under them, and turns the
 * pager's scroll/selection events into the titles' onEnter/onLeave/onSelected/onDeselected calls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter mAdapter;
    /** true: 标题平分整行宽度；false: 标题保持自身宽度，可横向滚动 */
    private boolean mAdjustMode;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private final List<Rect> mTitleBounds = new ArrayList<>();
    private final List<Rect> mContentBounds = new ArrayList<>();

    /** 每个标题当前的进入程度（0 未进入，1 完全进入；NaN 表示尚未通知过） */
    private float[] mEnterPercents = new float[0];
    private boolean[] mDeselected = new boolean[0];
    private int mCurrentIndex;
    private float mLastScroll;
    /** 重新搭建后，在第一次布局时把当前选中项再通知一遍 */
    private boolean mReselectOnLayout;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        if (mAdapter != null) {
            build();
        }
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        build();
    }

    private void build() {
        removeAllViews();
        mTitles.clear();
        mTitleBounds.clear();
        mContentBounds.clear();
        mScrollView = null;
        mIndicator = null;
        Context context = getContext();

        FrameLayout content = new FrameLayout(context);
        FrameLayout indicatorContainer = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mAdapter == null) {
            return;
        }

        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            mTitles.add(title);
            if (title instanceof View) {
                // Adjust mode gives every title weight 1 here, whereas the library takes each
                // title's weight from the adapter, which is also 1 by default.
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
            }
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            indicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mEnterPercents = new float[count];
        Arrays.fill(mEnterPercents, Float.NaN);
        mDeselected = new boolean[count];
        if (mCurrentIndex >= count) {
            mCurrentIndex = 0;
        }
        mReselectOnLayout = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mTitleBounds, mContentBounds);
        }
        if (mReselectOnLayout) {
            mReselectOnLayout = false;
            onPageSelected(mCurrentIndex);
            onPageScrolled(mCurrentIndex, 0f, 0);
        }
    }

    private void preparePositionData() {
        mTitleBounds.clear();
        mContentBounds.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            Rect bounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            Rect contentBounds = new Rect(bounds);
            // The content bounds here come from measuring a TextView's text, centred in its cell;
            // the library instead asks titles that implement IMeasurablePagerTitleView for their
            // content edges and uses the whole cell otherwise.
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                Paint paint = tv.getPaint();
                int textWidth = (int) paint.measureText(tv.getText().toString());
                Paint.FontMetrics fm = paint.getFontMetrics();
                int textHeight = (int) (fm.descent - fm.ascent);
                contentBounds.left = bounds.left + (bounds.width() - textWidth) / 2;
                contentBounds.right = contentBounds.left + textWidth;
                contentBounds.top = bounds.top + (bounds.height() - textHeight) / 2;
                contentBounds.bottom = contentBounds.top + textHeight;
            }
            mTitleBounds.add(bounds);
            mContentBounds.add(contentBounds);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = mTitles.size();
        float current = position + positionOffset;
        boolean leftToRight = current >= mLastScroll;
        mLastScroll = current;
        for (int i = 0; i < count; i++) {
            float target = i == position ? 1f - positionOffset : (i == position + 1 ? positionOffset : 0f);
            float old = mEnterPercents[i];
            if (old == target) {
                continue;
            }
            mEnterPercents[i] = target;
            IPagerTitleView title = mTitles.get(i);
            if (title == null) {
                continue;
            }
            boolean entering = Float.isNaN(old) ? target > 0f : target > old;
            if (entering) {
                title.onEnter(i, count, target, leftToRight);
            } else {
                title.onLeave(i, count, 1f - target, leftToRight);
            }
        }
        followScroll(position, positionOffset);
    }

    /** 非平分模式下让选中标题保持在可见区域中间 */
    private void followScroll(int position, float positionOffset) {
        if (mScrollView == null || position < 0 || position >= mTitleBounds.size()) {
            return;
        }
        int next = Math.min(position + 1, mTitleBounds.size() - 1);
        float center = mTitleBounds.get(position).exactCenterX()
                + (mTitleBounds.get(next).exactCenterX() - mTitleBounds.get(position).exactCenterX()) * positionOffset;
        // The pivot here is fixed at half the navigator's width, while the library scrolls around
        // a scroll pivot that can be set and is half the width by default.
        mScrollView.scrollTo((int) (center - getWidth() / 2f), 0);
    }

    public void onPageSelected(int position) {
        mCurrentIndex = position;
        int count = mTitles.size();
        if (position < 0 || position >= count) {
            return;
        }
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mTitles.get(i);
            if (title == null || i == position || mDeselected[i]) {
                continue;
            }
            mDeselected[i] = true;
            title.onDeselected(i, count);
        }
        mDeselected[position] = false;
        if (mTitles.get(position) != null) {
            mTitles.get(position).onSelected(position, count);
        }
    }
}
