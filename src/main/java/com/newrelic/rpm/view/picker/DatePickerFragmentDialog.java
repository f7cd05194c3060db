/*
 * Shows a date picker bounded by optional earliest and latest dates and, when asked, a time picker
 * after it. All settings come from the DateTimeBuilder bundle set as fragment arguments, so they
 * outlive the fragment being recreated. Results go to the parent fragment, or to the activity if
 * there is none, and only when that object implements the matching callback.
 */
package com.newrelic.rpm.view.picker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.newrelic.rpm.view.picker.callback.DatePickerCallback;
import com.newrelic.rpm.view.picker.callback.TimePickerCallback;

import java.util.Calendar;

/**
 * Written from its caller (MeatballzEventsFragment): a date picker within the builder's earliest
 * and latest dates, then (withTime) a time picker; the fragment that shows it (its parent, or else
 * its activity) gets onDateSet and onTimeSet with the value it started from.
 */
public class DatePickerFragmentDialog extends DialogFragment {

    public static DatePickerFragmentDialog newInstance(DateTimeBuilder builder) {
        DatePickerFragmentDialog dialog = new DatePickerFragmentDialog();
        dialog.setArguments(builder.args);
        return dialog;
    }

    private Object listener() {
        Fragment parent = getParentFragment();
        return parent != null ? parent : getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // With no selected date the dialog starts from the current time; this same value is what
        // both callbacks receive as their first argument.
        final long previous = args.getLong(DateTimeBuilder.SELECTED, System.currentTimeMillis());
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(previous);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), args.getInt(DateTimeBuilder.THEME), (view, year, month, day) -> {
            // cal now holds the picked date but still the hour and minute of the starting value,
            // and those seed the time picker below when no hour or minute was given.
            cal.set(year, month, day);
            if (listener() instanceof DatePickerCallback) {
                ((DatePickerCallback) listener()).onDateSet(previous);
            }
            // TIME reads as false when unset, so without withTime(true) only the date is picked.
            if (args.getBoolean(DateTimeBuilder.TIME)) {
                new TimePickerDialog(getActivity(), args.getInt(DateTimeBuilder.THEME), (timeView, hour, minute) -> {
                    cal.set(Calendar.HOUR_OF_DAY, hour);
                    cal.set(Calendar.MINUTE, minute);
                    if (listener() instanceof TimePickerCallback) {
                        ((TimePickerCallback) listener()).onTimeSet(previous, cal.getTimeInMillis());
                    }
                }, args.getInt(DateTimeBuilder.HOUR, cal.get(Calendar.HOUR_OF_DAY)), args.getInt(DateTimeBuilder.MINUTE, cal.get(Calendar.MINUTE)),
                        args.getBoolean(DateTimeBuilder.HOURS_24)).show();
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // Bounds apply only when set, since a missing long would read as 0.
        if (args.containsKey(DateTimeBuilder.MIN)) {
            dialog.getDatePicker().setMinDate(args.getLong(DateTimeBuilder.MIN));
        }
        if (args.containsKey(DateTimeBuilder.MAX)) {
            dialog.getDatePicker().setMaxDate(args.getLong(DateTimeBuilder.MAX));
        }
        return dialog;
    }
}
