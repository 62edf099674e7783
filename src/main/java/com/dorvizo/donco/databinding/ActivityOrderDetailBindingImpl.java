/*
 * Concrete order detail binding that maps fifteen slots from the inflated tree, including the ten
 * included sub-layout bindings. It keeps one dirty bit per included binding plus one
 * invalidate-all bit. onFieldChange routes a change by local field id to a handler that sets that
 * child's bit. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each fan
 * out to all ten children, so the screen invalidates, rebinds and follows a lifecycle owner as one
 * unit. The binding has no variables of its own.
 */
package com.dorvizo.donco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables whose dirty flags follow its 10 included binding(s).
 */
public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are fifteen slots. Slot 0 is the root LinearLayout and slot 1 the inner
        // LinearLayout, the includes listed for each index fill the slots given in their int
        // array, and ids from sViewsWithIds take slots 12 to 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Index 0 is the root, whose direct include is the options layout, placed in slot 11.
        sIncludes.setIncludes(0, 
            new String[] {"layout_order_detail_options"},
            new int[] {11},
            new int[] {com.dorvizo.donco.R.layout.layout_order_detail_options});
        // Index 1 holds the other nine includes in slots 2 to 10, in list order. For example,
        // layout_order_detail_delivery is fifth, so it lands in slot 6, which the constructor
        // casts to LayoutOrderDetailDeliveryBinding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_order_detail_status", "layout_order_detail_take_code", "layout_order_detail_express", "layout_order_detail_pickup", "layout_order_detail_delivery", "layout_order_detail_store", "layout_order_detail_goods_info", "layout_order_detail_remark", "layout_order_detail_order_info"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10},
            new int[] {com.dorvizo.donco.R.layout.layout_order_detail_status,
                com.dorvizo.donco.R.layout.layout_order_detail_take_code,
                com.dorvizo.donco.R.layout.layout_order_detail_express,
                com.dorvizo.donco.R.layout.layout_order_detail_pickup,
                com.dorvizo.donco.R.layout.layout_order_detail_delivery,
                com.dorvizo.donco.R.layout.layout_order_detail_store,
                com.dorvizo.donco.R.layout.layout_order_detail_goods_info,
                com.dorvizo.donco.R.layout.layout_order_detail_remark,
                com.dorvizo.donco.R.layout.layout_order_detail_order_info});
        // Plain views that need fields are mapped by id. ib_back fills slot 12, which becomes
        // backButton, so field names need not match ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorvizo.donco.R.id.ib_back, 12);
        sViewsWithIds.put(com.dorvizo.donco.R.id.refreshLayout, 13);
        sViewsWithIds.put(com.dorvizo.donco.R.id.scrollView, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Inner LinearLayout from slot 1 that hosts the nine included sub-layouts. It is kept so its
     * mapping tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 passed to mapBindings must equal the highest slot plus one, or slot 14 would not
        // fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are ten local fields, one per included binding, numbered as in onFieldChange. The
        // arguments follow the base constructor's order, not slot order: deliveryLayout comes from
        // slot 6 and expressLayout from slot 4.
        super(bindingComponent, root, 10
            , (com.dorvizo.donco.databinding.LayoutOrderDetailDeliveryBinding) bindings[6]
            , (com.dorvizo.donco.databinding.LayoutOrderDetailExpressBinding) bindings[4]
            , (com.dorvizo.donco.databinding.LayoutOrderDetailGoodsInfoBinding) bindings[8]
            , (android.widget.ImageButton) bindings[12]
            , (com.dorvizo.donco.databinding.LayoutOrderDetailOptionsBinding) bindings[11]
            , (com.dorvizo.donco.databinding.LayoutOrderDetailOrderInfoBinding) bindings[10]
            , (com.dorvizo.donco.databinding.LayoutOrderDetailPickupBinding) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
            , (com.dorvizo.donco.databinding.LayoutOrderDetailRemarkBinding) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (com.dorvizo.donco.databinding.LayoutOrderDetailStatusBinding) bindings[2]
            , (com.dorvizo.donco.databinding.LayoutOrderDetailStoreBinding) bindings[7]
            , (com.dorvizo.donco.databinding.LayoutOrderDetailTakeCodeBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags drops the markers used while mapping, and setRootTag then links the
        // root view to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit, invalidates every child and schedules the first rebind, so the
        // all-ones field initializer never survives construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 10 (0x400) is the invalidate-all bit, and bits 0 to 9 belong to the
                // children.
                mDirtyFlags = 0x400L;
        }
        // The children are invalidated as well, so each of them rebinds its own views when this
        // binding next executes.
        deliveryLayout.invalidateAll();
        expressLayout.invalidateAll();
        goodsInfoLayout.invalidateAll();
        optionsLayout.invalidateAll();
        orderInfoLayout.invalidateAll();
        pickupLayout.invalidateAll();
        remarkLayout.invalidateAll();
        statusLayout.invalidateAll();
        storeLayout.invalidateAll();
        takeCodeLayout.invalidateAll();
        // requestRebind comes after the children are invalidated, so the scheduled pass sees all
        // of them dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are read under the lock. The children are asked afterwards,
        // outside it, and the first child with work ends the scan.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (deliveryLayout.hasPendingBindings()) {
            return true;
        }
        if (expressLayout.hasPendingBindings()) {
            return true;
        }
        if (goodsInfoLayout.hasPendingBindings()) {
            return true;
        }
        if (optionsLayout.hasPendingBindings()) {
            return true;
        }
        if (orderInfoLayout.hasPendingBindings()) {
            return true;
        }
        if (pickupLayout.hasPendingBindings()) {
            return true;
        }
        if (remarkLayout.hasPendingBindings()) {
            return true;
        }
        if (statusLayout.hasPendingBindings()) {
            return true;
        }
        if (storeLayout.hasPendingBindings()) {
            return true;
        }
        if (takeCodeLayout.hasPendingBindings()) {
            return true;
        }
        // Returns false only when this binding's bits are all clear and none of the ten children
        // has pending bindings.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for any variable id and stores nothing, since this layout declares no
            // variables.
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to each child, so every included binding follows the same
        // lifecycle owner as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        deliveryLayout.setLifecycleOwner(lifecycleOwner);
        expressLayout.setLifecycleOwner(lifecycleOwner);
        goodsInfoLayout.setLifecycleOwner(lifecycleOwner);
        optionsLayout.setLifecycleOwner(lifecycleOwner);
        orderInfoLayout.setLifecycleOwner(lifecycleOwner);
        pickupLayout.setLifecycleOwner(lifecycleOwner);
        remarkLayout.setLifecycleOwner(lifecycleOwner);
        statusLayout.setLifecycleOwner(lifecycleOwner);
        storeLayout.setLifecycleOwner(lifecycleOwner);
        takeCodeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 9 follow the same order as the dirty bits. An id outside that range
        // falls through and returns false, meaning no change was recorded.
        switch (localFieldId) {
            case 0 :
                return onChangeDeliveryLayout((com.dorvizo.donco.databinding.LayoutOrderDetailDeliveryBinding) object, fieldId);
            case 1 :
                return onChangeExpressLayout((com.dorvizo.donco.databinding.LayoutOrderDetailExpressBinding) object, fieldId);
            case 2 :
                return onChangeGoodsInfoLayout((com.dorvizo.donco.databinding.LayoutOrderDetailGoodsInfoBinding) object, fieldId);
            case 3 :
                return onChangeOptionsLayout((com.dorvizo.donco.databinding.LayoutOrderDetailOptionsBinding) object, fieldId);
            case 4 :
                return onChangeOrderInfoLayout((com.dorvizo.donco.databinding.LayoutOrderDetailOrderInfoBinding) object, fieldId);
            case 5 :
                return onChangePickupLayout((com.dorvizo.donco.databinding.LayoutOrderDetailPickupBinding) object, fieldId);
            case 6 :
                return onChangeRemarkLayout((com.dorvizo.donco.databinding.LayoutOrderDetailRemarkBinding) object, fieldId);
            case 7 :
                return onChangeStatusLayout((com.dorvizo.donco.databinding.LayoutOrderDetailStatusBinding) object, fieldId);
            case 8 :
                return onChangeStoreLayout((com.dorvizo.donco.databinding.LayoutOrderDetailStoreBinding) object, fieldId);
            case 9 :
                return onChangeTakeCodeLayout((com.dorvizo.donco.databinding.LayoutOrderDetailTakeCodeBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the delivery binding sets bit 0x1 and returns true, and any other field
     * id is ignored with false. The nine handlers below follow the same pattern with their own
     * bit. For example, a change in the status binding (local field 7) sets 0x80, after which
     * hasPendingBindings returns true.
     */
    private boolean onChangeDeliveryLayout(com.dorvizo.donco.databinding.LayoutOrderDetailDeliveryBinding DeliveryLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpressLayout(com.dorvizo.donco.databinding.LayoutOrderDetailExpressBinding ExpressLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodsInfoLayout(com.dorvizo.donco.databinding.LayoutOrderDetailGoodsInfoBinding GoodsInfoLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOptionsLayout(com.dorvizo.donco.databinding.LayoutOrderDetailOptionsBinding OptionsLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderInfoLayout(com.dorvizo.donco.databinding.LayoutOrderDetailOrderInfoBinding OrderInfoLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePickupLayout(com.dorvizo.donco.databinding.LayoutOrderDetailPickupBinding PickupLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRemarkLayout(com.dorvizo.donco.databinding.LayoutOrderDetailRemarkBinding RemarkLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusLayout(com.dorvizo.donco.databinding.LayoutOrderDetailStatusBinding StatusLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStoreLayout(com.dorvizo.donco.databinding.LayoutOrderDetailStoreBinding StoreLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTakeCodeLayout(com.dorvizo.donco.databinding.LayoutOrderDetailTakeCodeBinding TakeCodeLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change reported while they rebind
            // sets a fresh bit that stays pending for the next pass.
            mDirtyFlags = 0;
        }
        // Each child runs its own pending bindings here, in field order, and this binding has no
        // expressions of its own to evaluate.
        executeBindingsOn(deliveryLayout);
        executeBindingsOn(expressLayout);
        executeBindingsOn(goodsInfoLayout);
        executeBindingsOn(optionsLayout);
        executeBindingsOn(orderInfoLayout);
        executeBindingsOn(pickupLayout);
        executeBindingsOn(remarkLayout);
        executeBindingsOn(statusLayout);
        executeBindingsOn(storeLayout);
        executeBindingsOn(takeCodeLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deliveryLayout
        flag 1 (0x2L): expressLayout
        flag 2 (0x4L): goodsInfoLayout
        flag 3 (0x8L): optionsLayout
        flag 4 (0x10L): orderInfoLayout
        flag 5 (0x20L): pickupLayout
        flag 6 (0x40L): remarkLayout
        flag 7 (0x80L): statusLayout
        flag 8 (0x100L): storeLayout
        flag 9 (0x200L): takeCodeLayout
        flag 10 (0x400L): null
    flag mapping end*/
}
