/*
 * Holds the single text view of a list footer row, looked up by id once when the holder is
 * created.
 */
package com.dorvizo.donco.main.ui.base.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    public TextView footerView;

    public FooterViewHolder(View itemView) {
        super(itemView);
        footerView = (TextView) itemView.findViewById(R.id.tv_footer);
    }
}
