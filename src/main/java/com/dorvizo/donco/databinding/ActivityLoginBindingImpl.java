/*
 * Creates the login binding from an inflated tree. mapBindings walks the views and uses
 * sViewsWithIds to fill a ten-slot array, and the private constructor casts each slot into its
 * parent field. Pending work is tracked by one dirty bit in mDirtyFlags under this object's lock.
 * invalidateAll sets the bit and requests a rebind, and executeBindings clears it without touching
 * any view.
 */
package com.dorvizo.donco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables and no included layouts.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Nine ids map to slots 1 through 9. Slot 0 belongs to the root LinearLayout, which is
        // separate from llContent in slot 3.
        sViewsWithIds.put(com.dorvizo.donco.R.id.ib_back, 1);
        sViewsWithIds.put(com.dorvizo.donco.R.id.magicIndicator, 2);
        sViewsWithIds.put(com.dorvizo.donco.R.id.llContent, 3);
        sViewsWithIds.put(com.dorvizo.donco.R.id.etPhone, 4);
        sViewsWithIds.put(com.dorvizo.donco.R.id.etCode, 5);
        sViewsWithIds.put(com.dorvizo.donco.R.id.tv_code, 6);
        sViewsWithIds.put(com.dorvizo.donco.R.id.etInvitationCode, 7);
        sViewsWithIds.put(com.dorvizo.donco.R.id.btn_submit, 8);
        sViewsWithIds.put(com.dorvizo.donco.R.id.cbAgreement, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the nine mapped ids plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in parameter order: btnSubmit from 8, cbAgreement from 9, etCode from 5,
        // etInvitationCode from 7, etPhone from 4, and so on. Both mboundView0 and llContent are
        // LinearLayouts, so confusing slot 0 with slot 3 would not fail a cast.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            , (com.dorvizo.donco.widget.CountDownTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A rebind is pending from construction until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the single flag. The all-ones starting value collapses to it here.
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
            // No variables exist. True is returned for every id, and the value is dropped.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed up is 0, so no observed field ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so clearing the flags under the lock is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
