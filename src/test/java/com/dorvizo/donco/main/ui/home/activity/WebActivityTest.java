/*
 * Opens WebActivity through WebActivity.start for each from value and checks the URL its WebView
 * loaded. It then fetches that URL from the local server over HTTP to prove the page is served.
 * Banner detail works differently: its HTML is loaded as data once the app has fetched it, so the
 * test waits for that. A second test taps share on an activity page and expects the share-failure
 * toast, then checks that an agreement page hides share.
 */
package com.dorvizo.donco.main.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Screens;
import com.dorvizo.donco.utils.DetailUrlBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import unnamed.ApiConstants;

/**
 * Each `from` of WebActivity loads its page from the stand-in; an activity page can be shared.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Rule
    public Backend backend = new Backend();

    /** Opens the page as its callers do (WebActivity.start) and returns the screen. */
    private static WebActivity open(int from, int id) {
        // start is given the application context and fires an intent. Robolectric only records
        // that intent, so it is built into the activity here. -1 is passed where no id applies.
        WebActivity.start(RuntimeEnvironment.getApplication(), from, id);
        return Robolectric.buildActivity(WebActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    private static WebView web(WebActivity a) {
        return a.findViewById(R.id.web_view);
    }

    /** The page the WebView was sent to, as the stand-in serves it. */
    private static String fetch(String url) throws IOException {
        // Uses a plain HttpURLConnection outside the app. It asserts status 200 and reads the body
        // as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void eachFromLoadsItsPage() throws IOException {
        WebActivity agreement = open(WebActivity.FROM_USER_AGREEMENT, -1);
        assertEquals(ApiConstants.USER_AGREEMENT_URL, shadowOf(web(agreement)).getLastLoadedUrl());
        assertTrue(fetch(ApiConstants.USER_AGREEMENT_URL).contains("<body>"));
        WebActivity privacy = open(WebActivity.FROM_PRIVACY_POLICY, -1);
        assertEquals(ApiConstants.PRIVACY_POLICY_URL, shadowOf(web(privacy)).getLastLoadedUrl());
        assertTrue(fetch(ApiConstants.PRIVACY_POLICY_URL).contains("<body>"));

        WebActivity activity = open(WebActivity.FROM_ACTIVITY, 2);
        assertEquals("活动公告", Screens.find("活动公告").getText().toString());
        // The activity page URL comes from DetailUrlBuilder with the id passed to start. The page
        // served for id 2 contains 会员日.
        assertEquals(DetailUrlBuilder.buildDetailUrl(2), shadowOf(web(activity)).getLastLoadedUrl());
        assertTrue(fetch(DetailUrlBuilder.buildDetailUrl(2)).contains("会员日"));

        WebActivity banner = open(WebActivity.FROM_BANNER_DETAIL, 4);
        // The banner body is not loaded from a URL. It arrives through loadDataWithBaseURL only
        // after the app fetches it, so the test waits until that call has been recorded.
        Backend.waitUntil(() -> shadowOf(web(banner)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web(banner)).getLastLoadDataWithBaseURL().data.contains("<p>本周热卖。</p>"));
    }

    @Test
    public void anActivityPageIsSharedThroughTheShareStandIn() {
        WebActivity activity = open(WebActivity.FROM_ACTIVITY, 2);
        View share = activity.findViewById(R.id.ib_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        // Share opens a chooser that includes 微信好友. Picking it fails and shows the toast checked
        // below.
        share.performClick();
        ShadowLooper.idleMainLooper();
        Screens.find("微信好友").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("分享失败：当前无法使用该分享服务", ShadowToast.getTextOfLatestToast());

        // the agreements have nothing to share
        assertEquals(View.GONE, open(WebActivity.FROM_USER_AGREEMENT, -1).findViewById(R.id.ib_share).getVisibility());
    }
}
