/*
 * Typed handle for the order-detail express layout, exposing the step view and the rider text
 * view. The rider view is stored twice, once as tvRider and once as courierText. Inflating goes
 * through inflateInternal with this layout id, binding looks up an existing root view, and the
 * overloads without a component use the library default.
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
import com.dorvizo.donco.widget.stepview.StepView;

/**
 * Binding for R.layout.layout_order_detail_express.
 * OrderDetailActivity reads these views under other names than WaimaiOrderDetailActivity; the
 * names it reads are extra fields that hold the same views (see the constructor).
 */
public abstract class LayoutOrderDetailExpressBinding extends ViewDataBinding {
  @NonNull
  public final StepView stepView;

  @NonNull
  public final TextView tvRider;

  /**
   * Holds the same TextView instance as tvRider, so a change through either name shows on one
   * view.
   */
  @NonNull
  public final TextView courierText;

  /**
   * One rider view fills two final fields, so any further alias has to be assigned here as well.
   */
  protected LayoutOrderDetailExpressBinding(Object _bindingComponent, View _root, int _localFieldCount, StepView stepView, TextView tvRider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stepView = stepView;
    this.tvRider = tvRider;
    this.courierText = tvRider;
  }

  @NonNull
  public static LayoutOrderDetailExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view joins root; otherwise root only lends layout
    // parameters.
    return ViewDataBinding.<LayoutOrderDetailExpressBinding>inflateInternal(inflater, R.layout.layout_order_detail_express, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderDetailExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the inflated view has no container layout parameters.
    return ViewDataBinding.<LayoutOrderDetailExpressBinding>inflateInternal(inflater, R.layout.layout_order_detail_express, null, false, component);
  }

  public static LayoutOrderDetailExpressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderDetailExpressBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root view of layout_order_detail_express; any other result fails this
    // cast.
    return (LayoutOrderDetailExpressBinding)bind(component, view, R.layout.layout_order_detail_express);
  }
}
