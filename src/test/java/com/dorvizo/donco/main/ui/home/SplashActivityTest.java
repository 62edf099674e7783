/*
 * Covers the start paths of SplashActivity against the local backend. These are the consent dialog
 * on first launch and its agreement link, declining and launching again, a later launch that moves
 * to MainActivity after a delay, and a logged-in launch that logs in again. freshInstall resets
 * stored state before each test so each one starts as a first install with location granted. Tests
 * that need a later launch turn the first-launch flag off themselves. Started intents are read
 * back with nextStarted and built by hand when the next screen is needed.
 */
package com.dorvizo.donco.main.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.my.LoginBean;
import com.dorvizo.donco.main.ui.home.activity.MainActivity;
import com.dorvizo.donco.main.ui.home.activity.SplashActivity;
import com.dorvizo.donco.main.ui.home.activity.WebActivity;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Screens;
import com.dorvizo.donco.utils.DataCacheUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * The application, set in freshInstall and used by the helpers and tests.
     */
    private Application app;

    @Before
    public void freshInstall() {
        app = RuntimeEnvironment.getApplication();
        // The first-launch flag, an empty open token and cleared user data make the app behave as
        // a new install.
        DataCacheUtils.getInstance(app).setFirstLaunch(true);
        DataCacheUtils.getInstance(app).setOpenTokenJson("");
        AppUtils.clearUserData(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private ActivityController<SplashActivity> launch() {
        // Launched with the MAIN and LAUNCHER intent, as the home screen would launch it.
        return Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    }

    private Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call gives the next
        // activity started, or null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Lets the splash delay pass until the app has started MainActivity. */
    private void waitForMain() {
        // Each poll advances the main looper by one second, so the splash delay passes.
        // peekNextStartedActivity checks without removing, which leaves the intent for the
        // assertion after the wait.
        Backend.waitUntil(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // a tall screen: the whole Home feed is laid out
    public void firstLaunchAsksForConsentAndAgreeingOpensHome() {
        launch();
        Backend.waitUntil(() -> Screens.find("同意") != null);
        // By the time the consent dialog is shown, the app has already sent its OPEN_TOKEN request
        // to the server.
        assertTrue(backend.server.log().stream().anyMatch(l -> l.startsWith("OPEN_TOKEN")));
        assertNotNull(Screens.find("服务协议和隐私政策"));
        assertNotNull(Screens.find("暂不使用"));

        // The agreement link in the dialog's text responds to taps and opens the service agreement.
        TextView policy = Screens.find(app.getString(R.string.policy_start) + app.getString(R.string.service_agreement)
                + "和" + app.getString(R.string.privacy_policy) + app.getString(R.string.policy_end));
        assertTrue(policy.getMovementMethod() instanceof LinkMovementMethod);
        ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class)[0].onClick(policy);
        Intent agreement = nextStarted();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(2, agreement.getExtras().getInt("from"));

        // Agreeing starts MainActivity at once, without idling the looper, unlike a later launch.
        Screens.find("同意").performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // The intent the splash screen fired is built into the activity. The news line can only
        // come from the server, so finding it shows that the Home feed loaded on tab 0.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(0, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        // The Home tab shows the news line from the stand-in.
        Backend.waitUntil(() -> Screens.find("充值满500送50") != null);
    }

    @Test
    public void decliningClosesTheAppAndTheNextLaunchAsksAgain() {
        // Declining finishes the splash screen without starting anything. A second launch shows
        // the dialog again, so declining does not record consent.
        ActivityController<SplashActivity> first = launch();
        Backend.waitUntil(() -> Screens.find("暂不使用") != null);
        Screens.find("暂不使用").performClick();
        assertTrue(first.get().isFinishing());
        assertNull(nextStarted());

        launch();
        Backend.waitUntil(() -> Screens.find("同意") != null);
    }

    @Test
    public void laterLaunchEntersMainAfterTheDelay() {
        // Only the first-launch flag differs from freshInstall. Right after OPEN_TOKEN has been
        // sent, there is no dialog and nothing has been started; MainActivity follows only after
        // the delay.
        DataCacheUtils.getInstance(app).setFirstLaunch(false);
        launch();
        Backend.waitUntil(() -> backend.server.log().stream().anyMatch(l -> l.startsWith("OPEN_TOKEN")));
        ShadowLooper.idleMainLooper();
        assertNull(Screens.find("同意"));
        assertNull(nextStarted());

        waitForMain();
    }

    @Test
    public void loggedInLaunchLogsInAgainAndAFailedReLoginClearsTheUser() {
        DataCacheUtils.getInstance(app).setFirstLaunch(false);
        // With a stored user token, launch sends AUTO_LOGIN for the number, and the user is still
        // logged in afterwards.
        logIn("13800000001");
        launch();
        waitForMain();
        assertTrue(backend.server.log().contains("AUTO_LOGIN 13800000001"));
        assertTrue(AppUtils.isLoggedIn(app));

        // The stored user token is replaced with one the server does not know. The next launch
        // still reaches MainActivity, but the user is no longer logged in.
        DataCacheUtils.getInstance(app).setUTokenJson("{\"token\":\"expired\"}");
        launch();
        waitForMain();
        assertFalse(AppUtils.isLoggedIn(app));
    }

    /** Signs in the way LoginActivity does: SMS code, login, the user token stored. */
    private void logIn(String mobile) {
        // Asks the server for an SMS code and waits for onFinish rather than onSuccess. The code
        // the server issued is then read back from it and used to log in, and the login data is
        // stored as the user token that isLoggedIn checks.
        Map<String, String> sms = new HashMap<>();
        sms.put("mobile", mobile);
        boolean[] sent = {false};
        ApiClient.getInstance().sendSmsCode(app, sms, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                sent[0] = true;
            }
        });
        Backend.waitUntil(() -> sent[0]);
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("yzm", backend.server.lastSmsCode(mobile));
        // The registration id and the invitation code are sent as empty strings.
        params.put("registration_Id", "");
        params.put("invitationCode", "");
        ApiClient.getInstance().login(app, params, LoginBean.class, new ResultCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean data) {
                DataCacheUtils.getInstance(app).setUTokenJson(new Gson().toJson(data.getData()));
            }
        });
        Backend.waitUntil(() -> AppUtils.isLoggedIn(app));
    }
}
