/*
 * Gives typed access to the four views of layout_waimai_submit_userinfo_peisong: a consignee-info
 * text, a send-time row, and that row's title and value texts. It offers static inflate and
 * bindView methods keyed to that layout id. The overloads without a component pass
 * DataBindingUtil's default one on, and the protected constructor assigns each field once.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.R;

public abstract class LayoutWaimaiSubmitUserinfoPeisongBinding extends ViewDataBinding {
  /**
   * Bound to the view whose id is also mTvAddConsigneeInfo, at slot 1.
   */
  @NonNull
  public final TextView mTvAddConsigneeInfo;

  /**
   * Bound to the view with id mTvSendTime, at slot 4.
   */
  @NonNull
  public final TextView tvSendTime;

  /**
   * Bound to the view with id mTvSendTimeTitle, at slot 3.
   */
  @NonNull
  public final TextView sendTimeTitle;

  /**
   * Bound to the view with id rl_send_time, at slot 2.
   */
  @NonNull
  public final RelativeLayout rlSendTime;

  /**
   * Three TextView parameters come in a row and the concrete class fills them from slots 1, 4 and
   * 3, so their order here decides which view each field gets.
   */
  protected LayoutWaimaiSubmitUserinfoPeisongBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mTvAddConsigneeInfo, TextView tvSendTime, TextView sendTimeTitle,
      RelativeLayout rlSendTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTvAddConsigneeInfo = mTvAddConsigneeInfo;
    this.tvSendTime = tvSendTime;
    this.sendTimeTitle = sendTimeTitle;
    this.rlSendTime = rlSendTime;
  }

  @NonNull
  public static LayoutWaimaiSubmitUserinfoPeisongBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWaimaiSubmitUserinfoPeisongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated tree is unattached and its root layout params are ignored.
    return ViewDataBinding.<LayoutWaimaiSubmitUserinfoPeisongBinding>inflateInternal(inflater, R.layout.layout_waimai_submit_userinfo_peisong, null, false, component);
  }

  @NonNull
  public static LayoutWaimaiSubmitUserinfoPeisongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWaimaiSubmitUserinfoPeisongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root makes attachToRoot meaningless.
    return ViewDataBinding.<LayoutWaimaiSubmitUserinfoPeisongBinding>inflateInternal(inflater, R.layout.layout_waimai_submit_userinfo_peisong, root, attachToRoot, component);
  }

  public static LayoutWaimaiSubmitUserinfoPeisongBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWaimaiSubmitUserinfoPeisongBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind finding a binding for this exact layout id on the view.
    return (LayoutWaimaiSubmitUserinfoPeisongBinding)bind(component, view, R.layout.layout_waimai_submit_userinfo_peisong);
  }
}
