/*
 * Typed handle for the product detail layout, exposing the banner and four text views for
 * favourite, price, title and subtitle as final fields filled by the constructor. Instances come
 * either from the inflate overloads, which route to inflateInternal with this layout id, or from
 * binding an existing root view. Overloads that take no component use the library default.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dorvizo.donco.R;
import com.ms.banner.Banner;

/**
 * Binding for R.layout.layout_detail_product.
 */
public abstract class LayoutDetailProductBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView mTvFavourite;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Parameters are in field-name order. The four text views share one type, so if a subclass
   * passes two of them in swapped positions the code still compiles but wires the wrong view to
   * each field.
   */
  protected LayoutDetailProductBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner banner, TextView mTvFavourite, TextView tvPrice, TextView tvProductTitle, TextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.mTvFavourite = mTvFavourite;
    this.tvPrice = tvPrice;
    this.tvProductTitle = tvProductTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public static LayoutDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view joins root; otherwise root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDetailProductBinding>inflateInternal(inflater, R.layout.layout_detail_product, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the inflated view carries no container layout
    // parameters.
    return ViewDataBinding.<LayoutDetailProductBinding>inflateInternal(inflater, R.layout.layout_detail_product, null, false, component);
  }

  public static LayoutDetailProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDetailProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of layout_detail_product.
    return (LayoutDetailProductBinding)bind(component, view, R.layout.layout_detail_product);
  }
}
