/*
 * Lists the goods of an order being submitted, one row per item, showing image, title, property
 * text, a quantity prefixed with "×", and a price line. The price line puts the cost price in 12sp
 * dark text first, then after a 5dp gap the goods price in 10sp gray, struck through and italic.
 */
package com.dorvizo.donco.main.ui.takeout.adapter;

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

public class WaimaiSubmitOrderGoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

    public WaimaiSubmitOrderGoodsAdapter() {
        super(R.layout.item_list_waimai_order_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderGoodsBean item) {
        ImageLoader.loadImage(mContext, (ImageView) holder.getView(R.id.iv_img), item.getGoodsImage());
        // The property is passed through "%s", so a null value shows as the text "null" rather
        // than failing.
        holder.setText(R.id.tv_title, item.getGoodsTitle())
                .setText(R.id.tv_propery, String.format("%s", item.getGoodsPropery()))
                .setText(R.id.tv_number, String.format("×%s", item.getGoodsQuantity()));

        // The span is built directly on the price TextView. Size and colour calls follow each
        // append and apply to that segment, so both prices keep separate styles.
        SpanUtils.with((TextView) holder.getView(R.id.mTvPrice))
                .append(String.format("¥%s", StringUtils.formatDecimal(item.getCostPrice())))
                .setFontSize(12, true)
                .setForegroundColor(mContext.getResources().getColor(R.color.black_222))
                .appendSpace(DensityUtils.dp2px(5))
                .append(String.format("¥%s", StringUtils.formatDecimal(item.getGoodsPrice())))
                .setStrikethrough()
                .setItalic()
                .setFontSize(10, true)
                .setForegroundColor(mContext.getResources().getColor(R.color.gray_888))
                .append(" ")
                .create();
    }
}
