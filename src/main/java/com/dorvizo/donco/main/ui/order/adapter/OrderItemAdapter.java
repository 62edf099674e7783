/*
 * Shows the goods lines of one order inside an order card. bindOrder keeps the order and replaces
 * the list data with its goods. convert fills each row with an image, title, property, quantity
 * and a two-part price. OrderAdapter calls bindOrder each time a card is bound, so the rows follow
 * the order currently shown.
 */
package com.dorvizo.donco.main.ui.order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.order.OrderBean;
import com.dorvizo.donco.main.modle.bean.order.OrderGoodsBean;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.ImageLoader;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.StringUtils;

public class OrderItemAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

    private OrderBean order;

    public OrderItemAdapter() {
        super(R.layout.item_list_order_item);
    }

    public void bindOrder(OrderBean order) {
        this.order = order;
        // setNewData swaps out the whole list, so rows from a previously bound order do not
        // remain.
        setNewData(order.getOrderGoodsList());
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
        ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.iv_img), item.getGoodsImage());
        helper.setText(R.id.tv_title, item.getGoodsTitle()).
                setText(R.id.tv_propery, String.format("%s", item.getGoodsPropery()))
                .setText(R.id.tv_number, String.format("×%s", item.getGoodsQuantity()));

        SpanUtils spanUtils = SpanUtils.with((TextView) helper.getView(R.id.mTvPrice));
        // The cost price comes first at 12 dp in dark text, then a 5 dp gap, then the goods price
        // struck through, italic, at 10 dp and in gray; create writes the finished span into
        // mTvPrice.
        spanUtils.append(String.format("¥%s", StringUtils.formatDecimal(item.getCostPrice())))
                .setFontSize(12, true)
                .setForegroundColor(mContext.getResources().getColor(R.color.black_222))
                .appendSpace(DensityUtils.dp2px(5.0F)).append(String.format("¥%s", StringUtils.formatDecimal(item.getGoodsPrice())))
                .setStrikethrough().setItalic()
                .setFontSize(10, true)
                .setForegroundColor(mContext.getResources().getColor(R.color.gray_888))
                .append(" ")
                .create();
        // Each row's background is set to transparent so the card behind it shows through.
        helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
    }
}
