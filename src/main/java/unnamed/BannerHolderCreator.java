/*
 * Supplies the banner library with one page per banner item: a new ImageView that loads that
 * item's image URL.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorvizo.donco.main.modle.bean.store.BannerInfoBean;
import com.dorvizo.donco.utils.ImageLoader;
import com.ms.banner.holder.BannerViewHolder;

/**
 * 外卖首页轮播图的页面：一张铺满的图片
 */
public class BannerHolderCreator implements BannerViewHolder<BannerInfoBean> {

    @Override
    public View createView(Context context, int position, BannerInfoBean data) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the whole page and trims any overflow instead of leaving empty bands.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadImage(context, imageView, data.getImageUrl());
        return imageView;
    }
}
