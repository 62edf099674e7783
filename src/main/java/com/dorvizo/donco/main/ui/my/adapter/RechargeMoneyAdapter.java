/*
 * Renders recharge amount options and tracks one selected position. A row appears selected only
 * when its item is enabled and its layout position equals selectedPosition. getSelectedItem
 * applies the same enabled check and returns null otherwise.
 */
package com.dorvizo.donco.main.ui.my.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.my.RechargePriceBean;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.StringUtils;

public class RechargeMoneyAdapter extends BaseQuickAdapter<RechargePriceBean, BaseViewHolder> {

	/**
	 * Starts at 0, so if the first item is disabled, no row shows as selected and getSelectedItem
	 * returns null.
	 */
	private int selectedPosition = 0;

	public RechargeMoneyAdapter() {
		super(R.layout.item_recharge_money);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder helper, RechargePriceBean item) {
		// Rows without a description fall back to a fixed default text.
		helper.setText(R.id.mTvName, new SpanUtils()
				.append("¥").setFontSize(15, true)
				.append(StringUtils.formatDecimal(item.getMoney()))
				.setFontSize(29, true)
				.create())
				.setText(R.id.mTvDes, TextUtils.isEmpty(item.getDescribe()) ? "享受会员价" : item.getDescribe());

		boolean selected = item.isEnable()
				&& helper.getLayoutPosition() == selectedPosition;
		helper.itemView.setSelected(selected);
		helper.itemView.setEnabled(item.isEnable());
	}

	public RechargePriceBean getSelectedItem() {
		RechargePriceBean item = getItem(selectedPosition);
		if (item == null || !item.isEnable()) return null;
		return item;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		// Every row is rebound so that the previously selected one clears as well.
		notifyDataSetChanged();
	}
}
