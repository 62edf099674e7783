/*
 * Lists payment methods with a name, an optional balance and an optional icon, and marks one row
 * as selected through its iv_select view. The adapter holds the selected index, which starts at 0
 * and changes only through setSelectedPosition.
 */
package com.dorvizo.donco.main.popup.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.my.PayWayBean;
import com.dorvizo.donco.utils.StringUtils;

public class RechargePayWayAdapter extends BaseQuickAdapter<PayWayBean, BaseViewHolder> {

    private int selectedPosition = 0;

    public RechargePayWayAdapter() {
        super(R.layout.item_list_payway_recharge);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PayWayBean item) {

        // setGone shows the view when the flag is true and hides it otherwise. So the balance
        // appears only when isShowBalance is set, and the icon only when its resource is nonzero.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_balance, String.format("(余额：¥%s)", StringUtils.formatDecimal(item.getBalance())))
                .setGone(R.id.tv_balance, item.isShowBalance())
                .setGone(R.id.iv_icon, item.getIcon() != 0);
        //设置图片
        if (item.getIcon() != 0) {
            helper.setImageResource(R.id.iv_icon, item.getIcon());
        }

        //选中pos
        if (selectedPosition == helper.getLayoutPosition()) {
            helper.getView(R.id.iv_select).setSelected(true);
        } else {
            helper.getView(R.id.iv_select).setSelected(false);
        }

    }

    public PayWayBean getSelectedItem(){
        return getItem(selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        // With three items, 3 or -1 is ignored and the old selection stays.
        if (selectedPosition < 0 || selectedPosition >= getData().size()) {
            return;
        }
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        // Reports -1 for an empty list even though the field still holds its last value.
        return getData().size() > 0 ? selectedPosition : -1;
    }
}
