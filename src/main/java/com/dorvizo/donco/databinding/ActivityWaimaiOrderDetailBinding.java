/*
 * Exposes R.layout.activity_waimai_order_detail as an ImageButton, a NestedScrollView, a
 * SwipeRefreshLayout and eleven child bindings, one per included layout, plus static factories to
 * inflate or bind that layout. The constructor stores each child and registers it with
 * setContainedBinding right away, while the three plain views are only stored. Overloads without a
 * component use DataBindingUtil's default component and forward to deprecated twins that pass the
 * layout id to ViewDataBinding.inflateInternal or the inherited ViewDataBinding.bind.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dorvizo.donco.R;

/**
 * Binding for R.layout.activity_waimai_order_detail, with 11 included layout binding(s).
 */
public abstract class ActivityWaimaiOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  /**
   * Typed LayoutOrderDetailDeliveryBinding. Likewise, layoutBottom holds the options binding,
   * layoutDeliveryStep holds the express binding and layoutTradeRecord holds the order-info
   * binding, so go by type rather than name.
   */
  @NonNull
  public final LayoutOrderDetailDeliveryBinding layoutAddress;

  @NonNull
  public final LayoutOrderDetailOptionsBinding layoutBottom;

  @NonNull
  public final LayoutOrderDetailExpressBinding layoutDeliveryStep;

  @NonNull
  public final LayoutOrderDetailGoodsInfoBinding layoutGoods;

  @NonNull
  public final LayoutOrderDetailInvoiceBinding layoutInvoice;

  @NonNull
  public final LayoutOrderDetailPickupBinding layoutPickup;

  @NonNull
  public final LayoutOrderDetailRemarkBinding layoutRemark;

  @NonNull
  public final LayoutOrderDetailStatusBinding layoutStatus;

  @NonNull
  public final LayoutOrderDetailStoreBinding layoutStore;

  @NonNull
  public final LayoutOrderDetailTakeCodeBinding layoutTakeCode;

  @NonNull
  public final LayoutOrderDetailOrderInfoBinding layoutTradeRecord;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This is androidx's SwipeRefreshLayout, unlike the SmartRefreshLayout used by the other
   * bindings here.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The subclass supplies views and children already cast, in the field order above.
   */
  protected ActivityWaimaiOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton ibBack, LayoutOrderDetailDeliveryBinding layoutAddress, LayoutOrderDetailOptionsBinding layoutBottom, LayoutOrderDetailExpressBinding layoutDeliveryStep, LayoutOrderDetailGoodsInfoBinding layoutGoods, LayoutOrderDetailInvoiceBinding layoutInvoice, LayoutOrderDetailPickupBinding layoutPickup, LayoutOrderDetailRemarkBinding layoutRemark, LayoutOrderDetailStatusBinding layoutStatus, LayoutOrderDetailStoreBinding layoutStore, LayoutOrderDetailTakeCodeBinding layoutTakeCode, LayoutOrderDetailOrderInfoBinding layoutTradeRecord, NestedScrollView scrollView, SwipeRefreshLayout swipeRefreshLayout) {
    // Must come first, as Java requires; _localFieldCount is whatever the subclass passes.
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.layoutAddress = layoutAddress;
    // Each child is registered straight after it is stored, so the field and the registered
    // binding are the same object.
    setContainedBinding(this.layoutAddress);
    this.layoutBottom = layoutBottom;
    setContainedBinding(this.layoutBottom);
    this.layoutDeliveryStep = layoutDeliveryStep;
    setContainedBinding(this.layoutDeliveryStep);
    this.layoutGoods = layoutGoods;
    setContainedBinding(this.layoutGoods);
    this.layoutInvoice = layoutInvoice;
    setContainedBinding(this.layoutInvoice);
    this.layoutPickup = layoutPickup;
    setContainedBinding(this.layoutPickup);
    this.layoutRemark = layoutRemark;
    setContainedBinding(this.layoutRemark);
    this.layoutStatus = layoutStatus;
    setContainedBinding(this.layoutStatus);
    this.layoutStore = layoutStore;
    setContainedBinding(this.layoutStore);
    this.layoutTakeCode = layoutTakeCode;
    setContainedBinding(this.layoutTakeCode);
    this.layoutTradeRecord = layoutTradeRecord;
    setContainedBinding(this.layoutTradeRecord);
    // scrollView and swipeRefreshLayout are plain views and are only stored.
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Goes through the deprecated overload with the default component.
   */
  @NonNull
  public static ActivityWaimaiOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWaimaiOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWaimaiOrderDetailBinding>inflateInternal(inflater, R.layout.activity_waimai_order_detail, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static ActivityWaimaiOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWaimaiOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWaimaiOrderDetailBinding>inflateInternal(inflater, R.layout.activity_waimai_order_detail, null, false, component);
  }

  /**
   * Uses DataBindingUtil's default component.
   */
  public static ActivityWaimaiOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWaimaiOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // An unqualified bind with three arguments resolves to the inherited static
    // ViewDataBinding.bind, not to this class's two-argument overloads; the cast assumes an
    // activity_waimai_order_detail root.
    return (ActivityWaimaiOrderDetailBinding)bind(component, view, R.layout.activity_waimai_order_detail);
  }
}
