/*
 * Centred popup, inflated from popup_nearby_store, showing a title, content, a confirm button and
 * a "look other" link. Unlike CompleteInfoPopup, views are found and clicks wired inside the
 * single Context constructor, right after the layout is set. The setters return this so calls can
 * be chained. Null or empty text is ignored, which keeps the layout's own text. Neither click
 * dismisses the popup; each only forwards to the listener, and the caller must dismiss.
 */
package com.dorvizo.donco.main.popup;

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

/**
 * 周边门店弹框
 */
public class NearbyStorePopup extends BasePopupWindow implements View.OnClickListener {

    private TextView tvTitle, tvContent, tvLookOther;
    private Button btnConfirm;

    public interface NearbyStoreListener {
        void onConfirm();

        void onLookOther();
    }

    private NearbyStoreListener listener;

    /**
     * Steps run in this order because initViews needs the content view, and bindClickListeners
     * needs the views it finds.
     */
    public NearbyStorePopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_nearby_store));
        setPopupGravity(Gravity.CENTER);
        initViews();
        initExtras();
        bindClickListeners();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return PopupAnimations.showAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return PopupAnimations.dismissAnimation();
    }

    private void initViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvLookOther = (TextView) findViewById(R.id.tv_look_other);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
    }

    private void initExtras() {
    }

    private void bindClickListeners() {
        btnConfirm.setOnClickListener(this);
        tvLookOther.setOnClickListener(this);
    }

    /**
     * For example, setContent("") or setContent(null) leaves the earlier text unchanged, so the
     * content cannot be cleared through this method.
     */
    public NearbyStorePopup setContent(CharSequence content) {
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        return this;
    }

    public NearbyStorePopup setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, both taps are ignored and the popup stays open.
        switch (v.getId()) {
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
     * A disabled button receives no clicks, so onConfirm will not fire until it is enabled again.
     */
    public NearbyStorePopup setConfirmEnabled(boolean isEnabled) {
        btnConfirm.setEnabled(isEnabled);
        return this;
    }

    /**
     * Passing null removes the listener, and both buttons then stop doing anything.
     */
    public NearbyStorePopup setListener(NearbyStoreListener listener) {
        this.listener = listener;
        return this;
    }
}
