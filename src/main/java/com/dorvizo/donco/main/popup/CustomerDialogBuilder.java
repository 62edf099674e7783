/*
 * Fluent builder for a CustomerDialogPopup that can be created from a Context, a Dialog or a
 * Fragment. Every setter writes straight into the single popup made in the constructor and returns
 * the builder, and build() hands back that same popup. The *Res setters turn string resource ids
 * into text through the stored context at the moment they are called. That context is either the
 * one supplied or whatever the popup reports for a Dialog or Fragment.
 */
package com.dorvizo.donco.main.popup;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

public class CustomerDialogBuilder {
    private CustomerDialogPopup popup;
    /**
     * Used only to resolve string resources in the *Res setters.
     */
    private Context context;

    public CustomerDialogBuilder(Context context) {
        popup = new CustomerDialogPopup(context);
        this.context = context;
    }

    public CustomerDialogBuilder(Dialog dialog) {
        popup = new CustomerDialogPopup(dialog);
        // The context comes from the popup after it is built, so it reflects how the popup
        // resolves it from the dialog.
        context = popup.getContext();
    }

    public CustomerDialogBuilder(Fragment fragment) {
        popup = new CustomerDialogPopup(fragment);
        context = popup.getContext();
    }

    public CustomerDialogBuilder setTitleRes(@StringRes int title) {
        popup.setTitle(context.getResources().getString(title));
        return this;
    }

    public CustomerDialogBuilder setTitle(CharSequence title) {
        popup.setTitle(title);
        return this;
    }

    public CustomerDialogBuilder setTitleGravity(int gravity) {
        popup.setTitleGravity(gravity);
        return this;
    }

    public CustomerDialogBuilder setContent(CharSequence content) {
        popup.setMessage(content);
        return this;
    }

    public CustomerDialogBuilder setContentRes(@StringRes int content) {
        popup.setMessage(context.getResources().getString(content));
        return this;
    }

    public CustomerDialogBuilder setContentGravity(int gravity) {
        popup.setMessageGravity(gravity);
        return this;
    }

    /**
     * Each resource-id button setter resolves its text and then delegates to the matching
     * CharSequence path. Positive maps to setYesButton, negative to setCancelButton and neutral to
     * setNoButton.
     */
    public CustomerDialogBuilder setPositiveButtonRes(@StringRes int positiveButton, CustomerDialogPopup.ButtonClickListener listener) {
        popup.setYesButton(context.getResources().getString(positiveButton), listener);
        return this;
    }

    public CustomerDialogBuilder setNegativeButtonRes(@StringRes int negativeButton, CustomerDialogPopup.ButtonClickListener listener) {
        popup.setCancelButton(context.getResources().getString(negativeButton), listener);
        return this;
    }

    public CustomerDialogBuilder setNeutralButtonRes(@StringRes int neutralButton, CustomerDialogPopup.ButtonClickListener listener) {
        popup.setNoButton(context.getResources().getString(neutralButton), listener);
        return this;
    }

    /**
     * The same button mapping applies here: positive becomes the yes button, negative the cancel
     * button and neutral the no button.
     */
    public CustomerDialogBuilder setPositiveButton(CharSequence positiveButton, CustomerDialogPopup.ButtonClickListener listener) {
        popup.setYesButton(positiveButton, listener);
        return this;
    }

    public CustomerDialogBuilder setNegativeButton(CharSequence negativeButton, CustomerDialogPopup.ButtonClickListener listener) {
        popup.setCancelButton(negativeButton, listener);
        return this;
    }

    public CustomerDialogBuilder setNeutralButton(CharSequence neutralButton, CustomerDialogPopup.ButtonClickListener listener) {
        popup.setNoButton(neutralButton, listener);
        return this;
    }

    public CustomerDialogPopup build() {
        return popup;
    }
}
