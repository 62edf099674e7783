/*
 * Binds each OrderGoodsBean into an order line showing the image, title, property text, quantity
 * and a two-part price.
 */
package com.dorvizo.donco.main.ui.store.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.order.OrderGoodsBean;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.ImageLoader;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.StringUtils;

public class SubmitOrderGoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

    public SubmitOrderGoodsAdapter() {
        super(R.layout.item_list_order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
        ImageLoader.loadImage(mContext, ((ImageView) helper.getView(R.id.iv_img)), item.getGoodsImage());
        // The quantity is prefixed with ×, so a quantity of 2 reads "×2". The property goes
        // through "%s", which turns a null value into the text "null".
        helper.setText(R.id.tv_title, item.getGoodsTitle())
            .setText(R.id.tv_propery, String.format("%s", item.getGoodsPropery()))
            .setText(R.id.tv_number, String.format("×%s", item.getGoodsQuantity()));

        // The cost price comes first at size 12 in dark text, then a 5 dp gap, then the goods
        // price at size 10 in gray, struck through and italic. Each price follows a ¥ sign.
        SpanUtils.with(helper.<TextView>getView(R.id.mTvPrice))
            .append(String.format("¥%s", StringUtils.formatDecimal(item.getCostPrice()))).setFontSize(12, true).setForegroundColor(mContext.getResources().getColor(R.color.black_222)).appendSpace(DensityUtils.dp2px(5.0F))
            .append(String.format("¥%s", StringUtils.formatDecimal(item.getGoodsPrice()))).setStrikethrough().setItalic().setFontSize(10, true).setForegroundColor(mContext.getResources().getColor(R.color.gray_888)).append(" ").create();
    }
}
