/*
 * Declares typed, non-null view references for the personal-info screen layout and static
 * factories that build the binding by inflating that layout or by wrapping a view tree that is
 * already inflated. Every factory that omits a component fills it in with
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one. Those
 * overloads hand the layout id to the data binding library, which creates the concrete binding
 * instance. The constructor stores each resolved view once, so callers read the views from the
 * fields instead of searching the tree themselves.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.R;

/**
 * Abstract so that only the library-generated subclass creates instances; that subclass resolves
 * the views and passes them to the protected constructor.
 */
public abstract class ActivityPersonalInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RelativeLayout rlAddWeChat;

  @NonNull
  public final RelativeLayout rlDistance;

  @NonNull
  public final RelativeLayout rlLiveWith;

  @NonNull
  public final RelativeLayout rlSelectBirthday;

  @NonNull
  public final RelativeLayout rlSelectCity;

  @NonNull
  public final RelativeLayout rlSelectStore;

  @NonNull
  public final RelativeLayout rlSex;

  /**
   * Unlike the other fields, this one holds the layout's root view, which the subclass takes from
   * slot 0 of the mapped-view array.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tvAddWx;

  @NonNull
  public final TextView tvAddWxTitle;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayTitle;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCityTitle;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceTitle;

  @NonNull
  public final TextView tvLiveWith;

  @NonNull
  public final TextView tvLiveWithTitle;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSexTitle;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final TextView tvStoreTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order must match the argument order in the subclass call, because the views
   * arrive as positional, already-cast references rather than being looked up by id here.
   */
  protected ActivityPersonalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, EditText etName, ImageButton ibBack, RelativeLayout rlAddWeChat,
      RelativeLayout rlDistance, RelativeLayout rlLiveWith, RelativeLayout rlSelectBirthday,
      RelativeLayout rlSelectCity, RelativeLayout rlSelectStore, RelativeLayout rlSex,
      FrameLayout rootLayout, TextView tvAddWx, TextView tvAddWxTitle, TextView tvBirthday,
      TextView tvBirthdayTitle, TextView tvCity, TextView tvCityTitle, TextView tvDistance,
      TextView tvDistanceTitle, TextView tvLiveWith, TextView tvLiveWithTitle,
      TextView tvNameTitle, TextView tvSex, TextView tvSexTitle, TextView tvStore,
      TextView tvStoreTitle, TextView tvTitle) {
    // The local field count is the number of observable fields the binding watches; the subclass
    // passes 0 here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etName = etName;
    this.ibBack = ibBack;
    this.rlAddWeChat = rlAddWeChat;
    this.rlDistance = rlDistance;
    this.rlLiveWith = rlLiveWith;
    this.rlSelectBirthday = rlSelectBirthday;
    this.rlSelectCity = rlSelectCity;
    this.rlSelectStore = rlSelectStore;
    this.rlSex = rlSex;
    this.rootLayout = rootLayout;
    this.tvAddWx = tvAddWx;
    this.tvAddWxTitle = tvAddWxTitle;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayTitle = tvBirthdayTitle;
    this.tvCity = tvCity;
    this.tvCityTitle = tvCityTitle;
    this.tvDistance = tvDistance;
    this.tvDistanceTitle = tvDistanceTitle;
    this.tvLiveWith = tvLiveWith;
    this.tvLiveWithTitle = tvLiveWithTitle;
    this.tvNameTitle = tvNameTitle;
    this.tvSex = tvSex;
    this.tvSexTitle = tvSexTitle;
    this.tvStore = tvStore;
    this.tvStoreTitle = tvStoreTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Pass attachToRoot false with a non-null root to get correct layout params without adding the
   * view to the parent yet.
   */
  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and, when the result carries data binding tags, returns a
    // new instance of the concrete subclass for this layout id.
    return ViewDataBinding.<ActivityPersonalInfoBinding>inflateInternal(inflater, R.layout.activity_personal_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the inflated tree stays detached and the caller
    // adds binding.getRoot() where it is needed.
    return ViewDataBinding.<ActivityPersonalInfoBinding>inflateInternal(inflater, R.layout.activity_personal_info, null, false, component);
  }

  /**
   * For a view already inflated from this layout, for example an activity's content view, rather
   * than inflating a new tree.
   */
  public static ActivityPersonalInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks the view up against this layout id and the result is cast to this binding
    // type.
    return (ActivityPersonalInfoBinding)bind(component, view, R.layout.activity_personal_info);
  }
}
