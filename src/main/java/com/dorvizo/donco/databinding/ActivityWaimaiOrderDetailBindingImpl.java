/*
 * Wraps the order-detail screen's view tree. A static table tells mapBindings where eleven nested
 * layout bindings and three id-tagged views sit in one 16-slot array, and the constructors hand
 * those slots to the superclass fields. No views are bound directly: each pass clears this
 * object's dirty bits and then runs every nested binding. hasPendingBindings, invalidateAll and
 * setLifecycleOwner fan out to the same eleven children. A change reported by a child arrives
 * through onFieldChange, which turns its local field id into one dirty bit so the next pass is
 * scheduled. Every read and write of mDirtyFlags is synchronized on this instance.
 */
package com.dorvizo.donco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables whose dirty flags follow its 11 included binding(s).
 */
public class ActivityWaimaiOrderDetailBindingImpl extends ActivityWaimaiOrderDetailBinding {

    /**
     * Records which slots of the bindings array are filled by included layouts, grouped by the
     * slot of the parent view that contains them; the three arrays in each setIncludes call must
     * stay index-aligned as name, target slot and layout resource.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to the slots where mapBindings stores views that are found by id rather than
     * by include.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 16 is the total slot count: 0 and 1 for the two LinearLayouts, 2 to 12 for the eleven
        // includes and 13 to 15 for the id views; it must equal the count passed to mapBindings in
        // the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Slot 0, the outer LinearLayout, directly contains only the options include, which is
        // placed at slot 12.
        sIncludes.setIncludes(0, 
            new String[] {"layout_order_detail_options"},
            new int[] {12},
            new int[] {com.dorvizo.donco.R.layout.layout_order_detail_options});
        // Slot 1, the inner LinearLayout, contains ten includes stored at slots 2 to 11 in the
        // listed order; for example, the store layout lands at slot 7.
        sIncludes.setIncludes(1, 
            new String[] {"layout_order_detail_status", "layout_order_detail_take_code", "layout_order_detail_express", "layout_order_detail_pickup", "layout_order_detail_delivery", "layout_order_detail_store", "layout_order_detail_goods_info", "layout_order_detail_remark", "layout_order_detail_invoice", "layout_order_detail_order_info"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11},
            new int[] {com.dorvizo.donco.R.layout.layout_order_detail_status,
                com.dorvizo.donco.R.layout.layout_order_detail_take_code,
                com.dorvizo.donco.R.layout.layout_order_detail_express,
                com.dorvizo.donco.R.layout.layout_order_detail_pickup,
                com.dorvizo.donco.R.layout.layout_order_detail_delivery,
                com.dorvizo.donco.R.layout.layout_order_detail_store,
                com.dorvizo.donco.R.layout.layout_order_detail_goods_info,
                com.dorvizo.donco.R.layout.layout_order_detail_remark,
                com.dorvizo.donco.R.layout.layout_order_detail_invoice,
                com.dorvizo.donco.R.layout.layout_order_detail_order_info});
        // The id views take slots 13 to 15, after the include slots, so adding an include means
        // renumbering these and the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorvizo.donco.R.id.ib_back, 13);
        sViewsWithIds.put(com.dorvizo.donco.R.id.swipeRefreshLayout, 14);
        sViewsWithIds.put(com.dorvizo.donco.R.id.scrollView, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Both LinearLayouts are held privately, with no public field; the constructor only uses them
     * to clear their tags after mapping.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Walks root once through mapBindings to fill the 16-slot array, then hands that array to the
     * private constructor, which unpacks it.
     */
    public ActivityWaimaiOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityWaimaiOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observed local fields, one per included binding. Each cast must
        // match what sits at its slot, or construction fails with a ClassCastException; for
        // example, slot 6 must hold a LayoutOrderDetailDeliveryBinding.
        super(bindingComponent, root, 11
            , (android.widget.ImageButton) bindings[13]
            , (com.dorvizo.donco.databinding.LayoutOrderDetailDeliveryBinding) bindings[6]
            , (com.dorvizo.donco.databinding.LayoutOrderDetailOptionsBinding) bindings[12]
            , (com.dorvizo.donco.databinding.LayoutOrderDetailExpressBinding) bindings[4]
            , (com.dorvizo.donco.databinding.LayoutOrderDetailGoodsInfoBinding) bindings[8]
            , (com.dorvizo.donco.databinding.LayoutOrderDetailInvoiceBinding) bindings[10]
            , (com.dorvizo.donco.databinding.LayoutOrderDetailPickupBinding) bindings[5]
            , (com.dorvizo.donco.databinding.LayoutOrderDetailRemarkBinding) bindings[9]
            , (com.dorvizo.donco.databinding.LayoutOrderDetailStatusBinding) bindings[2]
            , (com.dorvizo.donco.databinding.LayoutOrderDetailStoreBinding) bindings[7]
            , (com.dorvizo.donco.databinding.LayoutOrderDetailTakeCodeBinding) bindings[3]
            , (com.dorvizo.donco.databinding.LayoutOrderDetailOrderInfoBinding) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[14]
            );
        // Each tag is set to null once mapBindings has located the view, so the view no longer
        // carries the marker that was used to find it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find this instance from the
        // view instead of mapping it again.
        setRootTag(root);
        // Marks everything dirty and requests the first pass; without this call the nested layouts
        // would stay unbound until some change arrived.
        invalidateAll();
    }

    /**
     * Sets only bit 11, the bit with no child behind it, so hasPendingBindings reports work even
     * if every child were clean. Each child is then invalidated on its own before a single rebind
     * is requested for this binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is 1 << 11. Assigning rather than OR-ing drops any pending child bits,
                // which costs nothing because every child is invalidated just below.
                mDirtyFlags = 0x800L;
        }
        layoutAddress.invalidateAll();
        layoutBottom.invalidateAll();
        layoutDeliveryStep.invalidateAll();
        layoutGoods.invalidateAll();
        layoutInvoice.invalidateAll();
        layoutPickup.invalidateAll();
        layoutRemark.invalidateAll();
        layoutStatus.invalidateAll();
        layoutStore.invalidateAll();
        layoutTakeCode.invalidateAll();
        layoutTradeRecord.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this object's own flags under the lock first, then each child in field order, and
     * returns on the first one with pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutAddress.hasPendingBindings()) {
            return true;
        }
        if (layoutBottom.hasPendingBindings()) {
            return true;
        }
        if (layoutDeliveryStep.hasPendingBindings()) {
            return true;
        }
        if (layoutGoods.hasPendingBindings()) {
            return true;
        }
        if (layoutInvoice.hasPendingBindings()) {
            return true;
        }
        if (layoutPickup.hasPendingBindings()) {
            return true;
        }
        if (layoutRemark.hasPendingBindings()) {
            return true;
        }
        if (layoutStatus.hasPendingBindings()) {
            return true;
        }
        if (layoutStore.hasPendingBindings()) {
            return true;
        }
        if (layoutTakeCode.hasPendingBindings()) {
            return true;
        }
        if (layoutTradeRecord.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ignores both arguments and returns true for every id, since there are no variables to store.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    /**
     * Calls the superclass first so the owner is registered on this binding, then passes the same
     * owner to every included binding so their observers follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutAddress.setLifecycleOwner(lifecycleOwner);
        layoutBottom.setLifecycleOwner(lifecycleOwner);
        layoutDeliveryStep.setLifecycleOwner(lifecycleOwner);
        layoutGoods.setLifecycleOwner(lifecycleOwner);
        layoutInvoice.setLifecycleOwner(lifecycleOwner);
        layoutPickup.setLifecycleOwner(lifecycleOwner);
        layoutRemark.setLifecycleOwner(lifecycleOwner);
        layoutStatus.setLifecycleOwner(lifecycleOwner);
        layoutStore.setLifecycleOwner(lifecycleOwner);
        layoutTakeCode.setLifecycleOwner(lifecycleOwner);
        layoutTradeRecord.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sends a change from observed field localFieldId to its handler. Ids 0 to 10 follow
     * field-name order, not slot order: id 8 is layoutStore although that binding sits at slot 7.
     * Any other id returns false, which means no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutAddress((com.dorvizo.donco.databinding.LayoutOrderDetailDeliveryBinding) object, fieldId);
            case 1 :
                return onChangeLayoutBottom((com.dorvizo.donco.databinding.LayoutOrderDetailOptionsBinding) object, fieldId);
            case 2 :
                return onChangeLayoutDeliveryStep((com.dorvizo.donco.databinding.LayoutOrderDetailExpressBinding) object, fieldId);
            case 3 :
                return onChangeLayoutGoods((com.dorvizo.donco.databinding.LayoutOrderDetailGoodsInfoBinding) object, fieldId);
            case 4 :
                return onChangeLayoutInvoice((com.dorvizo.donco.databinding.LayoutOrderDetailInvoiceBinding) object, fieldId);
            case 5 :
                return onChangeLayoutPickup((com.dorvizo.donco.databinding.LayoutOrderDetailPickupBinding) object, fieldId);
            case 6 :
                return onChangeLayoutRemark((com.dorvizo.donco.databinding.LayoutOrderDetailRemarkBinding) object, fieldId);
            case 7 :
                return onChangeLayoutStatus((com.dorvizo.donco.databinding.LayoutOrderDetailStatusBinding) object, fieldId);
            case 8 :
                return onChangeLayoutStore((com.dorvizo.donco.databinding.LayoutOrderDetailStoreBinding) object, fieldId);
            case 9 :
                return onChangeLayoutTakeCode((com.dorvizo.donco.databinding.LayoutOrderDetailTakeCodeBinding) object, fieldId);
            case 10 :
                return onChangeLayoutTradeRecord((com.dorvizo.donco.databinding.LayoutOrderDetailOrderInfoBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is data binding's id for a change to all properties; only that id sets bit 0 and
     * returns true, and any other field id is ignored and returns false.
     */
    private boolean onChangeLayoutAddress(com.dorvizo.donco.databinding.LayoutOrderDetailDeliveryBinding LayoutAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutBottom(com.dorvizo.donco.databinding.LayoutOrderDetailOptionsBinding LayoutBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDeliveryStep(com.dorvizo.donco.databinding.LayoutOrderDetailExpressBinding LayoutDeliveryStep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutGoods(com.dorvizo.donco.databinding.LayoutOrderDetailGoodsInfoBinding LayoutGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutInvoice(com.dorvizo.donco.databinding.LayoutOrderDetailInvoiceBinding LayoutInvoice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutPickup(com.dorvizo.donco.databinding.LayoutOrderDetailPickupBinding LayoutPickup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutRemark(com.dorvizo.donco.databinding.LayoutOrderDetailRemarkBinding LayoutRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutStatus(com.dorvizo.donco.databinding.LayoutOrderDetailStatusBinding LayoutStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule with bit 8: a store-layout change with fieldId 0 ORs 0x100 into the
     * flags, which makes hasPendingBindings true until the next pass.
     */
    private boolean onChangeLayoutStore(com.dorvizo.donco.databinding.LayoutOrderDetailStoreBinding LayoutStore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutTakeCode(com.dorvizo.donco.databinding.LayoutOrderDetailTakeCodeBinding LayoutTakeCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * This is the last child handler, using bit 10 (0x400); bit 11 stays reserved for
     * invalidateAll.
     */
    private boolean onChangeLayoutTradeRecord(com.dorvizo.donco.databinding.LayoutOrderDetailOrderInfoBinding LayoutTradeRecord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Zeroes the flags before running the children, so a change reported during the pass sets its
     * bit again and schedules another pass instead of being lost. The children then run in field
     * order.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutAddress);
        executeBindingsOn(layoutBottom);
        executeBindingsOn(layoutDeliveryStep);
        executeBindingsOn(layoutGoods);
        executeBindingsOn(layoutInvoice);
        executeBindingsOn(layoutPickup);
        executeBindingsOn(layoutRemark);
        executeBindingsOn(layoutStatus);
        executeBindingsOn(layoutStore);
        executeBindingsOn(layoutTakeCode);
        executeBindingsOn(layoutTradeRecord);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutAddress
        flag 1 (0x2L): layoutBottom
        flag 2 (0x4L): layoutDeliveryStep
        flag 3 (0x8L): layoutGoods
        flag 4 (0x10L): layoutInvoice
        flag 5 (0x20L): layoutPickup
        flag 6 (0x40L): layoutRemark
        flag 7 (0x80L): layoutStatus
        flag 8 (0x100L): layoutStore
        flag 9 (0x200L): layoutTakeCode
        flag 10 (0x400L): layoutTradeRecord
        flag 11 (0x800L): null
    flag mapping end*/
}
