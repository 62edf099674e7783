/*
 * Checks that each of CouponActivity's three ViewPager pages lists the coupons of one state, for a
 * user with card 8800001. The page helper reaches into the pager's fragment at a given position,
 * waits until its CouponAdapter holds the expected number of coupons and returns their names in
 * list order. Tapping the 已使用 or 已过期 tab text moves to pages 1 and 2.
 */
package com.dorvizo.donco.main.ui.my.activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.my.CouponBean;
import com.dorvizo.donco.main.ui.home.adapter.ViewPagerAdapter;
import com.dorvizo.donco.main.ui.my.adapter.CouponAdapter;
import com.dorvizo.donco.testing.Backend;
import com.dorvizo.donco.testing.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static com.dorvizo.donco.main.ui.my.activity.CardUi.tapText;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    @Rule
    public Backend backend = new Backend();

    /** The coupon names the page at this position lists, once loaded. */
    private static List<String> page(CouponActivity screen, int position, int count) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // getItem yields the page's fragment, whose view holds the coupon list.
        RecyclerView list = ((ViewPagerAdapter) pager.getAdapter()).getItem(position)
                .getView().findViewById(R.id.recycleView);
        CouponAdapter adapter = (CouponAdapter) list.getAdapter();
        // Waiting on the exact count, for example 2 on the first page, keeps a partly loaded list
        // from being compared.
        Backend.waitUntil(() -> adapter.getData().size() == count);
        return adapter.getData().stream().map(CouponBean::getTicketname).collect(Collectors.toList());
    }

    @Test
    public void eachPageListsItsStatesCoupons() {
        Session.loginWithCard(backend, "13800000013", "8800001");
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class).setup().get();
        assertEquals(Arrays.asList("满100减10元券", "生日20元券"), page(screen, 0, 2));
        tapText(screen, "已使用");
        assertEquals(Arrays.asList("5元券"), page(screen, 1, 1));
        tapText(screen, "已过期");
        assertEquals(Arrays.asList("8元券"), page(screen, 2, 1));
    }
}
