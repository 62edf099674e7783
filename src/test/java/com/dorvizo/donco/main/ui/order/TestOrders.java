package com.dorvizo.donco.main.ui.order;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.order.OrderBean;
import com.dorvizo.donco.main.ui.home.activity.MainActivity;
import com.dorvizo.donco.main.ui.home.fragment.OrderFragment;
import com.dorvizo.donco.main.ui.order.adapter.OrderAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.dorvizo.donco.main.modle.bean.my.AddressBean;
import com.dorvizo.donco.main.modle.bean.order.TakeCodeBean;
import com.dorvizo.donco.main.modle.bean.pay.PaymentResultBean;
import com.dorvizo.donco.main.modle.bean.pay.QGSPaymentResultBean;
import com.dorvizo.donco.main.modle.bean.takeout.QGSSubmitGoodsBean;
import com.dorvizo.donco.net.entity.ErrorInfo;
import com.dorvizo.donco.testing.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import unnamed.ApiClient;
import unnamed.ResultCallback;

/**
 * Places orders of the signed-in member (Session.loginWithCard with card 8800001) on the backend stand-in
 * with the app's own operations and the params SubmitOrderActivity / SubmitWaimaiOrderActivity send.
 * Store 1; payMethod 3 = card (paid at once), 1 = WeChat (left unpaid).
 */
public final class TestOrders {

    public static final String CARD = "8800001";

    private TestOrders() {
    }

    /** Cake pickup order of one goods item (e.g. 1011 草莓奶油蛋糕 6寸). */
    public static String cake(int goodsBaseId, int quantity, int payMethod) {
        Map<String, Object> p = new HashMap<>();
        p.put("contactName", "张三");
        p.put("contactPhone", "13800000001");
        p.put("storeId", 1);
        p.put("goodsList", goods(goodsBaseId, quantity));
        p.put("orderType", 1);
        p.put("takeTime", tomorrow());
        p.put("remark", "少糖");
        p.put("payMethod", payMethod);
        // The card number is sent only for payMethod 3; any other method sends an empty string.
        p.put("payCardNO", payMethod == 3 ? CARD : "");
        p.put("discountList", new ArrayList<>());
        PaymentResultBean r = call(cb -> ApiClient.getInstance().submitOrder(context(), p, PaymentResultBean.class, cb));
        return r.getOrderCode();
    }

    /** Take-out order (e.g. 5011 牛角面包); orderType 2 delivers to a new address beside store 1. */
    public static String waimai(int goodsBaseId, int quantity, int orderType, int payMethod) {
        Map<String, Object> p = new HashMap<>();
        if (orderType == 2) {
            Map<String, Object> a = new HashMap<>();
            a.put("phone", "13800000001");
            a.put("fullAddress", "上海市黄浦区南京西路10号");
            a.put("realName", "张三");
            a.put("latitude", 31.2320);
            a.put("longitude", 121.4760);
            a.put("storeId", 1);
            a.put("consigneeId", 0);
            a.put("isDefault", true);
            a.put("postcode", "");
            // The address is saved first, with consigneeId 0, and the order then refers to the
            // consigneeId the server returns.
            AddressBean address = call(cb -> ApiClient.getInstance().saveAddress(context(), a, AddressBean.class, cb));
            p.put("contactName", address.getRealName());
            p.put("contactPhone", address.getPhone());
            p.put("consigneeId", address.getConsigneeId());
        } else {
            p.put("contactName", "张三");
            p.put("contactPhone", "13800000001");
        }
        p.put("takeTime", tomorrow());
        p.put("payCardNO", payMethod == 3 ? CARD : "");
        p.put("icTradeNO", "");
        p.put("billNo", "");
        p.put("goodsList", goods(goodsBaseId, quantity));
        p.put("storeId", 1);
        // The take-out request uses the key "paymethod", unlike "payMethod" in cake. Each request
        // keeps its own spelling.
        p.put("paymethod", payMethod);
        p.put("remark", "");
        p.put("orderType", orderType);
        p.put("freightMoney", 0);
        p.put("discountList", new ArrayList<>());
        QGSPaymentResultBean r = call(cb -> ApiClient.getInstance().submitWaiMaiOrder(context(), p, QGSPaymentResultBean.class, cb));
        return r.getOrderCode();
    }

    /** The take code of a paid pickup order, as the cake checkout reads it. */
    public static String takeCode(String orderCode) {
        Map<String, Object> p = new HashMap<>();
        p.put("ordercode", orderCode);
        TakeCodeBean r = call(cb -> ApiClient.getInstance().getTakeCode(context(), p, TakeCodeBean.class, cb));
        return r.getTakeCode();
    }

    /** Cancels an order as another device of the member would. */
    public static void cancel(String orderCode) {
        Map<String, Object> p = new HashMap<>();
        p.put("orderCode", orderCode);
        p.put("cancelReason", "");
        // The type witness makes cb a ResultCallback<String> to match String.class. Because the
        // result is unused, T would not be inferred as String without it.
        TestOrders.<String>call(cb -> ApiClient.getInstance().cancelOrder(context(), p, String.class, cb));
    }

    /** Starts the app's main screen, its permissions granted earlier by the user. */
    public static MainActivity startMain() {
        // Granted before the activity starts, so setup finds these permissions already held.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Shows page i of the orders tab (MainActivity.selectTab: 0 all, 1 to pay, 2 to pick up, 3 to deliver) once loaded. */
    public static RecyclerView showPage(MainActivity main, int i) {
        main.selectTab(i);
        OrderFragment orders = null;
        // Keeps the last OrderFragment among the activity's fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                orders = (OrderFragment) f;
            }
        }
        View tab = orders.getView();
        settle(() -> {
            ViewPager pager = tab.findViewById(R.id.view_pager);
            // Waits until the pager has its adapter with all four pages and shows page i.
            return pager.getAdapter() != null && pager.getCurrentItem() == i && pager.getAdapter().getCount() == 4;
        });
        ViewPager pager = tab.findViewById(R.id.view_pager);
        Fragment page = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
        // The page's view exists only after the pager has attached the page.
        settle(() -> page.getView() != null);
        return refreshed(page.getView().findViewById(R.id.recyclerView));
    }

    /** Waits until the list's refresh (started by the page, or by a pull) has ended: no refresh for a second. */
    public static RecyclerView refreshed(RecyclerView list) {
        SmartRefreshLayout layout = (SmartRefreshLayout) list.getParent();
        int[] idle = {0};
        settle(() -> {
            // The counter resets whenever the layout is not idle. Each check runs 50 ms of looper
            // time, so 21 idle checks in a row come to about 1.05 s with no refresh.
            idle[0] = layout.getState() == RefreshState.None ? idle[0] + 1 : 0;
            return idle[0] > 20;
        });
        return list;
    }

    /** Pulls the list down to refresh it. */
    public static RecyclerView pull(RecyclerView list) {
        ((SmartRefreshLayout) list.getParent()).autoRefresh();
        return refreshed(list);
    }

    public static List<String> codes(RecyclerView list) {
        return ((OrderAdapter) list.getAdapter()).getData().stream().map(OrderBean::getOrderCode).collect(Collectors.toList());
    }

    /** The text of a view of row {@code row}, after the list has laid it out. */
    public static String text(RecyclerView list, int row, int id) {
        // Row views exist only once the list has laid them out.
        settle(() -> list.findViewHolderForAdapterPosition(row) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    public static void tap(RecyclerView list, int row) {
        settle(() -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /**
     * Taps a view that opens a confirm dialog (CustomerDialogPopup) and answers it. Under Robolectric a popup's
     * dismiss animation never ends, so each dialog is answered once and only the answer's effect is checked.
     */
    public static void answer(View trigger, boolean yes) {
        // Remembers the popup already present, so an earlier dialog that never finished dismissing
        // is not taken for the new one.
        PopupWindow before = latestPopup();
        trigger.performClick();
        settle(() -> latestPopup() != null && latestPopup() != before && latestPopup().isShowing());
        latestPopup().getContentView().findViewById(yes ? R.id.dialog_yes : R.id.dialog_no).performClick();
    }

    private static PopupWindow latestPopup() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Runs the main looper, its clock moving on (refresh animations), until the condition holds. */
    public static void settle(BooleanSupplier condition) {
        // Wall-clock limit of 10 s. Each round moves the looper clock by 50 ms and sleeps 5 ms so
        // other threads can post their callbacks.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static List<QGSSubmitGoodsBean> goods(int goodsBaseId, int quantity) {
        QGSSubmitGoodsBean bean = new QGSSubmitGoodsBean();
        bean.setGoodsBaseId(goodsBaseId);
        bean.setGoodsQuantity(quantity);
        List<QGSSubmitGoodsBean> list = new ArrayList<>();
        list.add(bean);
        return list;
    }

    private static String tomorrow() {
        // Only the date part of the pattern is letters, so the day is the one 24 hours from now
        // (default time zone) and the time is always 10:00:00.
        return new SimpleDateFormat("yyyy-MM-dd 10:00:00").format(new Date(System.currentTimeMillis() + 24L * 3600 * 1000));
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("unchecked")
    private static <T> T call(Consumer<ResultCallback<T>> op) {
        // result[0] holds the data and result[1] the error message. done[0] is set by onFinish and
        // done[1] by onSuccess.
        Object[] result = new Object[2];
        boolean[] done = {false, false};
        op.accept(new ResultCallback<T>() {
            @Override
            public void onSuccess(T data) {
                result[0] = data;
                done[1] = true;
            }

            @Override
            public void onError(ErrorInfo e) {
                result[1] = e.getErrorMsg();
            }

            @Override
            public void onFinish() {
                done[0] = true;
            }
        });
        // Waits on onFinish rather than onSuccess, so a failed call also ends the wait and then
        // fails with the server's message.
        Backend.waitUntil(() -> done[0]);
        if (!done[1]) {
            throw new AssertionError("call failed: " + result[1]);
        }
        return (T) result[0];
    }
}
