/*
 * Renders expense rows showing the consume type as the title, the record date in DateUtils pattern
 * 9, and the amount actually paid, formatted and prefixed with a yuan sign.
 */
package com.dorvizo.donco.main.ui.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.my.ExpenseBean;
import com.dorvizo.donco.utils.DateUtils;
import com.dorvizo.donco.utils.StringUtils;

public class ExpenseRecordAdapter extends BaseQuickAdapter<ExpenseBean, BaseViewHolder> {

    public ExpenseRecordAdapter() {
        super(R.layout.item_list_expense);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpenseBean expenseBean) {
        helper.setText(R.id.tv_title, expenseBean.getConsumetype())
                .setText(R.id.tv_time, DateUtils.formatDateString(expenseBean.getRecdate(), 9))
                .setText(R.id.tv_price, String.format("¥%s", StringUtils.formatDecimal(expenseBean.getRealpaymoney())));

    }
}
