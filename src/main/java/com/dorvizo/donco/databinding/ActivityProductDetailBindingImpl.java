/*
 * Connects the product detail screen's inflated views to typed fields and keeps its two included
 * sub-bindings in step with it. The constructor has mapBindings fill a nine-slot array and hands
 * the slots to the parent type. It then invalidates everything, so a first binding pass is queued.
 * A change reported by either include sets a bit in mDirtyFlags. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on both includes, so
 * parent and children are refreshed and checked together.
 */
package com.dorvizo.donco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables whose dirty flags follow its 2 included binding(s).
 */
public class ActivityProductDetailBindingImpl extends ActivityProductDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 is the LinearLayout holding the includes, 2 and 3 are the
        // included layouts, and 4 to 8 are the views listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Both includes sit inside the view at slot 1. layout_detail_product lands in slot 2 and
        // layout_detail_image_text in slot 3, which is why the constructor casts slot 3 to
        // LayoutDetailImageTextBinding and slot 2 to LayoutDetailProductBinding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_detail_product", "layout_detail_image_text"},
            new int[] {2, 3},
            new int[] {com.dorvizo.donco.R.layout.layout_detail_product,
                com.dorvizo.donco.R.layout.layout_detail_image_text});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorvizo.donco.R.id.mIbBack, 4);
        sViewsWithIds.put(com.dorvizo.donco.R.id.tvTitle, 5);
        sViewsWithIds.put(com.dorvizo.donco.R.id.rlPropery, 6);
        sViewsWithIds.put(com.dorvizo.donco.R.id.tvPropery, 7);
        sViewsWithIds.put(com.dorvizo.donco.R.id.mBtnSubmit, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityProductDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityProductDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one per include, matching cases 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.dorvizo.donco.databinding.LayoutDetailImageTextBinding) bindings[3]
            , (com.dorvizo.donco.databinding.LayoutDetailProductBinding) bindings[2]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the view carried in the inflated layout; from here on the binding reaches
        // the view through this field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x4 outright instead of OR-ing it in. The include bits 0x1 and 0x2
                // can be dropped because each include is invalidated directly on the next lines.
                mDirtyFlags = 0x4L;
        }
        layoutDetail.invalidateAll();
        layoutProduct.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, so a caller waiting on this
        // binding also waits on its children.
        if (layoutDetail.hasPendingBindings()) {
            return true;
        }
        if (layoutProduct.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // There are no variables, so every id is ignored yet reported as handled.
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner, so they observe under the same lifecycle as the
        // parent.
        layoutDetail.setLifecycleOwner(lifecycleOwner);
        layoutProduct.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the image-text include and 1 is the product include. Any other id
        // marks nothing and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDetail((com.dorvizo.donco.databinding.LayoutDetailImageTextBinding) object, fieldId);
            case 1 :
                return onChangeLayoutProduct((com.dorvizo.donco.databinding.LayoutDetailProductBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutDetail(com.dorvizo.donco.databinding.LayoutDetailImageTextBinding LayoutDetail, int fieldId) {
        // Only field id 0 marks the bit. For example, flags 0x0 with fieldId 0 become 0x1 and true
        // is returned; any other fieldId leaves the flags as they were.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutProduct(com.dorvizo.donco.databinding.LayoutDetailProductBinding LayoutProduct, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change that arrives during their
            // pass sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutDetail);
        executeBindingsOn(layoutProduct);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutDetail
        flag 1 (0x2L): layoutProduct
        flag 2 (0x4L): null
    flag mapping end*/
}
