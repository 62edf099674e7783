/*
 * Connects the view_car tree to the fields of ViewCarBinding. A static table gives each id-bearing
 * child a slot from 1 to 12. mapBindings fills a 13-entry array from the tree with the root in
 * slot 0, and the private constructor casts each slot into its field. No variables or observable
 * fields exist, so the dirty-flag methods only record that one rebind is pending, and
 * executeBindings clears it without touching any view.
 */
package com.dorvizo.donco.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.takeout.view.ShopCarView;

public class ViewCarBindingImpl extends ViewCarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the indexes read in the private constructor. For example,
        // R.id.iv_shop_car is slot 5, and bindings[5] is cast to ImageView for ivShopCar. Slot 0
        // has no entry because it holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_tips, 1);
        sViewsWithIds.put(R.id.ll_shop, 2);
        sViewsWithIds.put(R.id.rl_kefu, 3);
        sViewsWithIds.put(R.id.ll_shop_car, 4);
        sViewsWithIds.put(R.id.iv_shop_car, 5);
        sViewsWithIds.put(R.id.tv_car_badge, 6);
        sViewsWithIds.put(R.id.tv_car_nonselect, 7);
        sViewsWithIds.put(R.id.rl_amount, 8);
        sViewsWithIds.put(R.id.mTvTagVipPrice, 9);
        sViewsWithIds.put(R.id.mTvPrice, 10);
        sViewsWithIds.put(R.id.mTvDeliveryCost, 11);
        sViewsWithIds.put(R.id.mBtnGotoPay, 12);
    }

    public ViewCarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root plus the twelve ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewCarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[5], (LinearLayout) bindings[2],
                (LinearLayout) bindings[4], (Button) bindings[12], (TextView) bindings[11],
                (TextView) bindings[10], (TextView) bindings[9], (RelativeLayout) bindings[8],
                (RelativeLayout) bindings[3], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[1], (ShopCarView) bindings[0]);
        // Clears the root's tag after mapping. setRootTag then stores this binding on the root, so
        // later bind calls on that view return it.
        this.shopCarView.setTag(null);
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
