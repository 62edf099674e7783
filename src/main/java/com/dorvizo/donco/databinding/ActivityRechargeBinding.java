/*
 * Declares typed handles to the recharge screen's views and the static factories that produce
 * them. Callers get an instance from inflate, which inflates R.layout.activity_recharge through
 * ViewDataBinding.inflateInternal, or from bind, which wraps a view that is already inflated. Each
 * overload without a component passes DataBindingUtil.getDefaultComponent() to the overload that
 * takes one. A subclass supplies the views through the protected constructor, which only stores
 * them.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvizo.donco.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.activity_recharge.
 */
public abstract class ActivityRechargeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView rvFirst;

  @NonNull
  public final RecyclerView rvSecond;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields the subclass tracks.
   * The views are stored as given, so the subclass must pass them in this exact parameter order.
   */
  protected ActivityRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSubmit, EditText etAmount, ImageButton ibBack, ImageView ivIcon, LinearLayout layoutBottom, LinearLayout layoutTabs, MagicIndicator magicIndicator, RecyclerView rvFirst, RecyclerView rvSecond, TextView tvFirst, TextView tvSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etAmount = etAmount;
    this.ibBack = ibBack;
    this.ivIcon = ivIcon;
    this.layoutBottom = layoutBottom;
    this.layoutTabs = layoutTabs;
    this.magicIndicator = magicIndicator;
    this.rvFirst = rvFirst;
    this.rvSecond = rvSecond;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the inflated layout
   * is added to root as a child.
   */
  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRechargeBinding>inflateInternal(inflater, R.layout.activity_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no container supplies layout parameters to
    // the new root.
    return ViewDataBinding.<ActivityRechargeBinding>inflateInternal(inflater, R.layout.activity_recharge, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating a new one.
   */
  public static ActivityRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which layout the view is expected to hold; the
    // result is cast to this type.
    return (ActivityRechargeBinding)ViewDataBinding.bind(component, view, R.layout.activity_recharge);
  }
}
