/*
 * Turns text into QR code or CODE_128 barcode bitmaps with the zxing core writer. Both public
 * methods encode into a BitMatrix and pass it to toBitmap, which paints set cells black and the
 * rest white. The barcode method can then draw its text in a strip below the bars. Empty content,
 * a non-positive size or an encoding failure gives null instead of an exception.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码、条形码（zxing core）
 */
public final class BarcodeUtils {

    /** 条形码下方文字大小，sp */
    private static final float CODE_TEXT_SIZE_SP = 14f;

    private BarcodeUtils() {
    }

    /**
     * 生成二维码
     *
     * @return 内容为空或无法编码时返回 null
     */
    public static Bitmap createQrCode(String content, int width, int height) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A quiet zone of one module surrounds the QR code, while the barcode below uses zero.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            return toBitmap(matrix);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 生成 CODE_128 条形码
     *
     * @param displayCode 是否在条码下方显示内容文字（文字占用 height 的一部分）
     * @return 内容为空或无法编码（如非 ASCII 字符）时返回 null
     */
    public static Bitmap createBarcode(Context context, String content, int width, int height, boolean displayCode) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        float textSize = displayCode
                ? CODE_TEXT_SIZE_SP * context.getResources().getDisplayMetrics().scaledDensity
                : 0f;
        // The text strip is 1.5 times the font size, rounded up, but never more than half the
        // height. Example: 14sp at scaledDensity 3 is 42px text and a 63px strip, and with height
        // 100 the strip becomes min(50, 63) = 50.
        int textHeight = displayCode ? Math.min(height / 2, (int) Math.ceil(textSize * 1.5f)) : 0;
        // The bars get the rest of the height, so bars plus strip keep the requested total height.
        int barHeight = Math.max(1, height - textHeight);

        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, 0);
        Bitmap bars;
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, barHeight, hints);
            bars = toBitmap(matrix);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        if (!displayCode) {
            return bars;
        }

        // The width is taken from the encoded bars so that the text area and the bars share one
        // width.
        Bitmap bitmap = Bitmap.createBitmap(bars.getWidth(), barHeight + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bars, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // 文字在条码下方的区域内垂直居中
        float baseline = barHeight + (textHeight - (metrics.descent - metrics.ascent)) / 2f - metrics.ascent;
        canvas.drawText(content, bitmap.getWidth() / 2f, baseline, paint);
        return bitmap;
    }

    /**
     * Fills one pixel array row by row and writes it with a single setPixels call, with pixel (x,
     * y) at index y*width + x.
     */
    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
