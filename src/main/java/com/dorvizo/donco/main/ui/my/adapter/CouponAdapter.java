/*
 * Renders coupon rows showing type, name, validity range and amount, where the amount is a small
 * currency sign followed by a larger formatted number. Whether rows are enabled depends only on
 * the couponType given to the constructor, not on each coupon.
 */
package com.dorvizo.donco.main.ui.my.adapter;

import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.my.CouponBean;
import com.dorvizo.donco.utils.DateUtils;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.StringUtils;

public class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    private int couponType;

    public CouponAdapter(int couponType) {
        super(R.layout.item_list_coupon);
        this.couponType = couponType;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean couponBean) {
        // Only an adapter built with couponType 2 enables its rows; any other value disables every
        // row it binds.
        boolean enabled = couponType == 2;
        SpannableStringBuilder moneyBuilder = new SpanUtils()
                .append("¥").setFontSize(21, true)
                .append(StringUtils.formatDecimal(couponBean.getJe()))
                .setFontSize(38, true)
                .create();
        // Start and end dates both use DateUtils pattern 13 and are joined into one validity line.
        helper.setText(R.id.tv_title, couponBean.getTickettype())
                .setText(R.id.tv_content, couponBean.getTicketname())
                .setText(R.id.tv_date, String.format("有效期: %s - %s",
                        DateUtils.formatDateString(couponBean.getStartdate(), 13),
                        DateUtils.formatDateString(couponBean.getEnddate(), 13)))
                .setText(R.id.tv_price, moneyBuilder);

        helper.itemView.setEnabled(enabled);
    }
}
