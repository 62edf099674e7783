/*
 * Gives typed access to the back button, the bar code and QR code images and the balance, code,
 * recharge and refresh texts of the activity_payment_code layout. It creates the binding either by
 * inflating that layout or by wrapping an inflated view. Overloads without a component argument
 * fill in DataBindingUtil's default component and forward to the ones that take it. The layout has
 * no included sub-layouts, so the constructor only stores views.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dorvizo.donco.R;

/**
 * Binding for R.layout.activity_payment_code.
 */
public abstract class ActivityPaymentCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivBarCode;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Each view parameter is stored in the field of the same name. The Impl subclass supplies them
   * from the slots it mapped, which do not follow this parameter order.
   */
  protected ActivityPaymentCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton ibBack, ImageView ivBarCode, ImageView ivQrCode, TextView tvBalance, TextView tvCode, TextView tvRecharge, TextView tvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.ivBarCode = ivBarCode;
    this.ivQrCode = ivQrCode;
    this.tvBalance = tvBalance;
    this.tvCode = tvCode;
    this.tvRecharge = tvRecharge;
    this.tvRefresh = tvRefresh;
  }

  @NonNull
  public static ActivityPaymentCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaymentCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent lets the inflater take layout parameters from it, and attachToRoot decides
    // whether the root is also added to that parent.
    return ViewDataBinding.<ActivityPaymentCodeBinding>inflateInternal(inflater, R.layout.activity_payment_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaymentCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaymentCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPaymentCodeBinding>inflateInternal(inflater, R.layout.activity_payment_code, null, false, component);
  }

  public static ActivityPaymentCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_payment_code.
    return (ActivityPaymentCodeBinding)ViewDataBinding.bind(component, view, R.layout.activity_payment_code);
  }
}
