/*
 * Data binding class for the address-edit layout. It exposes as fields the delete and save
 * buttons, the contact, phone and house-number fields, the back button, the address row and text,
 * and the title. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_address_edit, and bindView wraps a view already inflated from that layout.
 * Overloads without a component argument use DataBindingUtil's default component, and the
 * overloads that take one are deprecated.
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

public abstract class ActivityAddressEditBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etContacts;

  @NonNull
  public final EditText etHouseNumber;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters come in alphabetical order of field name, and the subclass passes its views in this
   * order, so adding a view means changing both.
   */
  protected ActivityAddressEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDelete, Button btnSave, EditText etContacts,
      EditText etHouseNumber, EditText etPhone, ImageButton ibBack, LinearLayout llAddress,
      TextView tvAddress, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.etContacts = etContacts;
    this.etHouseNumber = etHouseNumber;
    this.etPhone = etPhone;
    this.ibBack = ibBack;
    this.llAddress = llAddress;
    this.tvAddress = tvAddress;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddressEditBinding>inflateInternal(inflater, R.layout.activity_address_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false for attaching, so the caller must add the result to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddressEditBinding>inflateInternal(inflater, R.layout.activity_address_edit, null, false, component);
  }

  public static ActivityAddressEditBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressEditBinding bindView(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a hierarchy inflated from activity_address_edit.
    return (ActivityAddressEditBinding)ViewDataBinding.bind(component, view, R.layout.activity_address_edit);
  }
}
