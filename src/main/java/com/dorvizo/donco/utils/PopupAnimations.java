/*
 * Provides center scale-and-fade show and dismiss animations for popups, and flies a small red
 * ball from a tapped view to the cart icon. The fly animation adds a temporary view to the given
 * container and converts both views' window positions into container coordinates. It then moves
 * the ball along a quadratic curve and removes it when the animator ends.
 */
package com.dorvizo.donco.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.dorvizo.donco.R;

import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 弹窗的显示/消失动画，以及加入购物车时小球飞入购物车的动画
 */
public class PopupAnimations {

    private static final long ADD_TO_CART_DURATION = 500;

    /**
     * 从中心放大并淡入
     */
    public static Animation showAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .withAlpha(AlphaConfig.IN)
                .toShow();
    }

    /**
     * 向中心缩小并淡出
     */
    public static Animation dismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .withAlpha(AlphaConfig.OUT)
                .toDismiss();
    }

    /**
     * 从 startView 处抛出一个小球，沿抛物线落到 targetView（购物车图标）上
     *
     * @param rootLayout 小球临时加入的容器，动画结束后移除
     */
    public static void playAddToCartAnimation(View startView, View targetView, Activity activity, ViewGroup rootLayout) {
        if (startView == null || targetView == null || activity == null || rootLayout == null
                || activity.isFinishing()) {
            return;
        }
        int size = DensityUtils.dp2px(16);
        final View ball = new View(activity);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(ContextCompat.getColor(activity, R.color.donco_red));
        ball.setBackground(drawable);
        // The ball is positioned only by translation, so this relies on the container placing it
        // at its top-left corner.
        rootLayout.addView(ball, new ViewGroup.LayoutParams(size, size));

        int[] rootLocation = new int[2];
        int[] startLocation = new int[2];
        int[] targetLocation = new int[2];
        // Window coordinates work across different parents; all views must already be laid out, or
        // sizes and positions read as 0.
        rootLayout.getLocationInWindow(rootLocation);
        startView.getLocationInWindow(startLocation);
        targetView.getLocationInWindow(targetLocation);

        // Subtracting the container origin makes the point container-relative, and (width - size)
        // / 2 centers the 16 dp ball on the view.
        final PointF start = new PointF(
                startLocation[0] - rootLocation[0] + (startView.getWidth() - size) / 2f,
                startLocation[1] - rootLocation[1] + (startView.getHeight() - size) / 2f);
        final PointF end = new PointF(
                targetLocation[0] - rootLocation[0] + (targetView.getWidth() - size) / 2f,
                targetLocation[1] - rootLocation[1] + (targetView.getHeight() - size) / 2f);
        // 控制点取在终点横坐标、起点上方，形成抛物线
        final PointF control = new PointF(end.x, Math.min(start.y, end.y) - DensityUtils.dp2px(80));

        ball.setTranslationX(start.x);
        ball.setTranslationY(start.y);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ADD_TO_CART_DURATION);
        // Accelerating timing makes the ball start slowly and speed up toward the cart.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            float u = 1 - t;
            // Quadratic Bezier (1-t)²·start + 2t(1-t)·control + t²·end; e.g. start (100, 500), end
            // (600, 100) and control (600, -60) give (475, 120) at t = 0.5.
            ball.setTranslationX(u * u * start.x + 2 * t * u * control.x + t * t * end.x);
            ball.setTranslationY(u * u * start.y + 2 * t * u * control.y + t * t * end.y);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires after cancel, so the ball is removed in both cases.
                rootLayout.removeView(ball);
            }
        });
        animator.start();
    }
}
