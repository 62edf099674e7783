/*
 * Gives the store layout typed access to a list, a refresh container and two text views, and
 * offers static factories that inflate the layout or wrap a view already built from it. Every
 * factory reaches the library with this layout's id. The overloads without a component pass
 * DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;
import com.dorvizo.donco.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_store.
 */
public abstract class FragmentStoreBinding extends ViewDataBinding {
  /**
   * The store's list view, spelled recyclerView like the order list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The refresh container for the list.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Text view for the current store. It is set once through the constructor and never changes.
   */
  @NonNull
  public final TextView tvCurrentStore;

  @NonNull
  public final TextView tvPay;

  /**
   * The two text views share one type, so their order in this parameter list decides which text
   * view each field receives, and a swap would not be caught by a cast.
   */
  protected FragmentStoreBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView tvCurrentStore, TextView tvPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvCurrentStore = tvCurrentStore;
    this.tvPay = tvPay;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is unchecked and relies on the store layout id producing this binding type.
    return ViewDataBinding.<FragmentStoreBinding>inflateInternal(inflater, R.layout.fragment_store, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the root to a view tree.
    return ViewDataBinding.<FragmentStoreBinding>inflateInternal(inflater, R.layout.fragment_store, null, false, component);
  }

  public static FragmentStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a store layout for the cast to succeed.
    return (FragmentStoreBinding)bind(component, view, R.layout.fragment_store);
  }
}
