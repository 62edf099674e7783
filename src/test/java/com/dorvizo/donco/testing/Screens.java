package com.dorvizo.donco.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.dorvizo.donco.utils.ClickUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * What the user sees and does: the root views of every window on screen (activities, popups, dialogs), newest
 * last; views by their text; taps as a user makes them; the screen a tap opens.
 */
public class Screens {

    public static List<View> roots() {
        // Reads the window manager's private list of root views; it is copied so windows opening
        // or closing later do not change what the caller iterates.
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        return new ArrayList<>(views);
    }

    /** The shown view whose text is exactly this, in the newest window that has one, or null. */
    public static TextView find(String text) {
        List<View> roots = roots();
        // Walks from the end so the newest window wins when several show the same text.
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView found = find(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        // A hidden view hides its whole subtree, so its children are not searched.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown in a window, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, so only text a user can read is listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A tap, a second after the previous one (the app drops quick repeated taps). */
    public static void tap(View view) {
        // Advancing the clock a second before each tap keeps the app's double-tap filter from
        // dropping it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The app's clock starts again with each test, its last tap does not: a tap on another id forgets it.
        ClickUtils.isFastDoubleClick(View.NO_ID);
        view.performClick();
        // Runs what the click posted, so the tap's effects are visible on return.
        ShadowLooper.idleMainLooper();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view under root showing exactly this text (a TextView or a tab title of the indicator), or null. */
    public static View withText(View root, String text) {
        // && binds tighter than ||, so either a TextView or a tab title with this text matches.
        // Unlike find, this does not check that the view is shown.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                || root instanceof ClipPagerTitleView && text.equals(((ClipPagerTitleView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Measures and lays out a view tree at a phone's size, so its lists make their rows. */
    public static void layout(View root) {
        measure(root);
        ShadowLooper.idleMainLooper();
    }

    /** Lays out every window at a phone's size. */
    public static void layout() {
        for (View root : roots()) {
            measure(root);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void measure(View root) {
        // Width is exactly 1080 and height at most 1920, so tall content is capped at one screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** The shown view with exactly this text, newest window first, after a layout; or null. */
    public static TextView shown(String text) {
        layout();
        return find(text);
    }

    /** Waits until the activity has started another screen (of this class), and starts it as the system would. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, next(from, screen)).setup();
    }

    /** The same, pausing the caller first. */
    public static <T extends Activity> ActivityController<T> follow(ActivityController<? extends Activity> from, Class<T> screen) {
        // The started intent is read before the pause, as the system pauses the caller only once
        // the next screen starts.
        Intent next = next(from.get(), screen);
        from.pause();
        return Robolectric.buildActivity(screen, next).setup();
    }

    private static Intent next(Activity from, Class<? extends Activity> screen) {
        Backend.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // A different screen fails the test here rather than being started in its place.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
