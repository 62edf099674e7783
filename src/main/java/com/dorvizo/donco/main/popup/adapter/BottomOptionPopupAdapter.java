/*
 * Renders option items of any type as single text rows in a bottom popup, with one shared color,
 * size unit and size for every row. The setters only update fields, so a new style reaches a row
 * the next time convert binds it. Rows already on screen keep their old look until they are
 * rebound. Each row's text comes from toDisplayText, which checks the item's type.
 */
package com.dorvizo.donco.main.popup.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.popup.OptionTextProvider;

/**
 * 公共弹窗, 底部显示操作项, 选项适配器
 */
public class BottomOptionPopupAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Default label color applies until setTextColor is called; applied to every row on each
     * bind.
     */
    @ColorInt
    private int textColor = Color.parseColor("#707070");
    /**
     * The unit and the size are passed together to TextView.setTextSize, so by default the text
     * renders at 18sp.
     */
    private int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    private float textSize = 18f;

    public BottomOptionPopupAdapter() {
        super(R.layout.basetools_popup_item);
    }

    /**
     * 设置文字大小
     *
     * @param textSize 大小
     */
    public void setTextSize(float textSize) {
        // Keeps the current unit and changes only the number.
        this.textSize = textSize;
    }

    /**
     * 设置文字大小
     *
     * @param textSizeUnit {@link TypedValue#COMPLEX_UNIT_PX}, {@link TypedValue#COMPLEX_UNIT_SP} 等
     * @param textSize     大小
     */
    public void setTextSizeWithUnit(int textSizeUnit, float textSize) {
        this.textSizeUnit = textSizeUnit;
        this.textSize = textSize;
    }

    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
    }


    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.setText(R.id.btn_popup_option, toDisplayText(item)).setTextColor(R.id.btn_popup_option, textColor);
        ((TextView) helper.getView(R.id.btn_popup_option)).setTextSize(textSizeUnit, textSize);

    }

    /**
     * Checks in this order: null gives an empty string, OptionTextProvider wins over the other
     * types, a String is used as is, an Integer becomes its decimal text (5 gives "5"), and
     * anything else falls back to toString.
     */
    private String toDisplayText(T item) {
        if (item == null) {
            return "";
        }
        if (item instanceof OptionTextProvider) {
            return ((OptionTextProvider) item).getOptionViewText();
        } else if (item instanceof String) {
            return (String) item;
        } else if (item instanceof Integer) {
            return String.valueOf(item);
        }

        return item.toString();
    }

}
