/*
 * Concrete binding for the product-info layout. It finds the root FrameLayout and twelve views
 * that have ids in a single pass, then passes them to the abstract class's constructor.
 * sViewsWithIds gives each id a slot, mapBindings fills a 13-element array by those slots with the
 * root at slot 0, and the private constructor casts each slot into its field. The layout has no
 * variables or observed fields, so the only state is mDirtyFlags. invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under the binding's own lock.
 */
package com.dorvizo.donco.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.R;

public class LayoutWaimaiSubmitProductinfoBindingImpl extends LayoutWaimaiSubmitProductinfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must be unique and below the array size given to mapBindings, and slot 0 is
        // reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTvStoreName, 1);
        sViewsWithIds.put(R.id.mRecycleViewGoods, 2);
        sViewsWithIds.put(R.id.rl_total_money, 3);
        sViewsWithIds.put(R.id.mTvTagVipPrice, 4);
        sViewsWithIds.put(R.id.mTvTotalMoney, 5);
        sViewsWithIds.put(R.id.rl_coupon, 6);
        sViewsWithIds.put(R.id.mTvCouponTitle, 7);
        sViewsWithIds.put(R.id.mTvCoupon, 8);
        sViewsWithIds.put(R.id.rl_freight, 9);
        sViewsWithIds.put(R.id.mTvFreight, 10);
        sViewsWithIds.put(R.id.rl_reduction, 11);
        sViewsWithIds.put(R.id.mTvReduction, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public LayoutWaimaiSubmitProductinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 13 is the 12 mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutWaimaiSubmitProductinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot assigned to its id above. For example, bindings[5] is the view
        // with id mTvTotalMoney and becomes tvGoodsAmount. A view type changed in the layout would
        // fail here with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that the mapping step read from the root, now that mapping is done.
        this.rootLayout.setTag(null);
        // Records this binding on the root view, so later bind calls on the same view return this
        // instance.
        setRootTag(root);
        // Field initializers run just after super returns, so mDirtyFlags holds all ones until
        // this call sets it to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because the layout has no variables, and any non-zero value
                // means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true from construction or invalidateAll until executeBindings has
            // cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and the method reports true for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With _localFieldCount 0 no field is observed, so no change here asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is no expression to apply, so a rebind only clears the flag, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
