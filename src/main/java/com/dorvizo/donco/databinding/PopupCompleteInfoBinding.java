/*
 * Binding for the complete-info popup layout: it exposes the fill-out button, the close icon and
 * the main image as typed fields. The static factories inflate the layout or wrap an existing
 * tree, and those without a component argument forward with DataBindingUtil.getDefaultComponent().
 * The data binding library creates the concrete instance from this layout's id.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.R;

/**
 * The root FrameLayout is held only by the subclass; callers use getRoot().
 */
public abstract class PopupCompleteInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFillOut;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMainImage;

  /**
   * Parameter order matches the cast order in the subclass, and the views are matched by position.
   */
  protected PopupCompleteInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFillOut, ImageView ivClose, ImageView ivMainImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFillOut = btnFillOut;
    this.ivClose = ivClose;
    this.ivMainImage = ivMainImage;
  }

  @NonNull
  public static PopupCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates by layout id and returns the generated subclass.
    return ViewDataBinding.<PopupCompleteInfoBinding>inflateInternal(inflater, R.layout.popup_complete_info, root, attachToRoot, component);
  }

  @NonNull
  public static PopupCompleteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Leaves the inflated popup tree unattached, so the caller can give it to a popup window or a
    // parent.
    return ViewDataBinding.<PopupCompleteInfoBinding>inflateInternal(inflater, R.layout.popup_complete_info, null, false, component);
  }

  public static PopupCompleteInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupCompleteInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupCompleteInfoBinding)bind(component, view, R.layout.popup_complete_info);
  }
}
