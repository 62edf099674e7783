package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorvizo.donco.main.modle.bean.my.LoginBean;
import com.dorvizo.donco.main.modle.bean.my.MemberInfoBean;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.net.entity.ErrorInfo;
import com.dorvizo.donco.net.entity.OpenTokenBean;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.utils.DataCacheUtils;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rules the jobs rest on: the envelope, the error path, the two tokens and the 401 refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Rule
    public Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /** Records the callbacks in the order they arrive. */
    private static class Recorder<T> extends ResultCallback<T> {
        final List<String> events = new ArrayList<>();
        T data;

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onSuccess(T data) {
            this.data = data;
            events.add("success");
        }

        @Override
        public void onError(ErrorInfo e) {
            events.add("error " + e.getErrorCode() + " " + e.getErrorMsg());
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    }

    /**
     * Every test needs the open token before any other call goes out.
     */
    private void getOpenToken() {
        Recorder<OpenTokenBean> token = new Recorder<>();
        OpenTokenApi.getInstance().requestToken(false, token);
        Backend.waitUntil(() -> token.events.contains("finish"));
    }

    @Test
    public void successEnvelopeIsParsedIntoItsBeans() {
        getOpenToken();
        Map<String, Object> params = new HashMap<>();
        // The map holds numbers rather than strings, so this call takes Object values unlike the
        // login calls.
        params.put("lat", 31.2304);
        params.put("lng", 121.4737);
        params.put("distance", 5000);
        Recorder<List<StoreBean>> stores = new Recorder<>();
        ApiClient.getInstance().getNearbyStores(context, params, false, StoreBean.class, stores);
        Backend.waitUntil(() -> stores.events.contains("finish"));

        // The callbacks must come in this order and only once each.
        assertEquals(Arrays.asList("start", "success", "finish"), stores.events);
        assertEquals("人民广场店", stores.data.get(0).getStoreName());
    }

    @Test
    public void anErrorCodeReachesOnErrorWithItsMessageAndFinishFollows() {
        getOpenToken();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "13800000001");
        // No code was sent for this mobile, so any code is rejected.
        params.put("yzm", "000000");
        Recorder<LoginBean> login = new Recorder<>();
        ApiClient.getInstance().login(context, params, LoginBean.class, login);
        Backend.waitUntil(() -> login.events.contains("finish"));

        assertEquals(3, login.events.size());
        assertEquals("start", login.events.get(0));
        // Only the message is pinned; the error code may be any value.
        assertTrue(login.events.get(1), login.events.get(1).startsWith("error ") && login.events.get(1).endsWith(" 验证码错误或已过期"));
        assertEquals("finish", login.events.get(2));
    }

    @Test
    public void bothTokensAreSentAndAnExpiredOpenTokenIsRefreshedOnce() {
        getOpenToken();
        String mobile = "13800000002";
        Map<String, String> sms = new HashMap<>();
        sms.put("mobile", mobile);
        Recorder<String> sent = new Recorder<>();
        ApiClient.getInstance().sendSmsCode(context, sms, String.class, sent);
        Backend.waitUntil(() -> sent.events.contains("finish"));
        Map<String, String> params = new HashMap<>(sms);
        params.put("yzm", backend.server.lastSmsCode(mobile));
        Recorder<LoginBean> login = new Recorder<>();
        ApiClient.getInstance().login(context, params, LoginBean.class, login);
        Backend.waitUntil(() -> login.events.contains("finish"));
        // Caches the user token as LoginActivity does, so the member call sends it.
        DataCacheUtils.getInstance(context).setUTokenJson(new Gson().toJson(login.data.getData()));

        // The member call needs the user token; the open token lets it past the 401 check.
        Recorder<MemberInfoBean> member = new Recorder<>();
        ApiClient.getInstance().getMemberInfo(context, false, MemberInfoBean.class, member);
        Backend.waitUntil(() -> member.events.contains("finish"));
        assertEquals(mobile, member.data.getMobile());

        // Only the open tokens expire; the user token stays valid, so only the open token is
        // refreshed.
        backend.server.expireOpenTokens();
        // Counts from here, so the log lines of the earlier calls are not counted.
        int before = backend.server.log().size();
        Recorder<MemberInfoBean> again = new Recorder<>();
        ApiClient.getInstance().getMemberInfo(context, false, MemberInfoBean.class, again);
        Backend.waitUntil(() -> again.events.contains("finish"));

        // The refresh is hidden from the caller: one start, one success and one finish, with no
        // error in between.
        assertEquals(Arrays.asList("start", "success", "finish"), again.events);
        List<String> log = backend.server.log().subList(before, backend.server.log().size());
        // Exactly one 401 and one new open token: the call is retried once after the refresh, not
        // repeated.
        assertEquals(1, log.stream().filter(l -> l.equals("HTTP401 api/getMemberInfo")).count());
        assertEquals(1, log.stream().filter(l -> l.startsWith("OPEN_TOKEN ")).count());
    }
}
