/*
 * Abstract binding for the invoice layout, which exposes no view fields. Its static helpers only
 * pick the component and parent, then defer to ViewDataBinding with this layout's id. The
 * overloads without a component use DataBindingUtil's default.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dorvizo.donco.R;

/**
 * Binding for R.layout.layout_waimai_invoice.
 */
public abstract class LayoutWaimaiInvoiceBinding extends ViewDataBinding {
  /**
   * Nothing needs storing beyond what ViewDataBinding keeps, so the constructor only forwards its
   * arguments.
   */
  protected LayoutWaimaiInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutWaimaiInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWaimaiInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWaimaiInvoiceBinding>inflateInternal(inflater, R.layout.layout_waimai_invoice, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWaimaiInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWaimaiInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned detached.
    return ViewDataBinding.<LayoutWaimaiInvoiceBinding>inflateInternal(inflater, R.layout.layout_waimai_invoice, null, false, component);
  }

  public static LayoutWaimaiInvoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWaimaiInvoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an already inflated view of this layout and casts it to this type.
    return (LayoutWaimaiInvoiceBinding)ViewDataBinding.bind(component, view, R.layout.layout_waimai_invoice);
  }
}
