/*
 * Centred modal popup, inflated from popup_complete_info, that asks the user to fill in their
 * details. Every constructor variant (context, fragment or dialog, with or without a size) sets
 * the same layout. View lookup and click wiring happen in onViewCreated. Back press and outside
 * taps are switched off, so inside the popup only the close icon dismisses it. The fill-out button
 * does not dismiss; it hands the popup to the listener, which decides what happens next.
 */
package com.dorvizo.donco.main.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dorvizo.donco.R;
import com.dorvizo.donco.utils.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

/**
 * 填写资料popup
 */
public class CompleteInfoPopup extends BasePopupWindow implements View.OnClickListener {

    private Button btnFillOut;
    private ImageView ivClose;

    /**
     * May stay null; a fill-out tap then does nothing and the popup stays open.
     */
    private OnFillOutListener fillOutListener;

    public interface OnFillOutListener {
        void onFillOut(BasePopupWindow popupWindow, View view);
    }

    /**
     * The listener is read at click time, so it can be set before or after the popup is shown.
     */
    public void setFillOutListener(OnFillOutListener listener) {
        this.fillOutListener = listener;
    }

    public CompleteInfoPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_complete_info));
    }

    public CompleteInfoPopup(Context context, int width, int height) {
        super(context, width, height);
        setContentView(createPopupById(R.layout.popup_complete_info));
    }

    public CompleteInfoPopup(Fragment fragment) {
        super(fragment);
        setContentView(createPopupById(R.layout.popup_complete_info));
    }

    public CompleteInfoPopup(Fragment fragment, int width, int height) {
        super(fragment, width, height);
        setContentView(createPopupById(R.layout.popup_complete_info));
    }

    public CompleteInfoPopup(Dialog dialog) {
        super(dialog);
        setContentView(createPopupById(R.layout.popup_complete_info));
    }

    public CompleteInfoPopup(Dialog dialog, int width, int height) {
        super(dialog, width, height);
        setContentView(createPopupById(R.layout.popup_complete_info));
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return PopupAnimations.showAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return PopupAnimations.dismissAnimation();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        setPopupGravity(Gravity.CENTER);
        // Together with the next line, this keeps the popup open until code or the close icon
        // dismisses it.
        setBackPressEnable(false);
        setOutSideDismiss(false);
        initViews();

        bindClickListeners();
    }

    private void initViews() {
        btnFillOut = (Button) findViewById(R.id.btn_fill_out);
        ivClose = (ImageView) findViewById(R.id.iv_close);
    }

    private void bindClickListeners() {
        btnFillOut.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fill_out:
                if (null != fillOutListener) {
                    // The popup itself is passed so the listener can dismiss it, because this
                    // branch does not.
                    fillOutListener.onFillOut(CompleteInfoPopup.this, v);
                }
                break;
            case R.id.iv_close:
                // This dismisses without notifying the fill-out listener.
                dismiss();
                break;
        }
    }
}
