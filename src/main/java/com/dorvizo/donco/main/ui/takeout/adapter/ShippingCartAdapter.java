/*
 * Binds each shopping-cart entry to a row with its image, a quantity stepper, title, properties, a
 * two-price line and a status label. The row's availability is worked out first from the item's
 * status, stock and chosen quantity, and that one flag then sets the price colour, the status row
 * and whether the row and stepper are enabled. Stepper events are passed to an optional
 * OnGoodsAmountChangeListener set through setListener, together with the row's current adapter
 * position and the bound item.
 */
package com.dorvizo.donco.main.ui.takeout.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.takeout.WaiMaiCartBean;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.ImageLoader;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.StringUtils;
import com.dorvizo.donco.widget.AmountView;

import java.util.List;

public class ShippingCartAdapter extends BaseQuickAdapter<WaiMaiCartBean, BaseViewHolder> {


    public ShippingCartAdapter(@Nullable List<WaiMaiCartBean> data) {
        super(R.layout.item_waimai_shipping_cart, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WaiMaiCartBean item) {
        ImageLoader.loadImage(mContext, (ImageView) holder.getView(R.id.iv_goods), item.getImageUrl());
        ((AmountView)holder.getView(R.id.av_count)).setAmount(item.getGoodsQuantity());
        // The flag is true only when the item is listed (status not 0), stock is above 0 and the
        // chosen quantity fits in stock; each other branch leaves it false and sets a label: off
        // the shelf, sold out, or not enough stock.
        String status = "";
        boolean isSaleOut = false;
        //商品状态（0:已下架）
        if (item.getStatus() == 0) {
            isSaleOut = false;
            status = "已下架";
        } else {
            //售罄
            if (item.getStockQuantity() <= 0) {
                status = "售罄";
                isSaleOut = false;
            } else {
                //库存不足
                if (item.getGoodsQuantity() <= item.getStockQuantity()) {
                    isSaleOut = true;
                } else {
                    status = "库存不足";
                    isSaleOut = false;
                }

            }
        }

        // Cost price comes first in 17sp bold, dark when available and gray otherwise; then a 5dp
        // gap and the list price in 12sp gray, struck through and italic, followed by a trailing
        // space.
        SpannableStringBuilder price = new SpanUtils()
                .append(String.format("¥%s", StringUtils.formatDecimal(item.getCostPrice())))
                .setForegroundColor(isSaleOut ? mContext.getResources().getColor(R.color.black_222) : mContext.getResources().getColor(R.color.gray_888))
                .setFontSize(17, true)
                .setBold()
                .appendSpace(DensityUtils.dp2px(5))
                .append(String.format("¥%s", StringUtils.formatDecimal(item.getPrice())))
                .setForegroundColor(mContext.getResources().getColor(R.color.gray_888))
                .setFontSize(12, true)
                .setStrikethrough()
                .setItalic()
                .append(" ")
                .create();

        // The status row gets the inverse of the flag through setGone, so its visibility is tied
        // to the item being unavailable.
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_subtitle, item.getGoodsProperty())
                .setText(R.id.mTvPrice, price)
                .setText(R.id.tv_status, status)
                .setGone(R.id.rl_status, !isSaleOut);
        //售罄或者下架不能点击
        holder.itemView.setEnabled(isSaleOut);
        ((AmountView)holder.getView(R.id.av_count)).setEnabled(isSaleOut);
        ((AmountView)holder.getView(R.id.av_count)).setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChanged(View view, int amount) {
                // The position is read when the event fires, not when the row is bound, so it
                // follows any move of the row since then.
                if (listener !=null){
                    listener.onAmountIncrease(view,holder.getAdapterPosition(),amount,item);
                }
            }

            @Override
            public void onAmountClick(View view, int len) {
                // A stepper click is forwarded as onAmountDecrease, with the click's len value
                // passed as the amount.
                if (listener !=null){
                    listener.onAmountDecrease(view,holder.getAdapterPosition(),len,item);
                }
            }
        });


    }

    public interface OnGoodsAmountChangeListener {
        void onAmountIncrease(View view,int position, int amount,WaiMaiCartBean item);

        void onAmountDecrease(View view,int position, int amount,WaiMaiCartBean item);
    }

    /**
     * Stays null until setListener is called; both callbacks check for null, so stepper events are
     * dropped until then.
     */
    private OnGoodsAmountChangeListener listener;

    public void setListener(OnGoodsAmountChangeListener listener) {
        this.listener = listener;
    }
}
