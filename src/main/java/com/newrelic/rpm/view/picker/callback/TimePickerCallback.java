package com.newrelic.rpm.view.picker.callback;

/**
 * Written from its caller (MeatballzEventsFragment): told the date and time chosen in
 * DatePickerFragmentDialog (epoch milliseconds), with the value the picker started from.
 */
public interface TimePickerCallback {
    void onTimeSet(long previousValue, long newValue);
}
