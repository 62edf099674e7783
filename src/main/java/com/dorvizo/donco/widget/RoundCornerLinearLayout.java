/*
 * LinearLayout that clips everything it draws to a rectangle with its own radius at each corner.
 * The constructor reads the radii from styleable attributes, and a shared radius fills any corner
 * left unset. draw skips clipping when all four radii are zero. Otherwise it rebuilds clipPath
 * only when the size or the radii differ from the values cached at the last build.
 */
package com.dorvizo.donco.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorvizo.donco.R;

public class RoundCornerLinearLayout extends LinearLayout {
    private Path clipPath;

    /**
     * These hold the width, height and radii that clipPath was last built from. They start at
     * zero, so the first rounded draw always builds the path, since at least one radius is then
     * nonzero.
     */
    private int cachedWidth;
    private int cachedHeight;
    private int cachedTopLeftRadius;
    private int cachedTopRightRadius;
    private int cachedBottomLeftRadius;
    private int cachedBottomRightRadius;

    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;


    public RoundCornerLinearLayout(Context context) {
        this(context, null);
    }

    public RoundCornerLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
        initPath();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable
                .RoundCornerLinearLayout);

        // index 0 is the shared radius used when a corner is not set
        int cornerRadius = typedArray.getDimensionPixelSize(0, 0);

        // Corners are read by index: 2 is top-left, 4 top-right, 3 bottom-right and 1 bottom-left.
        // With a shared radius of 8 and only index 2 set to 16, the corners become 16, 8, 8, 8.
        topLeftRadius = typedArray.getDimensionPixelSize(2, cornerRadius);

        topRightRadius = typedArray.getDimensionPixelSize(4, cornerRadius);

        bottomRightRadius = typedArray.getDimensionPixelSize(3, cornerRadius);

        bottomLeftRadius = typedArray.getDimensionPixelSize(1, cornerRadius);

        typedArray.recycle();
    }

    private void initPath() {
        clipPath = new Path();
        clipPath.setFillType(Path.FillType.EVEN_ODD);
    }

    @Override
    public void draw(Canvas canvas) {
        if (topLeftRadius == 0 && topRightRadius == 0 && bottomRightRadius == 0 && bottomLeftRadius == 0) {
            super.draw(canvas);
        } else {
            // Saving first lets restoreToCount remove the clip once this view has drawn, so later
            // drawing on the same canvas is not clipped.
            int saveCount = canvas.save();
            updateClipPath();

            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint
                    .ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            canvas.clipPath(clipPath);
            super.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    private void updateClipPath() {
        if (getWidth() != cachedWidth
                || getHeight() != cachedHeight
                || cachedTopLeftRadius != topLeftRadius
                || cachedTopRightRadius != topRightRadius
                || cachedBottomRightRadius != bottomRightRadius
                || cachedBottomLeftRadius != bottomLeftRadius) {
            cachedWidth = getWidth();
            cachedHeight = getHeight();
            cachedTopLeftRadius = topLeftRadius;
            cachedTopRightRadius = topRightRadius;
            cachedBottomLeftRadius = bottomLeftRadius;
            cachedBottomRightRadius = bottomRightRadius;

            clipPath.reset();
            // Radii go as x,y pairs clockwise from top-left, and equal x and y give circular
            // corners over the view's full bounds.
            clipPath.addRoundRect(new RectF(0, 0, cachedWidth, cachedHeight), new float[]{
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
            }, Path.Direction.CW);
        }
    }
}
