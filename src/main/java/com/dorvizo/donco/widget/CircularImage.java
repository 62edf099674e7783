/*
 * Supplies a mask bitmap holding a black, anti-aliased oval inscribed in the view's current
 * bounds. The oval is a circle only when width equals height. Only createMask is overridden; the
 * constructors just pass through.
 */
package com.dorvizo.donco.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet set) {
        super(context, set);
    }

    public CircularImage(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    @Override
    public Bitmap createMask() {
        // Needs a laid-out view, since Bitmap.createBitmap rejects a zero width or height.
        Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);

        float x = getWidth();
        float y = getHeight();

        RectF rect = new RectF(0, 0, x, y);
        canvas.drawOval(rect, paint);

        return mask;
    }

}
