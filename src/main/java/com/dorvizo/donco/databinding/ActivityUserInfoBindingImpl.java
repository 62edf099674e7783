/*
 * Fills ActivityUserInfoBinding from an inflated activity_user_info tree. The static block maps
 * ten view ids to slots 1 to 10, and mapBindings fills an eleven-slot array with those views and
 * the root. The private constructor then casts each slot into the base constructor's parameters.
 * There are no includes, variables or observed fields, so a binding pass only clears mDirtyFlags.
 */
package com.dorvizo.donco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no include tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is left for the root; the ten ids take slots 1 to 10.
        sViewsWithIds.put(com.dorvizo.donco.R.id.tv_title, 1);
        sViewsWithIds.put(com.dorvizo.donco.R.id.ib_back, 2);
        sViewsWithIds.put(com.dorvizo.donco.R.id.et_username, 3);
        sViewsWithIds.put(com.dorvizo.donco.R.id.iv_headpic, 4);
        sViewsWithIds.put(com.dorvizo.donco.R.id.et_email, 5);
        sViewsWithIds.put(com.dorvizo.donco.R.id.ll_sex, 6);
        sViewsWithIds.put(com.dorvizo.donco.R.id.tv_sex, 7);
        sViewsWithIds.put(com.dorvizo.donco.R.id.ll_birthday, 8);
        sViewsWithIds.put(com.dorvizo.donco.R.id.tv_birthday, 9);
        sViewsWithIds.put(com.dorvizo.donco.R.id.btn_save, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus the ten id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The parameters follow the base constructor's order, not slot order, so each cast index must
     * be read against the table above.
     */
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (com.dorvizo.donco.widget.CircularImage) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag now that the view is held in a field.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones start value of mDirtyFlags to 0x1 and schedules a pass.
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
        boolean variableSet = true;
            // Any id returns true and the value is dropped.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since 0 local fields were passed to the base class.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
