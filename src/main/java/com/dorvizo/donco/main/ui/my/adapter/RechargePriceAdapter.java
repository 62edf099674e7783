/*
 * Shows recharge amounts as a single-choice list, and the first row starts selected. During
 * binding, each row stores its position as its view tag. The one click handler, registered per
 * row, reads that tag back and records it as the new selection. It then rebinds every row so only
 * the selected one is in the selected state, and finally tells the listener.
 */
package com.dorvizo.donco.main.ui.my.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.my.RechargePriceBean;

import java.util.List;

public class RechargePriceAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private List<RechargePriceBean> prices;
    private RechargeClickListener listener;

    /**
     * Starts at 0, so the first amount is highlighted before any tap.
     */
    private int selectedPosition = 0;

    public RechargePriceAdapter(Context context, List<RechargePriceBean> prices) {
        this.context = context;
        this.prices = prices;
    }

    @NonNull
    @Override
    public RechargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycle_recharge_price, parent, false);
        // Registered once per inflated view; the shared onClick relies on the tag that
        // onBindViewHolder sets.
        view.setOnClickListener(this);
        return new RechargeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RechargeViewHolder rechargeViewHolder = (RechargeViewHolder) holder;
        RechargePriceBean price = prices.get(position);
        rechargeViewHolder.priceText.setText(String.valueOf(price.getPrice()));
        rechargeViewHolder.contentText.setText(price.getContent());

        if (selectedPosition == position) {
            rechargeViewHolder.itemView.setSelected(true);
        } else {
            rechargeViewHolder.itemView.setSelected(false);
        }
        // Rebinding rewrites the tag, so a recycled view carries its current position rather than
        // an old one.
        rechargeViewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }

    @Override
    public void onClick(View view) {
        // For example, tapping the third row reads tag 2, selectedPosition becomes 2, and the full
        // refresh clears the previous highlight.
        int position = (int) view.getTag();
        selectedPosition = position;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }

    public int getSelectedPosition() {
        // Gives -1 for an empty list, so callers can tell that no amount is chosen.
        return getItemCount() > 0 ? selectedPosition : -1;
    }

    public interface RechargeClickListener {
        void onItemClick(View view, int position);
    }

    class RechargeViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        TextView priceText;
        TextView contentText;

        public RechargeViewHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(R.id.rl_item);
            priceText = (TextView) view.findViewById(R.id.tv_price);
            contentText = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
