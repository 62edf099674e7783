/*
 * Exposes the views of the layout_waimai_submit_productinfo layout as public final fields, and
 * offers static ways to get an instance, either by inflating that layout or by binding a view
 * already built from it. Each inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout's id, and each bindView overload ends in bind with the same id. The concrete subclass
 * then fills the fields once, through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;

public abstract class LayoutWaimaiSubmitProductinfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView couponTitleText;

  @NonNull
  public final TextView tvFreight;

  @NonNull
  public final TextView tvDiscount;

  /**
   * Receives the view whose id is mTvStoreName, which the concrete class maps to slot 1.
   */
  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView vipPriceText;

  /**
   * Receives the view with id mTvTotalMoney from slot 5, so the field name and the layout id
   * differ.
   */
  @NonNull
  public final TextView tvGoodsAmount;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RelativeLayout rlCoupon;

  @NonNull
  public final RelativeLayout freightRow;

  @NonNull
  public final RelativeLayout reductionLayout;

  @NonNull
  public final RelativeLayout totalMoneyLayout;

  /**
   * The concrete class casts fixed slots of its mapped view array into these parameters in this
   * order: rvGoods from slot 2, then tvCoupon from slot 8, and so on. Swapping two parameters of
   * the same type here would still compile but wire the wrong views.
   */
  protected LayoutWaimaiSubmitProductinfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvGoods, TextView tvCoupon,
      TextView couponTitleText, TextView tvFreight, TextView tvDiscount,
      TextView tvStoreName, TextView vipPriceText, TextView tvGoodsAmount,
      RelativeLayout rlCoupon, RelativeLayout freightRow, RelativeLayout reductionLayout,
      RelativeLayout totalMoneyLayout) {
    // The base class uses _localFieldCount as the number of observable fields it can track, and
    // this binding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGoods = rvGoods;
    this.tvCoupon = tvCoupon;
    this.couponTitleText = couponTitleText;
    this.tvFreight = tvFreight;
    this.tvDiscount = tvDiscount;
    this.tvStoreName = tvStoreName;
    this.vipPriceText = vipPriceText;
    this.tvGoodsAmount = tvGoodsAmount;
    this.rlCoupon = rlCoupon;
    this.freightRow = freightRow;
    this.reductionLayout = reductionLayout;
    this.totalMoneyLayout = totalMoneyLayout;
  }

  @NonNull
  public static LayoutWaimaiSubmitProductinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // DataBindingUtil.getDefaultComponent returns null unless one was set through
    // setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWaimaiSubmitProductinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated tree standing alone, and
    // LayoutInflater then ignores the root element's layout params.
    return ViewDataBinding.<LayoutWaimaiSubmitProductinfoBinding>inflateInternal(inflater, R.layout.layout_waimai_submit_productinfo, null, false, component);
  }

  @NonNull
  public static LayoutWaimaiSubmitProductinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWaimaiSubmitProductinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root, but the return value is still this binding
    // and not the parent view.
    return ViewDataBinding.<LayoutWaimaiSubmitProductinfoBinding>inflateInternal(inflater, R.layout.layout_waimai_submit_productinfo, root, attachToRoot, component);
  }

  public static LayoutWaimaiSubmitProductinfoBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWaimaiSubmitProductinfoBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // bind looks the binding up by this layout id, so the view must have been inflated from this
    // layout for the cast to hold.
    return (LayoutWaimaiSubmitProductinfoBinding)bind(component, view, R.layout.layout_waimai_submit_productinfo);
  }
}
