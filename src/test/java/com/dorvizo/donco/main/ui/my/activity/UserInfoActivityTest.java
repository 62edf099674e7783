/*
 * Edits member info opened from My's tv_modify: nickname, sex and birthday through pickers, and
 * email. An email without a domain is refused locally. A valid one is saved after confirmation,
 * and the server member then holds the nickname, email, sex "2" and the birthday shown on screen.
 * My shows the new nickname once resumed. save idles a second before tapping so repeated saves are
 * not ignored. pick finds the first NumberPicker in the newest window and taps 确定.
 */
package com.dorvizo.donco.main.ui.my.activity;

import static com.dorvizo.donco.main.ui.home.fragment.MyFragmentTest.confirm;
import static com.dorvizo.donco.main.ui.home.fragment.MyFragmentTest.openMyTab;
import static com.dorvizo.donco.testing.Screens.follow;
import static com.dorvizo.donco.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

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
public class UserInfoActivityTest {

    private static final String PHONE = "13800000005";

    @Rule
    public Backend backend = new Backend();

    private void save(UserInfoActivity info) {
        // Without this second of idling, the second save tap would be ignored as a repeat.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        info.findViewById(R.id.btn_save).performClick();
        confirm("您确定修改会员信息吗？");
    }

    /** In the picker on screen, turns the first column to {@code value} and taps 确定. */
    private static void pick(int value) {
        // The picker appears asynchronously, so the test waits for its 确定 before looking for a
        // column.
        Backend.waitUntil(() -> Screens.find("确定") != null);
        // The last root is taken as the picker's window, so columns in other windows are not
        // found.
        View root = Screens.roots().get(Screens.roots().size() - 1);
        firstColumn(root).setValue(value);
        Screens.find("确定").performClick();
    }

    /**
     * Depth-first search in child order: the first NumberPicker found is returned, and null if
     * there is none; for the birthday picker this is the year column.
     */
    private static NumberPicker firstColumn(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        // The instanceof check in the loop condition ends the search at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = firstColumn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aNewNicknameIsSavedAndShownOnMy() {
        Session.login(backend, PHONE);
        ActivityController<MainActivity> main = openMyTab();
        Backend.waitUntil(() -> text(main.get(), R.id.tv_username).equals("用户0005"));
        main.get().findViewById(R.id.tv_modify).performClick();
        UserInfoActivity info = follow(main, UserInfoActivity.class).get();
        ((EditText) info.findViewById(R.id.et_username)).setText("小面包");
        info.findViewById(R.id.ll_sex).performClick();
        // Value 1 in the sex column shows as 女 and is stored on the server as "2".
        pick(1);                                                     // 女
        assertEquals("女", text(info, R.id.tv_sex));
        info.findViewById(R.id.ll_birthday).performClick();
        pick(90);                                                    // 1900 + 90 年
        assertTrue(text(info, R.id.tv_birthday).startsWith("1990-"));

        ((EditText) info.findViewById(R.id.et_email)).setText("bread@");
        // "bread@" has no domain, so the check refuses it and the screen stays open.
        save(info);
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());

        ((EditText) info.findViewById(R.id.et_email)).setText("bread@example.com");
        save(info);
        Backend.waitUntil(info::isFinishing);
        assertEquals("小面包", backend.server.member(PHONE).get("nick").getAsString());
        assertEquals("bread@example.com", backend.server.member(PHONE).get("email").getAsString());
        assertEquals("2", backend.server.member(PHONE).get("sex").getAsString());
        // The birthday string on screen and on the server must match exactly.
        assertEquals(text(info, R.id.tv_birthday), backend.server.member(PHONE).get("birthday").getAsString());
        main.resume();
        Backend.waitUntil(() -> text(main.get(), R.id.tv_username).equals("小面包"));
    }
}
