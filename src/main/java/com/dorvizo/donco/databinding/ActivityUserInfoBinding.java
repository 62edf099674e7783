/*
 * Exposes ten views of the activity_user_info layout, one of them a CircularImage from the app's
 * widget package. It also offers static helpers that inflate or bind that layout. Every inflate
 * path ends in ViewDataBinding.inflateInternal with R.layout.activity_user_info. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). All fields are final and are
 * assigned once, in the constructor, from whatever views a subclass passes in.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.R;
import com.dorvizo.donco.widget.CircularImage;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText usernameEdit;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CircularImage headImage;

  @NonNull
  public final LinearLayout sexLayout;

  @NonNull
  public final LinearLayout birthdayLayout;

  @NonNull
  public final TextView birthdayView;

  @NonNull
  public final TextView sexView;

  @NonNull
  public final TextView titleView;

  /**
   * Each parameter is stored in the field of the same name. _localFieldCount goes unchanged to
   * ViewDataBinding, and the subclass passes 0, so nothing here is observed.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button saveButton, EditText usernameEdit, EditText emailEdit, ImageButton backButton,
      CircularImage headImage, LinearLayout sexLayout, LinearLayout birthdayLayout,
      TextView birthdayView, TextView sexView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.usernameEdit = usernameEdit;
    this.emailEdit = emailEdit;
    this.backButton = backButton;
    this.headImage = headImage;
    this.sexLayout = sexLayout;
    this.birthdayLayout = birthdayLayout;
    this.birthdayView = birthdayView;
    this.sexView = sexView;
    this.titleView = titleView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the library's default component; the deprecated overload does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root carries no parent layout parameters.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a tree inflated from activity_user_info.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
