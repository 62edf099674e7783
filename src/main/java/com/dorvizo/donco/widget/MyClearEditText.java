/*
 * EditText that shows a clear icon at its right edge only while it is focused and non-empty, and
 * empties its text when that icon area is tapped. The icon is taken once at construction, then
 * shown or hidden by resetting the compound drawables on focus and text changes. The view is its
 * own TextWatcher and forwards each text event to one optional TextChangeListener.
 */
package com.dorvizo.donco.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dorvizo.donco.R;

@SuppressLint("AppCompatCustomView")
public class MyClearEditText extends EditText implements TextWatcher {
    private Drawable clearDrawable;
    //是否获得焦点
    private boolean focused = false;
    private TextChangeListener textChangeListener;
    // Set by the watcher's beforeTextChanged so onTextChanged forwards once per edit.
    private boolean forwardPending = false;

    public MyClearEditText(Context context) {
        this(context, null);
    }

    public MyClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MyClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearDrawable();
        addTextChangedListener(this);
    }

    /**
     * 获去Drawable
     */
    private void initClearDrawable() {
        // Index 2 of getCompoundDrawables is the right drawable. Clearing all four afterwards also
        // drops any left, top or bottom drawable set in XML, and keeps the icon hidden until focus
        // and text appear.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.icon_cha);
        }
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (textChangeListener != null) {
            textChangeListener.afterTextChanged(editable);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        forwardPending = true;
        if (textChangeListener != null) {
            textChangeListener.beforeTextChanged(charSequence, i, i1, i2);
        }
    }

    @Override
    protected void onFocusChanged(boolean focus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focus, direction, previouslyFocusedRect);
        this.focused = focus;
        // Gaining focus with text already present shows the icon at once, and losing focus always
        // hides it.
        if (focus && !getText().toString().equals("")) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, clearDrawable, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * This public method overrides TextView's own onTextChanged hook and also implements the
     * watcher method, so it runs twice per edit. Only the call made after beforeTextChanged set
     * forwardPending reaches the listener.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter) {

        if (focused && charSequence.length() > 0) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, clearDrawable, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (forwardPending) {
            forwardPending = false;
            if (textChangeListener != null) {
                textChangeListener.onTextChanged(charSequence, start, lengthBefore, lengthAfter);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit zone runs from the icon's left edge to the inner edge of the right padding.
            // With width 300, padding 10, a 24-wide icon and no drawable padding, that is 266 < x
            // < 290. With no icon shown, the total right padding equals the padding, so the zone
            // is empty.
            if (event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < (getWidth() - getPaddingRight()))) {
                this.setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    public interface TextChangeListener {
        void afterTextChanged(Editable editable);

        void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2);

        void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter);
    }
}
