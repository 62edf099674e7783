/*
 * Exposes two separate RecyclerViews from the submit pay-way layout, plus static factories that
 * inflate the layout or wrap an existing root view. Overloads without a component fill in
 * DataBindingUtil's default component and delegate to their deprecated twins, which pass the
 * layout id to ViewDataBinding. The concrete subclass finds both lists and hands them to the
 * protected constructor.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvizo.donco.R;

/**
 * Binding for R.layout.layout_submit_payway.
 */
public abstract class LayoutSubmitPaywayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView payWayRecyclerView;

  /**
   * A different view from payWayRecyclerView, found under its own id, so each needs its own
   * adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvPayWay;

  /**
   * Takes payWayRecyclerView before rvPayWay; the subclass passes them in that order.
   */
  protected LayoutSubmitPaywayBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView payWayRecyclerView, RecyclerView rvPayWay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payWayRecyclerView = payWayRecyclerView;
    this.rvPayWay = rvPayWay;
  }

  @NonNull
  public static LayoutSubmitPaywayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSubmitPaywayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_submit_payway and returns its binding cast to this
    // type.
    return ViewDataBinding.<LayoutSubmitPaywayBinding>inflateInternal(inflater, R.layout.layout_submit_payway, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSubmitPaywayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSubmitPaywayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller places the returned root.
    return ViewDataBinding.<LayoutSubmitPaywayBinding>inflateInternal(inflater, R.layout.layout_submit_payway, null, false, component);
  }

  public static LayoutSubmitPaywayBinding bind(@NonNull View view) {
    // view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSubmitPaywayBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing root through ViewDataBinding.bind and casts the result.
    return (LayoutSubmitPaywayBinding)ViewDataBinding.bind(component, view, R.layout.layout_submit_payway);
  }
}
