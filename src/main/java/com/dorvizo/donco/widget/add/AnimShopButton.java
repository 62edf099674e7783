/*
 * Lays out "−", the count and "+" in a row and keeps the count between 0 and maxCount on clicks.
 * Each click either changes the count, refreshes visibility, text and the "+" alpha through
 * updateViews and reports success, or leaves the count alone and reports failure with a FailType.
 * Only the step from 0 to 1 is animated. setCount and setMaxCount change state without calling the
 * listener.
 */
package com.dorvizo.donco.widget.add;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorvizo.donco.R;

/**
 * 商品数量加减按钮：数量为 0 时只显示 "+"，大于 0 时显示 "-"、数量、"+"。
 * 数量在 0 到 maxCount 之间；加减成功或失败都通过 IOnAddDelListener 通知。
 */
public class AnimShopButton extends LinearLayout {

    private static final long ANIM_DURATION = 250;

    private final TextView delView;
    private final TextView countView;
    private final TextView addView;

    private int count;
    private int maxCount = Integer.MAX_VALUE;
    private IOnAddDelListener onAddDelListener;

    public AnimShopButton(Context context) {
        this(context, null);
    }

    public AnimShopButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimShopButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);

        int color = ContextCompat.getColor(context, R.color.gold);
        // Both round buttons are 22dp squares; the OVAL GradientDrawables draw them as circles,
        // outlined for minus and filled for plus.
        int size = dp(22);

        delView = createCircle(context, "−", size);
        GradientDrawable delBg = new GradientDrawable();
        delBg.setShape(GradientDrawable.OVAL);
        delBg.setStroke(dp(1), color);
        delView.setBackground(delBg);
        delView.setTextColor(color);

        countView = new TextView(context);
        countView.setGravity(Gravity.CENTER);
        countView.setMinWidth(dp(28));
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        countView.setTextColor(ContextCompat.getColor(context, R.color.black_222));

        addView = createCircle(context, "+", size);
        GradientDrawable addBg = new GradientDrawable();
        addBg.setShape(GradientDrawable.OVAL);
        addBg.setColor(color);
        addView.setBackground(addBg);
        addView.setTextColor(Color.WHITE);

        addView(delView, new LayoutParams(size, size));
        addView(countView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(addView, new LayoutParams(size, size));

        delView.setOnClickListener(v -> onDelClick());
        addView.setOnClickListener(v -> onAddClick());
        updateViews();
    }

    private TextView createCircle(Context context, String text, int size) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setIncludeFontPadding(false);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setMinimumWidth(size);
        view.setMinimumHeight(size);
        return view;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel, e.g. 22dp at density 2.75 is 60.5 and becomes 61.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void onAddClick() {
        // At the limit the count is unchanged and onAddFailed gets COUNT_MAX with the current
        // count.
        if (count >= maxCount) {
            if (onAddDelListener != null) {
                onAddDelListener.onAddFailed(count, IOnAddDelListener.FailType.COUNT_MAX);
            }
            return;
        }
        boolean wasZero = count == 0;
        count++;
        updateViews();
        // Only the first add animates, because before it "−" and the count were hidden.
        if (wasZero) {
            // "-" 和数量从 "+" 的位置滑出
            float offset = addView.getLeft() - delView.getLeft();
            delView.setTranslationX(offset);
            // Reset first so every run spins a full turn starting from 0.
            delView.setRotation(0);
            delView.animate().translationX(0).rotation(-360).setDuration(ANIM_DURATION).start();
            countView.setAlpha(0f);
            countView.animate().alpha(1f).setDuration(ANIM_DURATION).start();
        }
        if (onAddDelListener != null) {
            onAddDelListener.onAddSuccess(count);
        }
    }

    private void onDelClick() {
        // The count never goes below 0; at 0 onDelFailed gets COUNT_MIN.
        if (count <= 0) {
            if (onAddDelListener != null) {
                onAddDelListener.onDelFailed(count, IOnAddDelListener.FailType.COUNT_MIN);
            }
            return;
        }
        count--;
        updateViews();
        if (onAddDelListener != null) {
            onAddDelListener.onDelSuccess(count);
        }
    }

    private void updateViews() {
        // INVISIBLE rather than GONE keeps "−" and the count laid out while hidden, which the
        // slide-in offset relies on.
        int visibility = count > 0 ? View.VISIBLE : View.INVISIBLE;
        delView.setVisibility(visibility);
        countView.setVisibility(visibility);
        countView.setText(String.valueOf(count));
        // "+" is dimmed to 40% once the count reaches maxCount, yet stays clickable so it can
        // report COUNT_MAX.
        addView.setAlpha(count >= maxCount ? 0.4f : 1f);
    }

    public AnimShopButton setCount(int count) {
        // Negative values become 0; no listener is called.
        this.count = Math.max(0, count);
        updateViews();
        return this;
    }

    public AnimShopButton setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        updateViews();
        return this;
    }

    public AnimShopButton setOnAddDelListener(IOnAddDelListener listener) {
        this.onAddDelListener = listener;
        return this;
    }
}
