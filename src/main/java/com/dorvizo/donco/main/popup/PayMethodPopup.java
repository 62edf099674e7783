/*
 * Shows a centered confirmation popup with a payment method label, a price and a confirm button,
 * using the shared popup animations. The constructor finds the views and routes both the close
 * icon and the confirm button to onClick, so the setters can be chained right after construction.
 * Close dismisses the popup. Confirm only calls the listener, which receives the popup and has to
 * dismiss it itself.
 */
package com.dorvizo.donco.main.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvizo.donco.R;
import com.dorvizo.donco.utils.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

public class PayMethodPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView payMethodView;
    private TextView priceView;
    private Button confirmButton;
    private ImageView closeIcon;

    /**
     * The handler gets the popup so it can dismiss it after acting.
     */
    public interface PayConfirmListener {

        void onConfirm(BasePopupWindow popup);
    }

    private PayConfirmListener confirmListener;

    public PayMethodPopup(@NonNull Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_pay_method));
        setPopupGravity(Gravity.CENTER);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        closeIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void initViews() {
        closeIcon = findViewById(R.id.iv_close);
        priceView = findViewById(R.id.tv_price);
        payMethodView = findViewById(R.id.tv_pay_method);
        confirmButton = findViewById(R.id.btn_confirm);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return PopupAnimations.showAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return PopupAnimations.dismissAnimation();
    }

    public PayMethodPopup setPayMethod(CharSequence method) {
        if (payMethodView != null) {
            // Null or empty shows an empty label.
            payMethodView.setText(TextUtils.isEmpty(method) ? "" : method);
        }

        return this;
    }

    public PayMethodPopup setPrice(CharSequence price) {
        if (priceView != null) {
            // Prefixes the yuan sign, so "25.00" becomes "¥25.00"; null or empty shows nothing.
            priceView.setText(TextUtils.isEmpty(price) ? "" : String.format("¥%s", price));
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Without a listener, the confirm tap does nothing and the popup stays open.
                if (confirmListener != null) {
                    confirmListener.onConfirm(this);
                }
                break;
            default:
                break;
        }
    }

    public PayMethodPopup setOnConfirmListener(PayConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }
}
