package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dorvizo.donco.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The update check compares the installed version with the one the server offers.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void theCheckSaysTheInstalledVersionIsTheLatest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new UpdateManager(activity, false).checkForUpdate();
        // The check answers asynchronously through the server, so the toast is waited for.
        Backend.waitUntil(() -> "该版本已经是最新版".equals(ShadowToast.getTextOfLatestToast()));
        // True only when the second version is above the first: 1.0.0 is not above 3.0.1, 3.1.0
        // is.
        assertEquals(false, UpdateManager.hasNewerVersion("3.0.1", "1.0.0"));
        assertEquals(true, UpdateManager.hasNewerVersion("3.0.1", "3.1.0"));
    }
}
