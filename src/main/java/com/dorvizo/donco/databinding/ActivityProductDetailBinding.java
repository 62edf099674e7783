/*
 * Gives typed access to the submit and back buttons, the rlPropery container with its tvPropery
 * text, a title text and two included sub-layout bindings of activity_product_detail. It creates
 * the binding either by inflating that layout or by wrapping an inflated view. Overloads without a
 * component argument fill in DataBindingUtil's default component and forward to the ones that take
 * it.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dorvizo.donco.R;

/**
 * Binding for R.layout.activity_product_detail, with 2 included layout binding(s).
 */
public abstract class ActivityProductDetailBinding extends ViewDataBinding {
  /**
   * Included sub-layouts are typed by their binding classes, so their views are reached through
   * these fields rather than directly.
   */
  @NonNull
  public final LayoutDetailImageTextBinding layoutDetail;

  @NonNull
  public final LayoutDetailProductBinding layoutProduct;

  @NonNull
  public final Button mBtnSubmit;

  @NonNull
  public final ImageButton mIbBack;

  @NonNull
  public final RelativeLayout rlPropery;

  @NonNull
  public final TextView tvPropery;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only the two included bindings are registered with setContainedBinding, which makes this
   * binding their container for rebind requests. The five plain views are only stored.
   */
  protected ActivityProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutDetailImageTextBinding layoutDetail, LayoutDetailProductBinding layoutProduct, Button mBtnSubmit, ImageButton mIbBack, RelativeLayout rlPropery, TextView tvPropery, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDetail = layoutDetail;
    setContainedBinding(this.layoutDetail);
    this.layoutProduct = layoutProduct;
    setContainedBinding(this.layoutProduct);
    this.mBtnSubmit = mBtnSubmit;
    this.mIbBack = mIbBack;
    this.rlPropery = rlPropery;
    this.tvPropery = tvPropery;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id together with the caller's parent and attachToRoot flag, and hands on
    // the component as given.
    return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, null, false, component);
  }

  public static ActivityProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // This unqualified bind resolves to ViewDataBinding's static bind(component, view, layoutId).
    // The cast assumes the view came from activity_product_detail.
    return (ActivityProductDetailBinding)bind(component, view, R.layout.activity_product_detail);
  }
}
