/*
 * Reads and writes cached user, card, freight and delivery-cart data, shows the app's wait, login,
 * bind-card and recharge popups, navigates to result and main pages, and builds lists of pickup
 * time slots. Cached values are JSON strings in DataCacheUtils: the get methods parse them with
 * Gson and return null when the string is empty, and the refresh methods fetch fresh data through
 * ApiClient, overwrite the cache and post an EventBus event so screens can re-read it. Store and
 * location live on the AppHolder instance instead of the cache. Two static popup fields and one
 * static request field are shared by every caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dorvizo.donco.AppHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.home.ActivityBean;
import com.dorvizo.donco.main.modle.bean.my.CardInfoBean;
import com.dorvizo.donco.main.modle.bean.my.MemberInfoBean;
import com.dorvizo.donco.main.modle.bean.my.UTokenBean;
import com.dorvizo.donco.main.modle.bean.store.BuyTimeBean;
import com.dorvizo.donco.main.modle.bean.store.CurrentLocationBean;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.modle.bean.takeout.WaiMaiCartBean;
import com.dorvizo.donco.main.modle.bean.takeout.WaiMaiFreightRuleBean;
import com.dorvizo.donco.main.modle.event.LoginEvent;
import com.dorvizo.donco.main.modle.event.WaiMaiFreightRuleEvent;
import com.dorvizo.donco.main.modle.event.WaimaiShoppingCartEvent;
import com.dorvizo.donco.main.popup.CustomerDialogBuilder;
import com.dorvizo.donco.main.popup.CustomerDialogPopup;
import com.dorvizo.donco.main.popup.LoadingDialogPopup;
import com.dorvizo.donco.main.ui.home.activity.MainActivity;
import com.dorvizo.donco.main.ui.home.activity.SuccessActivity;
import com.dorvizo.donco.main.ui.home.fragment.OrderFragment;
import com.dorvizo.donco.main.ui.my.activity.LoginActivity;
import com.dorvizo.donco.main.ui.my.activity.RechargeActivity;
import com.dorvizo.donco.main.ui.my.activity.SettingActivity;
import com.dorvizo.donco.net.entity.ErrorInfo;
import com.dorvizo.donco.net.entity.OpenTokenBean;
import com.dorvizo.donco.utils.ActivityUtils;
import com.dorvizo.donco.utils.CalendarTextUtils;
import com.dorvizo.donco.utils.DataCacheUtils;
import com.dorvizo.donco.utils.DateUtils;
import com.dorvizo.donco.utils.Logger;
import com.dorvizo.donco.utils.PopupUtils;
import com.dorvizo.donco.utils.UiUtils;
import com.dorvizo.donco.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    private static final String LOG_TAG = "AppTool";
    /**
     * Most recent delivery-cart request; refreshWaiMaiCart cancels it before starting another, so
     * an older response cannot overwrite the cache after a newer one.
     */
    private static CartRequest cartRequest;

    /**
     * The single loading popup tracked here; showing another dismisses the old one first.
     */
    private static LoadingDialogPopup loadingPopup;
    /**
     * Login dialog last built by showLoginDialog; it is dismissed before a new one is made so
     * repeated calls do not stack dialogs. The bind-card and recharge dialogs are not tracked
     * here.
     */
    private static CustomerDialogPopup customerPopup;

    public static void showWaitDialog(Activity ac) {
        AppUtils.showLoadingDialog(ac, ac.getResources().getString(R.string.please_wait));
    }

    /**
     * Logged in means the cached user-token JSON is non-empty; clearUserData writes an empty
     * string, which makes this return false.
     */
    public static boolean isLoggedIn(Context context) {
        return getUToken(context) != null;
    }

    public static StoreBean getCurrentStore() {
        if (AppHolder.getInstance() == null) {
            return null;
        }
        return AppHolder.getInstance().getStoreBean();
    }

    /**
     * Does nothing when the top context is not an Activity, because showWaitDialog takes an
     * Activity.
     */
    public static void showWaitDialogForTopActivity() {
        Context ac = Utils.getTopContext();
        if (ac instanceof Activity) {
            AppUtils.showWaitDialog((Activity) ac);
        }
    }

    /**
     * Parses the cached JSON on every call; Gson parsing here is not wrapped in a try, so
     * malformed cached JSON throws JsonSyntaxException to the caller.
     */
    public static MemberInfoBean getMemberInfo(Context context) {
        String json = DataCacheUtils.getInstance(context).getMemberInfoJson();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, MemberInfoBean.class);
    }

    public static OpenTokenBean getOpenToken(Context context) {
        String json = DataCacheUtils.getInstance(context).getOpenTokenJson();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, OpenTokenBean.class);
    }

    public static UTokenBean getUToken(Context context) {
        String json = DataCacheUtils.getInstance(context).getUTokenJson();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, UTokenBean.class);
    }

    /**
     * Scans the cached card list and returns the first card whose type is "1" or "2"; null when
     * the cache is empty or unparsable or no card matches. hasMemberCard is just a null test on
     * this.
     */
    public static CardInfoBean getMemberCard(Context context) {
        List<CardInfoBean> list = AppUtils.getCardList(context);
        if (list == null || list.size() <= 0) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            CardInfoBean bean = list.get(i);
            if (TextUtils.equals("1", bean.getCardtype()) || TextUtils.equals("2", bean.getCardtype())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Reading an empty cache starts an asynchronous refreshFreightRule and still returns null now,
     * so calculateFreight falls back to its defaults until the response arrives.
     */
    public static WaiMaiFreightRuleBean getWaiMaiFreightRule(Context context) {
        String json = DataCacheUtils.getInstance(context).getWaiMaiFreightRuleJson();
        if (TextUtils.isEmpty(json)) {
            AppUtils.refreshFreightRule(context);
            return null;
        }
        return new Gson().fromJson(json, WaiMaiFreightRuleBean.class);
    }

    /**
     * Returns null for an empty cache and for JSON that Gson rejects, so callers must handle null
     * rather than an empty list.
     */
    public static ArrayList<WaiMaiCartBean> getWaiMaiCart(Context context) {
        String json = DataCacheUtils.getInstance(context).getWaiMaiCartJson();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            ArrayList<WaiMaiCartBean> list = new Gson().fromJson(json, new TypeToken<List<WaiMaiCartBean>>() {
            }.getType());
            return list;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * On success overwrites the card cache and posts LoginEvent so subscribers re-read it;
     * getMemberCard sees the new list only after this callback runs.
     */
    public static void refreshCardInfo(final Context context) {
        ApiClient.getInstance().getCards(context, false, CardInfoBean.class, new ResultCallback<List<CardInfoBean>>() {
            @Override
            public void onSuccess(List<CardInfoBean> data) {
                DataCacheUtils.getInstance(context).setCardListJson(new Gson().toJson(data));
                org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent());
            }
        });
    }

    /**
     * On success replaces the cached member info and posts LoginEvent; on error the previous
     * cached value is left as it was.
     */
    public static void refreshMemberInfo(final Context context) {
        ApiClient.getInstance().getMemberInfo(context, false, MemberInfoBean.class, new ResultCallback<MemberInfoBean>() {
            @Override
            public void onSuccess(MemberInfoBean data) {
                DataCacheUtils.getInstance(context).setMemberInfoJson(new Gson().toJson(data));
                org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent());
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * Errors are ignored, so an empty cache stays empty and the next getWaiMaiFreightRule call
     * requests the rule again; success posts WaiMaiFreightRuleEvent for listeners to recompute
     * freight.
     */
    public static void refreshFreightRule(final Context context) {
        ApiClient.getInstance().getFreightRule(context, WaiMaiFreightRuleBean.class, new ResultCallback<WaiMaiFreightRuleBean>() {

            @Override
            public void onSuccess(WaiMaiFreightRuleBean data) {
                DataCacheUtils.getInstance(context).setWaiMaiFreightRuleJson(new Gson().toJson(data));
                org.greenrobot.eventbus.EventBus.getDefault().post(new WaiMaiFreightRuleEvent());
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * Builds a new popup each call without tracking it; the positive button dismisses and opens
     * SettingActivity, the negative one only dismisses.
     */
    public static void showBindCardDialog(final Context context) {
        CustomerDialogPopup popup = new CustomerDialogBuilder(context)
                .setContentRes(R.string.tips)
                .setTitle("您还没有绑定会员卡，请先前往设置申请或绑定会员卡！")
                .setPositiveButtonRes(R.string.yes, (window, view, which) -> {
                    window.dismiss();
                    ActivityUtils.startActivity(context, SettingActivity.class);
                })
                .setNegativeButtonRes(R.string.no, (window, view, which) -> {
                    window.dismiss();
                })
                .build();
        popup.showPopupWindow();
    }

    public static void showLoginDialog(final Context context) {
        // Building and showing run inside the try, so a failure here, such as a missing AppHolder
        // instance, is only logged and no dialog appears.
        try {
            dismissPopup(customerPopup);
            customerPopup = new CustomerDialogBuilder(context)
                    .setContent(AppHolder.getInstance().getString(R.string.tips))
                    .setTitle("您还没有登录，请先登录！")
                    .setPositiveButton(AppHolder.getInstance().getString(R.string.yes), (window, view, which) -> {
                        window.dismiss();
                        ActivityUtils.startActivity(context, LoginActivity.class);
                    })
                    .setNegativeButton(AppHolder.getInstance().getString(R.string.no), (window, view, which) -> {
                        window.dismiss();
                    })
                    .build();
            customerPopup.showPopupWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Untracked like the bind-card dialog; the positive button dismisses and opens
     * RechargeActivity.
     */
    public static void showRechargeDialog(final Context context) {
        CustomerDialogPopup popup = new CustomerDialogBuilder(context)
                .setContent(context.getResources().getString(R.string.tips))
                .setTitle("会员卡余额不足！请充值。")
                .setPositiveButton("去充值", (window, view, which) -> {
                    window.dismiss();
                    ActivityUtils.startActivity(context, RechargeActivity.class);
                })
                .setNegativeButton(context.getResources().getString(R.string.no), (window, view, which) -> {
                    window.dismiss();
                })
                .build();
        popup.showPopupWindow();
    }

    /**
     * 加载Dialog.
     */
    public static void showLoadingDialog(Activity ctx, String text) {
        // Dismissing first keeps at most one tracked loading popup; without it the old popup would
        // lose its only reference while still on screen.
        dismissLoadingDialog();
        loadingPopup = UiUtils.showLoadingPopup(ctx, text);
        loadingPopup.showPopupWindow();
    }

    /**
     * 获取保存的位置
     */
    public static CurrentLocationBean getCurrentLocation() {
        if (AppHolder.getInstance() == null) {
            return null;
        }
        return AppHolder.getInstance().getCurrentLocation();
    }

    /**
     * Dismisses only when the popup's context is alive and it is showing, but clears the reference
     * in every case so a later call starts fresh.
     */
    public static void dismissLoadingDialog() {
        if (loadingPopup != null) {
            if (PopupUtils.isContextAlive(loadingPopup.getContext()) && loadingPopup.isShowing()) {
                loadingPopup.dismiss();
            }
            loadingPopup = null;
        }
    }

    /**
     * Each array element is parsed on its own; a JSONException on the array or any element returns
     * null, never a partial list.
     */
    public static List<CardInfoBean> getCardList(Context context) {
        String json = DataCacheUtils.getInstance(context).getCardListJson();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            List<CardInfoBean> list = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                CardInfoBean cardBean = new Gson().fromJson(jsonObject.toString(), CardInfoBean.class);
                list.add(cardBean);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 清除所有用户相关的信息
     */
    public static void clearUserData(Context context) {
        // Only the user token, member info and card list are cleared; the open token, freight rule
        // and delivery cart keep their cached values.
        DataCacheUtils cache = DataCacheUtils.getInstance(context);
        cache.setUTokenJson("");
        cache.setMemberInfoJson("");
        cache.setCardListJson("");
    }

    /**
     * True when fewer than 3 minutes have passed, e.g. 2 gives true and 3 gives false; if
     * DateUtils throws, the method also returns true.
     */
    public static boolean isWithin3Minutes(String wechatTime) {
        try {
            return DateUtils.getMinutesSince(wechatTime) < 3;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The take code is put into the bundle only when non-empty, so the receiver finds no key
     * rather than an empty string.
     */
    public static void toSuccessPage(Context context, int successway, String takecode, boolean finish) {
        Bundle bundle = new Bundle();
        bundle.putInt("successway", successway);
        if (!TextUtils.isEmpty(takecode)) {
            bundle.putString("takecode", takecode);
        }
        ActivityUtils.startActivity(context, SuccessActivity.class, bundle, finish);
    }

    public static void toMainPage(Context context, boolean isNeedSwitch, @OrderFragment.OrderMarker int tag) {
        try {
            // The context must be an Activity; otherwise the cast throws after startActivity has
            // already run, and the exception is only logged.
            Intent intent = new Intent(context, MainActivity.class);
            // CLEAR_TOP removes activities above an existing MainActivity so the user returns to
            // it instead of a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            ((Activity) context).finish();
            ((Activity) context).overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
            // Switches tab only when asked and when the static MainActivity instance exists;
            // otherwise MainActivity opens on whatever tab it chooses.
            if (isNeedSwitch && MainActivity.instance != null) {
                MainActivity.instance.selectTab(tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both yield false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean hasMemberCard(Context context) {
        return AppUtils.getMemberCard(context) != null;
    }

    public static void setStoreBean(StoreBean storeBean) {
        if (AppHolder.getInstance() != null) {
            AppHolder.getInstance().setStoreBean(storeBean);
        }
    }

    /**
     * A disabled activity is rejected before any date parsing; a parse failure in the try also
     * yields false.
     */
    public static boolean isActivityValid(ActivityBean activityBean, long servemills) {
        if (!activityBean.isEnable()) {
            return false;
        }

        long now = System.currentTimeMillis();
        try {
            long start = DateUtils.getTimeMillis(activityBean.getBeginTime());
            long end = DateUtils.getTimeMillis(activityBean.getEndTime());
            // A positive servemills replaces the device clock with the value from
            // DateUtils.secondsToDate; zero or a negative value keeps System.currentTimeMillis.
            if (servemills > 0) {
                now = DateUtils.secondsToDate(servemills).getTime();
            }
            Logger.debug(LOG_TAG, "startTime: " + start);
            Logger.debug(LOG_TAG, "endTime: " + end);
            Logger.debug(LOG_TAG, "nowTime: " + now);
            // Both ends are inclusive: a current time exactly equal to the end time still counts
            // as valid.
            if (now >= start && now <= end) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存位置到本地
     */
    public static void setCurrentLocation(CurrentLocationBean location) {
        if (AppHolder.getInstance() != null) {
            AppHolder.getInstance().setCurrentLocation(location);
        }
    }

    /**
     * The parameter shadows the field, and the field is not cleared here; showLoginDialog assigns
     * the new popup straight after.
     */
    private static void dismissPopup(CustomerDialogPopup customerPopup) {
        try {
            if (customerPopup != null) {
                if (PopupUtils.isContextAlive(customerPopup.getContext()) && customerPopup.isShowing()) {
                    customerPopup.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule as isWithin3Minutes with a 10-minute limit: 9 gives true, 10 gives false, and an
     * exception gives true.
     */
    public static boolean isWithin10Minutes(String wechatTime) {
        try {
            return DateUtils.getMinutesSince(wechatTime) < 10;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static void refreshWaiMaiCart(Context context, int storeId, int action) {
        // Without a user token no request is made and the cached cart is left unchanged.
        if (!isLoggedIn(context)) {
            return;
        }
        RequestCanceller.cancel(cartRequest);
        cartRequest = ApiClient.getInstance().getWaiMaiCart(context, storeId, WaiMaiCartBean.class, new ResultCallback<List<WaiMaiCartBean>>() {
            @Override
            public void onSuccess(List<WaiMaiCartBean> data) {
                try {
                    // Writes through the AppHolder instance rather than the passed context, then
                    // re-reads via getWaiMaiCart so the event carries the same parsed list later
                    // readers get; action is passed through unchanged.
                    DataCacheUtils.getInstance(AppHolder.getInstance()).setWaiMaiCartJson(new Gson().toJson(data));
                    ArrayList<WaiMaiCartBean> cartList = AppUtils.getWaiMaiCart(AppHolder.getInstance());
                    org.greenrobot.eventbus.EventBus.getDefault().post(new WaimaiShoppingCartEvent(action, cartList));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * Built-in tiers first: under 60 costs 5, 60 up to under 100 costs 3, 100 or more costs 0.
     * With no cached rule, 80 returns 3.
     */
    public static double calculateFreight(Context context, double totalMoney) {
        double freight = 0;
        //默认配置
        if (totalMoney < 60) {
            freight = 5;
        } else if (totalMoney < 100) {
            freight = 3;
        }
        //读取云端配置
        WaiMaiFreightRuleBean rule = AppUtils.getWaiMaiFreightRule(context);
        if (rule != null) {
            // A cached rule overrides the tiers: at or above its free amount the result is 0, e.g.
            // a free amount of 50 makes 80 free.
            if (totalMoney >= rule.getFreeMoney()) {
                return 0;
            }
            List<WaiMaiFreightRuleBean.FreightRuleListBean> freightRules = rule.getFreightRuleList();
            // The first rule whose range holds the total wins, with min inclusive and max
            // exclusive; if none matches, the built-in tier value is kept.
            for (WaiMaiFreightRuleBean.FreightRuleListBean item : freightRules) {
                if (totalMoney >= item.getMinMoney() && totalMoney < item.getMaxMoney()) {
                    freight = item.getFreightMoney();
                    break;
                }
            }
        }
        return freight;
    }

    /**
     * 取餐时间
     */
    public static ArrayList<BuyTimeBean> getBuyTimeSlots(Date serverDate, int type) {
        // Builds at most one day of pickup times spaced 15 minutes apart, because the loop breaks
        // after adding its first day; the remaining iterations only serve a day skipped as too
        // late.
        ArrayList<BuyTimeBean> list = new ArrayList<>();
        String timeStart = "08:00";
        String timeEnd = "19:50";
        // Type 1 uses 08:15 to 20:15, any other type 08:00 to 19:50; timeEnd is only used to
        // decide whether today is already too late.
        if (type == 1) {
            timeStart = "08:15";
            timeEnd = "20:15";
        } else {
            timeStart = "08:00";
            timeEnd = "19:50";
        }
        Calendar calendar = Calendar.getInstance();
        if (serverDate != null) {
            calendar.setTime(serverDate);
        }
        for (int i = 0; i < 7; i++) {
            String nowformat = DateUtils.formatDate(calendar.getTime(), 2);
            String today = DateUtils.formatDateString(nowformat, 6);
            String nowTime = DateUtils.formatDateString(nowformat, 1);
            //当前日期，小于开始时间，就从开始时间开始，大于结束时间跳到下一天，否则从当前时间开始
            if (i == 0) {
                // Times are compared as strings, which only orders them correctly when both sides
                // are zero-padded in the same form as timeStart. Before the start the calendar
                // moves to the start time that day; past the end it moves one day on and the next
                // index tries again.
                if (nowTime.compareTo(timeStart) < 0) {
                    calendar.setTime(DateUtils.parseDate(String.format("%s %s:00", today, timeStart)));
                } else if (nowTime.compareTo(timeEnd) > 0) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    continue;
                }
            } else {
                //其他日期，从开始时间
                calendar.setTime(DateUtils.parseDate(String.format("%s %s:00", today, timeStart)));
            }
            //顺延：类型1为15分钟，其他为40分钟
            calendar.add(Calendar.MINUTE, type == 1 ? 15 : 40);

            String startDate = DateUtils.formatDate(calendar.getTime(), 2);
            String slotDay = DateUtils.formatDateString(startDate, 6);
            String hourMinute = DateUtils.formatDateString(startDate, 1);

            BuyTimeBean item = new BuyTimeBean();
            item.setDay(slotDay);
            // Labels go by loop index, so a day reached after skipping today is labelled as
            // tomorrow.
            if (i == 0) {
                item.setName("今日");
            } else if (i == 1) {
                item.setName("明日");
            } else {
                item.setName(DateUtils.formatDateString(slotDay, 11));
            }
            item.setToday(i == 0);
            item.setEnable(true);
            // Each pass adds the current time and steps 15 minutes, stopping once it reaches
            // 20:30; a start of 19:50 with the 40-minute lead lands on 20:30 and adds no hours.
            while (hourMinute.compareTo("20:30") < 0) {
                calendar.add(Calendar.MINUTE, 15);
                startDate = DateUtils.formatDate(calendar.getTime(), 2);
                String endHourMinute = DateUtils.formatDateString(startDate, 1);
                ArrayList<String> hours = item.getHours();
                if (hours == null) {
                    hours = new ArrayList<>();
                }
                hours.add(hourMinute);
                item.setHours(hours);
                hourMinute = endHourMinute;
            }
            list.add(item);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            //只返回第一个可用的日期
            break;
        }
        Logger.debug(LOG_TAG, "BuyTime: " + new Gson().toJson(list));
        return list;
    }

    /**
     * 取餐时间
     */
    public static ArrayList<BuyTimeBean> getBuyTimeSlotsWithCutoff(Date serverDate, int type, int cutMinute, boolean fixType) {
        // Returns up to seven days of half-hour pickup ranges starting three hours after the
        // chosen start; fixType picks between moving day 0 by cutMinute days and rounding today's
        // time to a half hour.
        ArrayList<BuyTimeBean> list = new ArrayList<>();
        String timeStart = "08:00";
        // Type 1 opens at 07:00, any other type at 08:00; with the three-hour shift these give
        // first ranges at 10:00 or 11:00.
        if (type == 1) {
            timeStart = "07:00";
        } else {
            timeStart = "08:00";
        }
        Calendar calendar = Calendar.getInstance();
        if (serverDate != null) {
            calendar.setTime(serverDate);
        }
        for (int i = 0; i < 7; i++) {
            String nowformat = DateUtils.formatDate(calendar.getTime(), 2);
            String today = DateUtils.formatDateString(nowformat, 6);
            String nowTime = DateUtils.formatDateString(nowformat, 1);
            if (i == 0) {
                if (!fixType) { //取餐时间
                    // Day 0 is skipped: the calendar moves cutMinute days ahead, or one day when
                    // cutMinute is 0 or less, and i advances to match so labels and the enable
                    // check use the new offset.
                    calendar.add(Calendar.DAY_OF_MONTH, cutMinute <= 0 ? 1 : cutMinute);
                    i += cutMinute <= 0 ? 0 : (cutMinute - 1);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    // At 17:00 or later one more day is skipped; e.g. cutMinute 2 at 18:00 moves
                    // three days, i becomes 2, and the next pass builds index 3.
                    if (hour >= 17) { //17点以后直接到第二天
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                        ++i;
                    }
                    continue;
                } else {
                    //点餐时间
                    if (nowTime.compareTo(timeStart) < 0) {
                        calendar.setTime(DateUtils.parseDate(String.format("%s %s:00", today, timeStart)));
                    } else if (nowTime.compareTo("16:30") >= 0) {
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                        continue;
                    } else {
                        //半小时点餐
                        int hNext = calendar.get(Calendar.HOUR_OF_DAY);
                        int mNext = calendar.get(Calendar.MINUTE);
                        // Rounds up to the next half hour: 10:10 becomes 10:30 and 10:45 becomes
                        // 11:00.
                        int roundedHour = mNext >= 30 ? (hNext + 1) : hNext;
                        String roundedMinute = mNext >= 30 ? "00" : "30";
                        String roundedTime = String.format("%s %s:%s:00", today, roundedHour, roundedMinute);
                        calendar.setTime(DateUtils.parseDate(roundedTime));
                    }
                }
            } else {
                //其他日期，从开始时间
                calendar.setTime(DateUtils.parseDate(String.format("%s %s:00", today, timeStart)));
            }
            //顺延3小时
            calendar.add(Calendar.HOUR_OF_DAY, 3);

            String startDate = DateUtils.formatDate(calendar.getTime(), 2);
            String slotDay = DateUtils.formatDateString(startDate, 6);
            String hourMinute = DateUtils.formatDateString(startDate, 1);

            BuyTimeBean item = new BuyTimeBean();
            item.setDay(slotDay);
            if (i == 0) {
                item.setName("今日");
            } else if (i == 1) {
                item.setName("明日");
            } else {
                item.setName(DateUtils.formatDateString(slotDay, 11));
            }
            if (i > 0) {
                //不是当前天，判断开始天数，小于指定时间都是置灰
                if (cutMinute - i > 0) {
                    item.setEnable(false);
                } else {
                    item.setEnable(true);
                }
            } else {
                item.setEnable(true);
            }
            // The lunar date is taken from the calendar after the shift, so it belongs to the day
            // the ranges fall on.
            item.setLunar(CalendarTextUtils.getLunarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
            // Adds ranges 30 minutes wide until the start reaches 20:00; an 11:00 start yields 18
            // ranges, 11:00-11:30 through 19:30-20:00.
            while (hourMinute.compareTo("20:00") < 0) {
                calendar.add(Calendar.MINUTE, 30);
                startDate = DateUtils.formatDate(calendar.getTime(), 2);
                String endHourMinute = DateUtils.formatDateString(startDate, 1);
                ArrayList<String> hours = item.getHours();
                if (hours == null) {
                    hours = new ArrayList<>();
                }
                hours.add(String.format("%s-%s", hourMinute, endHourMinute));
                item.setHours(hours);
                hourMinute = endHourMinute;
            }
            list.add(item);
            // Unlike getBuyTimeSlots there is no break, so every remaining index up to 6 adds its
            // own day.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Logger.debug(LOG_TAG, "getBuyTime: " + list.toString());
        return list;
    }
}
