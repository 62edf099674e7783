/*
 * Keeps a first-launch flag and several JSON strings in one private SharedPreferences file behind
 * a lazily created singleton. Each JSON getter and setter pair wraps getString and putString; the
 * text is stored as given and never parsed here. Writes use apply(), so they reach disk
 * asynchronously, while later reads in the same process already see the new value.
 */
package com.dorvizo.donco.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地缓存：首次启动标记，以及用户 token、开放平台 token、会员信息、会员卡列表、外卖购物车、外卖运费规则的 JSON
 */
public class DataCacheUtils {

    private static final String PREFS_NAME = "donco_data_cache";

    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_U_TOKEN = "u_token_json";
    private static final String KEY_OPEN_TOKEN = "open_token_json";
    private static final String KEY_MEMBER_INFO = "member_info_json";
    private static final String KEY_CARD_LIST = "card_list_json";
    private static final String KEY_WAIMAI_CART = "waimai_cart_json";
    private static final String KEY_WAIMAI_FREIGHT_RULE = "waimai_freight_rule_json";

    /**
     * volatile so that the double-checked creation in getInstance never shows a half-built
     * instance to another thread.
     */
    private static volatile DataCacheUtils instance;

    private final SharedPreferences preferences;

    private DataCacheUtils(Context context) {
        // Uses the application context, so an Activity passed to the first getInstance call is not
        // retained; later calls ignore their context.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static DataCacheUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (DataCacheUtils.class) {
                if (instance == null) {
                    instance = new DataCacheUtils(context);
                }
            }
        }
        return instance;
    }

    private String getString(String key) {
        // An absent key reads as "", the same as a stored null.
        return preferences.getString(key, "");
    }

    private void putString(String key, String value) {
        // null is written as "", so a cleared value and a value never set look the same to
        // readers.
        preferences.edit().putString(key, value == null ? "" : value).apply();
    }

    /**
     * 是否第一次启动（还没有同意隐私政策）
     */
    public boolean isFirstLaunch() {
        // Stays true until setFirstLaunch(false) is stored.
        return preferences.getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        preferences.edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();
    }

    /**
     * 用户登录 token
     */
    public String getUTokenJson() {
        return getString(KEY_U_TOKEN);
    }

    public void setUTokenJson(String json) {
        putString(KEY_U_TOKEN, json);
    }

    /**
     * 开放平台 token
     */
    public String getOpenTokenJson() {
        return getString(KEY_OPEN_TOKEN);
    }

    public void setOpenTokenJson(String json) {
        putString(KEY_OPEN_TOKEN, json);
    }

    /**
     * 会员信息
     */
    public String getMemberInfoJson() {
        return getString(KEY_MEMBER_INFO);
    }

    public void setMemberInfoJson(String json) {
        putString(KEY_MEMBER_INFO, json);
    }

    /**
     * 会员卡列表
     */
    public String getCardListJson() {
        return getString(KEY_CARD_LIST);
    }

    public void setCardListJson(String json) {
        putString(KEY_CARD_LIST, json);
    }

    /**
     * 外卖购物车
     */
    public String getWaiMaiCartJson() {
        return getString(KEY_WAIMAI_CART);
    }

    public void setWaiMaiCartJson(String json) {
        putString(KEY_WAIMAI_CART, json);
    }

    /**
     * 外卖运费规则
     */
    public String getWaiMaiFreightRuleJson() {
        return getString(KEY_WAIMAI_FREIGHT_RULE);
    }

    public void setWaiMaiFreightRuleJson(String json) {
        putString(KEY_WAIMAI_FREIGHT_RULE, json);
    }
}
