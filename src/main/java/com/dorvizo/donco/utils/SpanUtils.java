/*
 * Builds styled text piece by piece. Each append or appendSpace first flushes the pending piece
 * into one shared SpannableStringBuilder and then starts a new pending piece, and the style
 * setters only record flags on that pending piece. A flush writes the text, attaches one span per
 * recorded style over exactly that range, and resets every flag, so styles never carry into the
 * next piece. create() flushes the last piece and, when the instance came from with(TextView),
 * also puts the result into that TextView. So setters must follow their append, and create() comes
 * last.
 */
package com.dorvizo.donco.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * 富文本拼接工具：每次 append 开始一段新文字，其后的 setXxx 只作用于最近追加的这一段；
 * create() 生成 SpannableStringBuilder，用 with(TextView) 创建时同时设置到该 TextView。
 */
public final class SpanUtils {

    /**
     * Kind of the pending piece; TYPE_NONE means nothing is waiting, so styles set before the
     * first append are cleared without effect.
     */
    private static final int TYPE_NONE = -1;
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_SPACE = 1;
    private static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");

    /**
     * Only set by with(TextView); with the public constructor it stays null and create() just
     * returns the builder.
     */
    private TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    // 当前段（尚未写入 builder）
    private int type = TYPE_NONE;
    private CharSequence text;
    private int spaceSize;
    private int foregroundColor;
    private boolean hasForegroundColor;
    /**
     * -1 marks "no size set", and setSpans adds no AbsoluteSizeSpan for it.
     */
    private int fontSize = -1;
    private boolean fontSizeIsSp;
    private boolean strikethrough;
    private boolean underline;
    private boolean bold;
    private boolean italic;
    private Typeface typeface;
    private ClickableSpan clickSpan;

    public SpanUtils() {
    }

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        applyLast();
        type = TYPE_TEXT;
        this.text = text;
        return this;
    }

    public SpanUtils appendLine() {
        return append(LINE_SEPARATOR);
    }

    public SpanUtils appendLine(CharSequence text) {
        // Text and separator form one piece so the styles set next also cover the line break; null
        // text yields just the separator.
        return append(new SpannableStringBuilder(text == null ? "" : text).append(LINE_SEPARATOR));
    }

    /**
     * 追加一段宽度为 size 像素的空白
     */
    public SpanUtils appendSpace(int size) {
        applyLast();
        type = TYPE_SPACE;
        spaceSize = size;
        return this;
    }

    public SpanUtils setForegroundColor(@ColorInt int color) {
        foregroundColor = color;
        hasForegroundColor = true;
        return this;
    }

    /**
     * @param size 字号
     * @param isSp true 时 size 按 sp/dp 换算，false 时为像素
     */
    public SpanUtils setFontSize(int size, boolean isSp) {
        fontSize = size;
        fontSizeIsSp = isSp;
        return this;
    }

    public SpanUtils setStrikethrough() {
        strikethrough = true;
        return this;
    }

    public SpanUtils setUnderline() {
        underline = true;
        return this;
    }

    public SpanUtils setBold() {
        bold = true;
        return this;
    }

    public SpanUtils setItalic() {
        italic = true;
        return this;
    }

    public SpanUtils setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    /**
     * 点击事件需要 TextView 使用 LinkMovementMethod，with(TextView) 创建时自动设置
     */
    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        // A ClickableSpan only receives clicks through LinkMovementMethod, so one is installed
        // unless the TextView already has a movement method.
        if (textView != null && textView.getMovementMethod() == null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        this.clickSpan = clickSpan;
        return this;
    }

    public SpannableStringBuilder create() {
        applyLast();
        if (textView != null) {
            textView.setText(builder);
        }
        return builder;
    }

    /**
     * Flushes the pending piece. A text piece that is null or empty is skipped, so its styles are
     * lost; a space piece becomes one " " character whose width SpaceSpan replaces. resetStyle
     * runs in every case.
     */
    private void applyLast() {
        if (type == TYPE_TEXT) {
            if (text != null && text.length() > 0) {
                // start is read before appending so the spans cover only this piece, e.g. builder
                // "ab" plus "cd" gives spans over 2..4.
                int start = builder.length();
                builder.append(text);
                setSpans(start, builder.length());
            }
        } else if (type == TYPE_SPACE) {
            int start = builder.length();
            builder.append(" ");
            builder.setSpan(new SpaceSpan(spaceSize), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        resetStyle();
    }

    private void setSpans(int start, int end) {
        // EXCLUSIVE_EXCLUSIVE keeps these spans from growing over text appended later at either
        // edge.
        final int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        if (hasForegroundColor) {
            builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
        }
        if (fontSize != -1) {
            builder.setSpan(new AbsoluteSizeSpan(fontSize, fontSizeIsSp), start, end, flag);
        }
        if (strikethrough) {
            builder.setSpan(new StrikethroughSpan(), start, end, flag);
        }
        if (underline) {
            builder.setSpan(new UnderlineSpan(), start, end, flag);
        }
        if (bold && italic) {
            builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, flag);
        } else if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
        } else if (italic) {
            builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, flag);
        }
        if (typeface != null) {
            builder.setSpan(new TypefaceObjectSpan(typeface), start, end, flag);
        }
        // The given ClickableSpan instance is attached as is, so reusing one instance for several
        // pieces moves it to the last range set.
        if (clickSpan != null) {
            builder.setSpan(clickSpan, start, end, flag);
        }
    }

    private void resetStyle() {
        type = TYPE_NONE;
        text = null;
        spaceSize = 0;
        hasForegroundColor = false;
        fontSize = -1;
        strikethrough = false;
        underline = false;
        bold = false;
        italic = false;
        typeface = null;
        clickSpan = null;
    }

    /**
     * 占位空白，宽度固定，不绘制任何内容
     */
    private static class SpaceSpan extends ReplacementSpan {
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        /**
         * Returns the fixed pixel width whatever the character or paint; fm is left unchanged.
         */
        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        /**
         * Nothing is drawn, so the space only takes room.
         */
        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, @NonNull Paint paint) {
        }
    }

    /**
     * 以 Typeface 对象设置字体
     */
    private static class TypefaceObjectSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        TypefaceObjectSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        /**
         * Applied for both drawing and measuring so measured widths match what is painted.
         */
        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
        }

        @Override
        public void updateMeasureState(@NonNull TextPaint paint) {
            apply(paint);
        }

        /**
         * Keeps the style already on the paint, such as bold from a StyleSpan (style 1), so
         * Typeface.create(typeface, 1) gives the bold variant of the new family.
         */
        private void apply(TextPaint paint) {
            int oldStyle = paint.getTypeface() == null ? 0 : paint.getTypeface().getStyle();
            Typeface tf = Typeface.create(typeface, oldStyle);
            paint.setTypeface(tf);
        }
    }
}
