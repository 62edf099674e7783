/*
 * Writes 2048 bytes into the app's cache directory, opens SettingActivity directly and waits for
 * 2.00KB to show. 清除缓存 and its 确定 must then turn the label into 0B and leave the directory empty.
 * Finally it fires the first two ClickableSpans of the policy text, checking that each starts
 * WebActivity with "from" set to FROM_USER_AGREEMENT plus its index.
 */
package com.dorvizo.donco.main.ui.my.activity;

import static com.dorvizo.donco.testing.Screens.shown;
import static com.dorvizo.donco.testing.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.home.activity.WebActivity;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 设置 shows the cache size and clears it; the agreement links open their pages.
 * Opened directly: the My tab's images fill Glide's disk cache (cache/image_manager_disk_cache) in the background,
 * so behind MainActivity the cache holds more than this test writes.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityCacheTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void clearingTheCacheEmptiesItAndTheLinksOpenTheAgreements() throws IOException {
        Session.login(backend, "13800000001");
        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        // 2048 bytes = 2 × 1024, shown as 2.00KB.
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir, "image.jpg"))) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Backend.waitUntil(() -> shown("2.00KB") != null);

        // The label's parent row is what takes the tap.
        tap((View) shown("清除缓存").getParent());
        tap(shown("确定"));
        Backend.waitUntil(() -> shown("0B") != null);
        // This checks that the directory itself is empty, not only the label.
        assertEquals(0, cacheDir.listFiles().length);

        // 服务协议 | 隐私政策
        TextView policy = settings.findViewById(R.id.policy_text);
        // Span 0 is taken as the service agreement and span 1 as the privacy policy, giving "from"
        // values FROM_USER_AGREEMENT and FROM_USER_AGREEMENT + 1.
        ClickableSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.getText().length(), ClickableSpan.class);
        for (int i = 0; i < 2; i++) {
            links[i].onClick(policy);
            // getNextStartedActivity consumes the intent, so each pass of the loop sees the intent
            // its own link started.
            Intent web = shadowOf(settings).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(WebActivity.FROM_USER_AGREEMENT + i, web.getIntExtra("from", -1));
        }
    }
}
