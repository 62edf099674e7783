/*
 * Builds TestActivity and taps its button. It then waits for the server log to show a LOGIN for
 * the fixed number, after which the server holds a member for it.
 */
package com.dorvizo.donco.main.ui.home.activity;

import static org.junit.Assert.assertNotNull;

import com.dorvizo.donco.R;
import com.dorvizo.donco.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The legacy test screen: its button signs in the fixed test number. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void buttonSignsInTheTestNumber() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The login runs asynchronously, so the log is polled with waitUntil rather than checked
        // right after the click.
        screen.findViewById(R.id.btn_test).performClick();
        Backend.waitUntil(() -> backend.server.log().contains("LOGIN 13000000000"));
        assertNotNull(backend.server.member("13000000000"));
    }
}
