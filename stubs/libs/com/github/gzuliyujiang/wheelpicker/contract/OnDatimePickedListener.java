// Stand-in for the unserved AndroidPicker WheelPicker library: told the date and time the user
// picked (month 1-12, hour 0-23).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatimePickedListener {
    void onDatimePicked(int year, int month, int day, int hour, int minute, int second);
}
