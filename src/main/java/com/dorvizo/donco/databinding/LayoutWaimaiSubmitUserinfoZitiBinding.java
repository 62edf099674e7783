/*
 * Wraps layout_waimai_submit_userinfo_ziti, exposing two MyClearEditText inputs for a contact name
 * and phone, plus a pickup-time row and its title and value texts. Static inflate and bindView
 * overloads all resolve to that layout id, and the shorter ones supply DataBindingUtil's default
 * component. The protected constructor assigns the five fields once.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.R;
import com.dorvizo.donco.widget.MyClearEditText;

public abstract class LayoutWaimaiSubmitUserinfoZitiBinding extends ViewDataBinding {
  /**
   * Bound to the view with id et_picker_name, at slot 1.
   */
  @NonNull
  public final MyClearEditText etContactName;

  /**
   * Bound to the view with id et_picker_phone, at slot 2.
   */
  @NonNull
  public final MyClearEditText etContactPhone;

  /**
   * Bound to the view with id mTvPickupTime, at slot 5.
   */
  @NonNull
  public final TextView tvPickupTime;

  /**
   * Bound to the view with id mTvPickupTimeTitle, at slot 4.
   */
  @NonNull
  public final TextView pickupTimeTitle;

  /**
   * Bound to the view with id rl_pickup_time, at slot 3.
   */
  @NonNull
  public final RelativeLayout rlPickupTime;

  /**
   * etContactName and etContactPhone share a type, so swapping their order would compile and bind the
   * wrong inputs.
   */
  protected LayoutWaimaiSubmitUserinfoZitiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MyClearEditText etContactName, MyClearEditText etContactPhone,
      TextView tvPickupTime, TextView pickupTimeTitle, RelativeLayout rlPickupTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContactName = etContactName;
    this.etContactPhone = etContactPhone;
    this.tvPickupTime = tvPickupTime;
    this.pickupTimeTitle = pickupTimeTitle;
    this.rlPickupTime = rlPickupTime;
  }

  @NonNull
  public static LayoutWaimaiSubmitUserinfoZitiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, no attach and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWaimaiSubmitUserinfoZitiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // An unattached inflate ignores the root element's layout params.
    return ViewDataBinding.<LayoutWaimaiSubmitUserinfoZitiBinding>inflateInternal(inflater, R.layout.layout_waimai_submit_userinfo_ziti, null, false, component);
  }

  @NonNull
  public static LayoutWaimaiSubmitUserinfoZitiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWaimaiSubmitUserinfoZitiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot is ignored and the tree comes back detached.
    return ViewDataBinding.<LayoutWaimaiSubmitUserinfoZitiBinding>inflateInternal(inflater, R.layout.layout_waimai_submit_userinfo_ziti, root, attachToRoot, component);
  }

  public static LayoutWaimaiSubmitUserinfoZitiBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWaimaiSubmitUserinfoZitiBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The view has to come from this layout, because bind is keyed by this layout id before the
    // cast.
    return (LayoutWaimaiSubmitUserinfoZitiBinding)bind(component, view, R.layout.layout_waimai_submit_userinfo_ziti);
  }
}
