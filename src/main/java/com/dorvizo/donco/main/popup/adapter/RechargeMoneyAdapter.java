/*
 * Shows recharge amounts as "¥" plus the formatted money value. Enabled amounts use dark text;
 * disabled ones are grayed out and disabled.
 */
package com.dorvizo.donco.main.popup.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.my.RechargePriceBean;
import com.dorvizo.donco.utils.StringUtils;

/**
 * 充值金额弹窗
 */
public class RechargeMoneyAdapter extends BaseQuickAdapter<RechargePriceBean, BaseViewHolder> {
    public RechargeMoneyAdapter() {
        super(R.layout.item_list_payway_recharge_money);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RechargePriceBean item) {
        helper.setText(R.id.tv_name, String.format("¥%s", StringUtils.formatDecimal(item.getMoney())))
                .setTextColor(R.id.tv_name, item.isEnable() ? mContext.getResources().getColor(R.color.black_19) : mContext.getResources().getColor(R.color.gray_d8));
        // Disabling the whole row view stops it reacting to taps, so a grayed amount can't be
        // picked.
        helper.itemView.setEnabled(item.isEnable());
    }
}
