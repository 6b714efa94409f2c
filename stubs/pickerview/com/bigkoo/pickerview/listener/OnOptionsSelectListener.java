/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: called with
 * the chosen position of each wheel (0 for a wheel that is not shown or empty) when the options
 * picker is confirmed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
