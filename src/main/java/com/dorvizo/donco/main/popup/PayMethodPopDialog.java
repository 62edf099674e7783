/*
 * A centred popup that shows a price and a payment method, with a close icon and a confirm button.
 * The constructor inflates the layout, looks up the views and makes this object their click
 * listener, so the setters work only after construction, and each setter returns this for
 * chaining. Closing dismisses the popup directly. Confirming only notifies the registered listener
 * and leaves dismissal to it.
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

public class PayMethodPopDialog extends BasePopupWindow implements View.OnClickListener {

    private ImageView mIvClose;
    private TextView mTvPrice;
    private TextView mTvPayMethod;
    private Button mBtnConfirm;

    private ButtonClickListener mButtonClickListener;

    @Override
    protected Animation onCreateShowAnimation() {
        return PopupAnimations.showAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return PopupAnimations.dismissAnimation();
    }

    public PayMethodPopDialog(@NonNull Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_pay_method));
        setPopupGravity(Gravity.CENTER);
        initViews();
        bindListeners();
    }

    private void initViews() {
        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTvPayMethod = (TextView) findViewById(R.id.tv_pay_method);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
    }

    private void bindListeners() {
        mIvClose.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Confirm never dismisses here. The listener receives this popup and decides whether to
        // close it, and with no listener set a confirm tap does nothing.
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (mButtonClickListener != null) {
                    mButtonClickListener.onButtonClick(PayMethodPopDialog.this);
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public PayMethodPopDialog setPrice(CharSequence price) {
        if (mTvPrice != null) {
            // An empty or null price clears the text. Any other value gets the currency sign in
            // front, e.g. "12.50" shows as "¥12.50".
            mTvPrice.setText(TextUtils.isEmpty(price) ? "" :  String.format("¥%s", price));
        }
        return this;
    }

    public PayMethodPopDialog setPayMethod(CharSequence payMethod) {
        if (mTvPayMethod != null) {
            // Null or empty input is shown as an empty string rather than passed through.
            mTvPayMethod.setText(TextUtils.isEmpty(payMethod) ? "" : payMethod);
        }
        return this;
    }

    public PayMethodPopDialog setOnButtonClickListener(ButtonClickListener buttonClickListener) {
        this.mButtonClickListener = buttonClickListener;
        return this;
    }

    /**
     * Callback for the confirm button. It is handed the popup so the caller can dismiss it once it
     * has acted.
     */
    public interface ButtonClickListener {
        void onButtonClick(BasePopupWindow dialog);
    }
}
