/*
 * Exposes the back button, the refresh and scroll containers and ten bindings of included
 * sub-layouts of activity_order_detail. It creates the binding either by inflating that layout or
 * by wrapping an inflated view. The overloads without a component fill in DataBindingUtil's
 * default component and forward to the ones that take it, which pass the layout id to the
 * ViewDataBinding helpers. The constructor registers every included binding with this binding as
 * its container, so their rebind requests go through it.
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
 * Binding for R.layout.activity_order_detail, with 10 included layout binding(s).
 */
public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
  /**
   * Included sub-layout fields are typed by their own binding classes rather than as views, so
   * callers reach a sub-layout's views through these fields.
   */
  @NonNull
  public final LayoutOrderDetailDeliveryBinding deliveryLayout;

  @NonNull
  public final LayoutOrderDetailExpressBinding expressLayout;

  @NonNull
  public final LayoutOrderDetailGoodsInfoBinding goodsInfoLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LayoutOrderDetailOptionsBinding optionsLayout;

  @NonNull
  public final LayoutOrderDetailOrderInfoBinding orderInfoLayout;

  @NonNull
  public final LayoutOrderDetailPickupBinding pickupLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LayoutOrderDetailRemarkBinding remarkLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LayoutOrderDetailStatusBinding statusLayout;

  @NonNull
  public final LayoutOrderDetailStoreBinding storeLayout;

  @NonNull
  public final LayoutOrderDetailTakeCodeBinding takeCodeLayout;

  /**
   * The argument order follows the field declarations, not the layout's order. Each included
   * binding is passed to setContainedBinding right after it is assigned, while the back button,
   * refresh layout and scroll view are plain views and are only stored.
   */
  protected ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutOrderDetailDeliveryBinding deliveryLayout, LayoutOrderDetailExpressBinding expressLayout, LayoutOrderDetailGoodsInfoBinding goodsInfoLayout, ImageButton backButton, LayoutOrderDetailOptionsBinding optionsLayout, LayoutOrderDetailOrderInfoBinding orderInfoLayout, LayoutOrderDetailPickupBinding pickupLayout, SwipeRefreshLayout refreshLayout, LayoutOrderDetailRemarkBinding remarkLayout, NestedScrollView scrollView, LayoutOrderDetailStatusBinding statusLayout, LayoutOrderDetailStoreBinding storeLayout, LayoutOrderDetailTakeCodeBinding takeCodeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryLayout = deliveryLayout;
    // Registering the contained binding makes it forward rebind requests to this binding. The Impl
    // subclass treats these ten children as local fields 0 to 9.
    setContainedBinding(this.deliveryLayout);
    this.expressLayout = expressLayout;
    setContainedBinding(this.expressLayout);
    this.goodsInfoLayout = goodsInfoLayout;
    setContainedBinding(this.goodsInfoLayout);
    this.backButton = backButton;
    this.optionsLayout = optionsLayout;
    setContainedBinding(this.optionsLayout);
    this.orderInfoLayout = orderInfoLayout;
    setContainedBinding(this.orderInfoLayout);
    this.pickupLayout = pickupLayout;
    setContainedBinding(this.pickupLayout);
    this.refreshLayout = refreshLayout;
    this.remarkLayout = remarkLayout;
    setContainedBinding(this.remarkLayout);
    this.scrollView = scrollView;
    this.statusLayout = statusLayout;
    setContainedBinding(this.statusLayout);
    this.storeLayout = storeLayout;
    setContainedBinding(this.storeLayout);
    this.takeCodeLayout = takeCodeLayout;
    setContainedBinding(this.takeCodeLayout);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, null, false, component);
  }

  public static ActivityOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // This three-argument bind resolves to ViewDataBinding's static bind, which returns an
    // existing or new binding for the view. The cast assumes the view came from
    // activity_order_detail.
    return (ActivityOrderDetailBinding)bind(component, view, R.layout.activity_order_detail);
  }
}
