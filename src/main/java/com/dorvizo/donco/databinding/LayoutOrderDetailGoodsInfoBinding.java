/*
 * Typed handle for the order-detail goods section: the freight row, the goods list, and the
 * coupon, freight, pay-money, rebate and total-price text views. The constructor receives seven
 * views and stores each in two final fields, so the class has fourteen fields but only seven
 * distinct views. The inflate and bind overloads resolve this layout id, and the overloads without
 * a component use the library default.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvizo.donco.R;

/**
 * Binding for R.layout.layout_order_detail_goods_info.
 * OrderDetailActivity reads these views under other names than WaimaiOrderDetailActivity; the
 * names it reads are extra fields that hold the same views (see the constructor).
 */
public abstract class LayoutOrderDetailGoodsInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFreight;

  /**
   * Same LinearLayout instance as llFreight; hiding the row through either name hides the one
   * view.
   */
  @NonNull
  public final LinearLayout freightRow;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same RecyclerView as recyclerView, so an adapter set through either name applies to the single
   * list.
   */
  @NonNull
  public final RecyclerView goodsRecyclerView;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView tvFreight;

  @NonNull
  public final TextView freightText;

  @NonNull
  public final TextView tvPayMoney;

  /**
   * Shares its view with tvPayMoney.
   */
  @NonNull
  public final TextView payMoneyText;

  @NonNull
  public final TextView tvRebate;

  @NonNull
  public final TextView rebateText;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Shares its view with tvTotalPrice, even though the two names differ in wording.
   */
  @NonNull
  public final TextView goodsPriceText;

  /**
   * The seven views arrive in field-name order. Five of them are TextView, so a subclass that
   * passes coupon, freight, pay, rebate and total in the wrong order still compiles but
   * cross-wires both names of each view.
   */
  protected LayoutOrderDetailGoodsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llFreight, RecyclerView recyclerView, TextView tvCoupon, TextView tvFreight, TextView tvPayMoney, TextView tvRebate, TextView tvTotalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFreight = llFreight;
    this.freightRow = llFreight;
    this.recyclerView = recyclerView;
    this.goodsRecyclerView = recyclerView;
    this.tvCoupon = tvCoupon;
    this.couponText = tvCoupon;
    this.tvFreight = tvFreight;
    this.freightText = tvFreight;
    this.tvPayMoney = tvPayMoney;
    this.payMoneyText = tvPayMoney;
    this.tvRebate = tvRebate;
    this.rebateText = tvRebate;
    this.tvTotalPrice = tvTotalPrice;
    this.goodsPriceText = tvTotalPrice;
  }

  @NonNull
  public static LayoutOrderDetailGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderDetailGoodsInfoBinding>inflateInternal(inflater, R.layout.layout_order_detail_goods_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderDetailGoodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is neither attached nor given container layout parameters.
    return ViewDataBinding.<LayoutOrderDetailGoodsInfoBinding>inflateInternal(inflater, R.layout.layout_order_detail_goods_info, null, false, component);
  }

  public static LayoutOrderDetailGoodsInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderDetailGoodsInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_order_detail_goods_info for this cast to succeed.
    return (LayoutOrderDetailGoodsInfoBinding)bind(component, view, R.layout.layout_order_detail_goods_info);
  }
}
