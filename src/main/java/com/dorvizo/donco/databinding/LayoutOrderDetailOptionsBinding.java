/*
 * Holds typed references to the two buttons of the order options layout and offers static
 * factories that inflate that layout or attach to an already inflated view. Because both fields of
 * a pair point at one Button, a listener or text set through either name changes the same view. A
 * concrete subclass supplies the buttons in constructor order. The overloads without a component
 * pass DataBindingUtil's default component on to the deprecated ones.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dorvizo.donco.R;

/**
 * Binding for R.layout.layout_order_detail_options.
 * OrderDetailActivity reads these views under other names than WaimaiOrderDetailActivity; the
 * names it reads are extra fields that hold the same views (see the constructor).
 */
public abstract class LayoutOrderDetailOptionsBinding extends ViewDataBinding {
  @NonNull
  public final Button mBtnCancelOrder;

  @NonNull
  public final Button cancelOrderButton;

  @NonNull
  public final Button mBtnGotoPay;

  @NonNull
  public final Button gotoPayButton;

  /**
   * Parameter order is a contract with the subclass, which passes the button from slot 1 as
   * mBtnCancelOrder and the one from slot 2 as mBtnGotoPay. Swapping them would wire the cancel
   * and pay names to the wrong buttons.
   */
  protected LayoutOrderDetailOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button mBtnCancelOrder, Button mBtnGotoPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mBtnCancelOrder = mBtnCancelOrder;
    this.cancelOrderButton = mBtnCancelOrder;
    this.mBtnGotoPay = mBtnGotoPay;
    this.gotoPayButton = mBtnGotoPay;
  }

  @NonNull
  public static LayoutOrderDetailOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderDetailOptionsBinding>inflateInternal(inflater, R.layout.layout_order_detail_options, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderDetailOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree, so LayoutInflater
    // applies no parent layout params to its root.
    return ViewDataBinding.<LayoutOrderDetailOptionsBinding>inflateInternal(inflater, R.layout.layout_order_detail_options, null, false, component);
  }

  public static LayoutOrderDetailOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderDetailOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutOrderDetailOptionsBinding)bind(component, view, R.layout.layout_order_detail_options);
  }
}
