/*
 * Shows a centered popup with a title, body text, a confirm button and a second tappable text, and
 * passes taps on those two controls to an ActionListener. The constructor inflates the layout,
 * looks up the views and then binds the click handlers, so every view field is set before any
 * setter or click runs. Each setter returns the popup so calls can be chained before it is shown.
 */
package com.dorvizo.donco.main.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.utils.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

public class NearbyStorePopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * Each callback runs only while a listener is set; with none, taps on either control do
     * nothing.
     */
    public interface ActionListener {
        void onConfirm();
        void onLookOther();
    }

    private ActionListener listener;
    private TextView titleView;
    private TextView contentView;
    private TextView lookOtherView;
    private Button confirmButton;

    /**
     * Order matters: findViews needs the content view set first so the ids resolve, and
     * bindListeners needs the fields that findViews fills.
     */
    public NearbyStorePopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_nearby_store));
        setPopupGravity(Gravity.CENTER);
        findViews();
        initExtras();
        bindListeners();
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        lookOtherView.setOnClickListener(this);
    }

    private void findViews() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        lookOtherView = findViewById(R.id.tv_look_other);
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

    private void initExtras() {

    }

    /**
     * Null or empty text is ignored and the text already in the layout stays.
     */
    public NearbyStorePopup setContentText(final CharSequence charSequence) {
        if (!TextUtils.isEmpty(charSequence)) {
            contentView.setText(charSequence);
        }

        return this;
    }

    public NearbyStorePopup setTitleText(final CharSequence charSequence) {
        if (!TextUtils.isEmpty(charSequence)) {
            titleView.setText(charSequence);
        }

        return this;
    }

    /**
     * Dispatches on the tapped view's id; only the confirm button and the second text are
     * registered with this handler.
     */
    @Override
    public void onClick(View view) {
        final int id = view.getId();

        switch (id) {
            case R.id.btn_confirm:
                if (null != listener) {
                    listener.onConfirm();
                }
            break;

            case R.id.tv_look_other:
                if (null != listener) {
                    listener.onLookOther();
                }
            break;
        }
    }

    /**
     * A disabled Android button delivers no clicks, so onConfirm is not reached while it stays
     * disabled.
     */
    public NearbyStorePopup setConfirmEnabled(final boolean enabled) {
        confirmButton.setEnabled(enabled);

        return this;
    }

    /**
     * Passing null clears the listener, after which both taps are ignored.
     */
    public NearbyStorePopup setClickListener(final ActionListener clickListener) {
        this.listener = clickListener;

        return this;
    }
}
