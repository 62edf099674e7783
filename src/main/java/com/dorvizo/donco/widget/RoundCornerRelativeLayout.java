/*
 * Extends LinearLayout, so children are laid out in a line, and clips all drawing to a rectangle
 * with a separate radius per corner. The constructor reads the radii from its own styleable set,
 * where a shared value fills unset corners. Drawing is left unclipped when every radius is zero.
 * Otherwise the cached clipPath is rebuilt only when the size or a radius changes.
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

public class RoundCornerRelativeLayout extends LinearLayout {
    private Path clipPath;

    private int cachedWidth;
    private int cachedHeight;
    private int cachedTopLeftRadius;
    private int cachedTopRightRadius;
    private int cachedBottomLeftRadius;
    private int cachedBottomRightRadius;

    /**
     * Corner radii in pixels. The shown code sets them only in readAttributes, so they stay fixed
     * after construction.
     */
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;


    public RoundCornerRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundCornerRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
        initPath();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerRelativeLayout);

        // index 0 is the shared radius used when a corner is not set
        int cornerRadius = typedArray.getDimensionPixelSize(0, 0);

        // Index 2 is top-left, 4 top-right, 3 bottom-right and 1 bottom-left. An attribute that is
        // not given falls back to cornerRadius, which is itself 0 when index 0 is absent.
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
            int saveCount = canvas.save();
            updateClipPath();

            // The filter sets the anti-alias and bitmap filtering flags on the paints used while
            // drawing, and clears none.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            canvas.clipPath(clipPath);
            super.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    private void updateClipPath() {
        // Any change in size, such as a relayout from 200x100 to 200x120, rebuilds the path; an
        // unchanged draw reuses it.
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
            // The radius array order is top-left, top-right, bottom-right, bottom-left, each given
            // as an x,y pair.
            clipPath.addRoundRect(new RectF(0, 0, cachedWidth, cachedHeight), new float[]{
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
            }, Path.Direction.CW);
        }
    }
}
