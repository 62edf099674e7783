/*
 * Holds six views of the submit product-info layout: three TextViews, a list of goods, a
 * LinearLayout and a RelativeLayout. Static factories either inflate the layout or wrap an
 * existing root. Overloads without a component fill in DataBindingUtil's default component and
 * call their deprecated twins, which give the layout id to ViewDataBinding. The concrete subclass
 * resolves the views and passes them to the protected constructor in its parameter order. The
 * constructor stores each one in a final public field for screens to read and fill.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvizo.donco.R;

/**
 * Binding for R.layout.layout_submit_productinfo.
 */
public abstract class LayoutSubmitProductinfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView couponNameText;

  /**
   * A LinearLayout container; its children are not exposed as separate fields.
   */
  @NonNull
  public final LinearLayout deliveryInfoLayout;

  /**
   * The goods list; it shows nothing until the caller sets an adapter and layout manager.
   */
  @NonNull
  public final RecyclerView goodsRecyclerView;

  @NonNull
  public final TextView priceText;

  /**
   * A RelativeLayout container, separate from couponNameText, which is a TextView.
   */
  @NonNull
  public final RelativeLayout couponLayout;

  @NonNull
  public final TextView storeNameText;

  /**
   * Parameter order: couponNameText, deliveryInfoLayout, goodsRecyclerView, priceText,
   * couponLayout, storeNameText; the subclass must follow it exactly.
   */
  protected LayoutSubmitProductinfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView couponNameText, LinearLayout deliveryInfoLayout, RecyclerView goodsRecyclerView, TextView priceText, RelativeLayout couponLayout, TextView storeNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponNameText = couponNameText;
    this.deliveryInfoLayout = deliveryInfoLayout;
    this.goodsRecyclerView = goodsRecyclerView;
    this.priceText = priceText;
    this.couponLayout = couponLayout;
    this.storeNameText = storeNameText;
  }

  @NonNull
  public static LayoutSubmitProductinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; attachToRoot decides whether the root joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSubmitProductinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_submit_productinfo and returns its binding typed to this class.
    return ViewDataBinding.<LayoutSubmitProductinfoBinding>inflateInternal(inflater, R.layout.layout_submit_productinfo, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSubmitProductinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSubmitProductinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller adds the root view.
    return ViewDataBinding.<LayoutSubmitProductinfoBinding>inflateInternal(inflater, R.layout.layout_submit_productinfo, null, false, component);
  }

  public static LayoutSubmitProductinfoBinding bind(@NonNull View view) {
    // view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSubmitProductinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing root via ViewDataBinding.bind and casts the result.
    return (LayoutSubmitProductinfoBinding)ViewDataBinding.bind(component, view, R.layout.layout_submit_productinfo);
  }
}
