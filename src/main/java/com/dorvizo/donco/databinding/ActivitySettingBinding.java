/*
 * Exposes the views of R.layout.activity_setting as final fields, including a Switch and a
 * LinearLayout, with static inflate and bind factories for that layout. Overloads lacking a
 * component use DataBindingUtil's default component and forward to deprecated twins that pass the
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. Fields are set once, in
 * the constructor.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvizo.donco.R;

/**
 * Binding for R.layout.activity_setting.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  /**
   * Holds the view with id tv_logout, which is slot 6 in the subclass.
   */
  @NonNull
  public final TextView logoutText;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * An android.widget.Switch from id switch_button (slot 5).
   */
  @NonNull
  public final Switch switchButton;

  /**
   * Holds the LinearLayout with id vip_card_status_layout (slot 3); vipCardStatusText below is
   * slot 4.
   */
  @NonNull
  public final LinearLayout vipCardStatusLayout;

  @NonNull
  public final TextView vipCardStatusText;

  /**
   * Views arrive in field-name order, so slot 6 (tv_logout) comes second and slot 2 (recycle_view)
   * comes fourth.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton ibBack, TextView logoutText, TextView policyText, RecyclerView recycleView, Switch switchButton, LinearLayout vipCardStatusLayout, TextView vipCardStatusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.logoutText = logoutText;
    this.policyText = policyText;
    this.recycleView = recycleView;
    this.switchButton = switchButton;
    this.vipCardStatusLayout = vipCardStatusLayout;
    this.vipCardStatusText = vipCardStatusText;
  }

  /**
   * Goes through the deprecated overload with the default component, and that overload names
   * R.layout.activity_setting.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  /**
   * Uses the default component; the cast that follows assumes an activity_setting root.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingBinding)ViewDataBinding.bind(component, view, R.layout.activity_setting);
  }
}
