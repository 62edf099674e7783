/*
 * Concrete binding for the pickup user-info layout. mapBindings fills a six-slot array, with the
 * root FrameLayout at slot 0 and five id-mapped views at slots 1 to 5, and the private constructor
 * casts those slots into the abstract class's fields. With no variables, the binding's only state
 * is mDirtyFlags: invalidateAll raises it, executeBindings clears it and hasPendingBindings tests
 * it.
 */
package com.dorvizo.donco.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.R;

public class LayoutWaimaiSubmitUserinfoZitiBindingImpl extends LayoutWaimaiSubmitUserinfoZitiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // et_picker_name must stay at slot 1 and et_picker_phone at slot 2, since both are cast to
        // the same type and a swap would not be caught.
        sViewsWithIds.put(R.id.et_picker_name, 1);
        sViewsWithIds.put(R.id.et_picker_phone, 2);
        sViewsWithIds.put(R.id.rl_pickup_time, 3);
        sViewsWithIds.put(R.id.mTvPickupTimeTitle, 4);
        sViewsWithIds.put(R.id.mTvPickupTime, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public LayoutWaimaiSubmitUserinfoZitiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 6 is the five ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutWaimaiSubmitUserinfoZitiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The pickup texts are passed value first (slot 5) and then title (slot 4), to match the
        // superclass parameter order.
        super(bindingComponent, root, 0
            , (com.dorvizo.donco.widget.MyClearEditText) bindings[1]
            , (com.dorvizo.donco.widget.MyClearEditText) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // The root FrameLayout from slot 0 has its mapping tag cleared, and this binding is then
        // stored on the root view.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones initial flag with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as a pending rebind.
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
        // No variable is held, so true comes back for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable exists to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bound expressions, so a rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
