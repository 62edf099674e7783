/*
 * Typed handle for the detail image-and-text layout, exposing its indicator and web view as final
 * fields set once by the constructor. Every inflate overload ends in inflateInternal with this
 * layout's id. The bind overloads attach to a view already inflated from it, and the overloads
 * without a component argument pass the library's default component.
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
 * Binding for R.layout.layout_detail_image_text.
 */
public abstract class LayoutDetailImageTextBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final WebView webView;

  /**
   * Subclasses pass in the views already found in the inflated tree; the fields hold those same
   * instances.
   */
  protected LayoutDetailImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount, MagicIndicator magicIndicator, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.webView = webView;
  }

  @NonNull
  public static LayoutDetailImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDetailImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDetailImageTextBinding>inflateInternal(inflater, R.layout.layout_detail_image_text, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDetailImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDetailImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated view is neither attached nor given layout parameters
    // from a container.
    return ViewDataBinding.<LayoutDetailImageTextBinding>inflateInternal(inflater, R.layout.layout_detail_image_text, null, false, component);
  }

  public static LayoutDetailImageTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDetailImageTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_detail_image_text, because the looked-up binding is cast
    // to this type.
    return (LayoutDetailImageTextBinding)bind(component, view, R.layout.layout_detail_image_text);
  }
}
