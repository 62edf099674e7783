/*
 * Shows a single title row as a section of a vlayout DelegateAdapter, laid out by the LayoutHelper
 * passed in; setTitle stores the text and rebinds so the row shows it.
 */
package com.dorvizo.donco.main.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvizo.donco.R;

public class TitleAdapter extends DelegateAdapter.Adapter<TitleAdapter.TitleViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private String title;

    public TitleAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    /**
     * Until this is called the title is null, and TextView.setText(null) shows empty text.
     */
    public void setTitle(String title) {
        this.title = title;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_title, parent, false);
        return new TitleViewHolder(inflate);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        holder.titleView.setText(title);
    }

    @Override
    public int getItemCount() {
        // Always one row, even before a title is set.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed view type that differs from the 1 and 4 used by SubAdapter and RecommendAdapter.
        return 9;
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
