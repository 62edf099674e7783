/*
 * Shows an order's pickup details and a scannable barcode for its pickup code. The order passed in
 * the launching intent's "data" extra is drawn first by showOrder. loadOrder then asks the server
 * for the pickup code by order code, and showTakeCode writes the server's values over the same
 * text views and adds the code as text and as a barcode image. The parsed response is kept in
 * takeCodeBean, which callStore reads to dial the store, so the call icon does nothing until a
 * response has arrived.
 */
package com.dorvizo.donco.main.ui.order.activity;

import unnamed.ApiClient;
import unnamed.ResultCallback;
import com.dorvizo.donco.net.entity.ErrorInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.dorvizo.donco.R;
import unnamed.PermissionUtils;
import com.dorvizo.donco.utils.DateUtils;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.UiUtils;
import com.dorvizo.donco.main.modle.bean.order.OrderBean;
import com.dorvizo.donco.main.modle.bean.order.TakeCodeBean;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import unnamed.BarcodeUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class TakeCodeActivity extends BaseActivity implements View.OnClickListener {

    private String tag = "TakeCodeActivity";

    /**
     * Order handed over by the caller; null when the "data" extra is absent, in which case both
     * showOrder and loadOrder return at once and the screen stays empty.
     */
    private OrderBean orderBean;
    /**
     * Set only by showTakeCode after a successful, non-null response; until then callStore returns
     * without dialing.
     */
    private TakeCodeBean takeCodeBean;

    private ImageButton backButton;
    private TextView orderInfoView, goodsNameView, goodsPropertyView, takeTimeView,
            priceView, countView;
    private ImageView callView, goodsPicView;
    private LinearLayout takeCodeLayout;
    private TextView takeCodeView;
    private ImageView barCodeView;


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_take_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after initViews, because showOrder writes straight into the bound views.
        // Called after initData so that orderBean has already been read from the extras; without
        // an order nothing is requested.
        loadOrder();
    }

    protected void initView() {
        backButton = findViewById(R.id.ib_back);
        orderInfoView = findViewById(R.id.tv_order_info);
        goodsNameView = findViewById(R.id.tv_name);
        goodsPropertyView = findViewById(R.id.tv_propery);
        takeTimeView = findViewById(R.id.tv_take_time);
        priceView = findViewById(R.id.tv_price);
        countView = findViewById(R.id.tv_count);
        callView = findViewById(R.id.iv_call);
        goodsPicView = findViewById(R.id.iv_good_pic);
        takeCodeLayout = findViewById(R.id.ll_take_code);
        takeCodeView = findViewById(R.id.tv_take_code);
        barCodeView = findViewById(R.id.iv_bar_code);
    }

    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("data")) {
            // The cast throws ClassCastException if the extra holds some other Serializable type.
            orderBean = (OrderBean) bundle.getSerializable("data");
        }

        // Fills the views from the local order so the page has content before the network reply
        // arrives.
        showOrder();
    }

    protected void initListeners() {
        backButton.setOnClickListener(this);
        callView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back button and the call icon are registered in initListeners; any other id
        // falls through and does nothing.
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.iv_call:
                callStore();
                break;
        }
    }

    private void callStore() {
        if (takeCodeBean == null) {
            return;
        }

        // The phone number comes only from the server response, never from the passed order.
        PermissionUtils.callPhone(this, takeCodeBean.getStorePhone());
    }

    private void loadOrder() {
        if (orderBean == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // The order code is the only request parameter, sent under the key "ordercode".
        params.put("ordercode", orderBean.getOrderCode());
        ApiClient.getInstance().getTakeCode(this, params, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // If Gson yields null, showTakeCode's null check drops it and the values from
                // showOrder stay on screen.
                TakeCodeBean data = new Gson().fromJson(result.toString(), TakeCodeBean.class);
                showTakeCode(data);
            }

            @Override
            public void onError(ErrorInfo e) {
                // Nothing on screen is cleared on error, so the values from the passed order
                // remain and the pickup code and barcode stay blank.
                UiUtils.handleApiError(TakeCodeActivity.this, e.getErrorCode(), e.getErrorMsg());
            }
        });
    }

    private void showTakeCode(TakeCodeBean data) {
        if (data == null) {
            return;
        }
        takeCodeBean = data;

        // Uses the same formats as showOrder, so server values replace the local ones in place
        // rather than adding new text.
        orderInfoView.setText(String.format("订单号:%s\n提货门店:%s", data.getOrderCode(), data.getStoreName()));
        goodsNameView.setText(data.getGoodsTitle());
        goodsPropertyView.setText(String.format("已选规格 %s", data.getGoodsPropery()));
        takeTimeView.setText(String.format("提货时间: %s", DateUtils.formatDateTime(data.getTakeTime())));

        // The pattern gives at least one integer digit and exactly two decimals, e.g. 5 becomes
        // "5.00", 0.5 becomes "0.50" and 3.456 becomes "3.46".
        priceView.setText(String.format("¥%s", new DecimalFormat("##0.00").format(data.getGoodsPrice())));
        countView.setText(String.format("×%s", data.getGoodsQuantity()));

        takeCodeView.setText(data.getTakeCode());

        // The barcode is requested at 187 by 50 dp converted to pixels; if it cannot be built the
        // stack trace is printed and the image stays empty while the code text above is still
        // shown.
        try {
            Bitmap image = BarcodeUtils.createBarcode(this, data.getTakeCode(),
                    DensityUtils.dp2px(187.0F),
                    DensityUtils.dp2px(50.0F),
                    false);
            barCodeView.setImageBitmap(image);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Draws only the fields the passed order carries; the pickup code and barcode are left to
     * showTakeCode.
     */
    private void showOrder() {
        if (orderBean == null) {
            return;
        }

        orderInfoView.setText(String.format("订单号:%s\n提货门店:%s", orderBean.getOrderCode(), orderBean.getStoreName()));
        goodsNameView.setText(orderBean.getGoodsTitle());
        goodsPropertyView.setText(String.format("已选规格 %s", orderBean.getGoodsPropery()));
        takeTimeView.setText(String.format("提货时间: %s", DateUtils.formatDateTime(orderBean.getTakeTime())));
        priceView.setText(String.format("¥%s", new DecimalFormat("##0.00").format(orderBean.getGoodsPrice())));
        countView.setText(String.format("×%s", orderBean.getGoodsQuantity()));
    }
}
