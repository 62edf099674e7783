/*
 * Clips the layout, including its background and children, to a rectangle whose chosen corners are
 * rounded. The corner choice and radius are read from XML once, in the constructor. draw() asks
 * updatePath() for the outline and clips the canvas to it before the normal drawing runs.
 * updatePath() rebuilds the shared Path only when the size or radius has changed since the last
 * build, so repeated frames reuse the same outline.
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
import android.widget.RelativeLayout;

import com.dorvizo.donco.R;
import com.dorvizo.donco.utils.DensityUtils;

public class RoundRelativeLayout extends RelativeLayout {

    /**
     * Values for cornerType, matched against the integer read from XML. Each value other than NONE
     * names the corners that updatePath rounds; NONE makes draw skip clipping entirely.
     */
    public static final int NONE = 0;
    public static final int ALL = 1;
    public static final int LEFT = 2;
    public static final int TOP = 3;
    public static final int RIGHT = 4;
    public static final int BOTTOM = 5;
    public static final int LEFT_TOP = 6;
    public static final int RIGHT_TOP = 7;
    public static final int LEFT_BOTTOM = 8;
    public static final int RIGHT_BOTTOM = 9;

    /**
     * Starts as ALL, but readAttributes always overwrites it, so the XML value or its ALL fallback
     * decides the shape.
     */
    private int cornerType = 1;
    private int radius;

    /**
     * Outline reused across frames; the cached size and radius start at 0, so the first draw at a
     * nonzero size always builds it.
     */
    private Path path;
    private int cachedWidth;
    private int cachedHeight;
    private int cachedRadius;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
        initPath();
    }

    /**
     * The attribute indices must match the declared styleable order. When the attribute is absent,
     * the radius falls back to DensityUtils.dp2px(3.f). The TypedArray is recycled after both
     * reads, so it cannot be read again.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundRelativeLayout);

        // styleable index 1: corner radius, index 0: corner type
        radius = ta.getDimensionPixelSize(1,
                DensityUtils.dp2px(3.f));
        cornerType = ta.getInt(0, ALL);

        ta.recycle();
    }

    private void initPath() {
        path = new Path();
        // Set once here, because Path.reset() in updatePath clears the contours but keeps the fill
        // type.
        path.setFillType(Path.FillType.EVEN_ODD);
    }

    /**
     * Returns early when nothing changed. For example, after a build at 200x100 with radius 9,
     * another frame at 200x100 keeps the path, while a relayout to 300x100 rebuilds it.
     */
    private void updatePath() {
        if (getWidth() == cachedWidth && getHeight() == cachedHeight
                && cachedRadius == radius) {
            return;
        }

        cachedWidth = getWidth();
        cachedHeight = getHeight();
        cachedRadius = radius;

        // Clears the previous outline first; without this, each rebuild would add another contour
        // to the same path.
        path.reset();
        switch (cornerType) {
            case NONE: {
                break;
            }

            case ALL: {
                path.addRoundRect(new RectF(0, 0, cachedWidth, cachedHeight), radius, radius,
                        Path.Direction.CW);
                break;
            }

            // The eight radii are x/y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners in that order. TOP fills only the first two pairs.
            case TOP: {
                float[] radii = new float[]{
                        radius, radius,
                        radius, radius,
                        0, 0,
                        0, 0
                };
                path.addRoundRect(new RectF(0, 0, cachedWidth, cachedHeight), radii,
                        Path.Direction.CW);
                break;
            }

            case BOTTOM: {
                float[] radii = new float[]{
                        0, 0,
                        0, 0,
                        radius, radius,
                        radius, radius
                };
                path.addRoundRect(new RectF(0, 0, cachedWidth, cachedHeight), radii,
                        Path.Direction.CW);
                break;
            }

            // LEFT rounds the first pair (top-left) and the last pair (bottom-left), leaving the
            // right side square.
            case LEFT: {
                float[] radii = new float[]{
                        radius, radius,
                        0, 0,
                        0, 0,
                        radius, radius
                };
                path.addRoundRect(new RectF(0, 0, cachedWidth, cachedHeight), radii,
                        Path.Direction.CW);
                break;
            }

            case RIGHT: {
                float[] radii = new float[]{
                        0, 0,
                        radius, radius,
                        radius, radius,
                        0, 0
                };
                path.addRoundRect(new RectF(0, 0, cachedWidth, cachedHeight), radii,
                        Path.Direction.CW);
                break;
            }

            case LEFT_TOP: {
                float[] radii = new float[]{
                        radius, radius,
                        0, 0,
                        0, 0,
                        0, 0
                };
                path.addRoundRect(new RectF(0, 0, cachedWidth, cachedHeight), radii,
                        Path.Direction.CW);
                break;
            }

            case RIGHT_TOP: {
                float[] radii = new float[]{
                        0, 0,
                        radius, radius,
                        0, 0,
                        0, 0
                };
                path.addRoundRect(new RectF(0, 0, cachedWidth, cachedHeight), radii,
                        Path.Direction.CW);
                break;
            }

            case LEFT_BOTTOM: {
                float[] radii = new float[]{
                        0, 0,
                        0, 0,
                        0, 0,
                        radius, radius
                };
                path.addRoundRect(new RectF(0, 0, cachedWidth, cachedHeight), radii,
                        Path.Direction.CW);
                break;
            }

            case RIGHT_BOTTOM: {
                float[] radii = new float[]{
                        0, 0,
                        0, 0,
                        radius, radius,
                        0, 0
                };
                path.addRoundRect(new RectF(0, 0, cachedWidth, cachedHeight), radii,
                        Path.Direction.CW);
                break;
            }

            // Any unlisted value leaves the path empty after the reset.
            default: {
                break;
            }
        }
    }

    /**
     * Overriding draw rather than dispatchDraw means the clip covers everything super.draw paints:
     * background, children and foreground.
     */
    @Override
    public void draw(Canvas canvas) {
        if (cornerType == NONE) {
            super.draw(canvas);
            return;
        }

        // Saves before clipping so that restoreToCount below removes the clip and later drawing on
        // this canvas is unaffected.
        int save = canvas.save();
        updatePath();

        // Adds the anti-alias and bitmap-filter flags to every Paint used while this canvas draws.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG |
                Paint.FILTER_BITMAP_FLAG));
        canvas.clipPath(path);
        super.draw(canvas);

        canvas.restoreToCount(save);
    }
}
