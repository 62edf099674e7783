/*
 * Gives the order-screen layout typed access to an indicator and a pager. The four inflate
 * overloads and the two bind overloads all reach the library with this layout's id. The overloads
 * without a component pass DataBindingUtil's default component. The layout root is not exposed as
 * a field here.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dorvizo.donco.R;
import com.dorvizo.donco.widget.MyViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.fragment_order.
 */
public abstract class FragmentOrderBinding extends ViewDataBinding {
  /**
   * The tab indicator, mapped from its id at slot 1 by the subclass.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * A project pager widget, mapped from its id at slot 2.
   */
  @NonNull
  public final MyViewPager viewPager;

  /**
   * Receives only the two id-mapped views. The root container is left for the subclass to hold.
   */
  protected FragmentOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, MagicIndicator magicIndicator, MyViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is unchecked and relies on the order layout id producing this binding type.
    return ViewDataBinding.<FragmentOrderBinding>inflateInternal(inflater, R.layout.fragment_order, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root to a view tree.
    return ViewDataBinding.<FragmentOrderBinding>inflateInternal(inflater, R.layout.fragment_order, null, false, component);
  }

  public static FragmentOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an order layout, or the cast fails.
    return (FragmentOrderBinding)bind(component, view, R.layout.fragment_order);
  }
}
