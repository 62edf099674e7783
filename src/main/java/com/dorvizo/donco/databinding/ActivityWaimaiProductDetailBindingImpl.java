/*
 * Wraps the product-detail view tree. A static table lets mapBindings place five nested layout
 * bindings and two id-tagged views into a nine-slot array, whose slot 0 is the CoordinatorLayout
 * root itself. No views are bound here: each pass clears this object's dirty bits and runs each
 * nested binding. invalidateAll, hasPendingBindings and setLifecycleOwner fan out to the same five
 * children. A child that reports a change goes through onFieldChange to one dirty bit, which
 * schedules the next pass.
 */
package com.dorvizo.donco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables whose dirty flags follow its 5 included binding(s).
 */
public class ActivityWaimaiProductDetailBindingImpl extends ActivityWaimaiProductDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 9 slots: 0 for the root, 1 for the inner LinearLayout, 2 to 6 for the includes, and 7
        // and 8 for the id views; this must match the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The root in slot 0 directly contains the mask, popup and cart includes, stored at slots
        // 4, 5 and 6.
        sIncludes.setIncludes(0, 
            new String[] {"view_black", "view_carpop", "view_car"},
            new int[] {4, 5, 6},
            new int[] {com.dorvizo.donco.R.layout.view_black,
                com.dorvizo.donco.R.layout.view_carpop,
                com.dorvizo.donco.R.layout.view_car});
        // The LinearLayout in slot 1 contains the product header and image-text includes, stored
        // at slots 2 and 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_waimai_detail_product", "layout_waimai_detail_image_text"},
            new int[] {2, 3},
            new int[] {com.dorvizo.donco.R.layout.layout_waimai_detail_product,
                com.dorvizo.donco.R.layout.layout_waimai_detail_image_text});
        // The back button and the title are found by id and placed after the include slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorvizo.donco.R.id.ib_back, 7);
        sViewsWithIds.put(com.dorvizo.donco.R.id.tv_title, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityWaimaiProductDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityWaimaiProductDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed local fields, one per include. Slot numbers and local field ids differ:
        // layoutCartMask sits at slot 4 but is local field 0, so the two numberings must not be
        // mixed when editing.
        super(bindingComponent, root, 5
            , (android.widget.ImageButton) bindings[7]
            , (com.dorvizo.donco.databinding.ViewBlackBinding) bindings[4]
            , (com.dorvizo.donco.databinding.LayoutWaimaiDetailImageTextBinding) bindings[3]
            , (com.dorvizo.donco.databinding.LayoutWaimaiDetailProductBinding) bindings[2]
            , (com.dorvizo.donco.databinding.ViewCarpopBinding) bindings[5]
            , (com.dorvizo.donco.databinding.ViewCarBinding) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // rootLayout is slot 0, the root itself, so its tag is cleared through the public field
        // rather than through a private mboundView0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is bit 5, the only flag not tied to a child, so hasPendingBindings stays
                // true until the next pass.
                mDirtyFlags = 0x20L;
        }
        layoutCartMask.invalidateAll();
        layoutDetail.invalidateAll();
        layoutHeader.invalidateAll();
        layoutPopCar.invalidateAll();
        layoutShopCar.invalidateAll();
        requestRebind();
    }

    /**
     * Returns on the first source with pending work: this object's own flags under the lock, then
     * the children in field order.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutCartMask.hasPendingBindings()) {
            return true;
        }
        if (layoutDetail.hasPendingBindings()) {
            return true;
        }
        if (layoutHeader.hasPendingBindings()) {
            return true;
        }
        if (layoutPopCar.hasPendingBindings()) {
            return true;
        }
        if (layoutShopCar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any id and returns true; neither argument is used.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutCartMask.setLifecycleOwner(lifecycleOwner);
        layoutDetail.setLifecycleOwner(lifecycleOwner);
        layoutHeader.setLifecycleOwner(lifecycleOwner);
        layoutPopCar.setLifecycleOwner(lifecycleOwner);
        layoutShopCar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 4 are the children in field-name order. For example, a whole-object change
        // (fieldId 0) from layoutPopCar arrives as id 3 and sets 0x8. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutCartMask((com.dorvizo.donco.databinding.ViewBlackBinding) object, fieldId);
            case 1 :
                return onChangeLayoutDetail((com.dorvizo.donco.databinding.LayoutWaimaiDetailImageTextBinding) object, fieldId);
            case 2 :
                return onChangeLayoutHeader((com.dorvizo.donco.databinding.LayoutWaimaiDetailProductBinding) object, fieldId);
            case 3 :
                return onChangeLayoutPopCar((com.dorvizo.donco.databinding.ViewCarpopBinding) object, fieldId);
            case 4 :
                return onChangeLayoutShopCar((com.dorvizo.donco.databinding.ViewCarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0 and returns true, asking for a rebind; other field ids leave the
     * flags untouched and return false.
     */
    private boolean onChangeLayoutCartMask(com.dorvizo.donco.databinding.ViewBlackBinding LayoutCartMask, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDetail(com.dorvizo.donco.databinding.LayoutWaimaiDetailImageTextBinding LayoutDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutHeader(com.dorvizo.donco.databinding.LayoutWaimaiDetailProductBinding LayoutHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutPopCar(com.dorvizo.donco.databinding.ViewCarpopBinding LayoutPopCar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutShopCar(com.dorvizo.donco.databinding.ViewCarBinding LayoutShopCar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are cleared before the children run, so a change reported during the pass marks
     * this binding dirty again rather than being wiped out.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutCartMask);
        executeBindingsOn(layoutDetail);
        executeBindingsOn(layoutHeader);
        executeBindingsOn(layoutPopCar);
        executeBindingsOn(layoutShopCar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutCartMask
        flag 1 (0x2L): layoutDetail
        flag 2 (0x4L): layoutHeader
        flag 3 (0x8L): layoutPopCar
        flag 4 (0x10L): layoutShopCar
        flag 5 (0x20L): null
    flag mapping end*/
}
