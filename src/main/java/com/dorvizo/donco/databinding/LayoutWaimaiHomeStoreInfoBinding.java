/*
 * Abstract binding for the home store-info layout, exposing its single store name text view. Every
 * inflate and bind helper ends in ViewDataBinding with this layout's id. The overloads without a
 * component fill in DataBindingUtil's default one.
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

/**
 * Binding for R.layout.layout_waimai_home_store_info.
 */
public abstract class LayoutWaimaiHomeStoreInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView storeNameText;

  /**
   * The text view is supplied by the subclass after it has mapped the view tree.
   */
  protected LayoutWaimaiHomeStoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView storeNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.storeNameText = storeNameText;
  }

  @NonNull
  public static LayoutWaimaiHomeStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; the root is attached to the parent only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWaimaiHomeStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWaimaiHomeStoreInfoBinding>inflateInternal(inflater, R.layout.layout_waimai_home_store_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWaimaiHomeStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWaimaiHomeStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attach set to false, the inflated layout comes back without a parent.
    return ViewDataBinding.<LayoutWaimaiHomeStoreInfoBinding>inflateInternal(inflater, R.layout.layout_waimai_home_store_info, null, false, component);
  }

  public static LayoutWaimaiHomeStoreInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWaimaiHomeStoreInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout and casts the result to this type.
    return (LayoutWaimaiHomeStoreInfoBinding)ViewDataBinding.bind(component, view, R.layout.layout_waimai_home_store_info);
  }
}
