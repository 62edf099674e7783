/*
 * Bottom popup with two lists for choosing a date and a time slot from BuyTimeBean entries.
 * Tapping a date only previews that date's hours in the time list. Tapping a time commits both
 * indexes and notifies the listener. The committed pair survives setTimes when it is still in
 * range and is otherwise reset to 0, and selectPosition pushes data and highlights into both
 * adapters.
 */
package com.dorvizo.donco.main.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.BuyTimeBean;
import com.dorvizo.donco.main.popup.adapter.DateAdapter;
import com.dorvizo.donco.main.popup.adapter.TimeAdapter;
import com.dorvizo.donco.main.ui.recycleview.CustomDecoration;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;

public class TimeSelectPopupWindow extends BasePopupWindow {

    private DateAdapter dateAdapter;
    private TimeAdapter timeAdapter;

    private RecyclerView dateList;
    private RecyclerView timeList;
    /**
     * setTimes copies the caller's entries into this list, so later changes to the caller's list
     * do not affect the popup.
     */
    private List<BuyTimeBean> buyTimes = new ArrayList<>();
    private OnTimeSelectListener selectListener;
    private Context context;

    /**
     * These hold the last committed date and time indexes, which are both 0 until a time is
     * tapped.
     */
    private int selectedDateIndex;
    private int selectedTimeIndex;

    public TimeSelectPopupWindow(Context context) {
        this(context, new ArrayList<BuyTimeBean>());
    }

    public TimeSelectPopupWindow(Context context, @NonNull List<BuyTimeBean> hours) {
        super(context);
        setContentView(createPopupById(R.layout.basetools_popup_time_select));
        setPopupGravity(Gravity.BOTTOM);
        setPopupFadeEnable(false);
        this.context = context;
        dateAdapter = new DateAdapter(context);
        timeAdapter = new TimeAdapter(context);
        // setTimes runs before initViews, so the two RecyclerViews are still null at this point.
        // The adapters are created first because setTimes fills them.
        setTimes(hours);
        initViews();
    }

    private void initViews() {
        Button closeView = findViewById(R.id.btn_cancel);
        closeView.setOnClickListener((v) -> dismiss());
        dateList = findViewById(R.id.mRecycleView_date);
        timeList = findViewById(R.id.mRecycleView_time);
        dateList.setLayoutManager(new LinearLayoutManager(context));
        timeList.setLayoutManager(new LinearLayoutManager(context));
        timeList.addItemDecoration(new CustomDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.recyclerview_divider_weight)); //添加分割线
        dateList.setAdapter(dateAdapter);
        timeList.setAdapter(timeAdapter);
        dateAdapter.setOnItemClickListener(position -> {
            dateAdapter.setSelectedPosition(position);
            timeAdapter.setItems(buyTimes.get(position).isEnable(), buyTimes.get(position).getHours());
            // The time highlight is restored only when returning to the committed date. Other
            // dates show no selected time, using -1.
            timeAdapter.setSelectedPosition(position == selectedDateIndex ? selectedTimeIndex : -1);
            timeList.smoothScrollToPosition(0);
        });

        timeAdapter.setOnItemClickListener(position -> {
            timeAdapter.setSelectedPosition(position);
            // The date index is taken from the date adapter's current selection, which the date
            // click listener has just set.
            int dateIndex = selectedDateIndex = dateAdapter.getSelectedPosition();
            selectedTimeIndex = position;
            if (selectListener != null) {
                selectListener.onTimeSelected(dateIndex, position);
            }
        });

    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.FROM_BOTTOM.duration(300L)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.TO_BOTTOM.duration(300L)).toDismiss();
    }

    public void setTimes(List<BuyTimeBean> times) {
        buyTimes.clear();
        buyTimes.addAll(times);
        // An out-of-range date falls back to 0. For example, a committed (2, 5) with a new list of
        // two dates becomes date 0, and if date 0 has three hours the time also becomes 0.
        if (selectedDateIndex >= times.size()) {
            selectedDateIndex = 0;
        }
        // With an empty list the date index is already 0, and 0 >= 0 short-circuits before get(0),
        // so the time index is set to 0 without reading any element.
        if (selectedDateIndex >= times.size() || selectedTimeIndex >= times.get(selectedDateIndex).getHours().size()) {
            selectedTimeIndex = 0;
        }
        selectPosition(selectedDateIndex, selectedTimeIndex);
    }

    public void selectPosition(int dateIndex, int timeIndex) {
        // For an out-of-range date the adapters keep their old items, but the indexes below are
        // still applied as highlights.
        if (dateIndex < buyTimes.size()) {
            dateAdapter.setItems(buyTimes);
            timeAdapter.setItems(buyTimes.get(dateIndex).isEnable(), buyTimes.get(dateIndex).getHours());
        }
        dateAdapter.setSelectedPosition(dateIndex);
        timeAdapter.setSelectedPosition(timeIndex);
        // These lists are null when this runs from the constructor, before initViews.
        if (dateList != null) {
            dateList.smoothScrollToPosition(0);
        }
        if (timeList != null) {
            timeList.smoothScrollToPosition(0);
        }
    }

    public void setSelectListener(OnTimeSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(int dateIndex, int timeIndex);
    }
}
