/*
 * LinearLayout that clips its drawing to a rectangle, rounding a chosen set of corners with one
 * radius. The constructor reads the radius and a corner-shape code from attributes. draw clips
 * only when the shape is not NONE, and has updateClipPath rebuild the path when the size or radius
 * has changed since the last build.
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
import com.dorvizo.donco.utils.DensityUtils;

public class RoundLinearLayout extends LinearLayout {
    private Path clipPath;
    /**
     * Radius in pixels, defaulting to DensityUtils.dp2px(3.0F) when the attribute at index 1 is
     * absent.
     */
    private int cornerRadius;
    /**
     * Holds one of the shape constants below, read from attribute index 0. It selects which
     * corners the switch in updateClipPath rounds.
     */
    private int cornerShape = ALL;

    /**
     * NONE turns clipping off and ALL rounds every corner. The side values round both corners on
     * that side, and the corner values round just that one corner.
     */
    public final static int NONE = 0;
    public final static int ALL = 1;
    public final static int LEFT = 2;
    public final static int TOP = 3;
    public final static int RIGHT = 4;
    public final static int BOTTOM = 5;
    public final static int TOP_LEFT = 6;
    public final static int TOP_RIGHT = 7;
    public final static int BOTTOM_LEFT = 8;
    public final static int BOTTOM_RIGHT = 9;

    /**
     * Size and radius the path was last built from. cornerShape is not cached because the shown
     * code sets it only at construction.
     */
    private int cachedWidth;
    private int cachedHeight;
    private int cachedRadius;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPath();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLinearLayout);
        cornerRadius = typedArray.getDimensionPixelSize(1, DensityUtils.dp2px(3.0F));
        cornerShape = typedArray.getInt(0, ALL);
        typedArray.recycle();
    }

    private void initPath() {
        clipPath = new Path();
        clipPath.setFillType(Path.FillType.EVEN_ODD);
    }

    @Override
    public void draw(Canvas canvas) {
        // With NONE there is no save or clip, and the layout draws normally.
        if (cornerShape != NONE) {
            // Saving before the clip lets restoreToCount drop it once this view has drawn.
            int saveCount = canvas.save();
            updateClipPath();

            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint
                    .ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            canvas.clipPath(clipPath);
            super.draw(canvas);
            canvas.restoreToCount(saveCount);
        } else {
            super.draw(canvas);
        }
    }

    private void updateClipPath() {
        // The cached fields start at zero, so a first draw with a nonzero size or radius builds
        // the path.
        if (getWidth() != cachedWidth
                || getHeight() != cachedHeight
                || cachedRadius != cornerRadius) {
            cachedWidth = getWidth();
            cachedHeight = getHeight();
            cachedRadius = cornerRadius;

            clipPath.reset();
            switch (cornerShape) {
                case LEFT:
                    // Each radius array holds x,y pairs for top-left, top-right, bottom-right and
                    // bottom-left. For LEFT with radius 6 it is {6,6,0,0,0,0,6,6}, which rounds
                    // top-left and bottom-left only.
                    clipPath.addRoundRect(new RectF(0, 0, cachedWidth, cachedHeight), new
                            float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius}, Path.Direction.CW);
                    break;
                case RIGHT:
                    clipPath.addRoundRect(new RectF(0, 0, cachedWidth, cachedHeight), new
                            float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0}, Path.Direction.CW);
                    break;
                case TOP:
                    clipPath.addRoundRect(new RectF(0, 0, cachedWidth, cachedHeight), new
                            float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0}, Path.Direction.CW);
                    break;
                case BOTTOM:
                    clipPath.addRoundRect(new RectF(0, 0, cachedWidth, cachedHeight), new
                            float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
                    break;
                case TOP_LEFT:
                    clipPath.addRoundRect(new RectF(0, 0, cachedWidth, cachedHeight), new
                            float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, 0, 0}, Path.Direction.CW);
                    break;
                case TOP_RIGHT:
                    clipPath.addRoundRect(new RectF(0, 0, cachedWidth, cachedHeight), new
                            float[]{0, 0, cornerRadius, cornerRadius, 0, 0, 0, 0}, Path.Direction.CW);
                    break;
                case BOTTOM_LEFT:
                    clipPath.addRoundRect(new RectF(0, 0, cachedWidth, cachedHeight), new
                            float[]{0, 0, 0, 0, 0, 0, cornerRadius, cornerRadius}, Path.Direction.CW);
                    break;
                case BOTTOM_RIGHT:
                    clipPath.addRoundRect(new RectF(0, 0, cachedWidth, cachedHeight), new
                            float[]{0, 0, 0, 0, cornerRadius, cornerRadius, 0, 0}, Path.Direction.CW);
                    break;
                case ALL:
                    // ALL uses the single-radius overload, which gives the same shape as an array
                    // of eight equal values.
                    clipPath.addRoundRect(new RectF(0, 0, cachedWidth, cachedHeight), cornerRadius, cornerRadius, Path.Direction.CW);
                    break;
            }
        }
    }
}
