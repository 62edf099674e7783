/*
 * Enters an invitation code through row 0 of My's bottom list. Submitting with the field empty is
 * refused with a toast. FRIEND8 is then submitted, and the screen finishes. The server's member
 * record holds the code, and My shows it once resumed.
 */
package com.dorvizo.donco.main.ui.my.activity;

import static com.dorvizo.donco.main.ui.home.fragment.MyFragmentTest.openMyTab;
import static com.dorvizo.donco.main.ui.home.fragment.MyFragmentTest.tapRow;
import static com.dorvizo.donco.testing.Screens.follow;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.home.activity.MainActivity;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Screens;
import com.dorvizo.donco.testing.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InputInvitationCodeActivityTest {

    private static final String PHONE = "13800000006";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aCodeIsRecordedOnTheMemberAndShownOnMy() {
        Session.login(backend, PHONE);
        ActivityController<MainActivity> main = openMyTab();
        tapRow(main.get(), R.id.bottomRecycleView, 0);   // 推荐码
        InputInvitationCodeActivity input = follow(main, InputInvitationCodeActivity.class).get();

        // With nothing typed, the submit is refused locally with a toast.
        input.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());

        ((EditText) input.findViewById(R.id.et_code)).setText("FRIEND8");
        // Moving the main looper on a second lets the second tap on the same button through
        // instead of being dropped as a repeat.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        input.findViewById(R.id.btn_submit).performClick();
        // The screen finishing is the sign that the server accepted the code.
        Backend.waitUntil(input::isFinishing);
        assertEquals("FRIEND8", backend.server.member(PHONE).get("invitationCode").getAsString());
        // My is resumed so it can show the member's updated code.
        main.resume();
        Backend.waitUntil(() -> Screens.find("FRIEND8") != null);
    }
}
