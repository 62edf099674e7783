/*
 * Gives typed access to the three text views of the pickup layout (contact name, contact phone and
 * pickup time) and static ways to inflate that layout or attach to an existing view. Both fields
 * of each pair are final and set from the same constructor argument, so a change made through one
 * name is visible through the other. The non-deprecated factories forward to the component-taking
 * overloads with DataBindingUtil's default component.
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
 * Binding for R.layout.layout_order_detail_pickup.
 * OrderDetailActivity reads these views under other names than WaimaiOrderDetailActivity; the
 * names it reads are extra fields that hold the same views (see the constructor).
 */
public abstract class LayoutOrderDetailPickupBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView contactNameText;

  @NonNull
  public final TextView tvContactPhone;

  @NonNull
  public final TextView contactPhoneText;

  @NonNull
  public final TextView tvPickupTime;

  @NonNull
  public final TextView pickupTimeText;

  /**
   * The three views arrive in the order name, phone, pickup time. The subclass supplies them from
   * bindings slots 1, 2 and 3 in that same order.
   */
  protected LayoutOrderDetailPickupBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContactName, TextView tvContactPhone, TextView tvPickupTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContactName = tvContactName;
    this.contactNameText = tvContactName;
    this.tvContactPhone = tvContactPhone;
    this.contactPhoneText = tvContactPhone;
    this.tvPickupTime = tvPickupTime;
    this.pickupTimeText = tvPickupTime;
  }

  @NonNull
  public static LayoutOrderDetailPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderDetailPickupBinding>inflateInternal(inflater, R.layout.layout_order_detail_pickup, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderDetailPickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false for attachToRoot yields a root view with no parent, which
    // the caller adds to a container itself.
    return ViewDataBinding.<LayoutOrderDetailPickupBinding>inflateInternal(inflater, R.layout.layout_order_detail_pickup, null, false, component);
  }

  public static LayoutOrderDetailPickupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderDetailPickupBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutOrderDetailPickupBinding)bind(component, view, R.layout.layout_order_detail_pickup);
  }
}
