/*
 * Shows a centered, dialog-style popup with an optional title, a message and up to three buttons,
 * using the shared popup show and dismiss animations. Each constructor only sets the content view.
 * The view fields are looked up in onViewCreated, so the setters, which use those fields directly,
 * need it to have run first. Each button setter makes its button visible and installs a click
 * handler. The handler ignores fast repeated taps, calls the listener and then dismisses the
 * popup.
 */
package com.dorvizo.donco.main.popup;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.dorvizo.donco.R;
import com.dorvizo.donco.utils.PopupAnimations;
import com.dorvizo.donco.utils.ClickUtils;

import razerdp.basepopup.BasePopupWindow;

public class CustomerDialogPopup extends BasePopupWindow {

    private LinearLayout titlePanel;
    private TextView titleView;
    private TextView messageView;

    private Button yesButton;
    private Button noButton;
    private Button cancelButton;

    /**
     * This class always passes 0 as contentType, so a shared listener must tell the buttons apart
     * by the button argument.
     */
    public interface ButtonClickListener {

        void onClick(BasePopupWindow view, View button, int contentType);
    }

    public CustomerDialogPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_customer));
    }

    public CustomerDialogPopup(Context context, int width, int height) {
        super(context, width, height);
        setContentView(createPopupById(R.layout.dialog_customer));
    }

    public CustomerDialogPopup(Fragment fragment) {
        super(fragment);
        setContentView(createPopupById(R.layout.dialog_customer));
    }

    public CustomerDialogPopup(Fragment fragment, int width, int height) {
        super(fragment, width, height);
        setContentView(createPopupById(R.layout.dialog_customer));
    }

    public CustomerDialogPopup(Dialog dialog) {
        super(dialog);
        setContentView(createPopupById(R.layout.dialog_customer));
    }

    public CustomerDialogPopup(Dialog dialog, int width, int height) {
        super(dialog, width, height);
        setContentView(createPopupById(R.layout.dialog_customer));
    }

    /**
     * Fills the fields that every setter depends on; it is called only from onViewCreated.
     */
    private void initViews() {
        titlePanel = findViewById(R.id.dialog_title_panel);
        titleView = findViewById(R.id.dialog_title);
        messageView = findViewById(R.id.dialog_message);

        yesButton = findViewById(R.id.dialog_yes);
        noButton = findViewById(R.id.dialog_no);
        cancelButton = findViewById(R.id.dialog_cancel);
    }

    private void setupListeners() {
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return PopupAnimations.showAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return PopupAnimations.dismissAnimation();
    }

    public void setTitleGravity(int gravity) {
        titleView.setGravity(gravity);
    }

    public void setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
    }

    /**
     * Unlike the CharSequence overload, this leaves the title panel's visibility unchanged.
     */
    public void setTitle(@StringRes int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence text) {
        // The empty check uses String.equals, so only null or an empty String hides the panel; a
        // non-String CharSequence of length 0 still shows it.
        if (text == null || "".equals(text)) {
            titlePanel.setVisibility(View.GONE);
        } else {
            titlePanel.setVisibility(View.VISIBLE);
            // Lets clickable spans in the title respond to taps; setMessage does the same for the
            // message.
            titleView.setMovementMethod(LinkMovementMethod.getInstance());
            titleView.setText(text);
        }
    }

    public void setMessage(@StringRes int resId) {
        messageView.setText(resId);
    }

    public void setMessage(CharSequence text) {
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(text);
    }

    public void setYesButton(CharSequence text, final ButtonClickListener listener) {
        yesButton.setText(text);
        yesButton.setVisibility(View.VISIBLE);
        // The double-tap guard is keyed by the button's view id. The listener runs before dismiss
        // is called.
        yesButton.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view.getId()))
                return;
            // listener is called without a null check, so a non-null one must be passed.
            listener.onClick(CustomerDialogPopup.this, yesButton, 0);
            dismiss();
        });
    }

    public void setNoButton(CharSequence text, final ButtonClickListener listener) {
        noButton.setText(text);
        noButton.setVisibility(View.VISIBLE);
        noButton.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v.getId())) return;
            listener.onClick(CustomerDialogPopup.this, noButton, 0);
            dismiss();
        });
    }

    public void setCancelButton(CharSequence text, final ButtonClickListener listener) {
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v.getId())) return;
            listener.onClick(CustomerDialogPopup.this, cancelButton, 0);
            dismiss();
        });
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // Views are looked up only after super.onViewCreated has run with the inflated content.
        setPopupGravity(Gravity.CENTER);
        initViews();
        setupListeners();
    }
}
