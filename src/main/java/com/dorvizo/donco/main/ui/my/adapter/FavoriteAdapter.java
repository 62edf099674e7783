/*
 * Binds favorite items into a grid with an image, title, two prices and a delete overlay. Sizes
 * that depend on the measured row are set in posted runnables, because widths are not known until
 * layout. The overlay is shown only when the item's isShowDelete flag is true. Clicks on the
 * delete text and on the overlay go to the adapter's child click listener.
 */
package com.dorvizo.donco.main.ui.my.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.my.FavoriteBean;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.ImageLoader;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.StringUtils;

import java.util.List;

public class FavoriteAdapter extends BaseQuickAdapter<FavoriteBean, BaseViewHolder> {

	public FavoriteAdapter(@Nullable List<FavoriteBean> data) {
		super(R.layout.item_grid_favorite, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, FavoriteBean item) {
		ImageView mImageView = helper.getView(R.id.mImageView);
		// 加载图片
		ImageLoader.loadImage(mContext, mImageView, item.getImageUrl());

		// 让图片的高度等于宽度
		mImageView.post(() -> {
            ViewGroup.LayoutParams params = mImageView.getLayoutParams();
            params.height = mImageView.getWidth();
            mImageView.setLayoutParams(params);
        });

		// rl_undelete 的宽高比条目各小 5dp
		helper.itemView.post(() -> {
            ViewGroup.LayoutParams params = helper.getView(R.id.rl_undelete).getLayoutParams();
            params.width = helper.itemView.getWidth() - DensityUtils.dp2px(5.0F);
            params.height = helper.itemView.getHeight() - DensityUtils.dp2px(5.0F);
            helper.getView(R.id.rl_undelete).setLayoutParams(params);
        });

		helper.setText(R.id.mTvTitle, item.getTitle())
				.setVisible(R.id.rl_undelete, item.isShowDelete())
				.addOnClickListener(R.id.tv_delete)
				.addOnClickListener(R.id.rl_undelete);

		// 显示价格
		TextView mTvPrice = helper.getView(R.id.mTvPrice);
		// The cost price comes first in larger black text, then, after a 9dp gap, the price struck
		// through in small gray. The text is built against mTvPrice through SpanUtils.with and is
		// not passed to setText.
		SpanUtils.with(mTvPrice)
				.append(String.format("¥%s", StringUtils.formatDecimal(item.getCostPrice())))
				.setFontSize(15, true)
				.setForegroundColor(mContext.getResources().getColor(R.color.black_222))
				.appendSpace(DensityUtils.dp2px(9.0F))
				.append(String.format("¥%s", StringUtils.formatDecimal(item.getPrice())))
				.setStrikethrough()
				.setUnderline()
				.setFontSize(10, true)
				.setForegroundColor(mContext.getResources().getColor(R.color.gray_888))
				.append(" ")
				.create();
	}
}
