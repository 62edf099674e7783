/*
 * Typed handle for the view_carpop layout, holding its recycler view, two text views and the root
 * PopCarView. Every inflateLayout overload reaches inflateInternal with R.layout.view_carpop, and
 * every bindView overload reaches bind with the same id. The overloads without a component
 * argument supply the default one from DataBindingUtil.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.takeout.view.PopCarView;
import com.dorvizo.donco.widget.MaxHeightRecyclerView;

public abstract class ViewCarpopBinding extends ViewDataBinding {

    @NonNull
    public final MaxHeightRecyclerView carRecyclerview;
    @NonNull
    public final TextView tvClearCar;
    @NonNull
    public final TextView tvClearDisableGoods;
    @NonNull
    public final PopCarView popCarView;
    /**
     * The fields are set once here from views the subclass found in the tree. _localFieldCount is
     * the number of observable fields the base class tracks, and the popup implementation gives it
     * as 0.
     */
    protected ViewCarpopBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaxHeightRecyclerView carRecyclerview, TextView tvClearCar,
            TextView tvClearDisableGoods, PopCarView popCarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carRecyclerview = carRecyclerview;
        this.tvClearCar = tvClearCar;
        this.tvClearDisableGoods = tvClearDisableGoods;
        this.popCarView = popCarView;
    }

    /**
     * When root is given but attachToRoot is false, LayoutInflater uses root only for layout
     * parameters and does not add the new tree to it.
     */
    @NonNull
    public static ViewCarpopBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewCarpopBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCarpopBinding>inflateInternal(
            inflater, R.layout.view_carpop, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCarpopBinding inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewCarpopBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewCarpopBinding>inflateInternal(
            inflater, R.layout.view_carpop, null, false, component);
    }
    public static ViewCarpopBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts whatever bind returns for view_carpop, so the view must come from that layout.
     */
    @Deprecated
    public static ViewCarpopBinding bindView(@NonNull View view, @Nullable Object component) {
        return (ViewCarpopBinding)bind(component, view, R.layout.view_carpop);
    }
}
