/*
 * Concrete binding for the WeChat screen: it maps four tagged views and the root in one pass,
 * casts them to their types and passes them to the parent. The root is held privately as a
 * LinearLayout. The layout binds no variables or observables, so the dirty-flag cycle set by
 * invalidateAll and cleared by executeBindings never writes to a view.
 */
package com.dorvizo.donco.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.R;

public class ActivityShopManagerWeChatBindingImpl extends ActivityShopManagerWeChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 hold the tagged views; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ib_back, 2);
        sViewsWithIds.put(R.id.iv_qr_code, 3);
        sViewsWithIds.put(R.id.tv_save, 4);
    }
    /**
     * Kept private because the parent class exposes no root-layout field; the cast requires the
     * inflated root to be a LinearLayout.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityShopManagerWeChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 covers four tagged views plus the root; adding a view means a new id
        // entry, a bigger size and a new cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityShopManagerWeChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Example: bindings[0] is the inflated root, cast to LinearLayout; a different root type
        // in the layout would throw ClassCastException here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and schedules a rebind, so hasPendingBindings reports true until
        // that rebind runs.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state only, since there is nothing to write into the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flags; all bits set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
