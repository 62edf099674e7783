/*
 * Holds five views of the submit user-info layout: a TextView, two EditTexts and two containers.
 * Static factories inflate the layout or wrap an existing root view. Overloads without a component
 * fill in DataBindingUtil's default component and delegate to their deprecated twins, which give
 * the layout id to ViewDataBinding. The concrete subclass resolves the views and passes them to
 * the protected constructor. The constructor stores them in final public fields.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dorvizo.donco.R;

/**
 * Binding for R.layout.layout_submit_userinfo.
 */
public abstract class LayoutSubmitUserinfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView consigneeInfoText;

  /**
   * EditText, so its text comes from the user; no binding here writes it.
   */
  @NonNull
  public final EditText nameInput;

  /**
   * A second EditText, independent of nameInput.
   */
  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final LinearLayout pickupContactLayout;

  /**
   * A RelativeLayout container, separate from pickupContactLayout, which is a LinearLayout.
   */
  @NonNull
  public final RelativeLayout addConsigneeLayout;

  /**
   * Parameter order: consigneeInfoText, nameInput, phoneInput, pickupContactLayout,
   * addConsigneeLayout; the subclass must pass views in this order.
   */
  protected LayoutSubmitUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView consigneeInfoText, EditText nameInput, EditText phoneInput, LinearLayout pickupContactLayout, RelativeLayout addConsigneeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consigneeInfoText = consigneeInfoText;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.pickupContactLayout = pickupContactLayout;
    this.addConsigneeLayout = addConsigneeLayout;
  }

  @NonNull
  public static LayoutSubmitUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the root is attached only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSubmitUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_submit_userinfo and returns its binding cast to this class.
    return ViewDataBinding.<LayoutSubmitUserinfoBinding>inflateInternal(inflater, R.layout.layout_submit_userinfo, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSubmitUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSubmitUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached, so the caller inserts the root.
    return ViewDataBinding.<LayoutSubmitUserinfoBinding>inflateInternal(inflater, R.layout.layout_submit_userinfo, null, false, component);
  }

  public static LayoutSubmitUserinfoBinding bind(@NonNull View view) {
    // view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSubmitUserinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing root through ViewDataBinding.bind and casts the result.
    return (LayoutSubmitUserinfoBinding)ViewDataBinding.bind(component, view, R.layout.layout_submit_userinfo);
  }
}
