/*
 * Binds MyOptionBean rows for an option list. Each row shows a title, an optional content text, an
 * optional icon and an optional "more" arrow. Each bean also sets whether the row is enabled and
 * which colours to use, with defaults when a colour id is 0.
 */
package com.dorvizo.donco.main.ui.home.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.my.MyOptionBean;

import java.util.List;

public class MyOptionAdapter extends BaseQuickAdapter<MyOptionBean, BaseViewHolder> {

    public MyOptionAdapter(@Nullable List<MyOptionBean> data) {
        super(R.layout.item_my_option, data);
    }

    /**
     * Passing true to setGone shows a view and false hides it. The icon shows only when iconRes is
     * not 0, the content only when it is non-empty, and the arrow when isShowMore is true.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyOptionBean item) {
        //标题
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())//文字内容
                .setImageResource(R.id.iv_icon, item.getIconRes())//图标
                .setGone(R.id.iv_icon, item.getIconRes() != 0)//图标是否显示
                .setGone(R.id.tv_content, !TextUtils.isEmpty(item.getContent()))//文字内容是否显示
                .setGone(R.id.iv_more, item.isShowMore());//更多是否显示

        // A disabled row is still shown but will not react to clicks.
        helper.itemView.setEnabled(item.isClickEnable());//item是否可以点击

        //标题颜色
        if (item.getTitleColorRes() != 0){
            // A title colour id of 0 means none was given, so black_222 is used instead.
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(item.getTitleColorRes()));
        }else {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.black_222));
        }
        //内容颜色
        if (item.getSubColorRes() != 0){
            // The same rule applies to the content colour, which falls back to black_444.
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(item.getSubColorRes()));
        }else {
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.black_444));
        }
    }
}
