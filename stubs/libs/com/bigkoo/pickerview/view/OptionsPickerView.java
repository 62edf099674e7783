/*
 * Stand-in for Android-PickerView 4.1.x's view.OptionsPickerView (not served here): one to three
 * linked option columns (the second and third follow the choice in the one before); 确定 reports the
 * chosen indexes to the OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;
    private NumberPicker mPicker1;
    private NumberPicker mPicker2;
    private NumberPicker mPicker3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        if (isShowing()) {
            onShow();
        }
    }

    @Override
    protected void initColumns(LinearLayout columns) {
        mPicker1 = addColumn(columns);
        mPicker2 = addColumn(columns);
        mPicker3 = addColumn(columns);
        mPicker1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillColumn2(newVal, 0);
            fillColumn3(newVal, 0, 0);
        });
        mPicker2.setOnValueChangedListener((picker, oldVal, newVal) -> fillColumn3(mPicker1.getValue(), newVal, 0));
    }

    @Override
    protected void onShow() {
        setColumn(mPicker1, labels(mOptions1Items), mPickerOptions.option1, mPickerOptions.cyclic);
        int option1 = mPicker1.getValue();
        fillColumn2(option1, mPickerOptions.option2);
        fillColumn3(option1, mPicker2.getValue(), mPickerOptions.option3);
    }

    private void fillColumn2(int option1, int selected) {
        setColumn(mPicker2, labels(itemAt(mOptions2Items, option1)), selected, mPickerOptions.cyclic);
    }

    private void fillColumn3(int option1, int option2, int selected) {
        setColumn(mPicker3, labels(itemAt(itemAt(mOptions3Items, option1), option2)), selected, mPickerOptions.cyclic);
    }

    @Override
    protected void onConfirm() {
        int option1 = mPicker1.getVisibility() == View.VISIBLE ? mPicker1.getValue() : 0;
        int option2 = mPicker2.getVisibility() == View.VISIBLE ? mPicker2.getValue() : 0;
        int option3 = mPicker3.getVisibility() == View.VISIBLE ? mPicker3.getValue() : 0;
        // 下次弹出时停在这次的选择上
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        if (mPickerOptions.optionsSelectListener != null) {
            // The library passes the clicked confirm view as the last argument, but this stub
            // always passes null.
            mPickerOptions.optionsSelectListener.onOptionsSelect(option1, option2, option3, null);
        }
    }

    private static <E> E itemAt(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static String[] labels(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return labels;
    }
}
