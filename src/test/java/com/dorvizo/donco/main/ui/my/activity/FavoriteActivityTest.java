/*
 * Drives the 我的喜欢 screen under Robolectric against the Backend rule's server. Products are liked
 * through the same ApiClient call the product page uses, and each like blocks until that call
 * finishes. The list is then opened either from the My tab or directly. One test checks that only
 * the liked product is listed and that tapping its row starts ProductDetailActivity with its id.
 * The other checks the long-press 删除 overlay: a tap beside it dismisses it, and 删除 itself removes
 * one favourite while the other stays.
 */
package com.dorvizo.donco.main.ui.my.activity;

import static com.dorvizo.donco.testing.Screens.shown;
import static com.dorvizo.donco.testing.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.home.activity.MainActivity;
import com.dorvizo.donco.main.ui.home.fragment.MyFragmentTest;
import com.dorvizo.donco.main.ui.store.activity.CakeShop;
import com.dorvizo.donco.main.ui.store.activity.ProductDetailActivity;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Screens;
import com.dorvizo.donco.testing.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ResultCallback;

/**
 * My -> 我的喜欢 lists the member's liked products; a tap opens the product, a long press offers 删除.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    /**
     * The rule that Session.login, the waits and the server assertions below run against.
     */
    @Rule
    public Backend backend = new Backend();

    /** Likes a product as the product page's heart does (ProductApi.addCollect). */
    private static void like(int productBaseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("productBaseId", productBaseId);
        // A one-element array lets the anonymous callback set the flag; onFinish sets it, so like
        // returns only after the server has answered, whatever the result.
        boolean[] done = {false};
        ApiClient.getInstance().addCollect(RuntimeEnvironment.getApplication(), params, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFinish() {
                done[0] = true;
            }
        });
        Backend.waitUntil(() -> done[0]);
    }

    @Test
    public void aLikedProductIsListedAndATapOpensIt() {
        Session.login(backend, "13800000001");
        like(102);
        ActivityController<MainActivity> main = MyFragmentTest.openMyTab();
        MyFragmentTest.tapRow(main.get(), R.id.bottomRecycleView, 3);   // 我的喜欢
        // follow picks up the FavoriteActivity that the row tap started from MainActivity.
        FavoriteActivity favorites = Screens.follow(main, FavoriteActivity.class).get();
        // The list loads asynchronously, so the test waits for 102's name first; only then does
        // the absence of 草莓奶油蛋糕 (101) and of the loading text prove that only liked products are
        // listed.
        Backend.waitUntil(() -> shown("黑森林蛋糕") != null);
        assertNull(shown("草莓奶油蛋糕"));
        assertNull(shown("加载中..."));

        // The title TextView sits two levels inside the row, so two getParent calls reach the
        // clickable item view.
        tap((View) shown("黑森林蛋糕").getParent().getParent());
        Intent detail = shadowOf(favorites).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default 0 would show up if the product id were missing from the "id" extra.
        assertEquals(102, detail.getIntExtra("id", 0));
    }

    @Test
    public void aLongPressShowsDeleteWhichRemovesTheFavourite() {
        Session.login(backend, "13800000002");
        like(101);
        like(102);
        // Built directly rather than through My, since only the list's own behaviour is checked
        // here.
        Robolectric.buildActivity(FavoriteActivity.class).setup();
        // Both rows, 101 草莓奶油蛋糕 and 102 黑森林蛋糕, must be on screen before any long press.
        Backend.waitUntil(() -> shown("草莓奶油蛋糕") != null && shown("黑森林蛋糕") != null);

        // a tap on the overlay beside 删除 hides it again
        ((View) shown("黑森林蛋糕").getParent().getParent()).performLongClick();
        tap((View) shown("删除").getParent());
        assertNull(shown("删除"));

        ((View) shown("黑森林蛋糕").getParent().getParent()).performLongClick();
        // This time the 删除 label itself is tapped, which deletes the favourite instead of hiding
        // the overlay.
        tap(shown("删除"));
        // The row goes only after the server answers, hence the wait.
        Backend.waitUntil(() -> shown("黑森林蛋糕") == null);
        assertNotNull(shown("草莓奶油蛋糕"));
        // 102 is no longer collected while 101 still is, so only the long-pressed product was
        // removed.
        assertFalse(CakeShop.collected(102));
        assertTrue(CakeShop.collected(101));
    }
}
