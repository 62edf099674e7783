/*
 * Concrete binding for the delivery user-info layout. mapBindings fills a five-slot array, with
 * the root FrameLayout at slot 0 and the four id-mapped views at slots 1 to 4, and the private
 * constructor casts these into the abstract class's fields. There are no variables or observed
 * fields, so the rebind cycle only sets and clears mDirtyFlags under the instance lock.
 */
package com.dorvizo.donco.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.R;

public class LayoutWaimaiSubmitUserinfoPeisongBindingImpl extends LayoutWaimaiSubmitUserinfoPeisongBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots must match the casts in the private constructor, and 0 stays reserved for the
        // root.
        sViewsWithIds.put(R.id.mTvAddConsigneeInfo, 1);
        sViewsWithIds.put(R.id.rl_send_time, 2);
        sViewsWithIds.put(R.id.mTvSendTimeTitle, 3);
        sViewsWithIds.put(R.id.mTvSendTime, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public LayoutWaimaiSubmitUserinfoPeisongBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 5 is the four ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutWaimaiSubmitUserinfoPeisongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here follows the superclass parameters, not the id order, so slot 4
        // (mTvSendTime) is passed before slot 3 (mTvSendTimeTitle).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Clears the root's mapping tag and records this binding on the root so bind on that view
        // can find it.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This replaces the initial all-ones flag with 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variables exist, and any non-zero value means
                // pending.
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
        // Stores nothing and returns true whatever the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, nothing is observed and nothing triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag needs resetting, and after this hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
