/*
 * Binds the activity_submit_waimai_order view tree to the typed fields of its superclass.
 * mapBindings resolves sixteen slots: the root, a container, six included sub-layout bindings and
 * eight id-bearing views. The constructor hands them to the superclass and marks everything for a
 * full rebind. A long mask tracks pending work, with one bit per include plus a full-rebind bit.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each walk the same six
 * includes, so these methods must change together whenever an include is added or removed.
 */
package com.dorvizo.donco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySubmitWaimaiOrderBindingImpl extends ActivitySubmitWaimaiOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: slot 0 is the root, and slot 1 is the container whose six includes take
        // slots 2 to 7 in the order peisong, ziti, productinfo, remark, payway, invoice.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"layout_waimai_submit_userinfo_peisong", "layout_waimai_submit_userinfo_ziti", "layout_waimai_submit_productinfo", "layout_waimai_submit_remark", "layout_submit_payway", "layout_waimai_invoice"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {com.dorvizo.donco.R.layout.layout_waimai_submit_userinfo_peisong,
                com.dorvizo.donco.R.layout.layout_waimai_submit_userinfo_ziti,
                com.dorvizo.donco.R.layout.layout_waimai_submit_productinfo,
                com.dorvizo.donco.R.layout.layout_waimai_submit_remark,
                com.dorvizo.donco.R.layout.layout_submit_payway,
                com.dorvizo.donco.R.layout.layout_waimai_invoice});
        // The id-bearing views take slots 8 to 15. The constructor casts slot 9 to ImageButton,
        // slot 10 to LinearLayout, slots 11 and 12 to RoundRelativeLayout and slot 13 to
        // NestedScrollView, so each id must keep both its slot and its view type in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorvizo.donco.R.id.tv_title, 8);
        sViewsWithIds.put(com.dorvizo.donco.R.id.ib_back, 9);
        sViewsWithIds.put(com.dorvizo.donco.R.id.ll_tab, 10);
        sViewsWithIds.put(com.dorvizo.donco.R.id.mTab1, 11);
        sViewsWithIds.put(com.dorvizo.donco.R.id.mTab2, 12);
        sViewsWithIds.put(com.dorvizo.donco.R.id.mNestScrollView, 13);
        sViewsWithIds.put(com.dorvizo.donco.R.id.mTvRealPay, 14);
        sViewsWithIds.put(com.dorvizo.donco.R.id.mBtnPay, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivitySubmitWaimaiOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySubmitWaimaiOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: ibBack comes first
        // but reads slot 9, and invoiceLayout reads slot 7. The 6 is the local field count for the
        // six includes.
        super(bindingComponent, root, 6
            , (android.widget.ImageButton) bindings[9]
            , (com.dorvizo.donco.databinding.LayoutWaimaiInvoiceBinding) bindings[7]
            , (com.dorvizo.donco.databinding.LayoutSubmitPaywayBinding) bindings[6]
            , (com.dorvizo.donco.databinding.LayoutWaimaiSubmitProductinfoBinding) bindings[4]
            , (com.dorvizo.donco.databinding.LayoutWaimaiSubmitRemarkBinding) bindings[5]
            , (com.dorvizo.donco.databinding.LayoutWaimaiSubmitUserinfoPeisongBinding) bindings[2]
            , (com.dorvizo.donco.databinding.LayoutWaimaiSubmitUserinfoZitiBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Button) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (com.dorvizo.donco.widget.RoundRelativeLayout) bindings[11]
            , (com.dorvizo.donco.widget.RoundRelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links root to this binding for later lookups; invalidateAll then sets the full-rebind
        // bit and schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is bit 6, the full-rebind bit just above the per-include bits 0x1 to 0x20;
                // the assignment overwrites the all-ones start value.
                mDirtyFlags = 0x40L;
        }
        // Each include is invalidated as well, because resetting this mask alone would not make
        // their own views rebind.
        deliveryUserInfoLayout.invalidateAll();
        pickupUserInfoLayout.invalidateAll();
        productInfoLayout.invalidateAll();
        remarkLayout.invalidateAll();
        paywayLayout.invalidateAll();
        invoiceLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true at the first pending source it finds: this mask first, then each include in
        // turn; it returns false only when all seven are clear.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (deliveryUserInfoLayout.hasPendingBindings()) {
            return true;
        }
        if (pickupUserInfoLayout.hasPendingBindings()) {
            return true;
        }
        if (productInfoLayout.hasPendingBindings()) {
            return true;
        }
        if (remarkLayout.hasPendingBindings()) {
            return true;
        }
        if (paywayLayout.hasPendingBindings()) {
            return true;
        }
        if (invoiceLayout.hasPendingBindings()) {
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
        // Forwards the owner to all six includes, so anything lifecycle-aware inside them follows
        // the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        deliveryUserInfoLayout.setLifecycleOwner(lifecycleOwner);
        pickupUserInfoLayout.setLifecycleOwner(lifecycleOwner);
        productInfoLayout.setLifecycleOwner(lifecycleOwner);
        remarkLayout.setLifecycleOwner(lifecycleOwner);
        paywayLayout.setLifecycleOwner(lifecycleOwner);
        invoiceLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId order is 0 payway, 1 ziti, 2 productinfo, 3 invoice, 4 remark, 5
        // peisong, which differs from slot order; each id sets bit 1 shifted left by that id. For
        // example, a fieldId 0 change on the invoice include arrives with localFieldId 3 and sets
        // 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingPayway((com.dorvizo.donco.databinding.LayoutSubmitPaywayBinding) object, fieldId);
            case 1 :
                return onChangeBindingPickupUserInfo((com.dorvizo.donco.databinding.LayoutWaimaiSubmitUserinfoZitiBinding) object, fieldId);
            case 2 :
                return onChangeBindingProductInfo((com.dorvizo.donco.databinding.LayoutWaimaiSubmitProductinfoBinding) object, fieldId);
            case 3 :
                return onChangeBindingInvoice((com.dorvizo.donco.databinding.LayoutWaimaiInvoiceBinding) object, fieldId);
            case 4 :
                return onChangeBindingRemark((com.dorvizo.donco.databinding.LayoutWaimaiSubmitRemarkBinding) object, fieldId);
            case 5 :
                return onChangeBindingDeliveryUserInfo((com.dorvizo.donco.databinding.LayoutWaimaiSubmitUserinfoPeisongBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingDeliveryUserInfo(com.dorvizo.donco.databinding.LayoutWaimaiSubmitUserinfoPeisongBinding BindingDeliveryUserInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingPickupUserInfo(com.dorvizo.donco.databinding.LayoutWaimaiSubmitUserinfoZitiBinding BindingPickupUserInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingProductInfo(com.dorvizo.donco.databinding.LayoutWaimaiSubmitProductinfoBinding BindingProductInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingInvoice(com.dorvizo.donco.databinding.LayoutWaimaiInvoiceBinding BindingInvoice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingRemark(com.dorvizo.donco.databinding.LayoutWaimaiSubmitRemarkBinding BindingRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        executeBindingsOn(deliveryUserInfoLayout);
        executeBindingsOn(pickupUserInfoLayout);
        executeBindingsOn(productInfoLayout);
        executeBindingsOn(remarkLayout);
        executeBindingsOn(paywayLayout);
        executeBindingsOn(invoiceLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bindingPayway
        flag 1 (0x2L): bindingPickupUserInfo
        flag 2 (0x4L): bindingProductInfo
        flag 3 (0x8L): bindingInvoice
        flag 4 (0x10L): bindingRemark
        flag 5 (0x20L): bindingDeliveryUserInfo
        flag 6 (0x40L): null
    flag mapping end*/
}
