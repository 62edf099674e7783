/*
 * Holds the six id-bearing views of the activity_success layout as public final fields. It also
 * offers static inflate and bind entry points that build the binding for that layout, and the
 * overloads without a component use DataBindingUtil's default component. The layout has no
 * includes, so the constructor only stores the views.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.R;

public abstract class ActivitySuccessBinding extends ViewDataBinding {
  @NonNull
  public final Button backHomeButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView expenseRecordText;

  @NonNull
  public final TextView takeCodeText;

  protected ActivitySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backHomeButton, ImageButton backButton, ImageView logoImage, TextView contentText,
      TextView expenseRecordText, TextView takeCodeText) {
    // _localFieldCount comes from the subclass, which passes 0 because nothing in this layout is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.backHomeButton = backHomeButton;
    this.backButton = backButton;
    this.logoImage = logoImage;
    this.contentText = contentText;
    this.expenseRecordText = expenseRecordText;
    this.takeCodeText = takeCodeText;
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_success, attaching it to root only when
    // attachToRoot is true, and returns the binding for the new view tree.
    return ViewDataBinding.<ActivitySuccessBinding>inflateInternal(inflater, R.layout.activity_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated views get no layout params
    // from a parent.
    return ViewDataBinding.<ActivitySuccessBinding>inflateInternal(inflater, R.layout.activity_success, null, false, component);
  }

  public static ActivitySuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of activity_success; ViewDataBinding.bind looks up the
    // binding class registered for that layout id.
    return (ActivitySuccessBinding)ViewDataBinding.bind(component, view, R.layout.activity_success);
  }
}
