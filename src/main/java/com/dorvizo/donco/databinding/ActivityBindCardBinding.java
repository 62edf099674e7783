/*
 * Declares the typed view handles for the bind-card screen and the static entry points that
 * produce them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_bind_card, and every bind overload ends in ViewDataBinding.bind. The overloads
 * without a component first fetch DataBindingUtil.getDefaultComponent(). A concrete subclass fills
 * the eight final fields once, through the protected constructor.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dorvizo.donco.R;
import com.dorvizo.donco.widget.CountDownTextView;

/**
 * Binding for R.layout.activity_bind_card.
 */
public abstract class ActivityBindCardBinding extends ViewDataBinding {
  @NonNull
  public final Button applyButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final EditText cardNumberEdit;

  @NonNull
  public final CountDownTextView codeCountDown;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final TextView sendPhoneText;

  /**
   * Views arrive in this parameter order, which is alphabetical by field and not the order in the
   * layout. Two Buttons and two EditTexts share a type, so a subclass that swaps applyButton with
   * confirmButton, or cardNumberEdit with codeEdit, still compiles but binds the wrong view.
   */
  protected ActivityBindCardBinding(Object _bindingComponent, View _root, int _localFieldCount, Button applyButton, ImageButton backButton, EditText cardNumberEdit, CountDownTextView codeCountDown, EditText codeEdit, Button confirmButton, ImageView scanImage, TextView sendPhoneText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.backButton = backButton;
    this.cardNumberEdit = cardNumberEdit;
    this.codeCountDown = codeCountDown;
    this.codeEdit = codeEdit;
    this.confirmButton = confirmButton;
    this.scanImage = scanImage;
    this.sendPhoneText = sendPhoneText;
  }

  @NonNull
  public static ActivityBindCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not know which component is registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflater unchanged. When attachToRoot is true, the new tree
    // is added to root as part of this call.
    return ViewDataBinding.<ActivityBindCardBinding>inflateInternal(inflater, R.layout.activity_bind_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must place the returned root view itself.
    return ViewDataBinding.<ActivityBindCardBinding>inflateInternal(inflater, R.layout.activity_bind_card, null, false, component);
  }

  public static ActivityBindCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from activity_bind_card, because the binding is
    // chosen by this layout id.
    return (ActivityBindCardBinding)ViewDataBinding.bind(component, view, R.layout.activity_bind_card);
  }
}
