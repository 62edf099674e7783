/*
 * Exposes six views of the activity_unbind_card layout, one of them a CountDownTextView from the
 * app's widget package. It also offers static helpers that inflate or bind that layout. Every
 * inflate path ends in ViewDataBinding.inflateInternal with R.layout.activity_unbind_card. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). The fields are final
 * and are set once by a subclass constructor, so they stay valid for the life of the binding.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.R;
import com.dorvizo.donco.widget.CountDownTextView;

public abstract class ActivityUnbindCardBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CountDownTextView sendCodeView;

  @NonNull
  public final TextView codeView;

  @NonNull
  public final TextView phoneView;

  /**
   * The views come in the order of the parameters. If a subclass passes a slot of the wrong type,
   * its cast fails with ClassCastException before this body runs.
   */
  protected ActivityUnbindCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, EditText codeEdit, ImageButton backButton,
      CountDownTextView sendCodeView, TextView codeView, TextView phoneView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.codeEdit = codeEdit;
    this.backButton = backButton;
    this.sendCodeView = sendCodeView;
    this.codeView = codeView;
    this.phoneView = phoneView;
  }

  @NonNull
  public static ActivityUnbindCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUnbindCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityUnbindCardBinding>inflateInternal(inflater, R.layout.activity_unbind_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUnbindCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUnbindCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<ActivityUnbindCardBinding>inflateInternal(inflater, R.layout.activity_unbind_card, null, false, component);
  }

  public static ActivityUnbindCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnbindCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a tree inflated from activity_unbind_card.
    return (ActivityUnbindCardBinding)bind(component, view, R.layout.activity_unbind_card);
  }
}
