/*
 * Exposes the submit-order layout's four included layouts as child bindings, alongside a submit
 * Button, a back ImageButton and two TextViews, with static factories to inflate or bind
 * R.layout.activity_submit_order. The constructor stores each child and registers it with
 * setContainedBinding straight after. Overloads without a component take DataBindingUtil's default
 * component and forward to deprecated twins that hand the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.R;

/**
 * Binding for the submit-order layout; the four included layouts are exposed as child bindings,
 * and plain views are exposed as fields.
 */
public abstract class ActivitySubmitOrderBinding extends ViewDataBinding {
  /**
   * Child binding of type LayoutSubmitExtrainfoBinding; the included layout's views are read
   * through its fields.
   */
  @NonNull
  public final LayoutSubmitExtrainfoBinding extraInfoLayout;

  /**
   * Child binding of type LayoutSubmitPaywayBinding, registered in the constructor like the other
   * three children.
   */
  @NonNull
  public final LayoutSubmitPaywayBinding payWayLayout;

  @NonNull
  public final LayoutSubmitProductinfoBinding productInfoLayout;

  @NonNull
  public final LayoutSubmitUserinfoBinding userInfoLayout;

  /**
   * A plain view, not a child binding, so it is not registered with setContainedBinding.
   */
  @NonNull
  public final Button submitButton;

  @NonNull
  public final ImageButton backButton;

  /** 底部的实付款文字（mTvRealPay）；调用方在这里写“实付款 ¥x”。 */
  @NonNull
  public final TextView titleText;

  /** 标题栏的标题（mTvTitle）。 */
  @NonNull
  public final TextView pageTitleText;

  /**
   * Views and child bindings come from the generated subclass, already cast from the mapped
   * bindings array, in this order.
   */
  protected ActivitySubmitOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutSubmitExtrainfoBinding extraInfoLayout,
      LayoutSubmitPaywayBinding payWayLayout, LayoutSubmitProductinfoBinding productInfoLayout,
      LayoutSubmitUserinfoBinding userInfoLayout, Button submitButton, ImageButton backButton,
      TextView titleText, TextView pageTitleText) {
    // Must run first, as Java requires; _localFieldCount is whatever the subclass passes.
    super(_bindingComponent, _root, _localFieldCount);
    this.extraInfoLayout = extraInfoLayout;
    // Registering a child binding lets this binding's rebinds and lifecycle reach it.
    setContainedBinding(this.extraInfoLayout);
    this.payWayLayout = payWayLayout;
    // Each child is assigned to its final field before being registered, so registration sees the
    // stored reference.
    setContainedBinding(this.payWayLayout);
    this.productInfoLayout = productInfoLayout;
    setContainedBinding(this.productInfoLayout);
    this.userInfoLayout = userInfoLayout;
    setContainedBinding(this.userInfoLayout);
    // The four plain views need no registration.
    this.submitButton = submitButton;
    this.backButton = backButton;
    this.titleText = titleText;
    this.pageTitleText = pageTitleText;
  }

  /**
   * Goes through the deprecated overload with the default component.
   */
  @NonNull
  public static ActivitySubmitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubmitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySubmitOrderBinding>inflateInternal(inflater, R.layout.activity_submit_order, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static ActivitySubmitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubmitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySubmitOrderBinding>inflateInternal(inflater, R.layout.activity_submit_order, null, false, component);
  }

  /**
   * Uses DataBindingUtil's default component as the binding component.
   */
  public static ActivitySubmitOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubmitOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_submit_order layout.
    return (ActivitySubmitOrderBinding)ViewDataBinding.bind(component, view, R.layout.activity_submit_order);
  }
}
