/*
 * Single-choice list of payment methods built on BaseQuickAdapter. The selection is a single
 * position index: on each bind, the row whose layout position equals it is ticked, and changing it
 * redraws the whole list.
 */
package com.dorvizo.donco.main.ui.store.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.my.PayWayBean;
import com.dorvizo.donco.utils.StringUtils;

/**
 * 支付方式列表（单选）：图标、名称，会员卡支付另显示余额
 */
public class SubmitPayWayAdapter extends BaseQuickAdapter<PayWayBean, BaseViewHolder> {

    /**
     * The first row is selected by default.
     */
    private int selectedPosition = 0;

    public SubmitPayWayAdapter() {
        super(R.layout.item_submit_pay_way);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayWayBean item) {
        // Only rows of type 3 show a balance. Other rows set an empty text, so a recycled row does
        // not keep an old balance.
        boolean card = item.getType() == 3;
        helper.setImageResource(R.id.iv_icon, item.getIcon())
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_balance, card ? String.format("余额 ¥%s", StringUtils.formatDecimal(item.getBalance())) : "");
        helper.<CheckBox>getView(R.id.cb_select).setChecked(helper.getLayoutPosition() == selectedPosition);
    }

    /**
     * 选中项；没有数据时为 null
     */
    public PayWayBean getSelectedItem() {
        return getItem(selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        // The position is not range-checked here; a value with no matching row leaves every
        // checkbox unticked.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
