/*
 * Shows time-slot strings in a RecyclerView, with a single selected index kept by the adapter. One
 * enabled flag, set together with the items, applies to every row at once. Clicks only report the
 * position to the listener; the highlight moves only when the caller calls setSelectedPosition.
 */
package com.dorvizo.donco.main.popup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;

import java.util.ArrayList;
import java.util.List;

public class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.TimeViewHolder> {
    private Context context;
    private List<String> items;
    private boolean enabled = true;
    /**
     * -1 means no slot is chosen, unlike DateAdapter, which starts at row 0.
     */
    private int selectedPosition = -1;
    private OnItemClickListener listener;

    public TimeAdapter(Context context) {
        this.context = context;
    }

    /**
     * The flag and the list are replaced in one call so each row's enabled state matches the new
     * slots. Items are copied into the adapter's own list and must not be null.
     */
    public void setItems(boolean enabled, List<String> items) {
        this.enabled = enabled;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public TimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_item_select_time, parent, false);
        return new TimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeViewHolder holder, final int position) {
        if (items == null) {
            return;
        }
        holder.titleView.setText(items.get(position));
        holder.itemView.setEnabled(enabled);
        // The selected state is written only while the list is enabled.
        if (enabled) {
            holder.itemView.setSelected(selectedPosition == position);
        }
        // As in binding, the position is captured at bind time and stays valid because every
        // change redraws all rows. Disabled rows still get the handler.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class TimeViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView checkView;

        public TimeViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            checkView = itemView.findViewById(R.id.iv_select);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
