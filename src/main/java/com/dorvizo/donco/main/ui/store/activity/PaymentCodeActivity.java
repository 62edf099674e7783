/*
 * Shows a payment code as a barcode and a QR code and keeps it current with two timers. The
 * refresh timer fires at once and then every 60 s, and the status timer every 2 s. Both only post
 * to ActivityHandler, which hands what 0 to requestConsumeCode and what 1 to checkPaymentStatus on
 * the thread that created it. A fetched code is drawn and starts status polling, and the status
 * error code decides whether to keep polling, fetch a new code or send the user to login. onResume
 * starts the cycle; onPause and onDestroy cancel both timers, and the paused flag makes any late
 * start request cancel timers instead.
 */
package com.dorvizo.donco.main.ui.store.activity;

import unnamed.ApiClient;
import unnamed.ResultCallback;
import com.dorvizo.donco.net.entity.ErrorInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.dorvizo.donco.R;
import com.dorvizo.donco.utils.ActivityUtils;
import com.dorvizo.donco.utils.BrightnessUtil;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.util.StatusBarUtils;
import com.dorvizo.donco.utils.UiUtils;
import com.dorvizo.donco.main.modle.bean.my.CardInfoBean;
import com.dorvizo.donco.main.modle.bean.store.ConsumeCodeBean;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.my.activity.RechargeActivity;
import com.dorvizo.donco.account.AccountManager;
import unnamed.BarcodeUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentCodeActivity extends BaseActivity implements View.OnClickListener {

    private String tag = "PaymentCodeActivity";

    /**
     * Static and holding only a WeakReference, so queued messages do not keep a closed activity
     * reachable; created in onCreate, it runs messages on the main thread.
     */
    static class ActivityHandler extends Handler {
        private WeakReference<PaymentCodeActivity> activityRef;

        ActivityHandler(PaymentCodeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Once the activity has been collected, queued refresh messages are removed instead of
            // dispatched.
            if (activityRef.get() == null) {
                this.removeMessages(0);
                this.removeMessages(0);
                return;
            }

            activityRef.get().dispatchMessage(msg);
        }
    }

    private ActivityHandler handler;

    /**
     * 60 000 ms between automatic code refreshes.
     */
    private final int refreshInterval = 60 * 1000;
    /**
     * 2 000 ms between status checks; canRefresh also uses it as the minimum gap between manual
     * refreshes.
     */
    private final int pollInterval = 2 * 1000;

    private ImageButton backButton;
    private ImageView barCodeView, qrCodeView;
    private TextView refreshView, rechargeView;

    /**
     * Starts empty and is replaced only by a non-null code from the server.
     */
    private String consumeCode = "";
    private Timer refreshTimer, statusTimer;
    /**
     * forceRefresh is sent with the next code request and reset in onFinish; requestDone is false
     * while a code request is in flight or after a status reply of 309, and manual refresh is
     * refused while it is false; paused is true between onPause and onResume.
     */
    private boolean forceRefresh = false, requestDone = true, paused = false;

    /**
     * Time of the last successful code fetch; starting at 0 lets the first manual refresh pass.
     */
    private long lastRefreshTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_code);

        initViews();
        initHandler();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BrightnessUtil.setBrightness(this, 255);

        paused = false;
        // paused must be cleared first, or startRefreshTimer would cancel the timers instead of
        // starting them.
        startRefreshTimer();
    }

    private void initViews() {
        backButton = findViewById(R.id.ib_back);
        barCodeView = findViewById(R.id.iv_bar_code);
        qrCodeView = findViewById(R.id.iv_qr_code);
        refreshView = findViewById(R.id.tv_refresh);
        rechargeView = findViewById(R.id.tv_recharge);
    }

    private void initHandler() {
        handler = new ActivityHandler(this);
    }

    private void showCodes() {
        try {
            // Each image is built in its own try block, so a failure in one still lets the other
            // be shown.
            Bitmap image = BarcodeUtils.createBarcode(this,
                    consumeCode,
                    DensityUtils.dp2px(185.0F),
                    DensityUtils.dp2px(53.0F),
                    true);
            barCodeView.setImageBitmap(image);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Bitmap image = BarcodeUtils.createQrCode(
                    consumeCode,
                    DensityUtils.dp2px(110.0F),
                    DensityUtils.dp2px(110.0F));
            qrCodeView.setImageBitmap(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListeners() {
        backButton.setOnClickListener(this);
        refreshView.setOnClickListener(this);
        rechargeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tv_refresh:
                onRefreshClick();
                break;
            case R.id.tv_recharge:
                ActivityUtils.startActivity(this, RechargeActivity.class);
                break;
        }
    }

    private void onRefreshClick() {
        if (!canRefresh()) {
            UiUtils.showToast(this, "刷新太频繁，请稍后再尝试刷新");
            return;
        }

        // Set before the timer starts, because the timer's first tick fires at once and its
        // request reads the flag.
        if (requestDone) {
            forceRefresh = true;
            startRefreshTimer();
        } else {
            UiUtils.showToast(this, "消费码正在刷新或使用中，请稍后再尝试刷新");
        }
    }

    private boolean canRefresh() {
        // Strictly more than 2 s must pass since the last successful fetch: after a success at 10
        // 000 ms, a tap at 12 000 ms is refused and one at 12 001 ms passes. Failed fetches do not
        // move lastRefreshTime.
        return System.currentTimeMillis() - lastRefreshTime > pollInterval;
    }

    private void startRefreshTimer() {
        if (isFinishing()) {
            return;
        }

        if (paused) {
            stopRefreshTimer();
            stopStatusTimer();
            return;
        }

        // Cancelling any running refresh timer first means a restart resets the 60 s period and
        // two refresh timers never run at once.
        stopRefreshTimer();

        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so it only posts a message and the
                // request itself is made on the handler's thread.
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        }, 0, refreshInterval);
    }

    private void startStatusTimer() {
        if (isFinishing()) {
            return;
        }

        if (paused) {
            stopRefreshTimer();
            stopStatusTimer();
            return;
        }

        // Unlike the refresh timer, a running status timer is left alone, so the start call made
        // after each status reply neither resets nor duplicates it.
        if (statusTimer != null) {
            return;
        }

        statusTimer = new Timer();
        statusTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
            }
        }, 0, pollInterval);
    }

    private void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    private void stopStatusTimer() {
        if (statusTimer != null) {
            statusTimer.cancel();
            statusTimer = null;
        }
    }

    private void requestConsumeCode() {
        CardInfoBean card = AccountManager.getCardInfo(this);
        if (card == null) {
            return;
        }

        // Stays false until onSuccess, onError or onFinish; onFinish also clears forceRefresh, so
        // only the first request after a manual tap carries it.
        requestDone = false;
        Map<String, Object> params = new HashMap<>();
        params.put("cardno", card.getCardno());
        ApiClient.getInstance().getConsumeCode(this, params, forceRefresh, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                requestDone = true;
                // Only a successful fetch moves the time that canRefresh measures from.
                lastRefreshTime = System.currentTimeMillis();

                ConsumeCodeBean data = new Gson().fromJson(result.toString(), ConsumeCodeBean.class);
                handleConsumeCode(data);
            }

            @Override
            public void onError(ErrorInfo e) {
                requestDone = true;

                UiUtils.handleApiError(PaymentCodeActivity.this, e.getErrorCode(), e.getErrorMsg());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                forceRefresh = false;
                requestDone = true;
            }
        });
    }

    private void checkPaymentStatus() {
        CardInfoBean card = AccountManager.getCardInfo(this);
        if (card == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("cardno", card.getCardno());
        // Sends the code currently on screen, so the reply is about that code.
        params.put("consumecode", consumeCode);
        ApiClient.getInstance().checkConsumeCode(this, params, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Polling goes on; since the status timer is already running this call changes
                // nothing.
                startStatusTimer();
            }

            @Override
            public void onError(ErrorInfo error) {
                // 309 keeps polling and blocks manual refresh; 300, 302 and 303 fetch a new code
                // unless the server names a different one; 301 clears the account and opens login;
                // any other code keeps polling.
                switch (error.getErrorCode()) {
                    case 309:
                        requestDone = false;
                        startStatusTimer();
                        break;
                    case 300:
                    case 302:
                    case 303:
                        requestDone = true;
                        if (TextUtils.isEmpty(error.getResult())) {
                            startRefreshTimer();
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(error.getResult());
                                // Refreshes when the reply has no consumecode or names the one on
                                // screen; if it names a different code, no call is made here and
                                // the timers are left as they are.
                                if (jsonObject.isNull("consumecode") || TextUtils.equals(consumeCode, jsonObject.getString("consumecode"))) {
                                    startRefreshTimer();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A reply that cannot be parsed falls back to fetching a new code.
                                startRefreshTimer();
                            }
                        }
                        break;
                    case 301:
                        requestDone = true;
                        AccountManager.clearUserInfo();
                        AccountManager.toLogin(PaymentCodeActivity.this, 3, null, true);
                        break;
                    default:
                        requestDone = true;
                        startStatusTimer();

                        break;
                }
            }
        });
    }

    private void handleConsumeCode(ConsumeCodeBean codeBean) {
        if (codeBean == null) {
            return;
        }

        // A reply without a code keeps the previous one but still redraws and starts polling.
        if (codeBean.getConsumecode() != null) {
            consumeCode = codeBean.getConsumecode();
        }

        showCodes();
        // Status polling starts only once a code has been drawn.
        startStatusTimer();
    }

    @Override
    protected void setupStatusBar() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void onPause() {
        // Set before the timers stop, so network callbacks that arrive afterwards and call a start
        // method only cancel timers.
        paused = true;
        stopRefreshTimer();
        stopStatusTimer();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        stopRefreshTimer();
        stopStatusTimer();
        super.onDestroy();
    }

    /**
     * Called by ActivityHandler for each message: what 0 fetches a new code, what 1 checks the
     * current code's status, and any other value is ignored.
     */
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 0:
                requestConsumeCode();
                break;
            case 1:
                checkPaymentStatus();
                break;
        }
    }
}
