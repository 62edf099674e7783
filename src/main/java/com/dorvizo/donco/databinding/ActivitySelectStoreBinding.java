/*
 * Exposes the views of R.layout.activity_select_store as final fields and offers static factories
 * that inflate or bind that layout. Every overload without a component fetches DataBindingUtil's
 * default component and forwards to its deprecated twin, which hands the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The fields are set once, in the
 * constructor, from views the subclass has already cast.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvizo.donco.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_select_store.
 */
public abstract class ActivitySelectStoreBinding extends ViewDataBinding {
  /**
   * Holds the view with id current_location, which is bindings slot 3 in the subclass.
   */
  @NonNull
  public final TextView currentLocation;

  @NonNull
  public final ImageButton ibBack;

  /**
   * Holds the view with id tv_modify (slot 4).
   */
  @NonNull
  public final TextView modifyText;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the view with id tv_search (slot 2).
   */
  @NonNull
  public final TextView searchText;

  /**
   * Views arrive in field-name order rather than slot order, so currentLocation from slot 3 comes
   * before ibBack from slot 1.
   */
  protected ActivitySelectStoreBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView currentLocation, ImageButton ibBack, TextView modifyText, RecyclerView recycleView, SmartRefreshLayout refreshLayout, TextView searchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentLocation = currentLocation;
    this.ibBack = ibBack;
    this.modifyText = modifyText;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.searchText = searchText;
  }

  @NonNull
  public static ActivitySelectStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectStoreBinding>inflateInternal(inflater, R.layout.activity_select_store, root, attachToRoot, component);
  }

  /**
   * With no parent and no attach, the root is returned detached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivitySelectStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectStoreBinding>inflateInternal(inflater, R.layout.activity_select_store, null, false, component);
  }

  public static ActivitySelectStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_select_store layout.
    return (ActivitySelectStoreBinding)ViewDataBinding.bind(component, view, R.layout.activity_select_store);
  }
}
