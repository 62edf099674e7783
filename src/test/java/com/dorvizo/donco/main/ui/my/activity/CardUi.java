package com.dorvizo.donco.main.ui.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.home.fragment.MyFragment;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.utils.ClickUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the card screens: taps (past the app's double-click filter), types, answers the
 * app's dialogs, and follows the screen a tap opens.
 */
public final class CardUi {

    private CardUi() {
    }

    public static void tap(View view) {
        // ClickUtils drops a second tap on the same id within 500 ms (its clock survives between tests)
        ClickUtils.isFastDoubleClick(View.NO_ID);
        view.performClick();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view showing this text (a TextView or a tab title of the indicator), or null. */
    public static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                || root instanceof ClipPagerTitleView && text.equals(((ClipPagerTitleView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing this text. */
    public static void tapText(Activity activity, String text) {
        tap(viewWithText(activity.getWindow().getDecorView(), text));
    }

    /** Taps the list row (a RecyclerView item) showing this text. */
    public static void tapRow(Activity activity, String text) {
        View view = viewWithText(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The title of the dialog (CustomerDialogPopup) on screen, or null. */
    public static String dialogTitle() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? null
                : ((TextView) popup.getContentView().findViewById(R.id.dialog_title)).getText().toString();
    }

    /** Answers the dialog on screen: R.id.dialog_yes or R.id.dialog_no. */
    public static void answerDialog(int buttonId) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(buttonId));
    }

    /** Waits for the toast and returns its text. */
    public static String awaitToast(String text) {
        try {
            Backend.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + text + "\" not shown; last: " + ShadowToast.getTextOfLatestToast());
        }
        return text;
    }

    /** The My tab (home/MyFragment) on its own screen, as MainActivity shows it. */
    public static AppCompatActivity showMyTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        return host;
    }

    /** Waits until the screen opens another one, and starts it. */
    public static <T extends Activity> T awaitNext(Activity from, Class<T> type) {
        Backend.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("opened " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
