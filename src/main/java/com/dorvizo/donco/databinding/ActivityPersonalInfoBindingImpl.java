/*
 * Concrete binding for the personal-info layout: it maps the 26 id-tagged views in a single pass
 * over the view tree, casts each one to its field type and hands them to the abstract parent. The
 * layout binds no variables or observables, so the dirty-flag cycle never writes to any view.
 * invalidateAll marks the binding dirty and schedules a rebind, and executeBindings only clears
 * the flags again.
 */
package com.dorvizo.donco.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.R;

public class ActivityPersonalInfoBindingImpl extends ActivityPersonalInfoBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to a slot in the bindings array; slot 0 is kept for the root, so the
        // ids take slots 1 to 26.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ib_back, 2);
        sViewsWithIds.put(R.id.tv_name_title, 3);
        // Example: the view with id et_name lands in bindings[4], which the private constructor
        // casts to EditText and passes as etName.
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.rl_sex, 5);
        sViewsWithIds.put(R.id.tv_sex_title, 6);
        sViewsWithIds.put(R.id.tv_sex, 7);
        sViewsWithIds.put(R.id.rl_select_birthday, 8);
        sViewsWithIds.put(R.id.tv_birthday_title, 9);
        sViewsWithIds.put(R.id.tv_birthday, 10);
        sViewsWithIds.put(R.id.rl_select_city, 11);
        sViewsWithIds.put(R.id.tv_city_title, 12);
        sViewsWithIds.put(R.id.tv_city, 13);
        sViewsWithIds.put(R.id.rl_select_store, 14);
        sViewsWithIds.put(R.id.tv_store_title, 15);
        sViewsWithIds.put(R.id.tv_store, 16);
        sViewsWithIds.put(R.id.rl_live_with, 17);
        sViewsWithIds.put(R.id.tv_live_with_title, 18);
        sViewsWithIds.put(R.id.tv_live_with, 19);
        sViewsWithIds.put(R.id.rl_distance, 20);
        sViewsWithIds.put(R.id.tv_distance_title, 21);
        sViewsWithIds.put(R.id.tv_distance, 22);
        sViewsWithIds.put(R.id.rl_add_we_chat, 23);
        sViewsWithIds.put(R.id.tv_add_wx_title, 24);
        sViewsWithIds.put(R.id.tv_add_wx, 25);
        sViewsWithIds.put(R.id.btn_save, 26);
    }

    /**
     * Gives mapBindings an array size of 27, which is 26 tagged views plus the root in slot 0; a
     * new id needs a new slot, a larger size and a matching cast below.
     */
    public ActivityPersonalInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Split from the public constructor so the mapped array is built before super() and can be
     * read inside the argument list.
     */
    private ActivityPersonalInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[26]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag the inflater placed on the root view so it is not taken for an unmapped
        // binding tag later.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view afterwards.
        setRootTag(root);
        // Ensures a first rebind is scheduled, even though nothing has been bound yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; any non-zero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executePendingBindings instead of binding synchronously, so several
        // invalidations in a row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use, so it sees a
            // consistent flag value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and ignores the value; no field is assigned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is written because no expression exists to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flags; all bits set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
