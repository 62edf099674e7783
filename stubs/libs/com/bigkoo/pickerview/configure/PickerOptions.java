/*
 * Stand-in for Android-PickerView 4.1.x's configure.PickerOptions (not served here): the settings a
 * builder collects and hands to the picker view it builds.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public String textContentTitle = "";
    public int textColorTitle = 0xFF000000;
    public int textColorCancel = 0xFF057DFF;
    public int textColorConfirm = 0xFF057DFF;
    /** 选项文字大小（sp） */
    public int textSizeContent = 18;
    /** 行高为文字大小的倍数 */
    public float lineSpacingMultiplier = 1.6f;
    /** true: 居中对话框；false: 底部弹出 */
    public boolean isDialog;
    public boolean cyclic;

    public int option1;
    public int option2;
    public int option3;

    /** 年、月、日、时、分、秒 各列是否显示 */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
