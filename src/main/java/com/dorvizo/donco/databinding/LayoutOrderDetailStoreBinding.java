/*
 * Exposes the store section's views (two ImageViews and two TextViews) and static factories that
 * inflate R.layout.layout_order_detail_store or bind an existing view to it. Three views are
 * published under two names each: mIvStorePhone with storePhoneIcon, tvStoreAddress with
 * storeAddressText, and tvStoreName with storeNameText. storeLocationIcon has a single field. The
 * factories without a component use DataBindingUtil's default component and forward to the
 * deprecated overloads.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dorvizo.donco.R;

/**
 * Binding for R.layout.layout_order_detail_store.
 * OrderDetailActivity reads these views under other names than WaimaiOrderDetailActivity; the
 * names it reads are extra fields that hold the same views (see the constructor).
 */
public abstract class LayoutOrderDetailStoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mIvStorePhone;

  @NonNull
  public final ImageView storePhoneIcon;

  @NonNull
  public final ImageView storeLocationIcon;

  @NonNull
  public final TextView tvStoreAddress;

  @NonNull
  public final TextView storeAddressText;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView storeNameText;

  /**
   * Takes four views for seven fields: the three paired views are each stored twice and
   * storeLocationIcon once. Adding another name for an existing view therefore means one more
   * assignment here and no new parameter.
   */
  protected LayoutOrderDetailStoreBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView mIvStorePhone, ImageView storeLocationIcon, TextView tvStoreAddress, TextView tvStoreName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIvStorePhone = mIvStorePhone;
    this.storePhoneIcon = mIvStorePhone;
    this.storeLocationIcon = storeLocationIcon;
    this.tvStoreAddress = tvStoreAddress;
    this.storeAddressText = tvStoreAddress;
    this.tvStoreName = tvStoreName;
    this.storeNameText = tvStoreName;
  }

  @NonNull
  public static LayoutOrderDetailStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderDetailStoreBinding>inflateInternal(inflater, R.layout.layout_order_detail_store, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderDetailStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the returned root in a
    // container itself.
    return ViewDataBinding.<LayoutOrderDetailStoreBinding>inflateInternal(inflater, R.layout.layout_order_detail_store, null, false, component);
  }

  public static LayoutOrderDetailStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderDetailStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view tree already built from this layout; the cast is to this abstract type, not
    // to a concrete subclass.
    return (LayoutOrderDetailStoreBinding)bind(component, view, R.layout.layout_order_detail_store);
  }
}
