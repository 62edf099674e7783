/*
 * Wraps the single remark TextView of the remark layout and provides the static inflate and bind
 * factories for it. tvRemark and remarkText are final and assigned from one constructor argument,
 * so they always hold the same object. Factories without a component argument delegate to the
 * deprecated overloads with DataBindingUtil's default component. Those in turn call
 * inflateInternal or bind with R.layout.layout_order_detail_remark.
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
 * Binding for R.layout.layout_order_detail_remark.
 * OrderDetailActivity reads these views under other names than WaimaiOrderDetailActivity; the
 * names it reads are extra fields that hold the same views (see the constructor).
 */
public abstract class LayoutOrderDetailRemarkBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView remarkText;

  /**
   * The subclass passes bindings slot 1, the view with id tv_remark, as the only view argument.
   */
  protected LayoutOrderDetailRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvRemark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRemark = tvRemark;
    this.remarkText = tvRemark;
  }

  @NonNull
  public static LayoutOrderDetailRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderDetailRemarkBinding>inflateInternal(inflater, R.layout.layout_order_detail_remark, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderDetailRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderDetailRemarkBinding>inflateInternal(inflater, R.layout.layout_order_detail_remark, null, false, component);
  }

  public static LayoutOrderDetailRemarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderDetailRemarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches the return type. The view should come from
    // R.layout.layout_order_detail_remark, since that is the layout id bind is asked for.
    return (LayoutOrderDetailRemarkBinding)bind(component, view, R.layout.layout_order_detail_remark);
  }
}
