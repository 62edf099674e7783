/*
 * Loads URLs, drawable resources or transformed URLs into an ImageView through Glide. A shared
 * guard runs first and drops the request when the view or context is null, or when the Activity is
 * finishing or destroyed.
 */
package com.dorvizo.donco.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

/**
 * 图片加载（Glide）
 */
public class ImageLoader {

    /**
     * 页面已经结束时不再加载，避免 Glide 对已销毁的 Activity 报错
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Non-Activity contexts, such as the application, always pass the guard.
        return true;
    }

    /**
     * 加载网络图片
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载本地图片资源
     */
    public static void loadResource(Context context, ImageView imageView, @DrawableRes int resId) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 加载网络图片并做变换（如圆角）
     */
    public static void loadWithTransform(Context context, ImageView imageView, String url, Transformation<Bitmap> transformation) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // The transformation is applied to the decoded bitmap before it is shown.
        Glide.with(context).load(url).transform(transformation).into(imageView);
    }
}
