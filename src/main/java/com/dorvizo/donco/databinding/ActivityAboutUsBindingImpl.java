/*
 * Concrete binding for the about-us layout. The constructor maps the inflated hierarchy into five
 * slots: the root at 0 and the four views with ids at the indices set in sViewsWithIds. It casts
 * those slots into the parent's fields, tags the root and marks everything dirty. With no
 * variables or observed fields, binding only clears the dirty flag.
 */
package com.dorvizo.donco.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.R;

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Keys are view ids and values are slot indices in the bindings array; the slot count of 5
        // passed to mapBindings must exceed the largest index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ib_back, 2);
        sViewsWithIds.put(R.id.iv_about, 3);
        sViewsWithIds.put(R.id.tv_version_name, 4);
    }

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so each cast must match
        // the index registered for that view.
        super(bindingComponent, root, 0, (ImageButton) bindings[2], (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so this only marks the binding clean for hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
}
