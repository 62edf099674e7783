/*
 * Frame layout whose height is capped at a limit fixed in the constructor: a ratio of the screen
 * height, or a smaller configured maximum. onMeasure rewrites the incoming height spec with the
 * capped size before the normal frame measurement.
 */
package com.dorvizo.donco.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dorvizo.donco.R;

public class MaxHeightView extends FrameLayout {

    /**
     * Without an attribute, the cap is 60% of the screen height.
     */
    private static final float DEFAULT_RATIO = 0.6f;
    private static final float DEFAULT_MAX_HEIGHT = 0;

    private float heightRatio = DEFAULT_RATIO;
    private float maxHeight = DEFAULT_MAX_HEIGHT;

    public MaxHeightView(Context context) {
        super(context);
        computeMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        computeMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        computeMaxHeight();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.MaxHeightView);
        // Visits only the attributes actually set; position 1 holds the ratio and position 0 the
        // maximum.
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            if (index == 1) {
                heightRatio = typedArray.getFloat(index, DEFAULT_RATIO);
            } else if (index == 0) {
                maxHeight = typedArray.getDimension(index, DEFAULT_MAX_HEIGHT);
            }
        }
        typedArray.recycle();
    }

    /**
     * Runs only from the constructors, so a later change in display height leaves the cap
     * unchanged.
     */
    private void computeMaxHeight() {
        // With a 2000 px screen and a ratio of 0.6 the ratio gives 1200; a maximum of 800 stays
        // 800, while 1500 is cut to 1200.
        if (maxHeight <= 0) {
            maxHeight = heightRatio * getScreenHeight(getContext());
        } else {
            maxHeight = Math.min(maxHeight, heightRatio * getScreenHeight(getContext()));
        }
    }

    @SuppressWarnings("deprecation")
    private int getScreenHeight(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);

        // Every mode gets the same cap, so even an exact height larger than the limit is shrunk;
        // the float cap is truncated, for example 1199.7 becomes 1199.
        if (mode == MeasureSpec.EXACTLY) {
            if (size > maxHeight) {
                size = (int) maxHeight;
            }
        }
        if (mode == MeasureSpec.UNSPECIFIED) {
            if (size > maxHeight) {
                size = (int) maxHeight;
            }
        }
        if (mode == MeasureSpec.AT_MOST) {
            if (size > maxHeight) {
                size = (int) maxHeight;
            }
        }
        // The original mode is kept, paired with the reduced size.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, mode);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
