/*
 * Puts one image row into a vlayout DelegateAdapter, with the image taken from the first entry of
 * the bean list. Creating a row inflates item_store_ad, and the holder caches its ImageView.
 * Binding loads the first bean's icon through ImageLoader.loadResource. The layout helper given to
 * the constructor is returned unchanged, so the caller decides where the row is placed.
 */
package com.dorvizo.donco.main.ui.store.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvizo.donco.R;
import com.dorvizo.donco.utils.ImageLoader;
import com.dorvizo.donco.main.modle.bean.store.ADBean;

import java.util.List;

public class ADAdapter extends DelegateAdapter.Adapter {
    
    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Only the element at index 0 is ever read, and the list is used exactly as passed in.
     */
    private List<ADBean> adBeans;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns an AdViewHolder.
        bindAdViewHolder((AdViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createAdViewHolder(parent, viewType);
    }

    public ADAdapter(Context context, LayoutHelper layoutHelper, List<ADBean> adBeans) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.adBeans = adBeans;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    public AdViewHolder createAdViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_ad, parent, false);
        return new AdViewHolder(view);
    }

    public void bindAdViewHolder(@NonNull AdViewHolder holder, int position) {
        // The row is still shown when the list is empty, because the item count is fixed at 1, but
        // no image is loaded into it.
        if (adBeans.size() > 0)
            ImageLoader.loadResource(context, holder.adImage, adBeans.get(0).getIcon());
    }

    @Override
    public int getItemCount() {
        // The count is always one row, whatever the size of adBeans.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed type 2, which differs from the 3 and 4 that HotAdapter and LogoAdapter return.
        return 2;
    }

    class AdViewHolder extends RecyclerView.ViewHolder {

        ImageView adImage;

        public AdViewHolder(View itemView) {
            super(itemView);
            adImage = (ImageView) itemView.findViewById(R.id.iv_ad);
        }
    }
}
