/*
 * Binds cake products into grid cells showing an image, a title, one price line from getCostPrice
 * and a second, labelled line from getPrice. After each cell is laid out, the image is resized to
 * a square based on its measured width. The rl_undelete view is also stretched to the full size of
 * the cell.
 */
package com.dorvizo.donco.main.ui.store.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.CakeClassifyBean;
import com.dorvizo.donco.utils.ImageLoader;
import com.dorvizo.donco.utils.StringUtils;

import java.util.List;

public class CakeClassifyAdapter extends BaseQuickAdapter<CakeClassifyBean, BaseViewHolder> {


    public CakeClassifyAdapter(@Nullable List<CakeClassifyBean> data) {
        super(R.layout.item_grid_favorite, data);
    }

    protected void bindItem(BaseViewHolder helper, CakeClassifyBean item) {
        ImageView image = helper.getView(R.id.iv_product);
        ImageLoader.loadImage(mContext, image, item.getImage());
        // Posted so the width and height are read after the views have been measured; read during
        // binding they could still be 0 and collapse the image.
        image.post(() -> adjustImageSquare(image));
        helper.itemView.post(() -> adjustItemLayout(helper));
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_cost_price, String.format("¥ %s", StringUtils.formatDecimal(item.getCostPrice())))
        .setText(R.id.tv_price,String.format("原价 ¥ %s",StringUtils.formatDecimal(item.getPrice())));
    }

    private static void adjustImageSquare(ImageView view) {
        int w = view.getWidth();
        // New LinearLayout params make the height equal the width, e.g. 160px wide gives 160x160.
        // This assumes the parent is a LinearLayout and drops any margins or weights set in the
        // layout file.
        view.setLayoutParams(new LinearLayout.LayoutParams(w, w));
    }

    private static void adjustItemLayout(BaseViewHolder helper) {
        int w = helper.itemView.getWidth();
        int h = helper.itemView.getHeight();
        View view = helper.getView(R.id.rl_undelete);
        // RelativeLayout params, so the parent of rl_undelete must be a RelativeLayout for them to
        // apply.
        view.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
    }

    @Override
    protected void convert(BaseViewHolder helper, CakeClassifyBean item) {
        bindItem(helper, item);
    }
}
