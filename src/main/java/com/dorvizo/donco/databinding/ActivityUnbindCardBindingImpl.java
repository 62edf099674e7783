/*
 * Fills ActivityUnbindCardBinding from an inflated activity_unbind_card tree. The static block
 * maps six view ids to slots 1 to 6. mapBindings fills a seven-slot array with those views and
 * puts the root in slot 0. The private constructor then casts the slots into the base fields.
 * There are no includes, variables or observed fields, so invalidateAll only sets one bit and
 * executeBindings only clears it.
 */
package com.dorvizo.donco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityUnbindCardBindingImpl extends ActivityUnbindCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is left for the root; the ids take slots 1 to 6.
        sViewsWithIds.put(com.dorvizo.donco.R.id.tv_title, 1);
        sViewsWithIds.put(com.dorvizo.donco.R.id.ib_back, 2);
        sViewsWithIds.put(com.dorvizo.donco.R.id.et_code, 3);
        sViewsWithIds.put(com.dorvizo.donco.R.id.tv_code, 4);
        sViewsWithIds.put(com.dorvizo.donco.R.id.tv_send_phone, 5);
        sViewsWithIds.put(com.dorvizo.donco.R.id.btn_confirm, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUnbindCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The parameters follow the base constructor's order, not slot order, so each index must be
     * read against the table above.
     */
    private ActivityUnbindCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (com.dorvizo.donco.widget.CountDownTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag now that the view is held in a field.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones start value of mDirtyFlags to 0x1 and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id returns true and the value is dropped.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
