/*
 * Exposes the coupon selection screen's complete button, back button, list and refresh container
 * as typed fields, plus the static inflate and bind factories for
 * R.layout.activity_select_my_coupon. Overloads that omit the component pass
 * DataBindingUtil.getDefaultComponent() to their counterparts, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. A subclass provides the views through
 * the protected constructor, which only stores them.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvizo.donco.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_select_my_coupon.
 */
public abstract class ActivitySelectMyCouponBinding extends ViewDataBinding {
  @NonNull
  public final Button btnComplete;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Passes _localFieldCount to ViewDataBinding and keeps each view as given, so the subclass must
   * supply them in this parameter order.
   */
  protected ActivitySelectMyCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnComplete, ImageButton ibBack, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.ibBack = ibBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivitySelectMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectMyCouponBinding>inflateInternal(inflater, R.layout.activity_select_my_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root has to be added to a container by the
    // caller.
    return ViewDataBinding.<ActivitySelectMyCouponBinding>inflateInternal(inflater, R.layout.activity_select_my_coupon, null, false, component);
  }

  /**
   * Wraps an existing activity_select_my_coupon tree instead of inflating a new one.
   */
  public static ActivitySelectMyCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectMyCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind choose the binding; the cast narrows the result to
    // this type.
    return (ActivitySelectMyCouponBinding)ViewDataBinding.bind(component, view, R.layout.activity_select_my_coupon);
  }
}
