package com.dorvizo.donco.main.ui.my.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.home.fragment.MyFragment;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Screens;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.dorvizo.donco.testing.Screens.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the card screens: taps by id, text or row, types, and answers the app's dialogs
 * (taps and the screen a tap opens: Screens).
 */
public final class CardUi {

    /**
     * Static helpers only; never instantiated.
     */
    private CardUi() {
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view showing this text. */
    public static void tapText(Activity activity, String text) {
        tap(Screens.withText(activity.getWindow().getDecorView(), text));
    }

    /** Taps the list row (a RecyclerView item) showing this text. */
    public static void tapRow(Activity activity, String text) {
        View view = Screens.withText(activity.getWindow().getDecorView(), text);
        // Climbs from the text view to the RecyclerView's direct child, the row's itemView. The
        // text must sit inside a RecyclerView row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The title of the dialog (CustomerDialogPopup) on screen, or null. */
    public static String dialogTitle() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null when no popup has been shown yet, or when the latest one is already dismissed. Only
        // the most recent popup is looked at.
        return popup == null || !popup.isShowing() ? null
                : ((TextView) popup.getContentView().findViewById(R.id.dialog_title)).getText().toString();
    }

    /** Answers the dialog on screen: R.id.dialog_yes or R.id.dialog_no. */
    public static void answerDialog(int buttonId) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Acts on the most recent popup, so a dialog must have been shown first.
        tap(popup.getContentView().findViewById(buttonId));
    }

    /** Waits for the toast and returns its text. */
    public static String awaitToast(String text) {
        try {
            Backend.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // Rethrows with the last toast actually shown, so a failure names what appeared
            // instead.
            throw new AssertionError("toast \"" + text + "\" not shown; last: " + ShadowToast.getTextOfLatestToast());
        }
        return text;
    }

    /** The My tab (home/MyFragment) on its own screen, as MainActivity shows it. */
    public static AppCompatActivity showMyTab() {
        // A bare host activity, with the fragment added into android.R.id.content.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow so the fragment's views exist when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        return host;
    }
}
