/*
 * Creates view-binding objects for 67 layouts and maps between three kinds of key: R.layout
 * values, private indices 1 to 67, and tag strings of the form "layout/<name>_0". In
 * getDataBinder, a static SparseIntArray turns the layoutId into an index, a switch picks the case
 * for that index, the root view's tag is checked against the expected string, and the matching
 * *BindingImpl is constructed. getLayoutId goes the other way, turning a tag string back into its
 * R.layout value through the HashMap in InnerLayoutIdLookup, so the tag literals in the switch and
 * the keys of that map must stay identical. convertBrIdToString answers from a one-entry table,
 * and collectDependencies returns two mappers from other packages. All tables are static and
 * filled in static initializers, and no shown method writes to them afterwards.
 */
package com.dorvizo.donco;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvizo.donco.databinding.ActivityAboutUsBindingImpl;
import com.dorvizo.donco.databinding.ActivityAddressEditBindingImpl;
import com.dorvizo.donco.databinding.ActivityAddressManageBindingImpl;
import com.dorvizo.donco.databinding.ActivityBindCardBindingImpl;
import com.dorvizo.donco.databinding.ActivityCouponBindingImpl;
import com.dorvizo.donco.databinding.ActivityExpenseRecordBindingImpl;
import com.dorvizo.donco.databinding.ActivityFavoriteBindingImpl;
import com.dorvizo.donco.databinding.ActivityInputInvitationCodeBindingImpl;
import com.dorvizo.donco.databinding.ActivityLoginBindingImpl;
import com.dorvizo.donco.databinding.ActivityMainBindingImpl;
import com.dorvizo.donco.databinding.ActivityOrderDetailBindingImpl;
import com.dorvizo.donco.databinding.ActivityPaymentCodeBindingImpl;
import com.dorvizo.donco.databinding.ActivityProductDetailBindingImpl;
import com.dorvizo.donco.databinding.ActivityRechargeBindingImpl;
import com.dorvizo.donco.databinding.ActivitySearchStoreBindingImpl;
import com.dorvizo.donco.databinding.ActivitySearchWaimaiStoreBindingImpl;
import com.dorvizo.donco.databinding.ActivitySelectAddressBindingImpl;
import com.dorvizo.donco.databinding.ActivitySelectMyCouponBindingImpl;
import com.dorvizo.donco.databinding.ActivitySelectStoreBindingImpl;
import com.dorvizo.donco.databinding.ActivitySelectTakeOutStoreBindingImpl;
import com.dorvizo.donco.databinding.ActivitySettingBindingImpl;
import com.dorvizo.donco.databinding.ActivitySplashBindingImpl;
import com.dorvizo.donco.databinding.ActivitySubmitOrderBindingImpl;
import com.dorvizo.donco.databinding.ActivitySubmitWaimaiOrderBindingImpl;
import com.dorvizo.donco.databinding.ActivitySuccessBindingImpl;
import com.dorvizo.donco.databinding.ActivityTakeOutBindingImpl;
import com.dorvizo.donco.databinding.ActivityTestBindingImpl;
import com.dorvizo.donco.databinding.ActivityUnbindCardBindingImpl;
import com.dorvizo.donco.databinding.ActivityUserInfoBindingImpl;
import com.dorvizo.donco.databinding.ActivityWaimaiOrderDetailBindingImpl;
import com.dorvizo.donco.databinding.ActivityWaimaiProductDetailBindingImpl;
import com.dorvizo.donco.databinding.ActivityWebBindingImpl;
import com.dorvizo.donco.databinding.FragmentCouponListBindingImpl;
import com.dorvizo.donco.databinding.FragmentExpenseListBindingImpl;
import com.dorvizo.donco.databinding.FragmentHomeBindingImpl;
import com.dorvizo.donco.databinding.FragmentMyBindingImpl;
import com.dorvizo.donco.databinding.FragmentOrderBindingImpl;
import com.dorvizo.donco.databinding.FragmentOrderListBindingImpl;
import com.dorvizo.donco.databinding.FragmentStoreBindingImpl;
import com.dorvizo.donco.databinding.LayoutDetailImageTextBindingImpl;
import com.dorvizo.donco.databinding.LayoutDetailProductBindingImpl;
import com.dorvizo.donco.databinding.LayoutOrderDetailDeliveryBindingImpl;
import com.dorvizo.donco.databinding.LayoutOrderDetailExpressBindingImpl;
import com.dorvizo.donco.databinding.LayoutOrderDetailGoodsInfoBindingImpl;
import com.dorvizo.donco.databinding.LayoutOrderDetailInvoiceBindingImpl;
import com.dorvizo.donco.databinding.LayoutOrderDetailOptionsBindingImpl;
import com.dorvizo.donco.databinding.LayoutOrderDetailOrderInfoBindingImpl;
import com.dorvizo.donco.databinding.LayoutOrderDetailPickupBindingImpl;
import com.dorvizo.donco.databinding.LayoutOrderDetailRemarkBindingImpl;
import com.dorvizo.donco.databinding.LayoutOrderDetailStatusBindingImpl;
import com.dorvizo.donco.databinding.LayoutOrderDetailStoreBindingImpl;
import com.dorvizo.donco.databinding.LayoutOrderDetailTakeCodeBindingImpl;
import com.dorvizo.donco.databinding.LayoutSubmitExtrainfoBindingImpl;
import com.dorvizo.donco.databinding.LayoutSubmitPaywayBindingImpl;
import com.dorvizo.donco.databinding.LayoutSubmitProductinfoBindingImpl;
import com.dorvizo.donco.databinding.LayoutSubmitUserinfoBindingImpl;
import com.dorvizo.donco.databinding.LayoutWaimaiDetailImageTextBindingImpl;
import com.dorvizo.donco.databinding.LayoutWaimaiDetailProductBindingImpl;
import com.dorvizo.donco.databinding.LayoutWaimaiHomeStoreInfoBindingImpl;
import com.dorvizo.donco.databinding.LayoutWaimaiInvoiceBindingImpl;
import com.dorvizo.donco.databinding.LayoutWaimaiSubmitProductinfoBindingImpl;
import com.dorvizo.donco.databinding.LayoutWaimaiSubmitRemarkBindingImpl;
import com.dorvizo.donco.databinding.LayoutWaimaiSubmitUserinfoPeisongBindingImpl;
import com.dorvizo.donco.databinding.LayoutWaimaiSubmitUserinfoZitiBindingImpl;
import com.dorvizo.donco.databinding.ViewBlackBindingImpl;
import com.dorvizo.donco.databinding.ViewCarBindingImpl;
import com.dorvizo.donco.databinding.ViewCarpopBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides five DataBinderMapper methods and declares no instance fields, so every instance reads
 * the same static tables and behaves the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices run from 1 to 67 with no gaps, in the same order as the puts in the static block below
   * and the case labels in getDataBinder. Index 0 must never be assigned: SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder treats any value not above 0 as an unregistered
   * layout, so a layout given 0 could never be reached.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYADDRESSEDIT = 2;

  private static final int LAYOUT_ACTIVITYADDRESSMANAGE = 3;

  private static final int LAYOUT_ACTIVITYBINDCARD = 4;

  private static final int LAYOUT_ACTIVITYCOUPON = 5;

  private static final int LAYOUT_ACTIVITYEXPENSERECORD = 6;

  private static final int LAYOUT_ACTIVITYFAVORITE = 7;

  private static final int LAYOUT_ACTIVITYINPUTINVITATIONCODE = 8;

  private static final int LAYOUT_ACTIVITYLOGIN = 9;

  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 11;

  private static final int LAYOUT_ACTIVITYPAYMENTCODE = 12;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 13;

  private static final int LAYOUT_ACTIVITYRECHARGE = 14;

  private static final int LAYOUT_ACTIVITYSEARCHSTORE = 15;

  private static final int LAYOUT_ACTIVITYSEARCHWAIMAISTORE = 16;

  private static final int LAYOUT_ACTIVITYSELECTADDRESS = 17;

  private static final int LAYOUT_ACTIVITYSELECTMYCOUPON = 18;

  private static final int LAYOUT_ACTIVITYSELECTSTORE = 19;

  private static final int LAYOUT_ACTIVITYSELECTTAKEOUTSTORE = 20;

  private static final int LAYOUT_ACTIVITYSETTING = 21;

  private static final int LAYOUT_ACTIVITYSPLASH = 22;

  private static final int LAYOUT_ACTIVITYSUBMITORDER = 23;

  private static final int LAYOUT_ACTIVITYSUBMITWAIMAIORDER = 24;

  private static final int LAYOUT_ACTIVITYSUCCESS = 25;

  private static final int LAYOUT_ACTIVITYTAKEOUT = 26;

  private static final int LAYOUT_ACTIVITYTEST = 27;

  private static final int LAYOUT_ACTIVITYUNBINDCARD = 28;

  private static final int LAYOUT_ACTIVITYUSERINFO = 29;

  private static final int LAYOUT_ACTIVITYWAIMAIORDERDETAIL = 30;

  private static final int LAYOUT_ACTIVITYWAIMAIPRODUCTDETAIL = 31;

  private static final int LAYOUT_ACTIVITYWEB = 32;

  /**
   * Indices 33 to 39 follow on from the activity_ block. Only two things matter to the code: every
   * value must be unique, because duplicate constants would be duplicate case labels and fail to
   * compile, and every value must be above 0.
   */
  private static final int LAYOUT_FRAGMENTCOUPONLIST = 33;

  private static final int LAYOUT_FRAGMENTEXPENSELIST = 34;

  private static final int LAYOUT_FRAGMENTHOME = 35;

  private static final int LAYOUT_FRAGMENTMY = 36;

  private static final int LAYOUT_FRAGMENTORDER = 37;

  private static final int LAYOUT_FRAGMENTORDERLIST = 38;

  private static final int LAYOUT_FRAGMENTSTORE = 39;

  /**
   * Indices 40 to 64 cover the names that begin with layout_, which is why their constants carry
   * the doubled LAYOUT_LAYOUT prefix.
   */
  private static final int LAYOUT_LAYOUTDETAILIMAGETEXT = 40;

  private static final int LAYOUT_LAYOUTDETAILPRODUCT = 41;

  private static final int LAYOUT_LAYOUTORDERDETAILDELIVERY = 42;

  private static final int LAYOUT_LAYOUTORDERDETAILEXPRESS = 43;

  private static final int LAYOUT_LAYOUTORDERDETAILGOODSINFO = 44;

  private static final int LAYOUT_LAYOUTORDERDETAILINVOICE = 45;

  private static final int LAYOUT_LAYOUTORDERDETAILOPTIONS = 46;

  private static final int LAYOUT_LAYOUTORDERDETAILORDERINFO = 47;

  private static final int LAYOUT_LAYOUTORDERDETAILPICKUP = 48;

  private static final int LAYOUT_LAYOUTORDERDETAILREMARK = 49;

  private static final int LAYOUT_LAYOUTORDERDETAILSTATUS = 50;

  private static final int LAYOUT_LAYOUTORDERDETAILSTORE = 51;

  private static final int LAYOUT_LAYOUTORDERDETAILTAKECODE = 52;

  private static final int LAYOUT_LAYOUTSUBMITEXTRAINFO = 53;

  private static final int LAYOUT_LAYOUTSUBMITPAYWAY = 54;

  private static final int LAYOUT_LAYOUTSUBMITPRODUCTINFO = 55;

  private static final int LAYOUT_LAYOUTSUBMITUSERINFO = 56;

  private static final int LAYOUT_LAYOUTWAIMAIDETAILIMAGETEXT = 57;

  private static final int LAYOUT_LAYOUTWAIMAIDETAILPRODUCT = 58;

  private static final int LAYOUT_LAYOUTWAIMAIHOMESTOREINFO = 59;

  private static final int LAYOUT_LAYOUTWAIMAIINVOICE = 60;

  private static final int LAYOUT_LAYOUTWAIMAISUBMITPRODUCTINFO = 61;

  private static final int LAYOUT_LAYOUTWAIMAISUBMITREMARK = 62;

  private static final int LAYOUT_LAYOUTWAIMAISUBMITUSERINFOPEISONG = 63;

  private static final int LAYOUT_LAYOUTWAIMAISUBMITUSERINFOZITI = 64;

  /**
   * The last three indices, 65 to 67, cover the view_ layouts.
   */
  private static final int LAYOUT_VIEWBLACK = 65;

  private static final int LAYOUT_VIEWCAR = 66;

  /**
   * 67 is both the highest index and the entry count, and it is the initial capacity given to both
   * lookup tables. That capacity is only a starting size, and both containers grow on demand, so a
   * stale number after a layout is added costs an extra resize, not a failure.
   */
  private static final int LAYOUT_VIEWCARPOP = 67;

  /**
   * Keyed by R.layout value, valued by private index. Its declaration must stay above the static
   * block: Java runs static initializers in source order, and naming this field inside the block
   * before its declaration is an illegal forward reference.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(67);

  static {
    // Each put links one R.layout value to its index. SparseIntArray keeps its keys sorted and
    // looks them up by binary search, so a get over 67 entries takes at most seven comparisons. A
    // repeated key would overwrite the earlier index instead of adding a second entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_edit, LAYOUT_ACTIVITYADDRESSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_manage, LAYOUT_ACTIVITYADDRESSMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_card, LAYOUT_ACTIVITYBINDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon, LAYOUT_ACTIVITYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_expense_record, LAYOUT_ACTIVITYEXPENSERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorite, LAYOUT_ACTIVITYFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_invitation_code, LAYOUT_ACTIVITYINPUTINVITATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_code, LAYOUT_ACTIVITYPAYMENTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge, LAYOUT_ACTIVITYRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_store, LAYOUT_ACTIVITYSEARCHSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_waimai_store, LAYOUT_ACTIVITYSEARCHWAIMAISTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_address, LAYOUT_ACTIVITYSELECTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_my_coupon, LAYOUT_ACTIVITYSELECTMYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_store, LAYOUT_ACTIVITYSELECTSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_take_out_store, LAYOUT_ACTIVITYSELECTTAKEOUTSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_submit_order, LAYOUT_ACTIVITYSUBMITORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_submit_waimai_order, LAYOUT_ACTIVITYSUBMITWAIMAIORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_success, LAYOUT_ACTIVITYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_take_out, LAYOUT_ACTIVITYTAKEOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unbind_card, LAYOUT_ACTIVITYUNBINDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_waimai_order_detail, LAYOUT_ACTIVITYWAIMAIORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_waimai_product_detail, LAYOUT_ACTIVITYWAIMAIPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_list, LAYOUT_FRAGMENTCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_expense_list, LAYOUT_FRAGMENTEXPENSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order, LAYOUT_FRAGMENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_list, LAYOUT_FRAGMENTORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store, LAYOUT_FRAGMENTSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detail_image_text, LAYOUT_LAYOUTDETAILIMAGETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detail_product, LAYOUT_LAYOUTDETAILPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_delivery, LAYOUT_LAYOUTORDERDETAILDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_express, LAYOUT_LAYOUTORDERDETAILEXPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_goods_info, LAYOUT_LAYOUTORDERDETAILGOODSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_invoice, LAYOUT_LAYOUTORDERDETAILINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_options, LAYOUT_LAYOUTORDERDETAILOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_order_info, LAYOUT_LAYOUTORDERDETAILORDERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_pickup, LAYOUT_LAYOUTORDERDETAILPICKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_remark, LAYOUT_LAYOUTORDERDETAILREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_status, LAYOUT_LAYOUTORDERDETAILSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_store, LAYOUT_LAYOUTORDERDETAILSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_take_code, LAYOUT_LAYOUTORDERDETAILTAKECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_submit_extrainfo, LAYOUT_LAYOUTSUBMITEXTRAINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_submit_payway, LAYOUT_LAYOUTSUBMITPAYWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_submit_productinfo, LAYOUT_LAYOUTSUBMITPRODUCTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_submit_userinfo, LAYOUT_LAYOUTSUBMITUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_waimai_detail_image_text, LAYOUT_LAYOUTWAIMAIDETAILIMAGETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_waimai_detail_product, LAYOUT_LAYOUTWAIMAIDETAILPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_waimai_home_store_info, LAYOUT_LAYOUTWAIMAIHOMESTOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_waimai_invoice, LAYOUT_LAYOUTWAIMAIINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_waimai_submit_productinfo, LAYOUT_LAYOUTWAIMAISUBMITPRODUCTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_waimai_submit_remark, LAYOUT_LAYOUTWAIMAISUBMITREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_waimai_submit_userinfo_peisong, LAYOUT_LAYOUTWAIMAISUBMITUSERINFOPEISONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_waimai_submit_userinfo_ziti, LAYOUT_LAYOUTWAIMAISUBMITUSERINFOZITI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_black, LAYOUT_VIEWBLACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_car, LAYOUT_VIEWCAR);
    // This is the 67th and last put, giving exactly one key for each index from 1 to 67, so every
    // case label in getDataBinder can be reached from some layoutId.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_carpop, LAYOUT_VIEWCARPOP);
  }

  /**
   * Builds the binding for one root view. An unregistered layoutId gives index 0, and the method
   * returns null without reading the tag. A registered one requires a non-null tag equal to that
   * layout's exact string, or an exception is thrown. A match constructs a new binding on every
   * call, with no caching. For example, R.layout.activity_login gives index 9, which selects case
   * LAYOUT_ACTIVITYLOGIN; the tag "layout/activity_login_0" then produces new
   * ActivityLoginBindingImpl(component, view).
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layoutId that the static block never registered comes back as 0 here, because that is
    // SparseIntArray's value for a missing key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive indices go on. The 0 fallback jumps to the final return null, so an
    // unregistered layout never throws here, even when its view has no tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by whichever case runs. For registered layouts view must
      // be non-null, because getTag is called on it before any other check.
      final Object tag = view.getTag();
      // A null tag is rejected before the switch so that it gets its own RuntimeException message.
      // Without this check, the literal's equals(null) would just return false, and the per-layout
      // IllegalArgumentException below would be thrown instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with one fixed string, return a new binding
      // on a match, and throw otherwise. Each block ends in return or throw, so control cannot
      // fall through into the next case even though there are no break statements.
      switch(localizedLayoutId) {
        // Index 1. The comparison is written literal-first, so String.equals decides the result. A
        // tag that is not a String, such as an Integer, never equals the literal and goes to the
        // throw.
        case  LAYOUT_ACTIVITYABOUTUS: {
          if ("layout/activity_about_us_0".equals(tag)) {
            // component and view are passed on as received; the mapper keeps no reference to the
            // binding it returns.
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // Reached when the tag is non-null but is not this layout's string. The message appends
          // the received tag through its toString. For example, a view tagged
          // "layout/activity_main_0" passed with R.layout.activity_about_us gives "The tag for
          // activity_about_us is invalid. Received: layout/activity_main_0".
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESSEDIT: {
          if ("layout/activity_address_edit_0".equals(tag)) {
            return new ActivityAddressEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESSMANAGE: {
          if ("layout/activity_address_manage_0".equals(tag)) {
            return new ActivityAddressManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDCARD: {
          if ("layout/activity_bind_card_0".equals(tag)) {
            return new ActivityBindCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPON: {
          if ("layout/activity_coupon_0".equals(tag)) {
            return new ActivityCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPENSERECORD: {
          if ("layout/activity_expense_record_0".equals(tag)) {
            return new ActivityExpenseRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_expense_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVORITE: {
          if ("layout/activity_favorite_0".equals(tag)) {
            return new ActivityFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINPUTINVITATIONCODE: {
          if ("layout/activity_input_invitation_code_0".equals(tag)) {
            return new ActivityInputInvitationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_invitation_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAIL: {
          if ("layout/activity_order_detail_0".equals(tag)) {
            return new ActivityOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTCODE: {
          if ("layout/activity_payment_code_0".equals(tag)) {
            return new ActivityPaymentCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTDETAIL: {
          if ("layout/activity_product_detail_0".equals(tag)) {
            return new ActivityProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGE: {
          if ("layout/activity_recharge_0".equals(tag)) {
            return new ActivityRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHSTORE: {
          if ("layout/activity_search_store_0".equals(tag)) {
            return new ActivitySearchStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHWAIMAISTORE: {
          if ("layout/activity_search_waimai_store_0".equals(tag)) {
            return new ActivitySearchWaimaiStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_waimai_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTADDRESS: {
          if ("layout/activity_select_address_0".equals(tag)) {
            return new ActivitySelectAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTMYCOUPON: {
          if ("layout/activity_select_my_coupon_0".equals(tag)) {
            return new ActivitySelectMyCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_my_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTSTORE: {
          if ("layout/activity_select_store_0".equals(tag)) {
            return new ActivitySelectStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTTAKEOUTSTORE: {
          if ("layout/activity_select_take_out_store_0".equals(tag)) {
            return new ActivitySelectTakeOutStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_take_out_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBMITORDER: {
          if ("layout/activity_submit_order_0".equals(tag)) {
            return new ActivitySubmitOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_submit_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBMITWAIMAIORDER: {
          if ("layout/activity_submit_waimai_order_0".equals(tag)) {
            return new ActivitySubmitWaimaiOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_submit_waimai_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUCCESS: {
          if ("layout/activity_success_0".equals(tag)) {
            return new ActivitySuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAKEOUT: {
          if ("layout/activity_take_out_0".equals(tag)) {
            return new ActivityTakeOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_take_out is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNBINDCARD: {
          if ("layout/activity_unbind_card_0".equals(tag)) {
            return new ActivityUnbindCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unbind_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWAIMAIORDERDETAIL: {
          if ("layout/activity_waimai_order_detail_0".equals(tag)) {
            return new ActivityWaimaiOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_waimai_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWAIMAIPRODUCTDETAIL: {
          if ("layout/activity_waimai_product_detail_0".equals(tag)) {
            return new ActivityWaimaiProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_waimai_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        // From here the cases handle indices 33 to 39. Renaming a layout means editing its tag
        // literal here, the layout name in its error message, and its key in InnerLayoutIdLookup
        // together, or getDataBinder and getLayoutId stop agreeing.
        case  LAYOUT_FRAGMENTCOUPONLIST: {
          if ("layout/fragment_coupon_list_0".equals(tag)) {
            return new FragmentCouponListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXPENSELIST: {
          if ("layout/fragment_expense_list_0".equals(tag)) {
            return new FragmentExpenseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_expense_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDER: {
          if ("layout/fragment_order_0".equals(tag)) {
            return new FragmentOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERLIST: {
          if ("layout/fragment_order_list_0".equals(tag)) {
            return new FragmentOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORE: {
          if ("layout/fragment_store_0".equals(tag)) {
            return new FragmentStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store is invalid. Received: " + tag);
        }
        // From index 40 the tags start with "layout/layout_" because the layout names themselves
        // begin with layout_. The format stays the same throughout: the fixed "layout/" prefix,
        // then the name, then "_0".
        case  LAYOUT_LAYOUTDETAILIMAGETEXT: {
          if ("layout/layout_detail_image_text_0".equals(tag)) {
            return new LayoutDetailImageTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_detail_image_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDETAILPRODUCT: {
          if ("layout/layout_detail_product_0".equals(tag)) {
            return new LayoutDetailProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_detail_product is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERDETAILDELIVERY: {
          if ("layout/layout_order_detail_delivery_0".equals(tag)) {
            return new LayoutOrderDetailDeliveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_detail_delivery is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERDETAILEXPRESS: {
          if ("layout/layout_order_detail_express_0".equals(tag)) {
            return new LayoutOrderDetailExpressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_detail_express is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERDETAILGOODSINFO: {
          if ("layout/layout_order_detail_goods_info_0".equals(tag)) {
            return new LayoutOrderDetailGoodsInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_detail_goods_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERDETAILINVOICE: {
          if ("layout/layout_order_detail_invoice_0".equals(tag)) {
            return new LayoutOrderDetailInvoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_detail_invoice is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERDETAILOPTIONS: {
          if ("layout/layout_order_detail_options_0".equals(tag)) {
            return new LayoutOrderDetailOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_detail_options is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERDETAILORDERINFO: {
          if ("layout/layout_order_detail_order_info_0".equals(tag)) {
            return new LayoutOrderDetailOrderInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_detail_order_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERDETAILPICKUP: {
          if ("layout/layout_order_detail_pickup_0".equals(tag)) {
            return new LayoutOrderDetailPickupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_detail_pickup is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERDETAILREMARK: {
          if ("layout/layout_order_detail_remark_0".equals(tag)) {
            return new LayoutOrderDetailRemarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_detail_remark is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERDETAILSTATUS: {
          if ("layout/layout_order_detail_status_0".equals(tag)) {
            return new LayoutOrderDetailStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_detail_status is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERDETAILSTORE: {
          if ("layout/layout_order_detail_store_0".equals(tag)) {
            return new LayoutOrderDetailStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_detail_store is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERDETAILTAKECODE: {
          if ("layout/layout_order_detail_take_code_0".equals(tag)) {
            return new LayoutOrderDetailTakeCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_detail_take_code is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUBMITEXTRAINFO: {
          if ("layout/layout_submit_extrainfo_0".equals(tag)) {
            return new LayoutSubmitExtrainfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_submit_extrainfo is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUBMITPAYWAY: {
          if ("layout/layout_submit_payway_0".equals(tag)) {
            return new LayoutSubmitPaywayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_submit_payway is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUBMITPRODUCTINFO: {
          if ("layout/layout_submit_productinfo_0".equals(tag)) {
            return new LayoutSubmitProductinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_submit_productinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUBMITUSERINFO: {
          if ("layout/layout_submit_userinfo_0".equals(tag)) {
            return new LayoutSubmitUserinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_submit_userinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWAIMAIDETAILIMAGETEXT: {
          if ("layout/layout_waimai_detail_image_text_0".equals(tag)) {
            return new LayoutWaimaiDetailImageTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_waimai_detail_image_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWAIMAIDETAILPRODUCT: {
          if ("layout/layout_waimai_detail_product_0".equals(tag)) {
            return new LayoutWaimaiDetailProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_waimai_detail_product is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWAIMAIHOMESTOREINFO: {
          if ("layout/layout_waimai_home_store_info_0".equals(tag)) {
            return new LayoutWaimaiHomeStoreInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_waimai_home_store_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWAIMAIINVOICE: {
          if ("layout/layout_waimai_invoice_0".equals(tag)) {
            return new LayoutWaimaiInvoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_waimai_invoice is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWAIMAISUBMITPRODUCTINFO: {
          if ("layout/layout_waimai_submit_productinfo_0".equals(tag)) {
            return new LayoutWaimaiSubmitProductinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_waimai_submit_productinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWAIMAISUBMITREMARK: {
          if ("layout/layout_waimai_submit_remark_0".equals(tag)) {
            return new LayoutWaimaiSubmitRemarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_waimai_submit_remark is invalid. Received: " + tag);
        }
        // Indices 63 and 64 have names that differ only in the last word. equals compares whole
        // strings and does no prefix matching, so a view tagged for one of them and passed with
        // the other's layoutId throws IllegalArgumentException.
        case  LAYOUT_LAYOUTWAIMAISUBMITUSERINFOPEISONG: {
          if ("layout/layout_waimai_submit_userinfo_peisong_0".equals(tag)) {
            return new LayoutWaimaiSubmitUserinfoPeisongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_waimai_submit_userinfo_peisong is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWAIMAISUBMITUSERINFOZITI: {
          if ("layout/layout_waimai_submit_userinfo_ziti_0".equals(tag)) {
            return new LayoutWaimaiSubmitUserinfoZitiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_waimai_submit_userinfo_ziti is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBLACK: {
          if ("layout/view_black_0".equals(tag)) {
            return new ViewBlackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_black is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCAR: {
          if ("layout/view_car_0".equals(tag)) {
            return new ViewCarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_car is invalid. Received: " + tag);
        }
        // Last case, index 67. The switch has no default branch, so an index without a case label
        // would leave the switch silently and reach return null. Every index that the static block
        // registers has a case.
        case  LAYOUT_VIEWCARPOP: {
          if ("layout/view_carpop_0".equals(tag)) {
            return new ViewCarpopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_carpop is invalid. Received: " + tag);
        }
      }
    }
    // Reached for index 0, meaning an unregistered layoutId. A registered index either returns
    // inside the switch or throws.
    return null;
  }

  /**
   * Variant for a layout given as an array of root views. A null or empty array returns null at
   * once, before any lookup. For a registered layoutId the tag of views[0] is read, and the method
   * throws if that tag is null. The switch has no case labels, so every registered layout still
   * ends at return null. For example, two views with R.layout.activity_main and a non-null tag on
   * views[0] give null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check runs first, so views[0] below is never out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup from key to index as in the single-view variant, where 0 still means
    // unregistered.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is consulted; the other elements are never read.
      final Object tag = views[0].getTag();
      // The check runs even though the switch would return null anyway, so a registered layout
      // whose first view has no tag fails with a RuntimeException instead of quietly giving null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case labels, so for any index control leaves the switch without a match.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder, turning a string such as "layout/fragment_home_0"
   * into R.layout.fragment_home. Both null and unknown tags return 0, so a caller cannot tell the
   * two apart. The first call also initializes InnerLayoutIdLookup, filling its 67-entry map.
   */
  @Override
  public int getLayoutId(String tag) {
    // Handled before the lookup. The map never stores a null key, so HashMap.get(null) would
    // return null and also end at 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only on the non-null branch. Unboxing a null Integer would throw
    // NullPointerException, which this conditional avoids.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps an int id to a name through InnerBrLookup. Only id 0 is registered, and it returns
   * "_all". SparseArray.get returns null for any other id, so convertBrIdToString(1) is null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The table lives in its own nested class, so it is built on the first call here, not when the
    // outer class is loaded.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The value is returned unchanged, including null for unknown ids; no fallback string is put
    // in its place.
    return tmpVal;
  }

  /**
   * Each call builds a new ArrayList holding two newly created mapper instances, in the order they
   * are added. The list is not stored anywhere, so a caller that changes it does not affect later
   * calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // An initial capacity of 2 equals the number of adds below, so the list never grows here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Both dependencies are written with fully qualified names because their simple name,
    // DataBinderMapperImpl, is the same as this class's own name.
    result.add(new com.donkingliang.groupedadapter.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table read by convertBrIdToString. As a private static nested class, it
   * is initialized on first use of sKeys, not together with the outer class.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity 1 matches its single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is bound to "_all". No other id is registered, so every other lookup returns null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-key table read only by getLayoutId. Its keys must be exactly the tag literals that
   * getDataBinder compares against, and its values must be R.layout values registered in
   * INTERNAL_LAYOUT_ID_LOOKUP. Otherwise a key resolved here would not lead back to a matching
   * case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(67) rounds its table up to 128 buckets. With the default load factor of 0.75 the
     * resize threshold is 96, so all 67 puts fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(67);

    static {
      // Each key is "layout/" followed by the layout name and "_0", and each value is the R.layout
      // field of that same name. For example, "layout/activity_about_us_0" maps to
      // R.layout.activity_about_us, which INTERNAL_LAYOUT_ID_LOOKUP in turn maps to index 1.
      sKeys.put("layout/activity_about_us_0", com.dorvizo.donco.R.layout.activity_about_us);
      sKeys.put("layout/activity_address_edit_0", com.dorvizo.donco.R.layout.activity_address_edit);
      sKeys.put("layout/activity_address_manage_0", com.dorvizo.donco.R.layout.activity_address_manage);
      sKeys.put("layout/activity_bind_card_0", com.dorvizo.donco.R.layout.activity_bind_card);
      sKeys.put("layout/activity_coupon_0", com.dorvizo.donco.R.layout.activity_coupon);
      sKeys.put("layout/activity_expense_record_0", com.dorvizo.donco.R.layout.activity_expense_record);
      sKeys.put("layout/activity_favorite_0", com.dorvizo.donco.R.layout.activity_favorite);
      sKeys.put("layout/activity_input_invitation_code_0", com.dorvizo.donco.R.layout.activity_input_invitation_code);
      sKeys.put("layout/activity_login_0", com.dorvizo.donco.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.dorvizo.donco.R.layout.activity_main);
      sKeys.put("layout/activity_order_detail_0", com.dorvizo.donco.R.layout.activity_order_detail);
      sKeys.put("layout/activity_payment_code_0", com.dorvizo.donco.R.layout.activity_payment_code);
      sKeys.put("layout/activity_product_detail_0", com.dorvizo.donco.R.layout.activity_product_detail);
      sKeys.put("layout/activity_recharge_0", com.dorvizo.donco.R.layout.activity_recharge);
      sKeys.put("layout/activity_search_store_0", com.dorvizo.donco.R.layout.activity_search_store);
      sKeys.put("layout/activity_search_waimai_store_0", com.dorvizo.donco.R.layout.activity_search_waimai_store);
      sKeys.put("layout/activity_select_address_0", com.dorvizo.donco.R.layout.activity_select_address);
      sKeys.put("layout/activity_select_my_coupon_0", com.dorvizo.donco.R.layout.activity_select_my_coupon);
      sKeys.put("layout/activity_select_store_0", com.dorvizo.donco.R.layout.activity_select_store);
      sKeys.put("layout/activity_select_take_out_store_0", com.dorvizo.donco.R.layout.activity_select_take_out_store);
      sKeys.put("layout/activity_setting_0", com.dorvizo.donco.R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", com.dorvizo.donco.R.layout.activity_splash);
      sKeys.put("layout/activity_submit_order_0", com.dorvizo.donco.R.layout.activity_submit_order);
      sKeys.put("layout/activity_submit_waimai_order_0", com.dorvizo.donco.R.layout.activity_submit_waimai_order);
      sKeys.put("layout/activity_success_0", com.dorvizo.donco.R.layout.activity_success);
      sKeys.put("layout/activity_take_out_0", com.dorvizo.donco.R.layout.activity_take_out);
      sKeys.put("layout/activity_test_0", com.dorvizo.donco.R.layout.activity_test);
      sKeys.put("layout/activity_unbind_card_0", com.dorvizo.donco.R.layout.activity_unbind_card);
      sKeys.put("layout/activity_user_info_0", com.dorvizo.donco.R.layout.activity_user_info);
      sKeys.put("layout/activity_waimai_order_detail_0", com.dorvizo.donco.R.layout.activity_waimai_order_detail);
      sKeys.put("layout/activity_waimai_product_detail_0", com.dorvizo.donco.R.layout.activity_waimai_product_detail);
      sKeys.put("layout/activity_web_0", com.dorvizo.donco.R.layout.activity_web);
      sKeys.put("layout/fragment_coupon_list_0", com.dorvizo.donco.R.layout.fragment_coupon_list);
      sKeys.put("layout/fragment_expense_list_0", com.dorvizo.donco.R.layout.fragment_expense_list);
      sKeys.put("layout/fragment_home_0", com.dorvizo.donco.R.layout.fragment_home);
      sKeys.put("layout/fragment_my_0", com.dorvizo.donco.R.layout.fragment_my);
      sKeys.put("layout/fragment_order_0", com.dorvizo.donco.R.layout.fragment_order);
      sKeys.put("layout/fragment_order_list_0", com.dorvizo.donco.R.layout.fragment_order_list);
      sKeys.put("layout/fragment_store_0", com.dorvizo.donco.R.layout.fragment_store);
      sKeys.put("layout/layout_detail_image_text_0", com.dorvizo.donco.R.layout.layout_detail_image_text);
      sKeys.put("layout/layout_detail_product_0", com.dorvizo.donco.R.layout.layout_detail_product);
      sKeys.put("layout/layout_order_detail_delivery_0", com.dorvizo.donco.R.layout.layout_order_detail_delivery);
      sKeys.put("layout/layout_order_detail_express_0", com.dorvizo.donco.R.layout.layout_order_detail_express);
      sKeys.put("layout/layout_order_detail_goods_info_0", com.dorvizo.donco.R.layout.layout_order_detail_goods_info);
      sKeys.put("layout/layout_order_detail_invoice_0", com.dorvizo.donco.R.layout.layout_order_detail_invoice);
      sKeys.put("layout/layout_order_detail_options_0", com.dorvizo.donco.R.layout.layout_order_detail_options);
      sKeys.put("layout/layout_order_detail_order_info_0", com.dorvizo.donco.R.layout.layout_order_detail_order_info);
      sKeys.put("layout/layout_order_detail_pickup_0", com.dorvizo.donco.R.layout.layout_order_detail_pickup);
      sKeys.put("layout/layout_order_detail_remark_0", com.dorvizo.donco.R.layout.layout_order_detail_remark);
      sKeys.put("layout/layout_order_detail_status_0", com.dorvizo.donco.R.layout.layout_order_detail_status);
      sKeys.put("layout/layout_order_detail_store_0", com.dorvizo.donco.R.layout.layout_order_detail_store);
      sKeys.put("layout/layout_order_detail_take_code_0", com.dorvizo.donco.R.layout.layout_order_detail_take_code);
      sKeys.put("layout/layout_submit_extrainfo_0", com.dorvizo.donco.R.layout.layout_submit_extrainfo);
      sKeys.put("layout/layout_submit_payway_0", com.dorvizo.donco.R.layout.layout_submit_payway);
      sKeys.put("layout/layout_submit_productinfo_0", com.dorvizo.donco.R.layout.layout_submit_productinfo);
      sKeys.put("layout/layout_submit_userinfo_0", com.dorvizo.donco.R.layout.layout_submit_userinfo);
      sKeys.put("layout/layout_waimai_detail_image_text_0", com.dorvizo.donco.R.layout.layout_waimai_detail_image_text);
      sKeys.put("layout/layout_waimai_detail_product_0", com.dorvizo.donco.R.layout.layout_waimai_detail_product);
      sKeys.put("layout/layout_waimai_home_store_info_0", com.dorvizo.donco.R.layout.layout_waimai_home_store_info);
      sKeys.put("layout/layout_waimai_invoice_0", com.dorvizo.donco.R.layout.layout_waimai_invoice);
      sKeys.put("layout/layout_waimai_submit_productinfo_0", com.dorvizo.donco.R.layout.layout_waimai_submit_productinfo);
      sKeys.put("layout/layout_waimai_submit_remark_0", com.dorvizo.donco.R.layout.layout_waimai_submit_remark);
      // These two keys differ only in their last word before "_0". HashMap compares whole strings,
      // so the keys stay distinct and each gives back its own layout.
      sKeys.put("layout/layout_waimai_submit_userinfo_peisong_0", com.dorvizo.donco.R.layout.layout_waimai_submit_userinfo_peisong);
      sKeys.put("layout/layout_waimai_submit_userinfo_ziti_0", com.dorvizo.donco.R.layout.layout_waimai_submit_userinfo_ziti);
      sKeys.put("layout/view_black_0", com.dorvizo.donco.R.layout.view_black);
      sKeys.put("layout/view_car_0", com.dorvizo.donco.R.layout.view_car);
      // Last of the 67 entries, matching the last case in getDataBinder. A put with a key already
      // present would replace the earlier value and leave the map one entry short of the switch.
      sKeys.put("layout/view_carpop_0", com.dorvizo.donco.R.layout.view_carpop);
    }
  }
}
