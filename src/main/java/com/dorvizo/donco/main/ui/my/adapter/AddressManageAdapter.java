/*
 * Binds each address into a list row: name and phone on one line separated by a 15dp gap, the full
 * address below, and an edit icon reported through the adapter's child click listener. A row is
 * drawn as selected when its address's isEnabled returns true.
 */
package com.dorvizo.donco.main.ui.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.my.AddressBean;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.SpanUtils;

public class AddressManageAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

	public AddressManageAdapter() {
		super(R.layout.item_list_address_manage);
	}

	@Override
	protected void convert(BaseViewHolder helper, AddressBean addressBean) {
		helper.setText(R.id.tv_name, new SpanUtils()
				.append(addressBean.getRealName())
				.appendSpace(DensityUtils.dp2px(15.0F))
				.append(addressBean.getPhone())
				.create())
				.setText(R.id.tv_address, addressBean.getFullAddress())
				.addOnClickListener(R.id.iv_edit);

		helper.itemView.setSelected(addressBean.isEnabled());
	}

}
