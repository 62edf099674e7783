/*
 * Holds the status icon and status text of the status layout and the static factories that inflate
 * or bind it. The pairs are ivStatus with statusIcon and tvStatus with statusText, each final and
 * filled from one argument, so reads through either name yield the same view. The component-free
 * overloads pass DataBindingUtil's default component to the deprecated ones, which inflate or bind
 * R.layout.layout_order_detail_status.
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
 * Binding for R.layout.layout_order_detail_status.
 * OrderDetailActivity reads these views under other names than WaimaiOrderDetailActivity; the
 * names it reads are extra fields that hold the same views (see the constructor).
 */
public abstract class LayoutOrderDetailStatusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView statusText;

  /**
   * The subclass supplies the ImageView from bindings slot 1 and the TextView from slot 2; their
   * order here must match that call.
   */
  protected LayoutOrderDetailStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivStatus, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatus = ivStatus;
    this.statusIcon = ivStatus;
    this.tvStatus = tvStatus;
    this.statusText = tvStatus;
  }

  @NonNull
  public static LayoutOrderDetailStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root right away. With false, root only
    // supplies layout params for the inflated root.
    return ViewDataBinding.<LayoutOrderDetailStatusBinding>inflateInternal(inflater, R.layout.layout_order_detail_status, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderDetailStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderDetailStatusBinding>inflateInternal(inflater, R.layout.layout_order_detail_status, null, false, component);
  }

  public static LayoutOrderDetailStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderDetailStatusBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutOrderDetailStatusBinding)bind(component, view, R.layout.layout_order_detail_status);
  }
}
