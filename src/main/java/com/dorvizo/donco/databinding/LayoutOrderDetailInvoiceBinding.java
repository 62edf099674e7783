/*
 * Typed handle for the order-detail invoice layout, exposing the invoice row and its title text
 * view as final fields set once by the constructor. The inflate overloads route to inflateInternal
 * with this layout id, the bind overloads attach to an already inflated root view, and the
 * overloads without a component pass the library default.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dorvizo.donco.R;

/**
 * Binding for R.layout.layout_order_detail_invoice.
 */
public abstract class LayoutOrderDetailInvoiceBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlInvoice;

  @NonNull
  public final TextView tvInvoiceTitle;

  /**
   * Subclasses supply the row and the title view already found in the inflated tree, and the
   * fields keep those instances.
   */
  protected LayoutOrderDetailInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlInvoice, TextView tvInvoiceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlInvoice = rlInvoice;
    this.tvInvoiceTitle = tvInvoiceTitle;
  }

  @NonNull
  public static LayoutOrderDetailInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view joins root; otherwise root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderDetailInvoiceBinding>inflateInternal(inflater, R.layout.layout_order_detail_invoice, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderDetailInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the inflated view is not attached and receives no container layout parameters.
    return ViewDataBinding.<LayoutOrderDetailInvoiceBinding>inflateInternal(inflater, R.layout.layout_order_detail_invoice, null, false, component);
  }

  public static LayoutOrderDetailInvoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderDetailInvoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of layout_order_detail_invoice.
    return (LayoutOrderDetailInvoiceBinding)bind(component, view, R.layout.layout_order_detail_invoice);
  }
}
