/*
 * ListView adapter for score-exchange rows. Each row's exchange button reports its position to the
 * OnExchangeListener set on the adapter, and the caller looks the item up with getItem.
 */
package com.dorvizo.donco.main.ui.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.ScoreExchangeBean;

import java.util.List;

/**
 * 积分兑换列表（ListView），每行一个兑换项和“兑换”按钮
 */
public class ScoreExchangeAdapter extends BaseAdapter {

    private final Context context;
    private final List<ScoreExchangeBean> data;
    /**
     * May be null, or set after rows already exist; it is read on each click, so a listener set
     * later still receives clicks.
     */
    private OnExchangeListener onExchangeListener;

    public ScoreExchangeAdapter(Context context, List<ScoreExchangeBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnExchangeListener(OnExchangeListener onExchangeListener) {
        this.onExchangeListener = onExchangeListener;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public ScoreExchangeBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_score_exchange, parent, false);
        }
        // A new click listener is attached on every getView, so a recycled row reports its current
        // position rather than the one it had when first inflated.
        convertView.findViewById(R.id.btn_exchange).setOnClickListener(v -> {
            if (onExchangeListener != null) {
                onExchangeListener.onExchange(position);
            }
        });
        return convertView;
    }

    /**
     * 点击某行的“兑换”
     */
    public interface OnExchangeListener {
        void onExchange(int position);
    }
}
