/*
 * Declares the typed handles for the invitation-code screen: a back button, a title, a code field
 * and a submit button. It also declares the static factories that create or attach them. Inflation
 * resolves to ViewDataBinding.inflateInternal with R.layout.activity_input_invitation_code.
 * Binding an existing view resolves to ViewDataBinding.bind, and component-less overloads fall
 * back to DataBindingUtil.getDefaultComponent().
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

/**
 * Binding for R.layout.activity_input_invitation_code.
 */
public abstract class ActivityInputInvitationCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are set once here in alphabetical field order. A subclass must pass them in this order,
   * since the order is not the layout's.
   */
  protected ActivityInputInvitationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSubmit, EditText etCode, ImageButton ibBack, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etCode = etCode;
    this.ibBack = ibBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityInputInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards the rest unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInputInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag reach the inflater as given. A true attachToRoot adds the tree to
    // root immediately.
    return ViewDataBinding.<ActivityInputInvitationCodeBinding>inflateInternal(inflater, R.layout.activity_input_invitation_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInputInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInputInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so placing the returned view is the caller's job.
    return ViewDataBinding.<ActivityInputInvitationCodeBinding>inflateInternal(inflater, R.layout.activity_input_invitation_code, null, false, component);
  }

  public static ActivityInputInvitationCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInputInvitationCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_input_invitation_code, because the cast targets the binding
    // that this layout id selects.
    return (ActivityInputInvitationCodeBinding)ViewDataBinding.bind(component, view, R.layout.activity_input_invitation_code);
  }
}
