/*
 * Declares the product-detail screen's views and its five included-layout bindings as final
 * fields, filled once by a subclass constructor. It also provides static inflate and bind entry
 * points, all of which resolve to R.layout.activity_waimai_product_detail.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dorvizo.donco.R;

/**
 * Binding for R.layout.activity_waimai_product_detail, with 5 included layout binding(s).
 */
public abstract class ActivityWaimaiProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ViewBlackBinding layoutCartMask;

  @NonNull
  public final LayoutWaimaiDetailImageTextBinding layoutDetail;

  @NonNull
  public final LayoutWaimaiDetailProductBinding layoutHeader;

  @NonNull
  public final ViewCarpopBinding layoutPopCar;

  @NonNull
  public final ViewCarBinding layoutShopCar;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each included binding is stored and then registered with setContainedBinding, which links it
   * to this binding as its container; plain views are only stored.
   */
  protected ActivityWaimaiProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton ibBack, ViewBlackBinding layoutCartMask, LayoutWaimaiDetailImageTextBinding layoutDetail, LayoutWaimaiDetailProductBinding layoutHeader, ViewCarpopBinding layoutPopCar, ViewCarBinding layoutShopCar, CoordinatorLayout rootLayout, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.layoutCartMask = layoutCartMask;
    setContainedBinding(this.layoutCartMask);
    this.layoutDetail = layoutDetail;
    setContainedBinding(this.layoutDetail);
    this.layoutHeader = layoutHeader;
    setContainedBinding(this.layoutHeader);
    this.layoutPopCar = layoutPopCar;
    setContainedBinding(this.layoutPopCar);
    this.layoutShopCar = layoutShopCar;
    setContainedBinding(this.layoutShopCar);
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityWaimaiProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent; the deprecated overloads below accept an
    // explicit component instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWaimaiProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<ActivityWaimaiProductDetailBinding>inflateInternal(inflater, R.layout.activity_waimai_product_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWaimaiProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWaimaiProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view tree is created detached.
    return ViewDataBinding.<ActivityWaimaiProductDetailBinding>inflateInternal(inflater, R.layout.activity_waimai_product_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityWaimaiProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWaimaiProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument call resolves to the inherited ViewDataBinding.bind, not to this class's
    // two-argument bind.
    return (ActivityWaimaiProductDetailBinding)bind(component, view, R.layout.activity_waimai_product_detail);
  }
}
