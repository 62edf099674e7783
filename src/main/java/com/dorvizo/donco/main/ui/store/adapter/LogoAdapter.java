/*
 * Adds a single vlayout row that shows the fixed drawable logo_home. The row is inflated from
 * item_store_logo, and binding loads the drawable through ImageLoader.loadResource. The adapter
 * holds no data and has no setters. The layout helper passed to the constructor is returned
 * unchanged.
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

public class LogoAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper layoutHelper;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates LogoViewHolder instances.
        bindLogoViewHolder((LogoViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createLogoViewHolder(parent, viewType);
    }

    public LogoAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    public LogoViewHolder createLogoViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_logo, parent, false);
        return new LogoViewHolder(view);
    }

    public void bindLogoViewHolder(@NonNull LogoViewHolder holder, int position) {
        // Every bind loads the same drawable, and the position is not used.
        ImageLoader.loadResource(context, holder.logoView, R.drawable.logo_home);
    }

    @Override
    public int getItemCount() {
        // There is always one row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed type 4, which differs from the types used by the ad and hot adapters.
        return 4;
    }

    class LogoViewHolder extends RecyclerView.ViewHolder {

        ImageView logoView;

        public LogoViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
        }
    }
}
