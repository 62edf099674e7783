/*
 * Draws the bottom cart bar, with price, delivery fee, item badge and checkout and service
 * buttons, and lets it open or close a bottom sheet cart. Child views are looked up on the first
 * layout pass, so updatePrice and setBadgeCount need that pass to have run, and the toggle needs a
 * BottomSheetBehavior from setBehavior or attachBottomSheetWithCart. The sheet callback sets
 * isSliding while it moves and shows the anchor view, fading it in step with the slide. Taps on
 * the bar toggle the sheet unless it is moving or the linked PopCarView's cart is empty.
 */
package com.dorvizo.donco.main.ui.takeout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dorvizo.donco.R;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.StringUtils;
import com.dorvizo.donco.utils.DensityUtils;

import java.text.DecimalFormat;

public class ShopCarView extends FrameLayout{

    public ImageView cartIcon;
    public TextView badgeView;

    private TextView priceView;
    private TextView deliveryCostView;
    private Button checkoutButton;
    private RelativeLayout customerServiceView;
    private RelativeLayout amountLayout;
    private TextView nonSelectHintView;
    private BottomSheetBehavior behavior;
    private PopCarView popCarView;
    private TextView tipsView;
    private ShopCarActionListener clickListener;
    public LinearLayout cartContainer;
    /**
     * True from the first slide callback until the next state change, and it blocks toggles while
     * the sheet is moving.
     */
    public boolean isSliding;
    /**
     * The cart icon's position in the window, with x moved to the icon's horizontal center.
     */
    public int[] iconLocation;

    /** 购物车点击事件 */
    public interface ShopCarActionListener {
        void onCustomerServiceClick(View view);

        void onCheckoutClick(View view);
    }

    /** 购物车整体点击 */
    private class CartToggleClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Taps are ignored while the sheet is animating.
            if (isSliding) {
                return;
            }
            // With a linked cart view, an empty or not-yet-created adapter keeps the sheet closed;
            // with none linked, the toggle always runs.
            if (popCarView != null &&
                    (popCarView.getCartAdapter() == null || popCarView.getCartAdapter().getItemCount() == 0)) {
                return;
            }
            // 3 and 4 are BottomSheetBehavior's expanded and collapsed states, so each tap flips
            // between them.
            if (behavior.getState() == 3) {
                behavior.setState(4);
            } else {
                behavior.setState(3);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // cartIcon is null only before this setup, so the lookups and listeners are set just once.
        if (cartIcon == null) {
            tipsView = findViewById(R.id.tv_tips);
            checkoutButton = findViewById(R.id.mBtnGotoPay);
            customerServiceView = findViewById(R.id.rl_kefu);
            amountLayout = findViewById(R.id.rl_amount);
            nonSelectHintView = findViewById(R.id.tv_car_nonselect);
            priceView = findViewById(R.id.mTvPrice);
            deliveryCostView = findViewById(R.id.mTvDeliveryCost);
            cartIcon = findViewById(R.id.iv_shop_car);
            badgeView = findViewById(R.id.tv_car_badge);
            cartContainer = findViewById(R.id.ll_shop);
            cartContainer.setOnClickListener(new CartToggleClickListener());
            iconLocation = new int[2];
            cartIcon.getLocationInWindow(iconLocation);
            // An icon at window x=40 that is 60 px wide gives 40+30=70.
            iconLocation[0] += cartIcon.getWidth() / 2;

            customerServiceView.setOnClickListener(view -> {
                if (clickListener == null) {
                    return;
                }
                clickListener.onCustomerServiceClick(view);
            });
            checkoutButton.setOnClickListener(view -> {
                if (clickListener == null) {
                    return;
                }
                clickListener.onCheckoutClick(view);
            });
        }
    }

    public void setBehavior(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    public void setOnCustomClickListener(ShopCarActionListener listener) {
        clickListener = listener;
    }

    public ShopCarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopCarView(@NonNull Context context) {
        super(context);
    }

    public void attachBottomSheet(BottomSheetBehavior behavior, View anchorView) {
        attachBottomSheetWithCart(behavior, anchorView, null);
    }

    public void attachBottomSheetWithCart(BottomSheetBehavior bottomSheetBehavior, View anchorView, PopCarView popupCarView) {
        behavior = bottomSheetBehavior;
        popCarView = popupCarView;

        // This replaces any earlier callback on the behavior.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View view, float offset) {
                isSliding = true;
                anchorView.setVisibility(View.VISIBLE);
                // The slide offset runs from 0 when collapsed to 1 when expanded, so the anchor
                // fades in as the sheet opens.
                ViewCompat.setAlpha(anchorView, offset);
            }

            @Override
            public void onStateChanged(@NonNull View view, int state) {
                isSliding = false;
                // 4 is collapsed and 5 is hidden, and in both the anchor is removed.
                if (state == 4 || state == 5) {
                    anchorView.setVisibility(View.GONE);
                }
            }
        });

        anchorView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the anchor collapses the sheet and is consumed, so views beneath it
                // get nothing.
                bottomSheetBehavior.setState(4);
                return true;
            }
        });
    }

    public void setPopCarView(PopCarView popCarView) {
        this.popCarView = popCarView;
    }

    public void updatePrice(double totalPrice, double selectedPrice, double deliveryCost) {
        // With nothing selected, checkout is disabled, the hint replaces the amount, and an open
        // sheet is collapsed.
        if (selectedPrice == 0) {
            checkoutButton.setText("去结算");
            checkoutButton.setEnabled(false);
            nonSelectHintView.setVisibility(View.VISIBLE);
            amountLayout.setVisibility(View.GONE);
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            checkoutButton.setText("去结算");
            checkoutButton.setEnabled(true);
            nonSelectHintView.setVisibility(View.GONE);
            amountLayout.setVisibility(View.VISIBLE);
        }

        // totalPrice is shown large and bold, then a 10 dp gap, then selectedPrice small, struck
        // through and italic.
        SpanUtils.with(priceView)
                .append(String.format("¥%s", StringUtils.formatDecimal(totalPrice)))
                .setFontSize(20, true)
                .setBold()
                .appendSpace(DensityUtils.dp2px(10f))
                .append(String.format("¥%s", StringUtils.formatDecimal(selectedPrice)))
                .setFontSize(12, true)
                .setStrikethrough()
                .setItalic()
                .append(" ")
                .create();
        deliveryCostView.setText(String.format("另需配送费%s元", formatPrice(deliveryCost)));
    }

    public void setTipsText(CharSequence text) {
        if (tipsView != null) {
            tipsView.setText(text);
        }
    }

    public void setBadgeCount(int count) {
        // Counts from 1 to 99 are shown as they are, and 100 or more as "99+"; zero or less hides
        // the badge but keeps its space.
        if (count > 0) {
            badgeView.setVisibility(View.VISIBLE);
            String countText = String.format("%s", count < 100 ? count : "99+");
            badgeView.setText(countText);
        } else {
            badgeView.setVisibility(View.INVISIBLE);
            badgeView.setText(String.valueOf(0));
        }
    }

    public static String formatPrice(double price) {
        // The cast binds before the multiply, so the whole part times 1000 is compared with the
        // price times 1000; 12.0 gives 12000 and 12000 and prints "12", while 12.0004 also prints
        // "12".
        if ((int) price * 1000 == (int) (price * 1000)) {
            return String.valueOf((int) price);
        } else {
            // 12.5 fails the test (12000 against 12500), is formatted as "12.50", and is parsed
            // back to drop the trailing zero, giving "12.5".
            DecimalFormat formatter = new DecimalFormat("######0.00");
            String formattedString = formatter.format(price);
            return String.valueOf(Double.parseDouble(formattedString));
        }
    }
}
