// Stand-in for Android-PickerView (4.x shape): OnOptionsSelectChangeListener, told the indexes
// each time a column is turned.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);
}
