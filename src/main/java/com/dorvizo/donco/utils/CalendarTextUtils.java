/*
 * Turns a Gregorian year, 1-based month and day into Chinese text: the weekday, the lunar month
 * and day, and the lunar year's stem-branch name and zodiac animal. Lunar fields come from
 * android.icu ChineseCalendar, set to the instant of local midnight on that date. Both year
 * methods use the same 0..59 cycle index.
 */
package com.dorvizo.donco.utils;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 日期的中文写法：星期、农历日期、农历年的干支与生肖。
 * 参数中的 month 为 1~12。
 */
public class CalendarTextUtils {

    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] ZODIAC = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    private static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private static ChineseCalendar toChinese(int year, int month, int day) {
        // GregorianCalendar is lenient by default, so out-of-range input rolls over; e.g. month 13
        // of 2024 becomes January 2025.
        Calendar solar = new GregorianCalendar(year, month - 1, day);
        ChineseCalendar chinese = new ChineseCalendar();
        chinese.setTimeInMillis(solar.getTimeInMillis());
        return chinese;
    }

    /**
     * 星期几，如 "星期六"
     */
    public static String getWeekdayName(int year, int month, int day) {
        Calendar calendar = new GregorianCalendar(year, month - 1, day);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the -1 on the index.
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 农历日期，如 "十月廿三"、"闰四月初一"
     */
    public static String getLunarDate(int year, int month, int day) {
        ChineseCalendar chinese = toChinese(year, month, day);
        // MONTH is 0-based, so it indexes LUNAR_MONTHS directly; a leap month carries the same
        // MONTH value as the month it repeats.
        int lunarMonth = chinese.get(ChineseCalendar.MONTH);
        boolean leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        int lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        return (leap ? "闰" : "") + LUNAR_MONTHS[lunarMonth] + "月" + lunarDayName(lunarDay);
    }

    private static String lunarDayName(int day) {
        // Days 10, 20 and 30 are handled here because day % 10 - 1 would be -1 for them. Otherwise
        // 23 gives 廿 plus 三, 1 gives 初一 and 15 gives 十五.
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[day / 10] + DIGITS[day % 10 - 1];
    }

    /**
     * 农历年的干支，如 "乙巳"；withLabel 为 true 时前面加 "农历"
     */
    public static String formatYearPrefix(int year, int month, int day, boolean withLabel) {
        // ChineseCalendar.YEAR 是六十甲子中的序号，1 为甲子
        int cycleYear = toChinese(year, month, day).get(ChineseCalendar.YEAR) - 1;
        // E.g. YEAR 42 gives index 41: 41 % 10 = 1 picks 乙 and 41 % 12 = 5 picks 巳.
        String ganZhi = STEMS[cycleYear % 10] + BRANCHES[cycleYear % 12];
        return withLabel ? "农历" + ganZhi : ganZhi;
    }

    /**
     * 农历年的生肖，如 "蛇"，与 formatYearPrefix 连写成 "乙巳蛇年"
     */
    public static String formatMonthDay(int year, int month, int day) {
        int cycleYear = toChinese(year, month, day).get(ChineseCalendar.YEAR) - 1;
        // Same index as formatYearPrefix, so 41 % 12 = 5 picks 蛇.
        return ZODIAC[cycleYear % 12];
    }
}
