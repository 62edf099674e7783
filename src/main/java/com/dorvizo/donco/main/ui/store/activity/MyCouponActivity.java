/*
 * Lists the user's coupons and reports the choice through EventBus. The coupon chosen earlier
 * arrives in the "data" extra and is passed to the adapter as the current selection. Tapping a row
 * posts a CouponMessageEvent carrying that coupon, the disuse button posts one carrying null, and
 * both then go back. loadCoupons fetches a JSON array and parseCoupons refills the list object the
 * adapter holds, so notifyDataSetChanged is enough to redraw; with no rows, the empty view and its
 * refresh link, which reloads, are shown instead.
 */
package com.dorvizo.donco.main.ui.store.activity;

import unnamed.ApiClient;
import unnamed.ResultCallback;
import com.dorvizo.donco.net.entity.ErrorInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorvizo.donco.R;
import com.dorvizo.donco.utils.UiUtils;
import com.dorvizo.donco.main.modle.bean.my.CouponBean;
import com.dorvizo.donco.main.modle.event.CouponMessageEvent;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.store.adapter.CouponAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCouponActivity extends BaseActivity implements View.OnClickListener {

    private String tag = "MyCouponActivity";

    /**
     * The adapter is built on this same list instance, so it must be cleared and refilled rather
     * than replaced, or the adapter would keep showing the old list.
     */
    private List<CouponBean> coupons;
    private CouponAdapter adapter;
    private CouponBean selectedCoupon;

    private ImageButton backButton;
    private Button disuseButton;
    private ListView listView;
    private View emptyView;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadCoupons();
    }

    protected void initView() {
        backButton = findViewById(R.id.ib_back);
        disuseButton = findViewById(R.id.btn_disuse);
        listView = findViewById(R.id.listView);

        // Inflated without a parent, so it is added to the list's parent by hand before
        // setEmptyView; ListView only toggles the empty view's visibility and does not add it to
        // the layout.
        emptyView = LayoutInflater.from(this).inflate(R.layout.item_empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tv_no_msg)).setText("暂无可用优惠券");
        ((TextView) emptyView.findViewById(R.id.tv_refresh)).setVisibility(View.VISIBLE);
        ((TextView) emptyView.findViewById(R.id.tv_refresh)).setOnClickListener(v -> loadCoupons());
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
    }

    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("data")) {
            selectedCoupon = (CouponBean) bundle.getSerializable("data");
        }

        coupons = new ArrayList<>();
        adapter = new CouponAdapter(this, coupons);
        listView.setAdapter(adapter);

        // Hands over whatever the extra held, null if there was none.
        adapter.setSelectedCoupon(selectedCoupon);
    }

    protected void initListeners() {
        backButton.setOnClickListener(this);
        disuseButton.setOnClickListener(this);

        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            // The row is marked as selected and the screen closes at once with that coupon.
            adapter.setSelectedCoupon(coupons.get(position));
            finishWithResult(true, coupons.get(position));
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.btn_disuse:
                // A null coupon in the event stands for using no coupon.
                finishWithResult(false, null);
                break;
        }
    }

    /**
     * Only the coupon reaches listeners, through the EventBus event, not an activity result; the
     * screen then closes via onBackPressed.
     */
    private void finishWithResult(boolean flag, CouponBean coupon) {
        EventBus.getDefault().post(new CouponMessageEvent(coupon));
        onBackPressed();
    }

    private void loadCoupons() {
        ApiClient.getInstance().getMyCoupons(this, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A reply that is not a JSON array is only logged, and the current list is
                    // left unchanged.
                    JSONArray array = new JSONArray(result.toString());
                    parseCoupons(array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorInfo e) {
                UiUtils.handleApiError(MyCouponActivity.this, e.getErrorCode(), e.getErrorMsg());
            }
        });
    }

    private void parseCoupons(JSONArray array) throws JSONException {
        if (coupons == null) {
            coupons = new ArrayList<>();
        }
        // Clearing first makes each load replace the rows instead of appending; an empty or null
        // array leaves the list empty so the empty view appears.
        coupons.clear();

        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                // Each element is turned back into a JSON string and mapped by Gson on its own; if
                // an element is not an object, getJSONObject throws, the loop stops, and
                // notifyDataSetChanged is not reached.
                CouponBean coupon = new Gson().fromJson(json.toString(), CouponBean.class);
                coupons.add(coupon);
            }
        }

        adapter.notifyDataSetChanged();
    }
}
