/*
 * Shows the cart contents in a list with two clear buttons and sends their clicks to a
 * CartActionListener. The constructor inflates nothing, so children come from the surrounding XML,
 * and views, adapter and listeners are set up once on the first layout pass. A null clearCarView
 * marks that setup as not done. Until then cartAdapter is null, so setData and getCartAdapter are
 * useful only after the view has been laid out.
 */
package com.dorvizo.donco.main.ui.takeout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.takeout.WaiMaiCartBean;
import com.dorvizo.donco.main.ui.recycleview.SpaceItemDecoration;
import com.dorvizo.donco.main.ui.takeout.adapter.ShippingCartAdapter;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.widget.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PopCarView extends LinearLayout implements View.OnClickListener {
    private MaxHeightRecyclerView cartRecyclerView;
    private TextView clearCarView;
    private TextView clearDisabledView;
    private Context context;
    private CartActionListener cartListener;

    /**
     * Null until the first onLayout, which creates it.
     */
    public ShippingCartAdapter cartAdapter;
    /**
     * Owned by this view and refilled in place by setData, so the adapter keeps the same list
     * instance.
     */
    private List<WaiMaiCartBean> cartItems;

    /** 购物车弹窗点击事件 */
    public interface CartActionListener {
        void onCartItemAction(View view, int parentPosition, int childPosition, WaiMaiCartBean bean);

        void onClearCarClick(View view);

        void onClearDisabledClick(View view);
    }

    public PopCarView(Context context) {
        this(context, null);
    }

    private void bindListeners() {
        clearCarView.setOnClickListener(this);
        clearDisabledView.setOnClickListener(this);
        // Only a decrease is forwarded, as onCartItemAction.
        cartAdapter.setListener(new ShippingCartAdapter.OnGoodsAmountChangeListener() {
            @Override
            public void onAmountIncrease(View view, int parentPosition, int childPosition, WaiMaiCartBean bean) {

            }

            @Override
            public void onAmountDecrease(View view, int parentPosition, int childPosition, WaiMaiCartBean bean) {
                if (cartListener != null) {
                    cartListener.onCartItemAction(view, parentPosition, childPosition, bean);
                }
            }
        });
    }

    private void initViews() {
        clearCarView = findViewById(R.id.tv_clear_car);
        clearDisabledView = findViewById(R.id.tv_clear_disable_goods);
        cartRecyclerView = findViewById(R.id.car_recyclerview);
        // Items are spaced 10 dp apart in a vertical list.
        cartRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        cartRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(10f), 1));
    }

    public ShippingCartAdapter getCartAdapter() {
        // Returns null before the first layout; ShopCarView treats that as an empty cart.
        return cartAdapter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_car:
                // Clicks are ignored while no listener is set.
                if (cartListener == null) {
                    return;
                }
                cartListener.onClearCarClick(view);
                break;
            case R.id.tv_clear_disable_goods:
                if (cartListener == null) {
                    return;
                }
                cartListener.onClearDisabledClick(view);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // clearCarView is first assigned in initViews, so this block runs once, on the first
        // layout after the children exist.
        if (clearCarView == null) {
            initViews();
            setupAdapter();
            bindListeners();
        }
    }

    public void setData(List<WaiMaiCartBean> data) {
        // The caller's items are copied into the owned list, so later changes to the caller's list
        // don't reach the adapter.
        if (cartItems == null) {
            cartItems = new ArrayList<>();
        }
        cartItems.clear();
        cartItems.addAll(data);
        cartAdapter.setNewData(cartItems);
    }

    public void setOnCustomClickListener(CartActionListener listener) {
        cartListener = listener;
    }

    public PopCarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void setupAdapter() {
        // cartItems is usually still null here, since setData can't run before the adapter exists.
        cartAdapter = new ShippingCartAdapter(cartItems);
        cartAdapter.bindToRecyclerView(cartRecyclerView);
    }
}
