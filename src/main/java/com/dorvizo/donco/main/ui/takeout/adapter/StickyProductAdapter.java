/*
 * Shows the product menu as groups, one per tag, each with a sticky header holding the tag name
 * and one child row per product in that tag's list, with no footers. Group and child counts and
 * all binding read the shared tags list, which is set by the second constructor or replaced by
 * setNewData. Each product row shows either a property-select button with a count badge or an
 * add/remove button, chosen by isIsSingle. Status 2 marks a product as sold out. Row clicks,
 * property selection and count changes go to an optional OnProductClickListener.
 */
package com.dorvizo.donco.main.ui.takeout.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.takeout.WaiMaiProductBean;
import com.dorvizo.donco.main.modle.bean.takeout.WaiMaiTagsBean;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.ImageLoader;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.StringUtils;
import com.dorvizo.donco.utils.UiUtils;
import com.dorvizo.donco.widget.add.AnimShopButton;
import com.dorvizo.donco.widget.add.IOnAddDelListener;

import java.util.List;

import unnamed.RoundedCornerTransform;

public class StickyProductAdapter extends GroupedRecyclerViewAdapter {


    public StickyProductAdapter(Context context) {
        super(context);
    }

    /**
     * A null or empty tag list gives no children; a tag whose product list is null also counts as
     * empty.
     */
    @Override
    public int getChildrenCount(int groupPosition) {

        if (tags == null || tags.isEmpty()) {
            return 0;
        } else {
            List<WaiMaiProductBean> productList = tags.get(groupPosition).getProductList();
            return productList == null ? 0 : productList.size();
        }
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        // This always returns 0, together with hasHeader returning true.
        return 0;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    /**
     * Every group uses the same header layout, whatever the view type.
     */
    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_waimai_sticky;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_waimai_product;
    }

    /**
     * Replaces the whole list and rebinds every header and row, with no item-level diff.
     */
    public void setNewData(List<WaiMaiTagsBean> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {

        // Out-of-range or missing data leaves the recycled view as it was instead of throwing.
        if (tags == null || groupPosition >= tags.size()) {
            return;
        } else {
            List<WaiMaiProductBean> productList = tags.get(groupPosition).getProductList();
            if (productList == null || childPosition >= productList.size()) {
                return;
            }

            WaiMaiProductBean product = productList.get(childPosition);
            ImageLoader.loadWithTransform(mContext, (ImageView) holder.get(R.id.iv_goods), product.getImage(), new RoundedCornerTransform(mContext, 10));
            // Badge text is capped: count 150 shows "99+", count 5 shows "5", and count 0 or below
            // shows "0". The badge is visible only for multi-property products whose count is
            // above 0.
            holder.setText(R.id.tv_title, product.getTitle())
                    .setText(R.id.tv_subtitle, product.getSubTitle())
                    .setText(R.id.tv_count, product.getCount()>=100?"99+":(product.getCount()>0?String.valueOf(product.getCount()):"0"))
                    .setVisible(R.id.tv_select_propery, !product.isIsSingle())
                    .setVisible(R.id.tv_count, !product.isIsSingle() && product.getCount()>0)
                    .setVisible(R.id.animShopButton, product.isIsSingle());

            // Same two-price layout as the cart: cost price in 17sp dark, a 5sp gap, then the list
            // price in 12sp gray, struck through and italic.
            SpanUtils.with((TextView) holder.get(R.id.mTvPrice))
                    .append(String.format("¥%s", StringUtils.formatDecimal(product.getCostPrice())))
                    .setForegroundColor(mContext.getResources().getColor(R.color.black_222))
                    .setFontSize(17, true)
                    .appendSpace(DensityUtils.sp2px(5))
                    .append(String.format("¥%s", StringUtils.formatDecimal(product.getPrice())))
                    .setForegroundColor(mContext.getResources().getColor(R.color.gray_888))
                    .setFontSize(12, true)
                    .setStrikethrough()
                    .setItalic()
                    .append(" ")
                    .create();
            // The listeners capture group and child positions and look the product up again in
            // tags when clicked, so they report whatever sits at that slot at click time.
            holder.itemView.setOnClickListener(v -> {
                if (listener == null) {
                    return;
                }
                listener.onProductItemClick(v, groupPosition, childPosition,tags.get(groupPosition).getProductList().get(childPosition));
            });

            holder.get(R.id.tv_select_propery).setOnClickListener(v -> {
                if (listener == null) {
                    return;
                }
                listener.onProductSelect(v, groupPosition, childPosition,tags.get(groupPosition).getProductList().get(childPosition));
            });

            // Status 2 shows the sold-out label and disables the property-select button.
            holder.get(R.id.tv_sellout).setVisibility(product.getStatus() ==2?View.VISIBLE:View.GONE);
            holder.get(R.id.tv_select_propery).setEnabled(product.getStatus() !=2);

            AnimShopButton shopButton = holder.get(R.id.animShopButton);
            // Sold-out products get a max count of 0 instead of 999; the button starts from the
            // product's count, cast from long to int.
            shopButton.setMaxCount(product.getStatus() !=2?999:0)
                    .setCount((int) product.getCount())
                    .setOnAddDelListener(new IOnAddDelListener() {
                        @Override
                        public void onAddSuccess(int count) {
                            // Only single products report changes. A sold-out product shows a
                            // sold-out toast and lowers the count by one (never below 0) to undo
                            // the add, without calling the listener.
                            if (product.isIsSingle()) {
                                if (product.getStatus() ==2){
                                    UiUtils.showToast(mContext,"该商品已售罄");
                                    shopButton.setCount(count > 0 ? count - 1 : count);
                                } else {
                                    if (listener !=null){
                                        listener.onProductCountChange(shopButton,groupPosition,childPosition,tags.get(groupPosition).getProductList().get(childPosition),count);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onAddFailed(int count, FailType type) {
                        }

                        // Removals go to the listener only for single products, with no sold-out
                        // check.
                        @Override
                        public void onDelSuccess(int count) {
                            if (product.isIsSingle()) {
                                if (listener !=null){
                                    listener.onProductCountChange(shopButton,groupPosition,childPosition,tags.get(groupPosition).getProductList().get(childPosition),count);
                                }
                            }
                        }

                        @Override
                        public void onDelFailed(int count, FailType type) {

                        }
                    });
        }


    }


    /**
     * Headers are bound in onBindHeaderViewHolder; footers are left empty.
     */
    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }


    /**
     * A null list gives zero groups, which keeps every other callback from being reached.
     */
    @Override
    public int getGroupCount() {
        if (tags == null) {
            return 0;
        } else {
            return tags.size();
        }
    }


    /**
     * The header shows the tag name, with the same bounds guard as child binding.
     */
    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {

        if (tags == null || groupPosition >= tags.size()) {
            return;
        } else {
            holder.setText(R.id.tv_sticky_title, tags.get(groupPosition).getTagName());
        }

    }




    /**
     * Shared by all count and bind methods; it is null until set, and every reader handles that
     * case.
     */
    private List<WaiMaiTagsBean> tags;

    /**
     * Lets the list be given at construction time; unlike setNewData, this does not call
     * notifyDataSetChanged.
     */
    public StickyProductAdapter(Context context, @Nullable List<WaiMaiTagsBean> tags) {
        super(context);
        this.tags = tags;

    }

    /**
     * Positions are the group (tag) index and the child index within that tag; count changes carry
     * the button's new count.
     */
    public interface OnProductClickListener {
        void onProductSelect(View view, int parenetPosition, int position,WaiMaiProductBean item);

        void onProductCountChange(View view, int parenetPosition, int position, WaiMaiProductBean item,long count);

        void onProductItemClick(View view, int parenetPosition, int position,WaiMaiProductBean item);
    }

    /**
     * Optional; each callback path returns early while it is null.
     */
    private OnProductClickListener listener;

    public void setListener(OnProductClickListener listener) {
        this.listener = listener;
    }
}
