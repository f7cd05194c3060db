package com.newrelic.rpm.view.picker.callback;

/**
 * Written from its caller (MeatballzEventsFragment): told when DatePickerFragmentDialog's date is
 * set, with the value the picker started from.
 */
public interface DatePickerCallback {
    void onDateSet(long previousValue);
}
