/*
 * Glide transformation that center-crops to the target size and then rounds the corners. equals,
 * hashCode and the disk cache key all depend only on the radius in pixels.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide 变换：居中裁剪后切圆角，圆角半径以 dp 计
 */
public class RoundedCornerTransform extends BitmapTransformation {

    private static final String ID = "unnamed.RoundedCornerTransform";

    private final int radiusPx;

    public RoundedCornerTransform(Context context, int radiusDp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 2.75 is 13.75,
        // plus 0.5 gives 14.25, which truncates to 14.
        this.radiusPx = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        // Two instances with the same radius count as equal, which lets Glide match cached results
        // between them.
        return o instanceof RoundedCornerTransform && ((RoundedCornerTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Hashing the class id and the four bytes of the radius keeps cached results for different
        // radii apart.
        messageDigest.update(ID.getBytes(CHARSET));
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }
}
