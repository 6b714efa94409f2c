/*
 * Stand-in for Android-PickerView's wheel item interface (com.contrarywind.interfaces), which no
 * registry serves: a bean shown in an options wheel supplies its text through this.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
