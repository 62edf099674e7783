/*
 * Custom-draws a gold button that morphs between a full-width rounded bar with text (progress 0)
 * and a right-aligned circle with a white "+" (progress 1). Clicking the bar animates it to the
 * circle and then calls AnimListener.onStop; clicking the circle calls onStop at once;
 * animateCircle runs the opposite morph with no callback. The animating flag blocks new clicks and
 * morphs until the running one ends.
 */
package com.dorvizo.donco.widget.add;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorvizo.donco.R;

/**
 * 加号按钮：有文字（drawText）且处于收起状态时画成带文字的圆角条，
 * 点击后收拢成圆形 "+"，动画结束回调 AnimListener.onStop；已是圆形时点击直接回调。
 * animateCircle 把圆形展开回文字条。
 */
public class AddButton extends View {

    public interface AnimListener {
        void onStop();
    }

    private static final long ANIM_DURATION = 300;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint plusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /**
     * With no text the button stays a circle: setDrawText, setState and animateCircle all check
     * it.
     */
    private String drawText;
    /**
     * 0：文字条；1：圆形
     */
    private float progress = 1f;
    private boolean animating;
    private AnimListener animListener;

    public AddButton(Context context) {
        this(context, null);
    }

    public AddButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(ContextCompat.getColor(context, R.color.gold));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        plusPaint.setColor(Color.WHITE);
        plusPaint.setStrokeCap(Paint.Cap.ROUND);
        plusPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setOnClickListener(v -> onButtonClick());
    }

    public void setDrawText(String text) {
        this.drawText = text;
        // Sets the shape at once without animation: empty text gives the circle, any other text
        // the bar.
        progress = TextUtils.isEmpty(text) ? 1f : 0f;
        invalidate();
    }

    /**
     * true：圆形 "+"；false：有文字时显示文字条
     */
    public void setState(boolean onState) {
        progress = onState || TextUtils.isEmpty(drawText) ? 1f : 0f;
        invalidate();
    }

    public void setAnimListner(AnimListener listener) {
        this.animListener = listener;
    }

    private void onButtonClick() {
        if (animating) {
            return;
        }
        if (progress >= 1f) {
            notifyStop();
            return;
        }
        animateTo(1f, true);
    }

    /**
     * 从圆形展开回文字条（没有文字时不变）
     */
    public void animateCircle() {
        if (TextUtils.isEmpty(drawText) || animating) {
            return;
        }
        animateTo(0f, false);
    }

    private void animateTo(float target, final boolean notify) {
        animating = true;
        // Starts from the current progress, so the morph continues from whatever shape is drawn.
        ValueAnimator animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before notifying, so onStop may start another morph.
                animating = false;
                if (notify) {
                    notifyStop();
                }
            }
        });
        animator.start();
    }

    private void notifyStop() {
        if (animListener != null) {
            animListener.onStop();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float diameter = Math.min(width, height);
        // 圆形靠右，文字条铺满宽度，progress 在两者之间插值
        float left = (width - diameter) * progress;
        rect.set(left, (height - diameter) / 2f, width, (height + diameter) / 2f);
        // A corner radius of half the diameter rounds the bar's ends and turns the square into a
        // circle.
        float radius = diameter / 2f;
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        if (progress < 1f && !TextUtils.isEmpty(drawText)) {
            // Text fades out as progress rises while the plus fades in, so both cross-fade during
            // the morph.
            textPaint.setAlpha((int) (255 * (1 - progress)));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Subtracting the average of ascent and descent centres the glyphs vertically on the
            // rect's centre line.
            canvas.drawText(drawText, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2f, textPaint);
        }
        if (progress > 0f) {
            plusPaint.setAlpha((int) (255 * progress));
            // Each arm of the plus reaches a quarter diameter from the centre, so the plus spans
            // half the circle.
            float half = diameter / 4f;
            float cx = rect.centerX();
            float cy = rect.centerY();
            canvas.drawLine(cx - half, cy, cx + half, cy, plusPaint);
            canvas.drawLine(cx, cy - half, cx, cy + half, plusPaint);
        }
    }
}
