/*
 * Typed handle for the order-detail delivery layout, holding the contact-info and delivery-time
 * text views. The constructor receives only two views and stores each in two final fields, so text
 * written through one name appears through the other. The inflate and bind overloads resolve this
 * layout id and fall back to the library default when no component is given.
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

/**
 * Binding for R.layout.layout_order_detail_delivery.
 * OrderDetailActivity reads these views under other names than WaimaiOrderDetailActivity; the
 * names it reads are extra fields that hold the same views (see the constructor).
 */
public abstract class LayoutOrderDetailDeliveryBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContactInfo;

  /**
   * Holds the very TextView object in tvContactInfo, not a copy; both fields are final, so the two
   * names never diverge.
   */
  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView tvDeliveryTime;

  /**
   * Holds the same object as tvDeliveryTime.
   */
  @NonNull
  public final TextView deliveryTimeText;

  /**
   * Any new alias field must be assigned here, because a final field needs a value before the
   * constructor returns.
   */
  protected LayoutOrderDetailDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContactInfo, TextView tvDeliveryTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContactInfo = tvContactInfo;
    this.addressText = tvContactInfo;
    this.tvDeliveryTime = tvDeliveryTime;
    this.deliveryTimeText = tvDeliveryTime;
  }

  @NonNull
  public static LayoutOrderDetailDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only provides layout
    // parameters.
    return ViewDataBinding.<LayoutOrderDetailDeliveryBinding>inflateInternal(inflater, R.layout.layout_order_detail_delivery, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderDetailDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the inflated view is not attached and gets no container layout parameters.
    return ViewDataBinding.<LayoutOrderDetailDeliveryBinding>inflateInternal(inflater, R.layout.layout_order_detail_delivery, null, false, component);
  }

  public static LayoutOrderDetailDeliveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderDetailDeliveryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_order_detail_delivery for the cast to this type to hold.
    return (LayoutOrderDetailDeliveryBinding)bind(component, view, R.layout.layout_order_detail_delivery);
  }
}
