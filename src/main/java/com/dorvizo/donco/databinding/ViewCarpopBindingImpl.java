/*
 * Fills ViewCarpopBinding from an inflated view_carpop tree. mapBindings uses the static id table
 * to place the three id-bearing children in slots 1 to 3 and the root in slot 0. The constructor
 * then casts those slots into the inherited fields. With no variables, the remaining methods only
 * track a single pending rebind.
 */
package com.dorvizo.donco.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.takeout.view.PopCarView;
import com.dorvizo.donco.widget.MaxHeightRecyclerView;

public class ViewCarpopBindingImpl extends ViewCarpopBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The constructor must read the same slots: tv_clear_car is 1 for tvClearCar,
        // tv_clear_disable_goods is 2, and car_recyclerview is 3, cast to MaxHeightRecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_clear_car, 1);
        sViewsWithIds.put(R.id.tv_clear_disable_goods, 2);
        sViewsWithIds.put(R.id.car_recyclerview, 3);
    }

    public ViewCarpopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewCarpopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaxHeightRecyclerView) bindings[3], (TextView) bindings[1],
                (TextView) bindings[2], (PopCarView) bindings[0]);
        // Runs after super has assigned popCarView from slot 0. Field initializers also run before
        // this line, so invalidateAll below leaves mDirtyFlags at 1 rather than all bits set.
        this.popCarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
