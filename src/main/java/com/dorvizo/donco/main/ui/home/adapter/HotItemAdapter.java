/*
 * Binds hot items into the horizontal list. Each cell gets an image and a subtitle, and its width
 * is sized so four cells fit across the screen. The image is made square at that same width.
 */
package com.dorvizo.donco.main.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.BannerInfoBean;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.ImageLoader;

public class HotItemAdapter extends BaseQuickAdapter<BannerInfoBean, BaseViewHolder> {

    public HotItemAdapter() {
        super(R.layout.item_home_subhot);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerInfoBean item) {
        // The cell gets only its width. The image also gets a matching height, so it stays square.
        setItemWidth(helper.itemView, 4, false);
        setItemWidth(helper.getView(R.id.iv_hot), 4, true);
        ImageLoader.loadImage(mContext, helper.getView(R.id.iv_hot), item.getImageUrl());
        helper.setText(R.id.tv_vip_price, item.getSubTitle());
    }

    /**
     * Width for each of maxCount cells: screen width minus 12dp padding on each side and 9dp
     * between cells. At 1080px and density 3 with 4 cells, (1080 - 72 - 27*3) / 4 = 231px.
     */
    private void setItemWidth(View view, int maxCount, boolean aspectRatio){//按每屏显示个数计算宽度
        // A maxCount below 1 would divide by zero or give a negative size, so the view is left
        // untouched.
        if(maxCount < 1){
            return;
        }
        // Any exception, such as a view without layout params, is swallowed and the view keeps its
        // current size.
        try {
            int screenWidth = DensityUtils.getScreenWidth(mContext);
            int paddingX = 2 * DensityUtils.dp2px(12.0F);//左右内边距
            int space = DensityUtils.dp2px(9.0F);//item间距
            int width = screenWidth - paddingX - space * (maxCount - 1);//实际宽度
            int size = width / maxCount;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = size;
            if(aspectRatio){
                lp.height = size;
            }
            view.setLayoutParams(lp);
        } catch (Exception e) {
        }
    }
}
