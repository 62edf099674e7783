/*
 * Lists coupons by name and marks at most one as selected. The selection is matched with equals,
 * so a row counts as selected when its coupon equals the stored one, even if it is a different
 * instance.
 */
package com.dorvizo.donco.main.ui.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.my.CouponBean;

public class MyCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    private CouponBean selectedCoupon;

    public MyCouponAdapter() {
        super(R.layout.item_store_list_my_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        helper.setText(R.id.tv_name, item.getTicketname());
        helper.getView(R.id.iv_select).setSelected(item.equals(selectedCoupon));
    }

    /**
     * Passing null also clears the selection, and any coupon not equal to the current one replaces
     * it. Every row then rebinds.
     */
    public void setSelectedCoupon(CouponBean selectedCoupon) {
        // 点击同一张优惠券，则取消选中
        if ((selectedCoupon != null && selectedCoupon.equals(this.selectedCoupon))) {
            this.selectedCoupon = null;
        } else {
            this.selectedCoupon = selectedCoupon;
        }
        notifyDataSetChanged();
    }

    public CouponBean getSelectedCoupon() {
        return selectedCoupon;
    }
}
