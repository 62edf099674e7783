/*
 * Shows one store's name, address and opening hours, and lets the user call the store or open a
 * map popup for navigation. The store either arrives whole in the EXTRA_DATA extra, in which case
 * it is bound as soon as the extras are read, or it is fetched by a detail request keyed by the
 * EXTRA_STORE_ID extra. That request is made only when store is still null after super.onCreate.
 * Call and navigation clicks do nothing until store is set.
 */
package com.dorvizo.donco.main.ui.store.activity;

import unnamed.ApiClient;
import unnamed.ResultCallback;
import com.dorvizo.donco.net.entity.ErrorInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.popup.MapPopupWindow;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.utils.UiUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.PermissionUtils;

public class StoreDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_STORE_ID = "storeid";

    private ImageButton backButton;
    private ImageView storePicView;
    private ImageView callButton;
    private TextView nameText;
    private TextView addressText;
    private TextView shopHoursText;
    private RelativeLayout navigationLayout;

    private MapPopupWindow mapPopup;

    /**
     * Stays -1 when EXTRA_STORE_ID is absent, and is then sent as the storeId of the detail
     * request.
     */
    private int storeId = -1;
    private StoreBean store;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_store_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; if the store was already taken from the extras by then,
        // loadStore returns without making a request.
        loadStore();
    }

    @Override
    protected void initView() {
        backButton = findViewById(R.id.ib_back);
        storePicView = findViewById(R.id.iv_store_pic);
        callButton = findViewById(R.id.iv_call);
        nameText = findViewById(R.id.tv_name);
        addressText = findViewById(R.id.tv_address);
        shopHoursText = findViewById(R.id.tv_shop_hours);
        navigationLayout = findViewById(R.id.rl_navigation);
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            // bindStoreInfo writes to the text views here, so initView must have run before this
            // method.
            if (arguments.containsKey(EXTRA_DATA)) {
                store = (StoreBean) arguments.getSerializable(EXTRA_DATA);
                bindStoreInfo();
            }
            // Read even when EXTRA_DATA was given, but the id only matters if store is still null
            // when loadStore runs.
            if (arguments.containsKey(EXTRA_STORE_ID)) {
                storeId = arguments.getInt(EXTRA_STORE_ID, -1);
            }
        }
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        navigationLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.iv_call:
                callStore();
                break;
            case R.id.rl_navigation:
                showNavigation();
                break;
            default:
                break;
        }
    }

    private void showNavigation() {
        if (store == null) {
            return;
        }
        // The popup is built once with the store known at that moment and reused on later clicks.
        if (mapPopup == null) {
            mapPopup = new MapPopupWindow(getActivity(), store);
        }
        mapPopup.showPopupWindow();
    }

    private void callStore() {
        if (store == null)
            return;
        // This method only guards against a missing store; the number and the activity are passed
        // on to PermissionUtils unchanged.
        PermissionUtils.callPhone(getActivity(), store.getPhone());
    }

    private void bindStoreInfo() {
        if (store == null) {
            return;
        }
        nameText.setText(store.getStoreName());
        addressText.setText(store.getFullAddress());
        shopHoursText.setText(store.getShopHours());
    }

    private void loadStore() {
        if (store != null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", storeId);
        ApiClient.getInstance().getStoreDetail(getActivity(), params, StoreBean.class, new ResultCallback<StoreBean>() {
            @Override
            public void onError(ErrorInfo e) {
                // On failure store stays null, so the text fields stay unbound and the call and
                // navigation clicks stay inert.
                UiUtils.handleApiError(getActivity(), e.getErrorCode(), e.getErrorMsg());
            }

            @Override
            public void onSuccess(StoreBean data) {
                // Assigned before binding so that later call and navigation clicks use the fetched
                // store.
                store = data;
                bindStoreInfo();
            }
        });
    }
}
