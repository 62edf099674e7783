package com.dorvizo.donco.main.ui.takeout.activity;

import static com.dorvizo.donco.main.ui.store.activity.CakeShop.layout;
import static com.dorvizo.donco.main.ui.store.activity.CakeShop.popup;
import static com.dorvizo.donco.main.ui.store.activity.CakeShop.tap;
import static com.dorvizo.donco.main.ui.store.activity.CakeShop.withText;
import static com.dorvizo.donco.main.ui.takeout.activity.TakeOutShop.lines;
import static com.dorvizo.donco.main.ui.takeout.activity.TakeOutShop.minus;
import static com.dorvizo.donco.main.ui.takeout.activity.TakeOutShop.plus;
import static com.dorvizo.donco.main.ui.takeout.activity.TakeOutShop.text;
import static com.dorvizo.donco.main.ui.takeout.activity.TakeOutShop.waitForCart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Session;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;

/**
 * Jobs 26, 27 and 29: opening the take-out shop (人民广场店 near the default location), choosing a spec, the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class TakeOutActivityTest {

    @Rule
    public Backend backend = new Backend();

    @After
    public void tearDown() {
        System.clearProperty("donco.location.lat");
        System.clearProperty("donco.location.lng");
    }

    private static ShadowActivity.IntentForResult waitForNext(Activity a) {
        Backend.waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /** The spec popup once its rows are bound. */
    private static View specPopup() {
        Backend.waitUntil(() -> {
            if (popup() == null) {
                return false;
            }
            layout(popup());
            return withText(popup(), "温度") != null;
        });
        return popup();
    }
    @Test
    public void choosingASpecAndAddingPutsTheLineInTheCartAndTheBarShowsCountAndTotal() {
        Session.login(backend, "13900000001");
        TakeOutActivity a = TakeOutShop.open();
        TakeOutShop.showTag(a, "饮品");
        tap(TakeOutShop.row(a, "拿铁").findViewById(R.id.tv_select_propery));
        View spec = specPopup();
        tap(withText(spec, "冰"));
        assertTrue(((TextView) spec.findViewById(R.id.mTvPrice)).getText().toString().startsWith("¥22"));
        tap(plus(spec.findViewById(R.id.animShopButton)));

        waitForCart(1, lines(6012, 1));
        Backend.waitUntil(() -> text(a, R.id.tv_car_badge).equals("1"));
        assertTrue(((TextView) a.findViewById(R.id.rl_amount).findViewById(R.id.mTvPrice)).getText().toString().startsWith("¥22"));
    }
}
