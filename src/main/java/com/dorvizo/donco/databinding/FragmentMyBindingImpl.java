/*
 * Maps the inflated profile layout into fifteen typed views and tracks whether a rebind is
 * pending. The static table gives each of the fourteen ids its own slot from 1 to 14. The public
 * constructor has the library fill an array of that shape. The private constructor casts each slot
 * and passes them in the superclass's parameter order. The layout has no variables or observed
 * fields, so the rebind methods only set, test and clear one dirty flag under the instance lock.
 */
package com.dorvizo.donco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables and no included layouts.
 */
public class FragmentMyBindingImpl extends FragmentMyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indexes read in the private constructor. For example,
        // tv_cardnum is stored at slot 3, and the constructor reads slot 3 into numberText.
        sViewsWithIds.put(com.dorvizo.donco.R.id.iv_headpic, 1);
        sViewsWithIds.put(com.dorvizo.donco.R.id.tv_username, 2);
        sViewsWithIds.put(com.dorvizo.donco.R.id.tv_cardnum, 3);
        sViewsWithIds.put(com.dorvizo.donco.R.id.tv_modify, 4);
        sViewsWithIds.put(com.dorvizo.donco.R.id.iv_setting, 5);
        sViewsWithIds.put(com.dorvizo.donco.R.id.tv_balance, 6);
        sViewsWithIds.put(com.dorvizo.donco.R.id.tv_recharge, 7);
        sViewsWithIds.put(com.dorvizo.donco.R.id.tv_recharge_online, 8);
        sViewsWithIds.put(com.dorvizo.donco.R.id.tv_score, 9);
        sViewsWithIds.put(com.dorvizo.donco.R.id.bottomRecycleView, 10);
        sViewsWithIds.put(com.dorvizo.donco.R.id.topRecycleView, 11);
        sViewsWithIds.put(com.dorvizo.donco.R.id.ll_mine_like, 12);
        sViewsWithIds.put(com.dorvizo.donco.R.id.gv_order, 13);
        sViewsWithIds.put(com.dorvizo.donco.R.id.lv_options, 14);
    }
    // views

    public FragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 is slot 0 for the root plus fourteen id slots. A new id needs slot 15 and a
        // count of 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order. The bottom list
        // is at slot 10, the grid at 13, the root at 0, the image at 1, and so on.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.dorvizo.donco.widget.MyGridView) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.dorvizo.donco.widget.CircularImage) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (com.dorvizo.donco.widget.MyListView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's layout marker tag after mapping, then links the root view to this
        // binding.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flag to 0x1 and requests the first rebind.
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
            // Reports true for any id while storing nothing, because there are no variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions exist, so the rebind consists only of clearing the flag.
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
