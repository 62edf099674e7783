/*
 * Connects the recharge screen's inflated views to the fields of ActivityRechargeBinding. A static
 * table maps view ids to slots in a twelve-entry array that mapBindings fills from the root. The
 * constructor casts each slot to its field type and stores it. There are no variables or observed
 * fields, so the only state is mDirtyFlags: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero.
 */
package com.dorvizo.donco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables and no included layouts.
 * Some views carry the id the screen's click handler switches on rather than their field's name.
 */
public class ActivityRechargeBindingImpl extends ActivityRechargeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, views are found only through sViewsWithIds.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root LinearLayout, so ids start at 1. Slots run up to 11, which is why
        // mapBindings is asked for 12 entries.
        sViewsWithIds.put(com.dorvizo.donco.R.id.ib_back, 1);
        sViewsWithIds.put(com.dorvizo.donco.R.id.tv_second, 2);
        sViewsWithIds.put(com.dorvizo.donco.R.id.tv_first, 3);
        sViewsWithIds.put(com.dorvizo.donco.R.id.magic_indicator, 4);
        sViewsWithIds.put(com.dorvizo.donco.R.id.layout_bottom, 5);
        sViewsWithIds.put(com.dorvizo.donco.R.id.rv_second, 6);
        sViewsWithIds.put(com.dorvizo.donco.R.id.rv_first, 7);
        sViewsWithIds.put(com.dorvizo.donco.R.id.layout_tabs, 8);
        sViewsWithIds.put(com.dorvizo.donco.R.id.et_amount, 9);
        // mIvScan fills the ivIcon field and mBtnConfirm fills btnSubmit, because the constructor
        // picks fields by slot, not by id name.
        sViewsWithIds.put(com.dorvizo.donco.R.id.mIvScan, 10);
        sViewsWithIds.put(com.dorvizo.donco.R.id.mBtnConfirm, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRechargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. The casts follow the parent constructor's parameter order,
        // not slot order; for example, slot 11 comes first as btnSubmit.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for a full rebind request.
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
            // No variables exist, so any id is accepted and nothing is stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass: no expressions are bound, and afterwards
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
