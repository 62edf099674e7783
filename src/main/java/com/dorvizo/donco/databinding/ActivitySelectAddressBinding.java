/*
 * Holds typed references to the address picker's input field, back button, map view and list, and
 * provides ways to create one. inflate builds them from R.layout.activity_select_address, and bind
 * wraps a tree that already exists. Both routes reach ViewDataBinding, and the overloads without a
 * component fill in DataBindingUtil.getDefaultComponent().
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvizo.donco.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

/**
 * Binding for R.layout.activity_select_address.
 */
public abstract class ActivitySelectAddressBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Forwards _localFieldCount and stores the four views in this parameter order without checking
   * them, so the subclass must pass all of them non-null.
   */
  protected ActivitySelectAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etAddress, ImageButton ibBack, MapView mapView, RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAddress = etAddress;
    this.ibBack = ibBack;
    this.mapView = mapView;
    this.recycleView = recycleView;
  }

  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot controls whether the inflated layout is added to root or root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectAddressBinding>inflateInternal(inflater, R.layout.activity_select_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attachment returns a detached tree for the caller to place.
    return ViewDataBinding.<ActivitySelectAddressBinding>inflateInternal(inflater, R.layout.activity_select_address, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of creating one.
   */
  public static ActivitySelectAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind gets the layout id to pick the binding, and the result is cast to this
    // type.
    return (ActivitySelectAddressBinding)ViewDataBinding.bind(component, view, R.layout.activity_select_address);
  }
}
