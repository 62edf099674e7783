/*
 * Exposes the store search screen's four views as typed fields and provides inflate and bind entry
 * points for R.layout.activity_search_store. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its counterpart, which calls into ViewDataBinding.
 * Instances come only from a subclass through the protected constructor.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvizo.donco.R;
import com.dorvizo.donco.widget.MyClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_search_store.
 */
public abstract class ActivitySearchStoreBinding extends ViewDataBinding {
  @NonNull
  public final MyClearEditText etSearch;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Each view is stored exactly as passed, with no null check here, so the subclass must supply
   * all four in this parameter order.
   */
  protected ActivitySearchStoreBinding(Object _bindingComponent, View _root, int _localFieldCount, MyClearEditText etSearch, ImageButton ibBack, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ibBack = ibBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivitySearchStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated layout becomes a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchStoreBinding>inflateInternal(inflater, R.layout.activity_search_store, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree that has no container layout
    // parameters.
    return ViewDataBinding.<ActivitySearchStoreBinding>inflateInternal(inflater, R.layout.activity_search_store, null, false, component);
  }

  /**
   * Wraps an already inflated activity_search_store view instead of inflating a new one.
   */
  public static ActivitySearchStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets ViewDataBinding.bind choose the matching binding; the cast
    // narrows the result to this type.
    return (ActivitySearchStoreBinding)ViewDataBinding.bind(component, view, R.layout.activity_search_store);
  }
}
