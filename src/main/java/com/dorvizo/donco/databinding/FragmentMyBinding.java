/*
 * Exposes fifteen views of the profile layout as typed fields, plus static factories that inflate
 * the layout or wrap an existing view. The views include a refresh container at the root, two
 * lists, a grid, a list view, an image, a settings icon, a row and seven text views. The fields
 * are filled once through the constructor, in its parameter order, by a subclass that maps the
 * inflated views. Factory overloads without a component use DataBindingUtil's default component.
 */
package com.dorvizo.donco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dorvizo.donco.R;
import com.dorvizo.donco.widget.CircularImage;
import com.dorvizo.donco.widget.MyGridView;
import com.dorvizo.donco.widget.MyListView;

/**
 * Binding for R.layout.fragment_my.
 */
public abstract class FragmentMyBinding extends ViewDataBinding {
  /**
   * The lower list, which the subclass takes from slot 10 of the mapped array.
   */
  @NonNull
  public final RecyclerView bottomRecycleView;

  @NonNull
  public final MyGridView gvOrder;

  /**
   * The root container. It comes from slot 0 rather than from an id, unlike the other fourteen
   * views.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A project widget taken from slot 1, the first id slot.
   */
  @NonNull
  public final CircularImage ivHeadpic;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llMineLike;

  @NonNull
  public final MyListView lvOptions;

  @NonNull
  public final RecyclerView topRecycleView;

  /**
   * Several text fields are named differently from their ids. balanceText comes from tv_balance,
   * numberText from tv_cardnum and usernameText from tv_username, so match them through the id
   * table, not by name.
   */
  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView modifyText;

  @NonNull
  public final TextView rechargeText;

  /**
   * tvRechargeOnline and tvScore keep names that follow their ids, tv_recharge_online and
   * tv_score.
   */
  @NonNull
  public final TextView tvRechargeOnline;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView usernameText;

  /**
   * The parameter order decides which view lands in which field. The seven text views share one
   * type, so passing two of them in swapped order would put them in the wrong fields without any
   * cast error.
   */
  protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView bottomRecycleView, MyGridView gvOrder, SwipeRefreshLayout swipeRefreshLayout, CircularImage ivHeadpic, ImageView ivSetting, LinearLayout llMineLike, MyListView lvOptions, RecyclerView topRecycleView, TextView balanceText, TextView numberText, TextView modifyText, TextView rechargeText, TextView tvRechargeOnline, TextView tvScore, TextView usernameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomRecycleView = bottomRecycleView;
    this.gvOrder = gvOrder;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.ivHeadpic = ivHeadpic;
    this.ivSetting = ivSetting;
    this.llMineLike = llMineLike;
    this.lvOptions = lvOptions;
    this.topRecycleView = topRecycleView;
    this.balanceText = balanceText;
    this.numberText = numberText;
    this.modifyText = modifyText;
    this.rechargeText = rechargeText;
    this.tvRechargeOnline = tvRechargeOnline;
    this.tvScore = tvScore;
    this.usernameText = usernameText;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the profile layout id. The cast depends on that id
    // producing this binding type.
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root has no container layout parameters until the caller
    // adds it.
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, null, false, component);
  }

  public static FragmentMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a profile layout for the cast to succeed.
    return (FragmentMyBinding)bind(component, view, R.layout.fragment_my);
  }
}
