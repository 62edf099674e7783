/*
 * Runs the whole app for someone watching the console. main drives JUnit on the single start
 * method. start launches a local BackendServer on a free port, points ApiConstants at it, and
 * starts SplashActivity the way the launcher would. It then accepts consent, follows the activity
 * the splash screen starts, and clicks through the bottom-bar tabs, printing each screen. settle
 * pumps the main looper between steps. print writes a screen's page texts and then those of any
 * window over it. The server is stopped in finally on every path out of start.
 */
package com.dorvizo.donco;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorvizo.donco.backend.BackendServer;
import com.dorvizo.donco.main.ui.home.activity.SplashActivity;
import com.dorvizo.donco.testing.Screens;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ApiConstants;

/**
 * The start, not a test: starts the backend stand-in on this machine, runs the app in Robolectric from
 * the launcher, and prints each screen it reaches with the text it shows (README, "Start").
 * Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h1600dp")
public class StartApp {

    /**
     * Runs this class through JUnitCore so it can be launched as a plain program. Each failure's
     * trace is printed, and the exit code is 0 only when every test passed.
     */
    public static void main(String[] args) {
        // Set before the runner starts, so Robolectric instruments the Android classes itself
        // instead of loading pre-instrumented jars.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // start(0) lets the server pick a free port. The actual URL is read back with getBaseUrl
        // and must be set on ApiConstants before the app makes any request.
        BackendServer server = new BackendServer().start(0);
        ApiConstants.setBaseUrl(server.getBaseUrl());
        System.out.println("backend stand-in: " + server.getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before launch, so the screens find them already
        // given.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        try {
            Robolectric.buildActivity(SplashActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
            settle();
            print("SplashActivity", null);
            // The 同意 button exists only when the consent dialog is shown; if it is absent, the
            // flow goes straight to waiting for the next activity.
            View agree = Screens.find("同意");
            if (agree != null) {
                System.out.println("-> 同意");
                agree.performClick();
            }
            // Idles up to five one-second steps of the main looper, stopping early once some
            // activity has been started. If nothing has been started after that, the run returns
            // and finally stops the server.
            for (int i = 0; i < 5 && shadowOf(app).peekNextStartedActivity() == null; i++) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                return;
            }
            // Robolectric records started activities but does not launch them, so the intent the
            // splash screen fired is built and set up by hand from its component's class name.
            Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            settle();
            ViewPager pager = main.findViewById(R.id.viewPager);
            ViewGroup bar = main.findViewById(R.id.bottomNavigationBar);
            // Tabs are clicked by position in the bar. Index 2 is skipped, and the run ends back
            // on tab 0. A 确定 button found after any tab is clicked and settled, so a dialog it
            // closes does not cover the next tab.
            for (int tab : new int[]{0, 1, 3, 4, 0}) {
                bar.getChildAt(tab).performClick();
                settle();
                // The heading uses the clicked child's text, so each bar child must be a TextView.
                // The page printed is the view of the adapter item at the pager's current
                // position.
                print(main.getClass().getSimpleName() + ", tab " + ((TextView) bar.getChildAt(tab)).getText(),
                        ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView());
                View ok = Screens.find("确定");
                if (ok != null) {
                    System.out.println("-> 确定");
                    ok.performClick();
                    settle();
                }
            }
        } finally {
            // Stopping in finally releases the server's port even when a step throws or the run
            // returns early.
            server.stop();
        }
    }

    /** Lets the requests to the stand-in come back and the screens lay out. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of idling the looper and then sleeping 50 ms give about 1.5 s of real
        // time. In that time, responses from the server's threads can be posted back and handled
        // on the main thread.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** The screen's texts (for a tab, only the page shown), then those of each popup over it. */
    private static void print(String screen, View page) {
        System.out.println("== " + screen);
        if (page != null) {
            System.out.println("  " + String.join(" | ", Screens.texts(page)));
        }
        // Each root view on screen is checked, and a window whose type is not
        // TYPE_BASE_APPLICATION counts as a popup. With no page, as for the splash screen, every
        // non-empty root is printed. With a page, only popups are printed, since the page's own
        // texts were already written above.
        for (View root : Screens.roots()) {
            boolean popup = ((WindowManager.LayoutParams) root.getLayoutParams()).type
                    != WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            String texts = String.join(" | ", Screens.texts(root));
            if ((popup || page == null) && !texts.isEmpty()) {
                System.out.println((popup ? "  [弹窗] " : "  ") + texts);
            }
        }
    }
}
