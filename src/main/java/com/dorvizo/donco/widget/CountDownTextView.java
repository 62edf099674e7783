/*
 * Text view that shows a countdown of seconds while disabled and switches between a before-text
 * and a finish-text. Taps arrive through this view's own click listener and are forwarded to the
 * one stored in clickListener. startCountDown builds a CountDownTimer lazily, and reset discards
 * it, so a later start picks up new settings.
 */
package com.dorvizo.donco.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * <p>
 * implements View.OnClickListener
 * 如果想要仅仅使用这个类作为 view, 不应该删除
 * implements View.OnClickListener, 现阶段为了点击区分
 * 内部新增一个 OnClickListener.
 * </p>
 */
public class CountDownTextView extends AppCompatTextView implements View.OnClickListener {

    private String TAG = "CountDownTextView";

    // text
    // 在时间进行前默认文本
    private String beforeText = "获取验证码";
    // 在时间完成后默认文本
    private String finishText = "重获验证码";
    // current countDown timer
    private CountDownTimer countDownTimer;

    // 抽象方法中的参数
    // countDownTime: 时间总量
    private long countDownTime = 60 * 1000;
    // countDownInterval: 时间间隔
    private long countDownInterval = 1000;

    private OnClickListener clickListener;

    public CountDownTextView(Context context) {
        super(context);
        init();
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void createTimer() {
        // Runs 1200 ms past countDownTime, with the interval capped at the total; with 60000 ms
        // the first tick sees about 61200 ms and shows (61200-1000)/1000 = 60 s.
        countDownTimer = new CountDownTimer(countDownTime + 1000 + 200, countDownInterval > countDownTime ? countDownTime : countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The view is disabled on every tick, so taps are ignored until onFinish.
                setEnabled(false);
                setText(String.format("%s s", (millisUntilFinished - 1000) / 1000));
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText(finishText);
            }
        };
    }

    private void init() {
        // Text given in the layout replaces the default before-text.
        if (!TextUtils.isEmpty(getText())) {
            beforeText = getText().toString().trim();
        }

        setText(beforeText);

        // Passing this reaches the platform listener because of the override below.
        setOnClickListener(this);
    }

    public void startCountDown() {
        setEnabled(false);
        // The timer is built once and reused, so setCountDownTime or setCountDownInterval called
        // after the first start takes effect only after reset clears the timer.
        if (countDownTimer == null) {
            createTimer();
        }

        countDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (countDownTimer != null) {
            // The timer object is kept, so a later startCountDown reuses it.
            countDownTimer.cancel();
        }

        super.onDetachedFromWindow();
    }

    public void setBeforeText(CharSequence text) {
        // Callers must pass a String, as the cast throws ClassCastException for any other
        // CharSequence type.
        this.beforeText = (String) text;
        setText(beforeText);
    }

    public void setCountDownInterval(long countDownInterval) {
        this.countDownInterval = countDownInterval;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setFinishText(CharSequence finishText) {
        this.finishText = (String) finishText;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // automatically hooked OnCLickListener
        if (l instanceof CountDownTextView) {
            // Only a CountDownTextView goes to the platform listener; any other listener is stored
            // and invoked from onClick.
            super.setOnClickListener(l);
        } else {
            clickListener = l;
        }
    }

    /**
     * reset
     */
    public void reset() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        setEnabled(true);
        setText(beforeText);
    }
}
