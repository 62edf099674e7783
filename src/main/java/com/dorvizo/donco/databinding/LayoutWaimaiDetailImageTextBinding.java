/*
 * Exposes a MagicIndicator and a WebView from the waimai detail image-text layout, plus static
 * factories to inflate that layout or wrap an existing root. Overloads without a component fill in
 * DataBindingUtil's default component and call their deprecated twins, which pass the layout id to
 * ViewDataBinding. The concrete subclass hands the two views to the protected constructor, which
 * keeps them in final public fields.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dorvizo.donco.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.layout_waimai_detail_image_text.
 */
public abstract class LayoutWaimaiDetailImageTextBinding extends ViewDataBinding {
  /**
   * Tab indicator view from the MagicIndicator library; it needs a navigator set by the caller
   * before it shows anything.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Shows nothing until the caller loads content into it.
   */
  @NonNull
  public final WebView webView;

  /**
   * Takes magicIndicator before webView; the subclass must pass them in that order.
   */
  protected LayoutWaimaiDetailImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount, MagicIndicator magicIndicator, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.webView = webView;
  }

  @NonNull
  public static LayoutWaimaiDetailImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; the root joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWaimaiDetailImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_waimai_detail_image_text and returns its binding typed to this
    // class.
    return ViewDataBinding.<LayoutWaimaiDetailImageTextBinding>inflateInternal(inflater, R.layout.layout_waimai_detail_image_text, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWaimaiDetailImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWaimaiDetailImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root view.
    return ViewDataBinding.<LayoutWaimaiDetailImageTextBinding>inflateInternal(inflater, R.layout.layout_waimai_detail_image_text, null, false, component);
  }

  public static LayoutWaimaiDetailImageTextBinding bind(@NonNull View view) {
    // view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWaimaiDetailImageTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static bind and casts the result to this class.
    return (LayoutWaimaiDetailImageTextBinding)bind(component, view, R.layout.layout_waimai_detail_image_text);
  }
}
