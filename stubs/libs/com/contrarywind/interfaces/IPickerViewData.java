/*
 * Stand-in for Android-PickerView 4.1.x's com.contrarywind.interfaces.IPickerViewData (not served
 * here): an option item that supplies the text a picker column shows for it.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
