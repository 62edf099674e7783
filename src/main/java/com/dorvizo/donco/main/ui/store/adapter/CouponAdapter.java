/*
 * ListView adapter that shows each coupon's name and ticks the row equal to selectedCoupon. The
 * list is kept as passed in, so a caller that changes it must call notifyDataSetChanged itself.
 * setSelectedCoupon makes that call on its own after changing the selection.
 */
package com.dorvizo.donco.main.ui.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.my.CouponBean;

import java.util.List;

/**
 * 旧版选券页（MyCouponActivity）的 ListView 适配器：券名，当前选中的券打勾
 */
public class CouponAdapter extends BaseAdapter {

    private final Context context;
    private final List<CouponBean> coupons;
    /**
     * null means no coupon has been chosen.
     */
    private CouponBean selectedCoupon;

    public CouponAdapter(Context context, List<CouponBean> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    public void setSelectedCoupon(CouponBean selectedCoupon) {
        this.selectedCoupon = selectedCoupon;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows zero rows instead of failing.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public CouponBean getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated only when the ListView has no view to reuse. Every call resets the
            // name and the tick, so a recycled row does not keep an earlier coupon's state.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store_list_my_coupon, parent, false);
        }
        CouponBean coupon = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(coupon.getTicketname());
        // 与选中的券相等（equals）即打勾
        convertView.findViewById(R.id.iv_select).setSelected(coupon.equals(selectedCoupon));
        return convertView;
    }
}
