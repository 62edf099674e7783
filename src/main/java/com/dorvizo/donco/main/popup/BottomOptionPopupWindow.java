/*
 * Shows a bottom sheet that lists items of type T, with an optional title and a cancel button, and
 * slides in and out from the bottom over 300 ms. The constructor inflates the bottom layout, finds
 * the views, creates the adapter over the dataList field and wires the clicks, in that order.
 * setData later refills that same list. An item tap is reported with the popup, the row view, the
 * position and the item, and it leaves the popup open; only the cancel button dismisses it here.
 */
package com.dorvizo.donco.main.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.popup.adapter.BottomOptionPopupAdapter;
import com.dorvizo.donco.main.ui.recycleview.CustomDecoration;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BottomOptionPopupWindow<T> extends BasePopupWindow {
    private RecyclerView recyclerView;
    private TextView titleView;
    private Button cancelButton;

    /**
     * This is the backing list handed to the adapter; setData clears and refills this same
     * instance rather than replacing it.
     */
    private List<T> dataList = new ArrayList<>();
    private BottomOptionPopupAdapter<T> adapter;
    private ItemClickListener<T> itemClickListener;
    private String title;

    /**
     * The handler receives the popup itself so it can dismiss it, since tapping an item does not
     * close the popup.
     */
    public interface ItemClickListener<T> {
        void onItemClick(BottomOptionPopupWindow<T> popup, View view, int position, T data);
    }

    public BottomOptionPopupWindow(Context context) {
        this(context, null);
    }

    /**
     * A null or empty title hides the title view.
     */
    public BottomOptionPopupWindow(Context context, String title) {
        super(context);
        setContentView(createPopupById(R.layout.basetools_popup_bottom));
        setPopupGravity(Gravity.BOTTOM);
        // The popup's own fade is switched off.
        setPopupFadeEnable(false);
        this.title = title;

        // The order is required: initAdapter calls setTitle, which needs titleView from initViews,
        // and bindListeners needs the adapter that initAdapter creates.
        initViews();
        initAdapter();
        bindListeners();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.mRecycleView);
        titleView = findViewById(R.id.tv_popup_title);
        cancelButton = findViewById(R.id.btn_cancel);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(
                new CustomDecoration(getContext(), DividerItemDecoration.VERTICAL, R.drawable.linearlayout_item_divider_vertical_gray));
    }

    private void initAdapter() {
        // title is a String, so this goes to the CharSequence overload.
        setTitle(title);
        adapter = new BottomOptionPopupAdapter<>();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setNewData(dataList);
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(v -> dismiss());
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // With no listener set, a tap does nothing, and the popup is not dismissed in either
            // case.
            if (null != itemClickListener)
                itemClickListener.onItemClick(BottomOptionPopupWindow.this, view, position, adapter.getItem(position));
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(300L))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(300L))
                .toDismiss();
    }

    /**
     * Copies the given items into dataList, and null just empties it. For example, passing three
     * items shows three rows, and a later null shows none.
     */
    public void setData(List<T> list) {
        dataList.clear();
        if (null != list) {
            dataList.addAll(list);
        }

        adapter.setNewData(dataList);
    }

    /**
     * @param unit {@link android.util.TypedValue} 中的尺寸单位
     * @param size 文字尺寸
     */
    public void setItemTextSize(int unit, float size) {
        adapter.setTextSizeWithUnit(unit, size);
    }

    /**
     * @param textSizeSp 文字尺寸
     */
    public void setItemTextSize(float textSizeSp) {
        adapter.setTextSize(textSizeSp);
    }

    /**
     * @param unit {@link android.util.TypedValue} 中的尺寸单位
     * @param size 文字尺寸
     */
    public void setTitleTextSize(int unit, float size) {
        titleView.setTextSize(unit, size);
    }

    /**
     * @param textSizeSp 文字尺寸
     */
    public void setTitleTextSize(float textSizeSp) {
        titleView.setTextSize(textSizeSp);
    }

    /**
     * @param unit {@link android.util.TypedValue} 中的尺寸单位
     * @param size 文字尺寸
     */
    public void setCancelTextSize(int unit, float size) {
        cancelButton.setTextSize(unit, size);
    }

    /**
     * @param textSizeSp 文字尺寸
     */
    public void setCancelTextSize(float textSizeSp) {
        cancelButton.setTextSize(textSizeSp);
    }

    public void setItemTextColor(@ColorInt int color) {
        adapter.setTextColor(color);
    }

    public void setTitleColor(@ColorInt int color) {
        titleView.setTextColor(color);
    }

    public void setCancelTextColor(@ColorInt int color) {
        cancelButton.setTextColor(color);
    }

    /**
     * A resource id of 0 clears and hides the title; any other id is shown.
     */
    public void setTitle(@StringRes int titleRes) {
        if (titleRes == 0) {
            titleView.setText((CharSequence) null);
        } else {
            titleView.setText(titleRes);
        }
        titleView.setVisibility(titleRes == 0 ? View.GONE : View.VISIBLE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // The title is hidden when it is null or has length 0, and visible otherwise.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setOnItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
