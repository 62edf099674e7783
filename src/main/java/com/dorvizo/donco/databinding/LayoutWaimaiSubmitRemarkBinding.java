/*
 * Holds the two views of layout_waimai_submit_remark, the remark EditText and the
 * RoundLinearLayout with id ll_remark, and offers static inflate and bindView entry points that
 * all resolve to that layout id. The shorter overloads fill in DataBindingUtil's default
 * component, and where needed a null unattached parent, before delegating. The fields are set once
 * in the protected constructor.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.R;
import com.dorvizo.donco.widget.RoundLinearLayout;

public abstract class LayoutWaimaiSubmitRemarkBinding extends ViewDataBinding {
  /**
   * Bound to the view with id et_remark, which maps to slot 2.
   */
  @NonNull
  public final EditText etRemark;

  /**
   * Bound to the view with id ll_remark, which maps to slot 1.
   */
  @NonNull
  public final RoundLinearLayout remarkLayout;

  /**
   * The Impl passes etRemark from slot 2 and remarkLayout from slot 1; the parameter order must
   * match.
   */
  protected LayoutWaimaiSubmitRemarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etRemark, RoundLinearLayout remarkLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etRemark = etRemark;
    this.remarkLayout = remarkLayout;
  }

  @NonNull
  public static LayoutWaimaiSubmitRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWaimaiSubmitRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater drops the root element's layout params.
    return ViewDataBinding.<LayoutWaimaiSubmitRemarkBinding>inflateInternal(inflater, R.layout.layout_waimai_submit_remark, null, false, component);
  }

  @NonNull
  public static LayoutWaimaiSubmitRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWaimaiSubmitRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no effect and the tree is returned unattached.
    return ViewDataBinding.<LayoutWaimaiSubmitRemarkBinding>inflateInternal(inflater, R.layout.layout_waimai_submit_remark, root, attachToRoot, component);
  }

  public static LayoutWaimaiSubmitRemarkBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWaimaiSubmitRemarkBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout, because bind is keyed by this layout id and its result
    // is cast to this type.
    return (LayoutWaimaiSubmitRemarkBinding)bind(component, view, R.layout.layout_waimai_submit_remark);
  }
}
