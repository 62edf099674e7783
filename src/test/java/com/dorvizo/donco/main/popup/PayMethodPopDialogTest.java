/*
 * Builds a PayMethodPopDialog through its chained setters and shows it. It then checks the price
 * and pay method the dialog displays, that confirm hands the dialog to the button listener, and
 * that the close icon dismisses it.
 */
package com.dorvizo.donco.main.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dorvizo.donco.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import razerdp.basepopup.BasePopupWindow;

@RunWith(RobolectricTestRunner.class)
public class PayMethodPopDialogTest {

    @Test
    public void showsPriceAndMethodAndReportsConfirm() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BasePopupWindow[] confirmed = new BasePopupWindow[1];
        // Each setter returns the dialog, so price, method and listener are all set before
        // showPopupWindow. The price is passed without a currency sign, and the dialog adds it:
        // "25.00" is shown as "¥25.00".
        PayMethodPopDialog popup = new PayMethodPopDialog(host).setPrice("25.00").setPayMethod("会员卡支付")
                .setOnButtonClickListener(dialog -> confirmed[0] = dialog);
        popup.showPopupWindow();
        ShadowLooper.idleMainLooper();
        View content = popup.getContentView();
        assertTrue(popup.isShowing());
        assertEquals("¥25.00", ((TextView) content.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("会员卡支付", ((TextView) content.findViewById(R.id.tv_pay_method)).getText().toString());

        // Confirm only reports to the listener. The close icon tapped after it is what dismisses
        // the dialog, which is checked once the looper has run.
        content.findViewById(R.id.btn_confirm).performClick();
        assertSame(popup, confirmed[0]);
        content.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(popup.isShowing());
    }
}
