/*
 * Binding for the shop-manager WeChat screen: it exposes the back button, QR-code image, save text
 * and title as typed fields. The static factories either inflate the layout or wrap an existing
 * tree, and those without a component argument forward with DataBindingUtil.getDefaultComponent().
 * Creating the actual instance is left to the data binding library through this layout's id.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.R;

/**
 * The root layout is not a field here, so callers reach it through getRoot().
 */
public abstract class ActivityShopManagerWeChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are passed in by position; the subclass call must keep this exact order.
   */
  protected ActivityShopManagerWeChatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton ibBack, ImageView ivQrCode, TextView tvSave,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.ivQrCode = ivQrCode;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityShopManagerWeChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShopManagerWeChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates by layout id and returns the generated subclass, typed here by the
    // explicit type argument.
    return ViewDataBinding.<ActivityShopManagerWeChatBinding>inflateInternal(inflater, R.layout.activity_shop_manager_we_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShopManagerWeChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShopManagerWeChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller attaches the returned root.
    return ViewDataBinding.<ActivityShopManagerWeChatBinding>inflateInternal(inflater, R.layout.activity_shop_manager_we_chat, null, false, component);
  }

  public static ActivityShopManagerWeChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopManagerWeChatBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of creating a new one.
    return (ActivityShopManagerWeChatBinding)bind(component, view, R.layout.activity_shop_manager_we_chat);
  }
}
