/*
 * Lists map choices in the shared popup row layout, setting each row's option text to the bean's
 * map name and nothing else.
 */
package com.dorvizo.donco.main.popup.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.MapBean;

public class MapPopupAdapter extends BaseQuickAdapter<MapBean, BaseViewHolder> {

    public MapPopupAdapter() {
        super(R.layout.basetools_popup_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapBean item) {
        helper.setText(R.id.btn_popup_option, item.getMapName());
    }

}
