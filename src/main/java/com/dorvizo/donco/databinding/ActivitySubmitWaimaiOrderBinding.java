/*
 * Declares the typed view references for the activity_submit_waimai_order layout and the static
 * entry points that produce them. The inflate overloads inflate that layout, and the bind
 * overloads attach to a view that is already inflated. The overloads without a component fill in
 * DataBindingUtil's default component and delegate to the deprecated ones. The protected
 * constructor stores each view and also registers the six included sub-layout bindings as
 * contained bindings.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.R;
import com.dorvizo.donco.widget.RoundRelativeLayout;

public abstract class ActivitySubmitWaimaiOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final LayoutWaimaiInvoiceBinding invoiceLayout;

  @NonNull
  public final LayoutSubmitPaywayBinding paywayLayout;

  @NonNull
  public final LayoutWaimaiSubmitProductinfoBinding productInfoLayout;

  @NonNull
  public final LayoutWaimaiSubmitRemarkBinding remarkLayout;

  @NonNull
  public final LayoutWaimaiSubmitUserinfoPeisongBinding deliveryUserInfoLayout;

  @NonNull
  public final LayoutWaimaiSubmitUserinfoZitiBinding pickupUserInfoLayout;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final Button payButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RoundRelativeLayout tab1Layout;

  @NonNull
  public final RoundRelativeLayout tab2Layout;

  @NonNull
  public final TextView realPayText;

  @NonNull
  public final TextView titleText;

  protected ActivitySubmitWaimaiOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton ibBack, LayoutWaimaiInvoiceBinding invoiceLayout,
      LayoutSubmitPaywayBinding paywayLayout, LayoutWaimaiSubmitProductinfoBinding productInfoLayout,
      LayoutWaimaiSubmitRemarkBinding remarkLayout,
      LayoutWaimaiSubmitUserinfoPeisongBinding deliveryUserInfoLayout,
      LayoutWaimaiSubmitUserinfoZitiBinding pickupUserInfoLayout, LinearLayout tabLayout,
      Button payButton, NestedScrollView scrollView, RoundRelativeLayout tab1Layout,
      RoundRelativeLayout tab2Layout, TextView realPayText, TextView titleText) {
    // _localFieldCount sizes ViewDataBinding's table of observed local fields; the subclass passes
    // 6, one per include.
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.invoiceLayout = invoiceLayout;
    // Registering each include as a contained binding ties it to this parent, so its rebind
    // requests are routed through this binding; plain views such as ibBack need no registration.
    setContainedBinding(this.invoiceLayout);
    this.paywayLayout = paywayLayout;
    setContainedBinding(this.paywayLayout);
    this.productInfoLayout = productInfoLayout;
    setContainedBinding(this.productInfoLayout);
    this.remarkLayout = remarkLayout;
    setContainedBinding(this.remarkLayout);
    this.deliveryUserInfoLayout = deliveryUserInfoLayout;
    setContainedBinding(this.deliveryUserInfoLayout);
    this.pickupUserInfoLayout = pickupUserInfoLayout;
    setContainedBinding(this.pickupUserInfoLayout);
    this.tabLayout = tabLayout;
    this.payButton = payButton;
    this.scrollView = scrollView;
    this.tab1Layout = tab1Layout;
    this.tab2Layout = tab2Layout;
    this.realPayText = realPayText;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivitySubmitWaimaiOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubmitWaimaiOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySubmitWaimaiOrderBinding>inflateInternal(inflater, R.layout.activity_submit_waimai_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubmitWaimaiOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument inflate with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubmitWaimaiOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated views get no layout params
    // from a parent.
    return ViewDataBinding.<ActivitySubmitWaimaiOrderBinding>inflateInternal(inflater, R.layout.activity_submit_waimai_order, null, false, component);
  }

  public static ActivitySubmitWaimaiOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubmitWaimaiOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of activity_submit_waimai_order; ViewDataBinding.bind
    // looks up the binding class registered for that layout id.
    return (ActivitySubmitWaimaiOrderBinding)ViewDataBinding.bind(component, view, R.layout.activity_submit_waimai_order);
  }
}
