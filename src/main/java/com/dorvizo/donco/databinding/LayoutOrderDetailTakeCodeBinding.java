/*
 * Holds the two views of the take-code layout and offers static factories that inflate the layout
 * or attach to an existing root view. Each overload without a component fills in DataBindingUtil's
 * default component and delegates to its deprecated twin, which passes the layout id to
 * ViewDataBinding. The concrete subclass supplies the views through the protected constructor.
 * That constructor stores each view under two field names, so each pair of fields points at one
 * view object.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dorvizo.donco.R;

/**
 * Binding for R.layout.layout_order_detail_take_code.
 * OrderDetailActivity reads these views under other names than WaimaiOrderDetailActivity; the
 * names it reads are extra fields that hold the same views (see the constructor).
 */
public abstract class LayoutOrderDetailTakeCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTakeCode;

  /**
   * Same ImageView object as ivTakeCode; an image set through either name changes the one view.
   */
  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final TextView tvTakeCode;

  /**
   * Same TextView object as tvTakeCode, so text set through either field shows in one place.
   */
  @NonNull
  public final TextView takeCodeText;

  /**
   * _localFieldCount is how many observed fields the superclass tracks; the subclass shown passes
   * 0.
   */
  protected LayoutOrderDetailTakeCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivTakeCode, TextView tvTakeCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTakeCode = ivTakeCode;
    // Every final field must be assigned here or the class will not compile; the alias takes the
    // same reference, not a second view.
    this.barcodeImage = ivTakeCode;
    this.tvTakeCode = tvTakeCode;
    this.takeCodeText = tvTakeCode;
  }

  @NonNull
  public static LayoutOrderDetailTakeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated root is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailTakeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns its binding, typed to this class.
    return ViewDataBinding.<LayoutOrderDetailTakeCodeBinding>inflateInternal(inflater, R.layout.layout_order_detail_take_code, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderDetailTakeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailTakeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<LayoutOrderDetailTakeCodeBinding>inflateInternal(inflater, R.layout.layout_order_detail_take_code, null, false, component);
  }

  public static LayoutOrderDetailTakeCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderDetailTakeCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the inherited static bind and casts; view must be the root of this layout.
    return (LayoutOrderDetailTakeCodeBinding)bind(component, view, R.layout.layout_order_detail_take_code);
  }
}
