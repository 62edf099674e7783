/*
 * Declares the typed handles for the expense-record screen: a FrameLayout container, a back button
 * and a title text. It also declares the static factories that build them. Inflation resolves to
 * ViewDataBinding.inflateInternal with R.layout.activity_expense_record, and binding an existing
 * view resolves to ViewDataBinding.bind. Overloads that lack a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dorvizo.donco.R;

/**
 * Binding for R.layout.activity_expense_record.
 */
public abstract class ActivityExpenseRecordBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fields are filled once here in alphabetical order. container comes first even though the
   * layout maps it last.
   */
  protected ActivityExpenseRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, ImageButton ibBack, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ibBack = ibBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityExpenseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and otherwise forwards the arguments unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExpenseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root during this call.
    return ViewDataBinding.<ActivityExpenseRecordBinding>inflateInternal(inflater, R.layout.activity_expense_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExpenseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExpenseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root view is left unattached.
    return ViewDataBinding.<ActivityExpenseRecordBinding>inflateInternal(inflater, R.layout.activity_expense_record, null, false, component);
  }

  public static ActivityExpenseRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExpenseRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_expense_record, because the cast targets the binding that
    // this layout id selects.
    return (ActivityExpenseRecordBinding)ViewDataBinding.bind(component, view, R.layout.activity_expense_record);
  }
}
