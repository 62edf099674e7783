/*
 * Abstract binding for the product detail layout, exposing the banner and five text views as final
 * fields. Its static inflate and bind helpers all end in ViewDataBinding's inflateInternal or bind
 * with this layout's id. The overloads without a component pass DataBindingUtil's default
 * component.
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
 * Binding for R.layout.layout_waimai_detail_product.
 */
public abstract class LayoutWaimaiDetailProductBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView tvCartCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPropery;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * The views arrive already found and cast by the implementing subclass, and _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected LayoutWaimaiDetailProductBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner banner, TextView tvCartCount, TextView tvName, TextView tvPrice, TextView tvPropery, TextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.tvCartCount = tvCartCount;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPropery = tvPropery;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public static LayoutWaimaiDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root, attaching only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWaimaiDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWaimaiDetailProductBinding>inflateInternal(inflater, R.layout.layout_waimai_detail_product, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWaimaiDetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWaimaiDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is left detached for the caller to
    // add.
    return ViewDataBinding.<LayoutWaimaiDetailProductBinding>inflateInternal(inflater, R.layout.layout_waimai_detail_product, null, false, component);
  }

  public static LayoutWaimaiDetailProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWaimaiDetailProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument call resolves to the inherited ViewDataBinding.bind, not to the bind
    // overloads here, and its result is cast to this type.
    return (LayoutWaimaiDetailProductBinding)bind(component, view, R.layout.layout_waimai_detail_product);
  }
}
