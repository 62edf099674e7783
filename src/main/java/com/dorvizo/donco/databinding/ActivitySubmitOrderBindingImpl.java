/*
 * Binds the submit-order screen's views to typed fields. The constructor resolves ten view slots
 * through mapBindings, hands the four included sub-layout bindings and four id-bearing views to
 * the superclass, and then marks everything dirty. A long bit mask records what needs rebinding:
 * each onChangeBinding method sets one bit, invalidateAll sets the full-rebind bit, and
 * executeBindings clears the mask before running each include. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all fan out to the same four includes, so a new include
 * must be added to each of them.
 */
package com.dorvizo.donco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySubmitOrderBindingImpl extends ActivitySubmitOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the container holding the four includes, which take slots 2 to 5 in the order
        // userinfo, productinfo, extrainfo, payway; the size 10 must match the count given to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"layout_submit_userinfo", "layout_submit_productinfo", "layout_submit_extrainfo", "layout_submit_payway"},
            new int[] {2, 3, 4, 5},
            new int[] {com.dorvizo.donco.R.layout.layout_submit_userinfo,
                com.dorvizo.donco.R.layout.layout_submit_productinfo,
                com.dorvizo.donco.R.layout.layout_submit_extrainfo,
                com.dorvizo.donco.R.layout.layout_submit_payway});
        // Maps view ids to slots 6 to 9, which the constructor reads as the title text, the back
        // button, the real-pay text and the pay button, so the slot numbers here and there must
        // stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorvizo.donco.R.id.mTvTitle, 6);
        sViewsWithIds.put(com.dorvizo.donco.R.id.mIbBack, 7);
        sViewsWithIds.put(com.dorvizo.donco.R.id.mTvRealPay, 8);
        sViewsWithIds.put(com.dorvizo.donco.R.id.mBtnPay, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivitySubmitOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySubmitOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count, one per observed include, matching ids 0 to 3 in
        // onFieldChange; the arguments follow the superclass parameter order rather than slot
        // order.
        super(bindingComponent, root, 4
            , (com.dorvizo.donco.databinding.LayoutSubmitExtrainfoBinding) bindings[4]
            , (com.dorvizo.donco.databinding.LayoutSubmitPaywayBinding) bindings[5]
            , (com.dorvizo.donco.databinding.LayoutSubmitProductinfoBinding) bindings[3]
            , (com.dorvizo.donco.databinding.LayoutSubmitUserinfoBinding) bindings[2]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links root to this binding so later lookups on that view return it; invalidateAll then
        // sets the full-rebind bit and schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: 0x10 replaces the all-ones start value and any per-include
                // bits, since a full rebind covers them.
                mDirtyFlags = 0x10L;
        }
        userInfoLayout.invalidateAll();
        productInfoLayout.invalidateAll();
        extraInfoLayout.invalidateAll();
        payWayLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true at the first pending source it finds, checking this mask and then each
        // include in turn; it returns false only when all five are clear.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (userInfoLayout.hasPendingBindings()) {
            return true;
        }
        if (productInfoLayout.hasPendingBindings()) {
            return true;
        }
        if (extraInfoLayout.hasPendingBindings()) {
            return true;
        }
        if (payWayLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // The layout declares no variables; the call stores nothing and returns true for any
            // id.
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        userInfoLayout.setLifecycleOwner(lifecycleOwner);
        productInfoLayout.setLifecycleOwner(lifecycleOwner);
        extraInfoLayout.setLifecycleOwner(lifecycleOwner);
        payWayLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the include, and only fieldId 0 from that include marks a bit. For
        // example, localFieldId 1 with fieldId 0 ORs 0x2 into the mask and returns true, while any
        // other fieldId returns false and leaves the mask unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingPayway((com.dorvizo.donco.databinding.LayoutSubmitPaywayBinding) object, fieldId);
            case 1 :
                return onChangeBindingUserinfo((com.dorvizo.donco.databinding.LayoutSubmitUserinfoBinding) object, fieldId);
            case 2 :
                return onChangeBindingExtrainfo((com.dorvizo.donco.databinding.LayoutSubmitExtrainfoBinding) object, fieldId);
            case 3 :
                return onChangeBindingProductinfo((com.dorvizo.donco.databinding.LayoutSubmitProductinfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingUserinfo(com.dorvizo.donco.databinding.LayoutSubmitUserinfoBinding BindingUserinfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingProductinfo(com.dorvizo.donco.databinding.LayoutSubmitProductinfoBinding BindingProductinfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingExtrainfo(com.dorvizo.donco.databinding.LayoutSubmitExtrainfoBinding BindingExtrainfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingPayway(com.dorvizo.donco.databinding.LayoutSubmitPaywayBinding BindingPayway, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the includes run, so a change that arrives while they
            // bind sets its bit again and is handled by the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(userInfoLayout);
        executeBindingsOn(productInfoLayout);
        executeBindingsOn(extraInfoLayout);
        executeBindingsOn(payWayLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bindingPayway
        flag 1 (0x2L): bindingUserinfo
        flag 2 (0x4L): bindingExtrainfo
        flag 3 (0x8L): bindingProductinfo
        flag 4 (0x10L): null
    flag mapping end*/
}
