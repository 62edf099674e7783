/*
 * Stand-in for Android-PickerView 4.1.x's listener.OnOptionsSelectListener (not served here): told
 * the chosen index of each column when an options picker is confirmed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
