/*
 * Shows selectable days in a RecyclerView, each row titled with the day's name and weekday, plus
 * an optional lunar line. The adapter holds the selection as a single index. Clicking a row only
 * reports its position to the listener, which must call setSelectedPosition to move the highlight.
 * Rows whose bean is not enabled are drawn disabled but still get a click handler.
 */
package com.dorvizo.donco.main.popup.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.BuyTimeBean;
import com.dorvizo.donco.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateViewHolder> {
    private Context context;
    private List<BuyTimeBean> items;
    /**
     * Starts at the first row, so row 0 is highlighted before any choice is made.
     */
    private int selectedPosition = 0;
    private OnItemClickListener listener;

    public DateAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the beans into a list the adapter owns, so later changes to the caller's list don't
     * show until setItems runs again. The argument must not be null.
     */
    public void setItems(List<BuyTimeBean> items) {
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
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_item_select_date, parent, false);
        return new DateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder holder, final int position) {
        if (items == null) {
            return;
        }
        BuyTimeBean date = items.get(position);
        // The title reads "name(weekday)", with the weekday taken from DateUtils using the bean's
        // day value.
        holder.titleView.setText(String.format("%s(%s)", date.getName(),
                DateUtils.getWeekdayName(date.getDay())));
        // Hides the lunar line entirely when its text is empty or null, so the row shrinks instead
        // of showing a blank line.
        if (TextUtils.isEmpty(date.getLunar())) {
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(date.getLunar());
        }
        holder.itemView.setEnabled(date.isEnable());
        holder.itemView.setSelected(selectedPosition == position);
        // The lambda captures the position at bind time. Every data change here goes through
        // notifyDataSetChanged, so rows are rebound and the captured index stays current.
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

    class DateViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView contentView;

        public DateViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
