/*
 * Measures and empties the app's internal and external cache directories, each call on a new
 * background thread. Results are posted to the main thread and go to whichever static callback is
 * set at that moment. Callers therefore set a callback, start the work, and call release() when
 * done; results arriving after release() are dropped. Concurrent calls each report separately to
 * the same callback.
 */
package com.dorvizo.donco.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部与外部缓存目录）的大小计算和清理。
 * 计算与清理在后台线程进行，结果通过回调在主线程返回；回调可以在开始之后立即设置。
 */
public class CacheUtils {

    public interface CacheSizeCallback {
        void onSizeCalculated(String size);

        void onFailure();

        void onComplete();
    }

    public interface CacheClearCallback {
        void onSuccess();

        void onFailure();

        void onComplete();
    }

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Read on the main thread when a result arrives, not when the work starts.
     */
    private static CacheSizeCallback sizeCallback;
    private static CacheClearCallback clearCallback;

    public static void setCacheSizeCallback(CacheSizeCallback callback) {
        sizeCallback = callback;
    }

    public static void setClearCallback(CacheClearCallback callback) {
        clearCallback = callback;
    }

    /**
     * 释放回调
     */
    public static void release() {
        sizeCallback = null;
        clearCallback = null;
    }

    /**
     * 计算缓存大小，结果如 "1.25MB"
     */
    public static void calculateSize(Context context) {
        // The thread captures only the application context, so it does not keep the passed-in
        // Activity alive.
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            boolean success;
            String size = "";
            try {
                long total = getFolderSize(appContext.getCacheDir()) + getFolderSize(appContext.getExternalCacheDir());
                size = formatSize(total);
                success = true;
            } catch (Exception e) {
                success = false;
            }
            final boolean ok = success;
            final String result = size;
            MAIN_HANDLER.post(() -> {
                CacheSizeCallback callback = sizeCallback;
                if (callback == null) {
                    return;
                }
                if (ok) {
                    callback.onSizeCalculated(result);
                } else {
                    callback.onFailure();
                }
                callback.onComplete();
            });
        }).start();
    }

    /**
     * 清理缓存
     */
    public static void clear(Context context) {
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            // Non-short-circuit & so that the external cache is still cleared when the internal
            // one fails.
            boolean success = deleteContents(appContext.getCacheDir())
                    & deleteContents(appContext.getExternalCacheDir());
            MAIN_HANDLER.post(() -> {
                CacheClearCallback callback = clearCallback;
                if (callback == null) {
                    return;
                }
                if (success) {
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
                callback.onComplete();
            });
        }).start();
    }

    /**
     * Sums file lengths recursively; a null or missing path, or a directory whose listFiles
     * returns null, adds 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 删除目录下的所有内容，目录本身保留
     */
    private static boolean deleteContents(File dir) {
        // A missing directory counts as already empty.
        if (dir == null || !dir.exists()) {
            return true;
        }
        boolean success = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A subdirectory is emptied first because File.delete fails on a non-empty
                // directory; a failed delete makes the result false, but the loop goes on.
                if (child.isDirectory()) {
                    success &= deleteContents(child);
                }
                success &= child.delete();
            }
        }
        return success;
    }

    /**
     * Below 1024 bytes it prints raw bytes; otherwise it divides by 1024 until the value is under
     * 1024 or the unit is TB, then rounds half-up to two decimals. So 1536 gives "1.50KB", 1310720
     * gives "1.25MB" and 1023 gives "1023B".
     */
    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
