/*
 * Shows a member's payment code as text, QR code and barcode, and keeps it current with two
 * polling loops. A fetch timer requests a code at once and then every 60 s. Each loaded code
 * starts a check timer that asks the server every 2 s about that code, and the reply's error code
 * decides whether to keep checking, fetch again or open the success page. Both timers run on their
 * own threads and only post messages to MessageHandler, which runs the work on the main thread.
 * Timers stop in onPause and onDestroy and restart from onResume, while refreshReady, forceRefresh
 * and lastFetchTime gate the manual refresh button.
 */
package com.dorvizo.donco.main.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivityPaymentCodeBinding;
import com.dorvizo.donco.main.modle.bean.my.CardInfoBean;
import com.dorvizo.donco.main.modle.bean.store.CheckConsumeCodeBean;
import com.dorvizo.donco.main.modle.bean.store.ConsumeCodeBean;
import com.dorvizo.donco.main.modle.event.LoginEvent;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.my.activity.RechargeActivity;
import com.dorvizo.donco.net.entity.ErrorInfo;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.ScreenKeepUtil;
import com.dorvizo.donco.utils.StringUtils;
import com.dorvizo.donco.utils.BrightnessUtil;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.ActivityUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiClient;
import rxhttp.wrapper.utils.GsonUtil;
import unnamed.AppUtils;
import unnamed.BarcodeUtils;
import unnamed.ResultCallback;

/**
 * 支付码
 */
public class PaymentCodeActivity extends BaseActivity<ActivityPaymentCodeBinding> {

    /**
     * Re-read from AppUtils before each request and each balance update, so it always reflects the
     * latest cached card.
     */
    private CardInfoBean cardInfo;

    // 轮询生成二维码间隔 1min
    private final int fetchIntervalMs = 60000;

    // 轮询检查二维码间隔 2s
    private final int checkIntervalMs = 2000;

    /**
     * Created in initView on the main thread, so timer ticks posted to it run on the main thread.
     */
    private MessageHandler handler;
    private static final int MSG_FETCH_CODE = 0;
    private static final int MSG_CHECK_CODE = 1;
    /**
     * A cancelled Timer cannot be scheduled again, so the stop methods null these fields and the
     * start methods create new instances.
     */
    private Timer fetchTimer, checkTimer;

    /**
     * The last code returned by the server. It is sent with every check request and stays empty
     * until the first fetch succeeds.
     */
    private String consumeCode = "";
    /**
     * Set by the refresh button and passed to the next fetch request. It is cleared in that
     * request's onError and onFinish, so it affects only one request.
     */
    private boolean forceRefresh = false;
    /**
     * False while a fetch is in flight or after a check reports 309. The refresh button is refused
     * while it is false.
     */
    private boolean refreshReady = true;

    /**
     * Lets start calls that come later from network callbacks stop the timers instead of
     * restarting them while the screen is in the background.
     */
    private boolean paused = false;

    /**
     * Time of the last successful fetch in ms. At 0 the refresh throttle passes at once, because
     * the difference from the current time is huge.
     */
    private long lastFetchTime = 0;
    private static final int MIN_REFRESH_MS = 2000;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_payment_code;
    }

    @Override
    public int getRegisterMode() {
        return 1;
    }

    @Override
    public int getNavigationBarColor() {
        return R.color.gray_e6e7e7;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.gray_e6e7e7;
    }

    @Override
    public void initView() {
        handler = new MessageHandler(this);
        // Shows the balance from the cached card before any request; a LoginEvent redraws it
        // later.
        refreshBalance();
    }

    @Override
    public void initData() {
        binding.ibBack.setOnClickListener(this);
        binding.tvRecharge.setOnClickListener(this);
        binding.tvRefresh.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Finishes with a slide-down exit animation that pairs with the slide-up entry set in
        // start.
        ActivityCompat.finishAfterTransition(this);
        overridePendingTransition(0, R.anim.anim_exit_bottom);
    }

    /**
     * 收到登录事件时刷新余额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardInfoEvent(LoginEvent event) {
        refreshBalance();
    }

    @Override
    protected void onDestroy() {
        stopFetchTimer();
        stopCheckTimer();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Set before the timers stop, so any callback arriving afterwards finds the flag already
        // true.
        paused = true;
        stopFetchTimer();
        stopCheckTimer();
        //取消对屏幕常亮的限制
        ScreenKeepUtil.setKeepScreenOn(getActivity(), false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 刷新卡信息
        AppUtils.refreshCardInfo(getActivity());

        //屏幕常亮
        ScreenKeepUtil.setKeepScreenOn(getActivity(), true);
        //屏幕亮度
        BrightnessUtil.setBrightness(this, 255);

        // Must be cleared before startFetchTimer, which does nothing but stop the timers while
        // paused is true.
        paused = false;
        // 发起请求二维码
        startFetchTimer();
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.mTvRecharge:
                ActivityUtils.startActivity(getActivity(), RechargeActivity.class);
                break;
            case R.id.mTvRefresh:
                onRefreshClick();
                break;
        }
    }

    /**
     * 启动
     */
    public static void start(Context context) {
        // The cast in the next lines fails for a non-Activity context, and startActivity from such
        // a context without a new-task flag throws. Both cases are caught and only printed.
        try {
            Intent intent = new Intent(context, PaymentCodeActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.anim_enter_bottom, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止二维码请求定时器
     */
    private void stopFetchTimer() {
        if (fetchTimer != null) {
            fetchTimer.cancel();
            fetchTimer = null;
        }
    }

    /**
     * 停止二维码检查定时器
     */
    private void stopCheckTimer() {
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
    }

    /**
     * 启动二维码请求定时器
     */
    private void startFetchTimer() {
        if (isFinishing()) {
            return;
        }

        // A late network callback arriving after onPause lands here and leaves both loops stopped.
        if (paused) {
            stopFetchTimer();
            stopCheckTimer();
            return;
        }

        // Any running fetch timer is replaced, so each call fetches immediately (delay 0) and
        // restarts the 60 s period from now.
        stopFetchTimer();
        fetchTimer = new Timer();
        fetchTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_FETCH_CODE);
                }
            }
        }, 0, fetchIntervalMs);
    }

    /**
     * 启动二维码检查定时器
     */
    private void startCheckTimer() {
        if (isFinishing()) {
            return;
        }

        if (paused) {
            stopFetchTimer();
            stopCheckTimer();
            return;
        }

        // Unlike the fetch timer, a running check timer is kept. Every check reply calls this
        // again, and those calls leave the existing 2 s schedule unchanged.
        if (checkTimer != null) {
            //timer已开启
            return;
        }
        checkTimer = new Timer();
        checkTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_CHECK_CODE);
                }
            }
        }, 0, checkIntervalMs);
    }

    /**
     * 处理来自定时器触发的消息
     */
    public void handleTimerMessage(Message msg) {
        // Called by MessageHandler on the main thread for each timer tick.
        switch (msg.what) {
            case MSG_FETCH_CODE:
                // 拉取支付码
                fetchConsumeCode();
                break;
            case MSG_CHECK_CODE:
                checkConsumeCode();
                break;
        }
    }

    /**
     * 校验消费码
     */
    private void checkConsumeCode() {

        // With no member card, no request is sent, but the timer keeps ticking.
        cardInfo = AppUtils.getMemberCard(this);
        if (cardInfo == null) {
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cardno", cardInfo.getCardno());
        paramsMap.put("consumecode", consumeCode);
        ApiClient.getInstance().checkConsumeCode(getActivity(), paramsMap, CheckConsumeCodeBean.class, new ResultCallback<CheckConsumeCodeBean>() {

            @Override
            public void onError(ErrorInfo error) {
                // The error body is parsed so that the 300, 302 and 303 branch can compare codes;
                // the result may be null.
                CheckConsumeCodeBean bean = GsonUtil.fromJson(error.getResult(), CheckConsumeCodeBean.class);
                switch (error.getErrorCode()) {
                    // 309 blocks the manual refresh and keeps checking the same code.
                    case 309:
                        refreshReady = false;
                        startCheckTimer();
                        break;

                    // A new code is fetched only when the body is missing or names the code now
                    // shown. For example, if the shown code is B and the reply is about code A,
                    // nothing is refetched and B stays on screen.
                    case 300:
                    case 302:
                    case 303:
                        // 重新拉取消费码
                        refreshReady = true;
                        if (bean == null) {
                            startFetchTimer();
                        } else if (TextUtils.equals(consumeCode, bean.getConsumecode())) {
                            startFetchTimer();
                        }
                        break;

                    // 301 refreshes the card so the balance is current, then opens the success
                    // page for a code payment.
                    case 301:
                        // 验码正确
                        refreshReady = true;
                        //支付成功后立即更新余额
                        AppUtils.refreshCardInfo(getActivity());
                        AppUtils.toSuccessPage(getActivity(), SuccessActivity.WAY_TAKE_CODE, null, true);
                        break;

                    default:
                        refreshReady = true;
                        startCheckTimer();
                        break;
                }
            }

            @Override
            public void onSuccess(CheckConsumeCodeBean result) {
                // 轮询继续
                refreshReady = true;
                startCheckTimer();
            }
        });

    }

    /**
     * 拉取消费码
     */
    private void fetchConsumeCode() {

        cardInfo = AppUtils.getMemberCard(this);
        if (cardInfo == null) {
            return;
        }
        // Blocks the refresh button for the duration of the request. onError, onSuccess and
        // onFinish each set it back to true.
        refreshReady = false;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cardno", cardInfo.getCardno());
        ApiClient.getInstance().getConsumeCode(getActivity(), paramsMap, forceRefresh,
                ConsumeCodeBean.class, new ResultCallback<ConsumeCodeBean>() {

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                        refreshReady = true;
                        clearForceRefresh();
                        // Only error 41 retries, two seconds later on the main looper. Other
                        // errors wait for the next 60 s tick of the still-running fetch timer.
                        if (error.getErrorCode() == 41) {
                            // 延迟2s后重新拉取
                            new Handler(getMainLooper())
                                    .postDelayed(() -> startFetchTimer(),
                                            2000);
                        }
                    }

                    @Override
                    public void onSuccess(ConsumeCodeBean result) {
                        refreshReady = true;
                        // Recorded only on success, so the 2 s refresh throttle counts from the
                        // last good fetch and failed fetches do not throttle.
                        lastFetchTime = System.currentTimeMillis();
                        onConsumeCodeLoaded(result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshReady = true;
                        clearForceRefresh();
                    }
                });
    }

    /**
     * 消费码拿到之后
     *
     * @param bean 消费码
     */
    private void onConsumeCodeLoaded(ConsumeCodeBean bean) {

        if (bean == null) {
            return;
        }
        // A null code keeps the previous one, but the images are still redrawn and checking still
        // starts.
        if (bean.getConsumecode() != null) {
            consumeCode = bean.getConsumecode();
        }
        refreshCodeImages();
        startCheckTimer();
    }

    /**
     * 生成二维码、条形码
     */
    private void refreshCodeImages() {

        binding.tvCode.setText(StringUtils.insertSpaces(consumeCode, 4));

        // QR code is 144 dp square and barcode is 201 by 64 dp. A null bitmap leaves the previous
        // image in place.
        Bitmap bitmap = BarcodeUtils.createQrCode(consumeCode, DensityUtils.dp2px(144.0F),
                DensityUtils.dp2px(144.0F));
        if (bitmap != null) {
            binding.ivQrCode.setImageBitmap(bitmap);
        }

        bitmap = BarcodeUtils.createBarcode(this, consumeCode,
                DensityUtils.dp2px(201.0F), DensityUtils.dp2px(64.0F), false);
        if (bitmap != null) {
            binding.ivBarCode.setImageBitmap(bitmap);
        }
    }

    /**
     * 刷新卡里余额
     */
    private void refreshBalance() {

        cardInfo = AppUtils.getMemberCard(this);
        if (cardInfo == null) {
            return;
        }

        // Drawn only when a card is cached; otherwise the balance text is left as it was. The
        // amount is prefixed with the yen/yuan sign and set in a monospace face.
        SpanUtils.with(binding.tvBalance)
                .append("余额：")
                .append(String.format("\u00A5%s", StringUtils.formatDecimalString(cardInfo.getTotalmoney())))
                .setTypeface(Typeface.MONOSPACE)
                .create();
    }

    /**
     * Static and holding only a weak reference, so queued timer messages do not keep a finished
     * activity alive.
     */
    static class MessageHandler extends Handler {

        private WeakReference<PaymentCodeActivity> activityRef;

        MessageHandler(PaymentCodeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the activity has been collected, messages are no longer forwarded to it.
            if (activityRef.get() != null) {
                activityRef.get().handleTimerMessage(msg);
            } else {
                removeMessages(MSG_FETCH_CODE);
                removeMessages(MSG_FETCH_CODE);
            }
        }
    }

    /**
     * 点了刷新按钮
     */
    private void onRefreshClick() {

        // There are two gates: more than 2 s since the last successful fetch, and no fetch in
        // flight or busy code. For example, with lastFetchTime 10000 and now 11500, the difference
        // of 1500 is not above 2000, so the toast is shown.
        if (!isRefreshAllowed()) {
            showToast("刷新太频繁，请稍后再尝试刷新");
            return;
        }

        // Sets the force flag and then restarts the fetch timer, whose immediate tick sends the
        // forced request.
        if (refreshReady) {
            forceRefresh = true;
            startFetchTimer();
        } else {
            showToast("消费码正在刷新或使用中，请稍后再尝试刷新");
        }
    }

    /**
     * 是否允许刷新
     */
    private boolean isRefreshAllowed() {
        // Strict comparison: exactly 2000 ms after the last fetch is still refused.
        return System.currentTimeMillis() - lastFetchTime > MIN_REFRESH_MS;
    }

    /**
     * 清理强制刷新标记
     */
    private void clearForceRefresh() {
        forceRefresh = false;
    }
}
