/*
 * Holds the three views of the submit extra-info layout: one EditText and two TextViews. Static
 * factories either inflate the layout or wrap an existing root view. Each overload without a
 * component fills in DataBindingUtil's default component and calls its deprecated twin, which
 * gives the layout id to ViewDataBinding. The concrete subclass then hands the found views to the
 * protected constructor, which stores them in final public fields.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dorvizo.donco.R;

/**
 * Binding for R.layout.layout_submit_extrainfo.
 */
public abstract class LayoutSubmitExtrainfoBinding extends ViewDataBinding {
  /**
   * An EditText, so its content can change through user typing; no binding here writes to it.
   */
  @NonNull
  public final EditText remarkInput;

  @NonNull
  public final TextView timeLabelText;

  @NonNull
  public final TextView timeText;

  /**
   * Parameter order is remarkInput, timeLabelText, timeText; the subclass must pass views in this
   * order.
   */
  protected LayoutSubmitExtrainfoBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText remarkInput, TextView timeLabelText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remarkInput = remarkInput;
    this.timeLabelText = timeLabelText;
    this.timeText = timeText;
  }

  @NonNull
  public static LayoutSubmitExtrainfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; the inflated root joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSubmitExtrainfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_submit_extrainfo through ViewDataBinding and returns its binding as
    // this type.
    return ViewDataBinding.<LayoutSubmitExtrainfoBinding>inflateInternal(inflater, R.layout.layout_submit_extrainfo, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSubmitExtrainfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSubmitExtrainfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<LayoutSubmitExtrainfoBinding>inflateInternal(inflater, R.layout.layout_submit_extrainfo, null, false, component);
  }

  public static LayoutSubmitExtrainfoBinding bind(@NonNull View view) {
    // view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSubmitExtrainfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view through ViewDataBinding.bind and casts the result to this class.
    return (LayoutSubmitExtrainfoBinding)ViewDataBinding.bind(component, view, R.layout.layout_submit_extrainfo);
  }
}
