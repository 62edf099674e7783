package com.dorvizo.donco.testing;

import android.content.Context;

import com.dorvizo.donco.main.modle.bean.my.CardInfoBean;
import com.dorvizo.donco.main.modle.bean.my.LoginBean;
import com.dorvizo.donco.net.entity.OpenTokenBean;
import com.dorvizo.donco.utils.DataCacheUtils;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.OpenTokenApi;
import unnamed.ResultCallback;

/**
 * Signs a member in for tests that start behind the login: the same calls and cache writes as LoginActivity,
 * with the SMS code read from the backend stand-in's log.
 */
public final class Session {

    private Session() {
    }

    /**
     * onSuccess is only called on success; after an error, data stays null while done is still set
     * by onFinish.
     */
    private static class Wait<T> extends ResultCallback<T> {
        T data;
        boolean done;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onFinish() {
            done = true;
        }

        T await() {
            // Returns null if the call failed, so callers that dereference the result fail there.
            Backend.waitUntil(() -> done);
            return data;
        }
    }

    /**
     * Signs the member in and binds the card, as BindCardActivity does, then reloads the cards.
     */
    public static void loginWithCard(Backend backend, String mobile, String cardno) {
        login(backend, mobile);
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        Wait<String> sms = new Wait<>();
        // A new code is sent for binding; the code used for login is not reused.
        ApiClient.getInstance().sendSmsCode(context, params, String.class, sms);
        sms.await();
        // Read only after the send has finished, so this is the code just sent for this mobile.
        params.put("yzm", backend.server.lastSmsCode(mobile));
        params.put("cardno", cardno);
        Wait<String> bind = new Wait<>();
        ApiClient.getInstance().bindCard(context, params, String.class, bind);
        bind.await();
        loadCards(context);
    }

    public static void login(Backend backend, String mobile) {
        Context context = RuntimeEnvironment.getApplication();
        Wait<OpenTokenBean> token = new Wait<>();
        // The open token comes first; the later calls are sent with it.
        OpenTokenApi.getInstance().requestToken(false, token);
        token.await();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        Wait<String> sms = new Wait<>();
        ApiClient.getInstance().sendSmsCode(context, params, String.class, sms);
        sms.await();
        params.put("yzm", backend.server.lastSmsCode(mobile));
        params.put("registration_Id", "");
        params.put("invitationCode", "");
        Wait<LoginBean> login = new Wait<>();
        ApiClient.getInstance().login(context, params, LoginBean.class, login);
        LoginBean data = login.await();
        // Stores the token and the member as separate cache entries, which the screens read to be
        // signed in.
        DataCacheUtils.getInstance(context).setUTokenJson(new Gson().toJson(data.getData()));
        DataCacheUtils.getInstance(context).setMemberInfoJson(new Gson().toJson(data.getMember()));
        loadCards(context);
    }

    private static void loadCards(Context context) {
        Wait<List<CardInfoBean>> cards = new Wait<>();
        ApiClient.getInstance().getCards(context, false, CardInfoBean.class, cards);
        // Gson writes a null result as "null", so a failed card load still writes the cache.
        DataCacheUtils.getInstance(context).setCardListJson(new Gson().toJson(cards.await()));
    }
}
