/*
 * Fills ActivityTakeOutBinding from an inflated activity_take_out tree and keeps its four included
 * bindings in step with it. The static block tells mapBindings which of the 12 slots are include
 * tags and which are plain views found by id. The public constructor maps the tree, and the
 * private one casts the slots into the base fields. When an included binding reports a change, a
 * bit is set in mDirtyFlags. executeBindings clears the flags and runs each included binding's
 * pending work. No variables are bound here, so the pass has no work of its own.
 */
package com.dorvizo.donco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityTakeOutBindingImpl extends ActivityTakeOutBinding {

    /**
     * Index 0 is the root and index 1 is the LinearLayoutCompat in slot 1; each entry lists the
     * include tags under that parent and the slots their bindings go to.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 12 slots that the public constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The root holds view_black, view_carpop and view_car, whose bindings land in slots 3, 4
        // and 5.
        sIncludes.setIncludes(0, 
            new String[] {"view_black", "view_carpop", "view_car"},
            new int[] {3, 4, 5},
            new int[] {com.dorvizo.donco.R.layout.view_black,
                com.dorvizo.donco.R.layout.view_carpop,
                com.dorvizo.donco.R.layout.view_car});
        // Slot 1 holds a single include, whose binding lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_waimai_home_store_info"},
            new int[] {2},
            new int[] {com.dorvizo.donco.R.layout.layout_waimai_home_store_info});
        // Views found by id take slots 6 to 11. Slots 0 and 1 are the two bound views, and slots 2
        // to 5 are the includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorvizo.donco.R.id.app_bar_title, 6);
        sViewsWithIds.put(com.dorvizo.donco.R.id.tv_title, 7);
        sViewsWithIds.put(com.dorvizo.donco.R.id.ib_back, 8);
        sViewsWithIds.put(com.dorvizo.donco.R.id.ll_container, 9);
        sViewsWithIds.put(com.dorvizo.donco.R.id.tv_notice, 10);
        sViewsWithIds.put(com.dorvizo.donco.R.id.list_container, 11);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public ActivityTakeOutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an array of 12 slots, filled according to the
        // two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed as the local field count gives one observed slot to each included binding,
     * matching ids 0 to 3 in onFieldChange.
     */
    private ActivityTakeOutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slot numbers above: for example, slot 7, tv_title, goes to the
        // titleView parameter, and slot 10, tv_notice, goes to noticeView.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.ImageButton) bindings[8]
            , (com.dorvizo.donco.databinding.LayoutWaimaiHomeStoreInfoBinding) bindings[2]
            , (com.dorvizo.donco.databinding.ViewBlackBinding) bindings[3]
            , (com.dorvizo.donco.databinding.ViewCarpopBinding) bindings[4]
            , (com.dorvizo.donco.databinding.ViewCarBinding) bindings[5]
            , (com.dorvizo.donco.main.ui.takeout.view.ListContainer) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 1 has no public field and is kept here only so that its tag can be cleared.
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.coordinatorLayout.setTag(null);
        // Attaches this binding to root so it can be looked up from that view later.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, and narrows it to the
        // single invalidate-all bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 4 is set here. The included bindings keep their own dirty state, so
                // they are invalidated separately below.
                mDirtyFlags = 0x10L;
        }
        storeInfoBinding.invalidateAll();
        blackBinding.invalidateAll();
        carpopBinding.invalidateAll();
        carBinding.invalidateAll();
        // Schedules a later executeBindings pass instead of running one here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The own flags are read under the lock. The included bindings are asked afterwards,
            // outside it, and the first one with pending work ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (storeInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (blackBinding.hasPendingBindings()) {
            return true;
        }
        if (carpopBinding.hasPendingBindings()) {
            return true;
        }
        if (carBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are handled here: any id returns true and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each included binding keeps its own owner, so the same owner is passed to all four.
        super.setLifecycleOwner(lifecycleOwner);
        storeInfoBinding.setLifecycleOwner(lifecycleOwner);
        blackBinding.setLifecycleOwner(lifecycleOwner);
        carpopBinding.setLifecycleOwner(lifecycleOwner);
        carBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 are the observed slots, in the order black, carpop, car and storeInfo, which
        // differs from the field order. Any other id returns false and no bit is set.
        switch (localFieldId) {
            case 0 :
                return onChangeBlackBinding((com.dorvizo.donco.databinding.ViewBlackBinding) object, fieldId);
            case 1 :
                return onChangeCarpopBinding((com.dorvizo.donco.databinding.ViewCarpopBinding) object, fieldId);
            case 2 :
                return onChangeCarBinding((com.dorvizo.donco.databinding.ViewCarBinding) object, fieldId);
            case 3 :
                return onChangeStoreInfoBinding((com.dorvizo.donco.databinding.LayoutWaimaiHomeStoreInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBlackBinding(com.dorvizo.donco.databinding.ViewBlackBinding ViewBlackBinding, int fieldId) {
        // Only field id 0 marks the flag; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCarpopBinding(com.dorvizo.donco.databinding.ViewCarpopBinding ViewCarpopBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCarBinding(com.dorvizo.donco.databinding.ViewCarBinding ViewCarBinding, int fieldId) {
        // Example: with the flags at 0, carBinding reporting id 0 leaves 0x4, so
        // hasPendingBindings returns true until the next pass clears it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStoreInfoBinding(com.dorvizo.donco.databinding.LayoutWaimaiHomeStoreInfoBinding LayoutWaimaiHomeStoreInfoBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the included bindings run, so a change reported during
            // their work leaves a fresh bit for the next check.
            mDirtyFlags = 0;
        }
        // Each included binding runs its own pending work, whichever bits were set;
        // storeInfoBinding goes first.
        executeBindingsOn(storeInfoBinding);
        executeBindingsOn(blackBinding);
        executeBindingsOn(carpopBinding);
        executeBindingsOn(carBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): blackBinding
        flag 1 (0x2L): carpopBinding
        flag 2 (0x4L): carBinding
        flag 3 (0x8L): storeInfoBinding
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
