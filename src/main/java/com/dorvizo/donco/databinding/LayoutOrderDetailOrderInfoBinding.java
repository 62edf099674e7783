/*
 * Exposes the seven views of the order info layout (two row containers and five text views) and
 * the static inflate and bind entry points for that layout. Each pair of public fields is final
 * and filled in the same constructor step, so the two names can never point at different views.
 * The concrete subclass calls the constructor with views picked from its bindings array. The
 * factories funnel through inflateInternal or bind with R.layout.layout_order_detail_order_info.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dorvizo.donco.R;

/**
 * Binding for R.layout.layout_order_detail_order_info.
 * OrderDetailActivity reads these views under other names than WaimaiOrderDetailActivity; the
 * names it reads are extra fields that hold the same views (see the constructor).
 */
public abstract class LayoutOrderDetailOrderInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llOrderStatus;

  @NonNull
  public final LinearLayout statusRow;

  @NonNull
  public final LinearLayout llPayMethod;

  @NonNull
  public final LinearLayout payMethodRow;

  @NonNull
  public final TextView mTvCopyOrderNum;

  @NonNull
  public final TextView copyOrderNumButton;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView orderCodeText;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tvPayMethod;

  @NonNull
  public final TextView payMethodText;

  /**
   * The subclass passes array slots in a different order from the layout: llOrderStatus comes from
   * slot 4, llPayMethod from 6, mTvCopyOrderNum from 2, tvCreateTime from 3, tvOrderCode from 1,
   * tvOrderStatus from 5 and tvPayMethod from 7. Any new parameter must be inserted at the
   * matching position here and in that call.
   */
  protected LayoutOrderDetailOrderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llOrderStatus, LinearLayout llPayMethod, TextView mTvCopyOrderNum, TextView tvCreateTime, TextView tvOrderCode, TextView tvOrderStatus, TextView tvPayMethod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llOrderStatus = llOrderStatus;
    this.statusRow = llOrderStatus;
    this.llPayMethod = llPayMethod;
    this.payMethodRow = llPayMethod;
    this.mTvCopyOrderNum = mTvCopyOrderNum;
    this.copyOrderNumButton = mTvCopyOrderNum;
    this.tvCreateTime = tvCreateTime;
    this.createTimeText = tvCreateTime;
    this.tvOrderCode = tvOrderCode;
    this.orderCodeText = tvOrderCode;
    this.tvOrderStatus = tvOrderStatus;
    this.statusText = tvOrderStatus;
    this.tvPayMethod = tvPayMethod;
    this.payMethodText = tvPayMethod;
  }

  @NonNull
  public static LayoutOrderDetailOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderDetailOrderInfoBinding>inflateInternal(inflater, R.layout.layout_order_detail_order_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderDetailOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root is unattached and has no parent layout params, so the
    // caller adds it to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderDetailOrderInfoBinding>inflateInternal(inflater, R.layout.layout_order_detail_order_info, null, false, component);
  }

  /**
   * Use on a view tree already inflated from this layout; the default binding component is passed
   * along.
   */
  public static LayoutOrderDetailOrderInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderDetailOrderInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutOrderDetailOrderInfoBinding)bind(component, view, R.layout.layout_order_detail_order_info);
  }
}
