/*
 * Checks that the fill-out button of CompleteInfoPopup passes the popup itself to the fill-out
 * listener and leaves it showing, and that the close icon dismisses it.
 */
package com.dorvizo.donco.main.popup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dorvizo.donco.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import razerdp.basepopup.BasePopupWindow;

@RunWith(RobolectricTestRunner.class)
public class CompleteInfoPopupTest {

    @Test
    public void fillOutReportsToListenerAndCloseDismisses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda record the popup it receives, since a lambda cannot
        // assign a local variable.
        BasePopupWindow[] filled = new BasePopupWindow[1];
        CompleteInfoPopup popup = new CompleteInfoPopup(host);
        popup.setFillOutListener((p, v) -> filled[0] = p);
        popup.showPopupWindow();
        // Showing finishes on the main looper, so the looper is idled before isShowing is checked.
        // The same applies after the close tap further down.
        ShadowLooper.idleMainLooper();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();

        content.findViewById(R.id.btn_fill_out).performClick();
        assertSame(popup, filled[0]);
        assertTrue(popup.isShowing());
        content.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(popup.isShowing());
    }
}
