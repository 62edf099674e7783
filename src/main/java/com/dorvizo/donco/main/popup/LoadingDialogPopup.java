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
import razerdp.util.animation.a;
import razerdp.util.animation.c;

/**
 * 加载对话框
 */
public class LoadingDialogPopup extends BasePopupWindow {

    /**
     * Found in onViewCreated, so setMessage called before the content view exists would act on
     * null.
     */
    private TextView messageView;

    public LoadingDialogPopup(Context context) {
        super(context);
    }

    public LoadingDialogPopup(Context context, int width, int height) {
        super(context, width, height);
    }

    public LoadingDialogPopup(Fragment fragment) {
        super(fragment);
    }

    public LoadingDialogPopup(Fragment fragment, int width, int height) {
        super(fragment, width, height);
    }

    public LoadingDialogPopup(Dialog dialog) {
        super(dialog);
    }

    public LoadingDialogPopup(Dialog dialog, int width, int height) {
        super(dialog, width, height);
    }

    private void initViews() {
        messageView = findViewById(R.id.tv_message);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.loading);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return c.a()
                .a(a.r.a(300L))
                .a();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return c.a()
                .a(a.q.a(300L))
                .b();
    }

    /**
     * Both setters return this so calls can be chained.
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
        // Transparent background so only the loading content shows, with no dimmed overlay.
        setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        initViews();
    }
}
