/*
 * Checks that ExpenseRecordActivity lists a payment made with the member card. The test asks
 * ApiClient for a consume code for card 8800001 and has the fake server mark that code as used for
 * 58.5. It then opens the screen and advances the main looper until the adapter holds that one
 * record.
 */
package com.dorvizo.donco.main.ui.my.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.ConsumeCodeBean;
import com.dorvizo.donco.main.ui.my.adapter.ExpenseRecordAdapter;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Screens;
import com.dorvizo.donco.testing.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import unnamed.ApiClient;
import unnamed.ResultCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ExpenseRecordActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void listShowsCardPayments() {
        Session.loginWithCard(backend, "13800000014", "8800001");
        // a payment in a shop with the member code (as on the pay-code screen)
        String[] code = new String[1];
        // The one-element array lets the callback hand the code out of the anonymous class, whose
        // captured locals must be effectively final.
        ApiClient.getInstance().getConsumeCode(RuntimeEnvironment.getApplication(), Collections.singletonMap("cardno", "8800001"),
                false, ConsumeCodeBean.class, new ResultCallback<ConsumeCodeBean>() {
                    @Override
                    public void onSuccess(ConsumeCodeBean data) {
                        code[0] = data.getConsumecode();
                    }
                });
        // The request finishes asynchronously, so the code is read only after the callback has
        // stored it.
        Backend.waitUntil(() -> code[0] != null);
        // Marking the code as used is what creates the payment the list should show.
        backend.server.markConsumeCodeUsed(code[0], 58.5);

        ExpenseRecordActivity screen = Robolectric.buildActivity(ExpenseRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExpenseRecordActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycleView);
        ExpenseRecordAdapter adapter = (ExpenseRecordAdapter) list.getAdapter();
        // the pull-to-refresh starts after a short delay and animates: let that time pass
        Backend.waitUntil(() -> {
            // Each poll moves the main looper forward 100 ms; the wait ends once exactly one
            // record is held.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return adapter.getData().size() == 1;
        });
        assertEquals("消费", adapter.getData().get(0).getConsumetype());
        // The paid amount must come through as exactly 58.5, with no tolerance.
        assertEquals(58.5, adapter.getData().get(0).getRealpaymoney(), 0);
        // The note limiting records to the last three months must be on screen.
        assertNotNull(Screens.withText(screen.getWindow().getDecorView(), "仅显示最近三个月内的消费记录"));
    }
}
