/*
 * Draws a horizontal row of steps, one per StepBean, each as an icon or as a dot with a ring,
 * joined by lines and labelled with a centered title and an optional subtitle. initAttributes
 * reads sizes and colors once at construction and builds the paints, onMeasure records the view
 * width, and setStepBeanList splits that width into equal columns and requests a redraw. onDraw
 * then places each step at the center of its column. setStepBeanList needs a measured view: called
 * earlier, viewWidth is 0, so stepWidth is 0 and every step is drawn at the same x. A color stored
 * in a bean wins over normalColor and selectedColor, which apply only when the bean value is 0.
 */
package com.dorvizo.donco.widget.stepview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorvizo.donco.R;
import com.dorvizo.donco.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class StepView extends View {
    private int viewWidth;
    private int viewHeight;
    private Paint circlePaint;
    private Paint linePaint;
    private TextPaint textPaint;
    private List<StepBean> stepBeans = new ArrayList<>();

    private int circleSize = 8;//圆点大小
    /**
     * Outer diameter of the ring, equal to circleSize plus ringPadding on both sides. It is
     * computed in initAttributes.
     */
    private int ringSize = 0;
    private int strokeWidth = 1;
    /**
     * Used only in the filled shape style, where the outer disc is drawn at this alpha over the
     * inner dot.
     */
    private int alpha = 50;//透明度0-255
    private int ringPadding = 4;
    private int titleTextSize = 12;//title文字大小
    private int subtitleTextSize = 8;//subtitle文字大小
    private int titleMarginTop = 5;
    private int subtitleMarginTop = 2;
    private int lineStrokeWidth = 1;
    private int lineMargin = 0;
    private int labelOffset = 0;
    private int topOffset = 10;
    /**
     * Width of each step's column, equal to viewWidth divided by the number of steps. It stays 0
     * until a list is set after measuring.
     */
    private int stepWidth = 0;
    private int shapeStyle = 0;//0-圆环，1-填充块
    private int normalColor = 0;
    private int selectedColor = 0;
    /**
     * X of the first step's center; step i sits at startX + stepWidth * i.
     */
    private int startX = 0;
    /**
     * Y coordinate shared by every dot, ring, icon and connecting line.
     */
    private int centerY = 0;
    private int iconSize = 20;
    private boolean dashed = false;

    public StepView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public StepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        // Default dp and sp numbers are converted to pixels only when attributes are present; a
        // view built from code keeps them as raw pixel counts, for example a circleSize of 8 px.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StepView);
            circleSize = typedArray.getDimensionPixelSize(R.styleable.StepView_circleSize, DensityUtils.dp2px(circleSize));
            ringPadding = typedArray.getDimensionPixelSize(R.styleable.StepView_ringPadding, DensityUtils.dp2px(ringPadding));
            iconSize = typedArray.getDimensionPixelSize(R.styleable.StepView_iconSize, DensityUtils.dp2px(iconSize));
            strokeWidth = typedArray.getDimensionPixelSize(R.styleable.StepView_strokeWidth, DensityUtils.dp2px(strokeWidth));
            lineStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.StepView_lineStrokeWidth, DensityUtils.dp2px(lineStrokeWidth));
            lineMargin = typedArray.getDimensionPixelSize(R.styleable.StepView_lineMargin, DensityUtils.dp2px(lineMargin));
            titleTextSize = typedArray.getDimensionPixelSize(R.styleable.StepView_titleTextSize, DensityUtils.sp2px(titleTextSize));
            subtitleTextSize = typedArray.getDimensionPixelSize(R.styleable.StepView_subtitleTextSize, DensityUtils.sp2px(subtitleTextSize));
            titleMarginTop = typedArray.getDimensionPixelSize(R.styleable.StepView_titleMarginTop, DensityUtils.dp2px(titleMarginTop));
            subtitleMarginTop = typedArray.getDimensionPixelSize(R.styleable.StepView_subtitleMarginTop, DensityUtils.dp2px(subtitleMarginTop));
            normalColor = typedArray.getColor(R.styleable.StepView_normalColor, Color.parseColor("#CCCCCC"));
            selectedColor = typedArray.getColor(R.styleable.StepView_selectedColor, Color.parseColor("#BFB59D"));
            shapeStyle = typedArray.getInt(R.styleable.StepView_shapeStyle, shapeStyle);
            dashed = typedArray.getBoolean(R.styleable.StepView_dashed, dashed);
            typedArray.recycle();
        }
        // Example: a circleSize of 8 and a ringPadding of 4 give a ring 16 px across.
        ringSize = circleSize + ringPadding * 2;
        // Icons are centered topOffset dp plus half an icon below the top, so an icon's top edge
        // lands exactly at that offset.
        centerY = DensityUtils.dp2px(topOffset) + iconSize / 2;
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        linePaint = new Paint();
        linePaint.setStrokeWidth(lineStrokeWidth);
        if (dashed) {
            // Dashes and gaps are each three line widths long, for example 6 px and 6 px for a 2
            // px line.
            DashPathEffect dashEffect = new DashPathEffect(new float[]{lineStrokeWidth * 3, lineStrokeWidth * 3}, 0);
            linePaint.setPathEffect(dashEffect);
        }
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.SANS_SERIF);
        textPaint.setFakeBoldText(false);//加粗是否开启
    }

    private int measureTextWidth(String text, Paint paint) {
        if (text == null) {
            text = "";
        }
        Rect rect = new Rect();
        // The bounds are the tight ink box of the glyphs, so centering uses the visible text width
        // rather than its advance. Null or empty text measures 0.
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    private int measureTextHeight(String text, Paint paint) {
        if (text == null) {
            text = "";
        }
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < stepBeans.size(); i++) {
            StepBean stepBean = stepBeans.get(i);
            if (stepBean.getIconRes() != 0) {
                Bitmap icon = BitmapFactory.decodeResource(getResources(), stepBean.getIconRes());
                // The source rectangle takes the top-left width-by-height corner of the bitmap
                // without scaling, so an icon larger than iconSize is cropped rather than shrunk,
                // and the result is centered on the step.
                int width = Math.min(iconSize, icon.getWidth());
                int height = Math.min(iconSize, icon.getHeight());
                canvas.drawBitmap(icon, new Rect(0, 0, width, height), new Rect(startX - width / 2 + stepWidth * i, centerY - height / 2, startX + width / 2 + stepWidth * i, centerY + height / 2), null);
            } else {
                //圆点
                circlePaint.setColor(stepBean.getCircleColor() != 0 ? stepBean.getCircleColor() : stepBean.isChecked() ? selectedColor : normalColor);
                // The style is reset here because the ring pass of the previous step may have left
                // it at STROKE. The setColor call just above also restores the alpha that the
                // filled style lowers.
                circlePaint.setStyle(Paint.Style.FILL);
                canvas.drawOval(new RectF(startX - circleSize / 2 + stepWidth * i, centerY - circleSize / 2, startX + circleSize / 2 + stepWidth * i, centerY + circleSize / 2), circlePaint);
                //圆环
                if (shapeStyle == 0) {
                    // Style 0 outlines a circle of ringSize around the dot. Any other value draws
                    // a translucent disc of that size over the dot.
                    circlePaint.setStyle(Paint.Style.STROKE);
                    circlePaint.setStrokeWidth(strokeWidth);
                } else {
                    circlePaint.setAlpha(alpha);
                }
                canvas.drawOval(new RectF(startX - ringSize / 2 + stepWidth * i, centerY - ringSize / 2, startX + ringSize / 2 + stepWidth * i, centerY + ringSize / 2), circlePaint);
            }
            //横线
            if (i < stepBeans.size() - 1) {
                // Each segment takes the color of the step it leads into, so the line before a
                // checked step is drawn in the selected color.
                linePaint.setColor(stepBeans.get(i + 1).getCircleColor() != 0 ? stepBeans.get(i + 1).getCircleColor() : stepBeans.get(i + 1).isChecked() ? selectedColor : normalColor);
                // The line runs from the right edge of ring i to the left edge of ring i+1, inset
                // by lineMargin at each end. For example, startX 40, stepWidth 100, ringSize 16
                // and a margin of 0 give x from 48 to 132.
                canvas.drawLine(startX + ringSize / 2 + stepWidth * i + lineMargin, centerY, startX + ringSize / 2 + stepWidth * (i + 1) - ringSize - lineMargin, centerY, linePaint);
            }
            //title
            textPaint.setColor(stepBean.getTitleColor() != 0 ? stepBean.getTitleColor() : stepBean.isChecked() ? selectedColor : normalColor);
            textPaint.setTextSize(titleTextSize);
            // The title baseline sits iconSize plus titleMarginTop below the center line. Its x is
            // the column center minus half the title's measured width.
            canvas.drawText(stepBean.getTitle() != null ? stepBean.getTitle() : "", startX - measureTextWidth(stepBean.getTitle(), textPaint) / 2 + stepWidth * i, centerY + iconSize + titleMarginTop, textPaint);
            //subtitle
            if (!TextUtils.isEmpty(stepBean.getSubtitle())) {
                // title height is measured with the title text size, before switching to the subtitle size
                int subtitleY = centerY + iconSize + titleMarginTop + measureTextHeight(stepBean.getTitle(), textPaint) + subtitleMarginTop;
                textPaint.setColor(stepBean.getSubtitleColor() != 0 ? stepBean.getSubtitleColor() : stepBean.isChecked() ? selectedColor : normalColor);
                textPaint.setTextSize(subtitleTextSize);
                canvas.drawText(stepBean.getSubtitle(), startX - measureTextWidth(stepBean.getSubtitle(), textPaint) / 2 + stepWidth * i, subtitleY, textPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured width is kept for setStepBeanList. Measuring again later does not recompute
        // stepWidth until the list is set again.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public void setStepBeanList(List<StepBean> stepBeanList) {
        if (stepBeanList != null) {
            stepBeans.clear();
            // References are copied into the view's own list, so later changes to the caller's
            // list do not show. Changes to the beans themselves do show on the next redraw.
            stepBeans.addAll(stepBeanList);
            if (!stepBeans.isEmpty()) {
                // This uses integer division: 300 px over 3 steps gives 100, and any remainder is
                // left at the right. An empty list keeps the previous stepWidth.
                stepWidth = viewWidth / stepBeans.size();
            }
        }
        // Example: a stepWidth of 100 and an iconSize of 20 give a startX of 40, so centers fall
        // at 40, 140 and 240, each half an icon left of its column center. A null list leaves the
        // steps unchanged but still reaches this recomputation and the redraw.
        startX = stepWidth / 2 - iconSize / 2;
        invalidate();
    }
}
