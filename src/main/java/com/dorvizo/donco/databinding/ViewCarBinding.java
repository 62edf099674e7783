/*
 * Declares the typed handle for the view_car layout: thirteen final view references that a
 * subclass fills once through the constructor, plus static entry points that inflate the layout or
 * bind an existing view tree. Every inflateLayout overload ends in inflateInternal with
 * R.layout.view_car, and every bindView overload ends in bind with the same id. The non-deprecated
 * overloads only add the default component from DataBindingUtil.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.takeout.view.ShopCarView;

public abstract class ViewCarBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivShopCar;
    @NonNull
    public final LinearLayout llShop;
    @NonNull
    public final LinearLayout llShopCar;
    @NonNull
    public final Button mBtnGotoPay;
    @NonNull
    public final TextView mTvDeliveryCost;
    @NonNull
    public final TextView mTvPrice;
    @NonNull
    public final TextView mTvTagVipPrice;
    @NonNull
    public final RelativeLayout rlAmount;
    @NonNull
    public final RelativeLayout rlKefu;
    @NonNull
    public final TextView tvCarBadge;
    @NonNull
    public final TextView tvCarNonselect;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final ShopCarView shopCarView;
    protected ViewCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivShopCar, LinearLayout llShop, LinearLayout llShopCar, Button mBtnGotoPay,
            TextView mTvDeliveryCost, TextView mTvPrice, TextView mTvTagVipPrice,
            RelativeLayout rlAmount, RelativeLayout rlKefu, TextView tvCarBadge,
            TextView tvCarNonselect, TextView tvTips, ShopCarView shopCarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivShopCar = ivShopCar;
        this.llShop = llShop;
        this.llShopCar = llShopCar;
        this.mBtnGotoPay = mBtnGotoPay;
        this.mTvDeliveryCost = mTvDeliveryCost;
        this.mTvPrice = mTvPrice;
        this.mTvTagVipPrice = mTvTagVipPrice;
        this.rlAmount = rlAmount;
        this.rlKefu = rlKefu;
        this.tvCarBadge = tvCarBadge;
        this.tvCarNonselect = tvCarNonselect;
        this.tvTips = tvTips;
        this.shopCarView = shopCarView;
    }

    /**
     * With a non-null root and attachToRoot false, LayoutInflater uses root only for layout
     * parameters and does not add the new tree to it.
     */
    @NonNull
    public static ViewCarBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewCarBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCarBinding>inflateInternal(
            inflater, R.layout.view_car, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container until
     * it is added somewhere.
     */
    @NonNull
    public static ViewCarBinding inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewCarBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewCarBinding>inflateInternal(
            inflater, R.layout.view_car, null, false, component);
    }
    /**
     * Wraps a view tree that was already inflated from view_car. The cast assumes bind returns
     * this layout's binding.
     */
    public static ViewCarBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCarBinding bindView(@NonNull View view, @Nullable Object component) {
        return (ViewCarBinding)bind(component, view, R.layout.view_car);
    }
}
