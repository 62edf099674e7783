/*
 * Shows a centered loading popup with a transparent background and a message line, fading in and
 * out over 300 ms. The constructors only set the content view. onViewCreated then sets the gravity
 * and background and finds the message view. The setMessage overloads write to that view and
 * return the popup so calls can be chained.
 */
package com.dorvizo.donco.main.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.dorvizo.donco.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

/**
 * 加载对话框
 */
public class LoadingDialogPopup extends BasePopupWindow {

    /**
     * Stays null until onViewCreated runs initViews, so setMessage needs that to have happened
     * first.
     */
    private TextView messageView;

    public LoadingDialogPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.loading));
    }

    public LoadingDialogPopup(Context context, int width, int height) {
        super(context, width, height);
        setContentView(createPopupById(R.layout.loading));
    }

    public LoadingDialogPopup(Fragment fragment) {
        super(fragment);
        setContentView(createPopupById(R.layout.loading));
    }

    public LoadingDialogPopup(Fragment fragment, int width, int height) {
        super(fragment, width, height);
        setContentView(createPopupById(R.layout.loading));
    }

    public LoadingDialogPopup(Dialog dialog) {
        super(dialog);
        setContentView(createPopupById(R.layout.loading));
    }

    public LoadingDialogPopup(Dialog dialog, int width, int height) {
        super(dialog, width, height);
        setContentView(createPopupById(R.layout.loading));
    }

    private void initViews() {
        messageView = findViewById(R.id.tv_message);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.IN.duration(300L))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.OUT.duration(300L))
                .toDismiss();
    }

    /**
     * Returns this so a message and a show call can be chained on one popup.
     */
    public LoadingDialogPopup setMessage(@StringRes int message) {
        messageView.setText(message);
        return this;
    }

    public LoadingDialogPopup setMessage(CharSequence message) {
        messageView.setText(message);
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        setPopupGravity(Gravity.CENTER);
        // The background color comes from the app's transparent color resource instead of the
        // popup's default.
        setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        initViews();
    }
}
