/*
 * Binds layout view_black, exposing a single plain View as blackView. Static inflate overloads go
 * through inflateInternal with this layout id, and the bindView overloads go through bind with the
 * same id.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.R;

public abstract class ViewBlackBinding extends ViewDataBinding {
  /**
   * The one view from the layout, typed only as View.
   */
  @NonNull
  public final View blackView;

  /**
   * The single view argument is stored unchanged as blackView.
   */
  protected ViewBlackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View blackView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blackView = blackView;
  }

  @NonNull
  public static ViewBlackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the default component, which is null unless one
    // was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflated root keeps no parent layout params.
    return ViewDataBinding.<ViewBlackBinding>inflateInternal(inflater, R.layout.view_black, null, false, component);
  }

  @NonNull
  public static ViewBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the tree is added to root.
    return ViewDataBinding.<ViewBlackBinding>inflateInternal(inflater, R.layout.view_black, root, attachToRoot, component);
  }

  public static ViewBlackBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBlackBinding bindView(@NonNull View view, @Nullable Object component) {
    // The view must be inflated from view_black for bind to return this type.
    return (ViewBlackBinding)bind(component, view, R.layout.view_black);
  }
}
