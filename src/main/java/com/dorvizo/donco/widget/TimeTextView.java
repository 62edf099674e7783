/*
 * Shows a countdown as HH:mm:ss. It hides itself and calls an optional finish listener when the
 * countdown runs out or after it is stopped. A start method works out the remaining milliseconds
 * from a start moment and a duration, then posts the first tick to a main-thread Handler. Each
 * tick draws the remaining time, subtracts one second and reschedules itself, so exactly one chain
 * of messages drives the display. stopCountDown and onDetachedFromWindow end that chain in
 * different ways.
 */
package com.dorvizo.donco.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("AppCompatCustomView")
public class TimeTextView extends TextView {

    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Milliseconds still to show. It drops by 1000 per tick and ends at or below zero just before
     * the finishing tick.
     */
    long remainingMillis;
    private boolean countingDown = true;
    private OnCountDownFinishListener countDownListener;
    @SuppressLint("NewApi")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // After stopCountDown the next tick hides the view and reports finish instead of
                // continuing. Starting a new countdown sets the flag back to true.
                if (countingDown) {
                    // For example, with 2500 ms left the ticks show 00:00:02, 00:00:01 and
                    // 00:00:00, leaving -500. The fourth tick then hides the view and reports
                    // finish.
                    if (remainingMillis > 0) {
                        setText(formatTime(remainingMillis / 1000));
                        remainingMillis -= 1000;
                        handler.sendEmptyMessageDelayed(0, 1000L);
                    } else {
                        setVisibility(View.GONE);
                        if (countDownListener != null) {
                            countDownListener.onFinish();
                        }
                    }
                } else {
                    setVisibility(View.GONE);
                    if (countDownListener != null) {
                        countDownListener.onFinish();
                    }
                }
            }
        }
    };

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any queued tick so the detached view stops updating; attaching again does not
        // resume the countdown.
        handler.removeMessages(0);

    }

    public void setOnCountDownFinishListener(OnCountDownFinishListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    /**
     * Parses with a "yyyy-MM-dd HH:mm:ss" formatter in the default time zone. A string that does
     * not match throws ParseException, which the caller handles.
     */
    private Date parseDate(String strDate) throws ParseException {
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
            e.printStackTrace();
            try {
                sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
            } catch (Exception e2) {
                e2.printStackTrace();
                try {
                    sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                } catch (Exception e3) {
                    e3.printStackTrace();
                    sdf = new SimpleDateFormat("yyyy-MM-dd");
                }
            }
        }
        return sdf.parse(strDate);
    }

    @SuppressLint("NewApi")
    public void startCountDown(long currentLong, long countDownLong) {
        long dateLong = System.currentTimeMillis();
        remainingMillis = countDownLong - (dateLong - currentLong);
        if (remainingMillis > 0) {
            // Clears any pending tick before starting, so a restart never runs two tick chains at
            // once.
            handler.removeMessages(0);
            countingDown = true;
            handler.sendEmptyMessage(0);
        } else {
            setVisibility(View.GONE);
            if (countDownListener != null) {
                countDownListener.onFinish();
            }
        }
    }

    @SuppressLint("NewApi")
    public void startCountDownFromDate(String currentDate, long countDownLong) {
        long dateLong = System.currentTimeMillis();
        remainingMillis = countDownLong - (dateLong - parseToMillis(currentDate));
        if (remainingMillis > 0) {
            handler.removeMessages(0);
            countingDown = true;
            handler.sendEmptyMessage(0);
        } else {
            setVisibility(View.GONE);
            if (countDownListener != null) {
                countDownListener.onFinish();
            }
        }
    }

    /**
     * Only sets a flag; the view hides and finishes on the next queued tick, and does nothing if
     * no tick is pending.
     */
    public void stopCountDown() {
        countingDown = false;
    }

    /**
     * Takes whole seconds and pads each part to two digits. For example, 3725 gives 1 h, 2 min and
     * 5 s, shown as "01:02:05". Hours above 99 print all their digits.
     */
    private String formatTime(long duration) {
        String hourString, minuteString, secondString;
        long hour = duration / 3600; // 时
        long minute = (duration % 3600) / 60; // 分
        long second = (duration % 3600) % 60; // 秒
        if (hour > 9) {
            hourString = hour + "";
        } else {
            hourString = "0" + hour;
        }
        if (minute > 9) {
            minuteString = minute + "";
        } else {
            minuteString = "0" + minute;
        }
        if (second > 9) {
            secondString = second + "";
        } else {
            secondString = "0" + second;
        }
        return String.format("%s:%s:%s", hourString, minuteString, secondString);
    }

    /**
     * Returns 0 instead of throwing when parsing fails.
     */
    private long parseToMillis(String originalDate) {
        Date date = null;
        try {
            date = parseDate(originalDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return 0;
        } else {
            return dateToMillis(date);
        }
    }

    private long dateToMillis(Date date) {
        return date.getTime();
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }

}
