/*
 * Holds typed references to the views of the activity_take_out layout and offers static entry
 * points that inflate or bind that layout. Every inflate path ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_take_out. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() and otherwise add nothing. Four of the
 * fields are bindings of included layouts rather than views. The constructor links each of them to
 * this binding, so a subclass can drive them from its own binding pass. All fields are final and
 * set once, when a subclass constructor hands them in.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.takeout.view.ListContainer;

public abstract class ActivityTakeOutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton backButton;

  /**
   * A nested binding object, not a view; the views inside the included layout are reached through
   * its own fields.
   */
  @NonNull
  public final LayoutWaimaiHomeStoreInfoBinding storeInfoBinding;

  @NonNull
  public final ViewBlackBinding blackBinding;

  @NonNull
  public final ViewCarpopBinding carpopBinding;

  @NonNull
  public final ViewCarBinding carBinding;

  @NonNull
  public final ListContainer listContainer;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView noticeView;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, where it sizes the table of observed
   * fields; the subclass passes 4, one for each included binding. Each setContainedBinding call
   * runs right after its field is assigned and marks this binding as the container of that
   * included binding.
   */
  protected ActivityTakeOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageButton backButton,
      LayoutWaimaiHomeStoreInfoBinding storeInfoBinding, ViewBlackBinding blackBinding,
      ViewCarpopBinding carpopBinding, ViewCarBinding carBinding, ListContainer listContainer,
      LinearLayout containerLayout, CoordinatorLayout coordinatorLayout, TextView titleView,
      TextView noticeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.storeInfoBinding = storeInfoBinding;
    setContainedBinding(this.storeInfoBinding);
    this.blackBinding = blackBinding;
    setContainedBinding(this.blackBinding);
    this.carpopBinding = carpopBinding;
    setContainedBinding(this.carpopBinding);
    this.carBinding = carBinding;
    setContainedBinding(this.carBinding);
    this.listContainer = listContainer;
    this.containerLayout = containerLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.titleView = titleView;
    this.noticeView = noticeView;
  }

  @NonNull
  public static ActivityTakeOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the library's default component; the deprecated four-argument overload does the
    // inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTakeOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters and may be null.
    return ViewDataBinding.<ActivityTakeOutBinding>inflateInternal(inflater, R.layout.activity_take_out, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTakeOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTakeOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the returned root carries no layout parameters
    // from a parent.
    return ViewDataBinding.<ActivityTakeOutBinding>inflateInternal(inflater, R.layout.activity_take_out, null, false, component);
  }

  public static ActivityTakeOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTakeOutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a tree inflated from activity_take_out; the base
    // bind works from that layout id.
    return (ActivityTakeOutBinding)bind(component, view, R.layout.activity_take_out);
  }
}
