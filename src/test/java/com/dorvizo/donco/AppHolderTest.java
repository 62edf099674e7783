/*
 * Checks that Robolectric builds the application from the manifest as AppHolder, that its onCreate
 * took the main-process branch, and that a SmartRefreshLayout created afterwards ends up with
 * ClassicsHeader and ClassicsFooter. The test never sets that header or footer, so they must come
 * from the application's start-up.
 */
package com.dorvizo.donco;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.dorvizo.donco.utils.Utils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppHolderTest {

    @Test
    public void startsFromTheManifestThroughTheMainProcessBranch() {
        // RuntimeEnvironment returns the application Robolectric created from the manifest, so the
        // instanceof check proves the manifest names AppHolder as its application class.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppHolder);
        assertSame(app, AppHolder.getInstance());
        // Utils.init runs only in the main-process branch of onCreate.
        assertSame(app, Utils.getTopContext());

        Activity activity = Robolectric.setupActivity(Activity.class);
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        activity.setContentView(layout);
        // Idling the main looper runs any work posted while the layout was attached, before its
        // header and footer are read.
        ShadowLooper.idleMainLooper();
        assertTrue(layout.getRefreshHeader() instanceof ClassicsHeader);
        assertTrue(layout.getRefreshFooter() instanceof ClassicsFooter);
    }
}
