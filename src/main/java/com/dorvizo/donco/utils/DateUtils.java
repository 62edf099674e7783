/*
 * Converts between date strings, Date objects and epoch values, using SimpleDateFormat patterns
 * chosen by small integer codes. parseDate is the shared entry point for strings, and every
 * string-taking method calls it. Each of those methods therefore inherits its ordered pattern
 * fallback, its null on failure and its 8-hour shift for values ending in Z. Each call builds a
 * new SimpleDateFormat, so parsing and formatting use the device's default locale and time zone.
 * The same code means different patterns in formatDate, formatEpochMillis, formatDateString and
 * formatNow, so a code must be checked against the method it is passed to.
 */
package com.dorvizo.donco.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Codes 0 to 3 pick a pattern; every other value, negative ones included, formats as HH:mm.
     */
    public static String formatDate(Date date, int format) {
        SimpleDateFormat dateFormat;
        if (0 == format) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else if (1 == format) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        } else if (2 == format) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else if (3 == format) {
            dateFormat = new SimpleDateFormat("MM月dd日");
        } else {
            dateFormat = new SimpleDateFormat("HH:mm");
        }

        return dateFormat.format(date);
    }

    public static String formatEpochSeconds(long epochSeconds, int format) {
        // Seconds are scaled to milliseconds and formatted with formatEpochMillis codes, not
        // formatDate codes.
        return formatEpochMillis(epochSeconds * 1000, format);
    }

    /**
     * 计算距离给定时间的剩余时间
     * 剩余时间大于等于2个小时才返回，否则返回空字符串
     *
     * @param orderTime 目标时间
     * @return String：如：2小时30分钟
     */
    public static String getRemainingHoursAndMinutes(String orderTime) throws Exception {
        // An unparseable string yields 0, which is never after now, so the method returns an empty
        // string.
        long expectTime = DateUtils.getTimeMillis(orderTime);
        long orderTimeL = System.currentTimeMillis();
        String remainingTime = "";

        if (expectTime > orderTimeL) {      // 这里只计算 剩余时间超过两个小时
            long timeGap = expectTime - orderTimeL;
            long hoursLeft = timeGap / (1000 * 60 * 60);
            if (hoursLeft >= 2) {
                // Worked example: a target 2 h 30 min 5 s ahead gives 9,005,000 ms. 9,005,000 /
                // 3,600,000 = 2 hours, and the remainder 1,805,000 / 60,000 = 30 minutes, giving
                // "2小时30分钟"; leftover seconds are dropped.
                long minutesLeft = (timeGap % (1000 * 60 * 60)) / (1000 * 60);
                remainingTime = String.format("%s小时%s分钟", hoursLeft, minutesLeft);
            }
        }
        return remainingTime;
    }

    /**
     * 获取相差的小时数
     */
    public static float getHoursUntil(String time) throws Exception {
        long timeMillis = DateUtils.getTimeMillis(time);
        long now = System.currentTimeMillis();
        if (timeMillis > now) {
            // Float division keeps fractions: a target 90 minutes ahead gives 5,400,000 /
            // 3,600,000 = 1.5. Past times, and unparseable strings (read as 0 ms), give 0.
            return (timeMillis - now) / (1000 * 60 * 60f);
        }
        return 0;
    }

    /**
     * 获取相差的分钟数
     */
    public static float getMinutesSince(String time) throws Exception {
        long timeMillis = DateUtils.getTimeMillis(time);
        long now = System.currentTimeMillis();
        if (now > timeMillis) {
            // Future times give 0; a string parseDate cannot read becomes 0 ms, so the result
            // counts the minutes elapsed since 1970.
            return (now - timeMillis) / (1000 * 60f);
        }
        return 0;
    }

    /**
     * "yyyy-MM-dd"，"yyyy-MM-dd HH:mm:ss"或"yyyy-MM-ddTHH:mm:ssZ"等日期格式字符串
     * 转换成"周一", "周二"  等
     */
    public static String getWeekdayName(String dateTimeString) {
        Date date = parseDate(dateTimeString);
        // A string parseDate cannot read gives null, which the Date overload turns into an empty
        // string.
        return getWeekdayName(date);
    }

    public static Date parseDate(String dateTimeString) {
        Date date;
        // Every T becomes a space and every Z is dropped, so a value shaped like
        // yyyy-MM-ddTHH:mm:ssZ parses as yyyy-MM-dd HH:mm:ss. A null argument throws
        // NullPointerException here, before any try.
        String formatString = dateTimeString.replace("T", " ").replace("Z", "");

        try {
            // Patterns run from most to least detailed because DateFormat.parse(String) accepts a
            // match that leaves trailing text unread; trying yyyy-MM-dd first would succeed on a
            // full timestamp and lose its time. Each miss prints a stack trace before the next
            // attempt.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(formatString);
        } catch (ParseException e1) {
            e1.printStackTrace();
            try {
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(formatString);
            } catch (ParseException e2) {
                e2.printStackTrace();
                try {
                    date = new SimpleDateFormat("yyyy-MM-dd").parse(formatString);
                } catch (ParseException e3) {
                    e3.printStackTrace();
                    try {
                        date = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒").parse(formatString);
                    } catch (ParseException e4) {
                        e4.printStackTrace();
                        try {
                            date = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分").parse(formatString);
                        } catch (ParseException e5) {
                            e5.printStackTrace();
                            try {
                                date = new SimpleDateFormat("yyyy年MM月dd日").parse(formatString);
                            } catch (ParseException e6) {
                                e6.printStackTrace();
                                // All six patterns failed, so callers receive null.
                                date = null;
                            }
                        }
                    }
                }
            }
        }

        // The Z check uses the original string. The parsed value, read in the device's default
        // zone, is moved 8 hours later, so T06:00:00Z becomes 14:00 on the same day.
        if (date != null && dateTimeString.endsWith("Z")) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.HOUR_OF_DAY, 8);   // 时间转换成北京时间
            date = cal.getTime();
        }

        return date;
    }

    public static long getTimeMillis(String dateTimeString) throws Exception {
        Date date = parseDate(dateTimeString);
        // Unparseable input maps to 0 instead of an exception, which the callers above treat as a
        // time in the past.
        if (date == null) return 0;
        return getTimeMillis(date);
    }

    /**
     * "周一", "周二"  等
     */
    public static String getWeekdayName(Date date) {
        if (date == null) {
            return "";
        }
        String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the array
        // directly: Monday, value 2, becomes index 1, "周一".
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekdays[w];
    }

    public static long getTimeMillis(Date date) {
        return date.getTime();
    }

    /**
     * 时间格式字符串 yyyy-MM-dd HH:mm:ss 转换
     */
    public static String formatDateTime(String dateTimeString) {
        Date date;
        String formatDate = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = parseDate(dateTimeString);
            // When parseDate returns null, format throws NullPointerException, which is caught and
            // leaves the empty string. Otherwise an input ending in HH:mm comes back with :00
            // seconds added.
            formatDate = simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatDate;
    }

    /**
     * 根据时间 返回一个半小时的时间区间
     *
     * @return 如：2022.02.20 14:30-15:00
     */
    public static String formatTimeSlot(String dateTimeString) {
        String format = "";
        try {
            Calendar cal = Calendar.getInstance();
            // A null from parseDate makes setTime throw; the exception is caught below, so an
            // unparseable input returns an empty string. Code 13 has no case in formatDateString
            // and takes its yyyy.MM.dd default, and code 4 falls through formatDate to HH:mm. Each
            // of the three parts runs parseDate on its own, so all three get the same Z shift.
            cal.setTime(parseDate(dateTimeString));

            cal.add(Calendar.MINUTE, 30);   //向后推半个小时
            //下面示例为： 2022.02.20 14:30-15:00
            format = String.format("%s %s-%s",
                    DateUtils.formatDateString(dateTimeString, 13),       //2022.02.20
                    DateUtils.formatDateString(dateTimeString, 1),     //14:30
                    DateUtils.formatDate(cal.getTime(), 4));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return format;
    }

    /**
     * 格式0：yyyy年MM月dd日 HH:mm:ss
     * 格式1：yyyy年MM月dd日
     * 其他：yyyy-MM-dd HH:mm:ss
     */
    public static String formatEpochMillis(long epochMillis, int format) {
        // Only codes 0 and 1 have patterns; any other code uses yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat dateFormat;
        if (0 == format) {
            dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        } else if (1 == format) {
            dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        } else {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        return dateFormat.format(new Date(epochMillis));
    }

    public static Date secondsToDate(long timeMillis) {
        // The argument is read as seconds and scaled by 1000 to build the Date.
        return new Date(timeMillis * 1000);
    }

    /**
     * @return 格式0：yyyy/MM/dd
     * 格式1：HH:mm
     * 格式2：yyyy/MM/dd HH:mm
     * 格式3：M月d日 HH:mm
     * 格式4：yyyy年MM月
     * 格式5：MM-dd HH:mm
     * 格式6：yyyy-MM-dd
     * 格式7：yyyy-MM-dd HH:mm
     * 格式8：MM月dd日
     * 格式9：yyyy/MM/dd HH:mm:ss
     * 格式10：yyyy年MM月dd日 HH:mm
     * 格式11:M.d
     * 格式12:yyyy.MM.dd HH:mm
     * 其他 默认格式：yyyy.MM.dd
     */
    public static String formatDateString(String dateTimeString, int format) {
        // Codes 0 to 12 have patterns; 13 and every other value fall to yyyy.MM.dd, which
        // formatTimeSlot relies on.
        SimpleDateFormat dateFormat;
        if (0 == format) {
            dateFormat = new SimpleDateFormat("yyyy/MM/dd");       //2022/02/20
        } else if (1 == format) {
            dateFormat = new SimpleDateFormat("HH:mm");         //14:05
        } else if (2 == format) {
            dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");   //2022/02/20 14:05
        } else if (3 == format) {
            dateFormat = new SimpleDateFormat("M月d日 HH:mm");   //如：5月5日 10:46
        } else if (4 == format) {
            dateFormat = new SimpleDateFormat("yyyy年MM月");    //如：2022年05月
        } else if (5 == format) {
            dateFormat = new SimpleDateFormat("MM-dd HH:mm");   //如：08-15 14:30
        } else if (6 == format) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        } else if (7 == format) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else if (8 == format) {
            dateFormat = new SimpleDateFormat("MM月dd日");
        } else if (9 == format) {
            dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        } else if (10 == format) {
            dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        } else if (11 == format) {
            dateFormat = new SimpleDateFormat("M.d");     // 如：5.6
        } else if (12 == format) {
            dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");     // 如：2022.05.07 12:00
        } else {
            dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        }

        String result = "";
        try {
            // Unparseable input reaches format as null, and the resulting exception is caught,
            // giving an empty string.
            result = dateFormat.format(parseDate(dateTimeString));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String formatNow(int format) {
        SimpleDateFormat dateFormat;
        // Uses the current device time: code 0 gives minutes, code 1 gives the date only, and
        // anything else includes seconds.
        if (0 == format) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else if (1 == format) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        } else {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }

        return dateFormat.format(new Date());
    }

    public static String formatShiftedMonths(Date date, int offsetMonths, int format) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.add clamps the day to the target month's length, so the 31st moved one month
        // into a 30-day month lands on the 30th; negative offsets move back.
        cal.add(Calendar.MONTH, offsetMonths);
        date = cal.getTime();

        // Formatted with formatDate codes.
        return formatDate(date, format);
    }

    public static String formatShiftedMonths(String dateTimeString, int offsetMonths, int format) {
        Date date = parseDate(dateTimeString);
        // Unlike the other string methods, an unparseable string falls back to the current time
        // rather than giving an empty result.
        if (date == null) {
            date = new Date();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, offsetMonths);
        date = cal.getTime();

        return formatDate(date, format);
    }

}
