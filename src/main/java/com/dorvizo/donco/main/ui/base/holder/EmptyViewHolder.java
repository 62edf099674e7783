/*
 * Holds a list's empty-state row: a message label and a refresh label, both looked up by id once
 * when the holder is created.
 */
package com.dorvizo.donco.main.ui.base.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public TextView messageView;
    public TextView refreshView;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        messageView = (TextView) itemView.findViewById(R.id.tv_no_msg);
        refreshView = (TextView) itemView.findViewById(R.id.tv_refresh);
    }
}
