package com.newrelic.rpm.view.picker;

import android.os.Bundle;

/**
 * Written from its caller (MeatballzEventsFragment): the settings of a DatePickerFragmentDialog
 * (whether a time is picked too, 24-hour clock, the selected, earliest and latest dates in epoch
 * milliseconds, the starting hour and minute and the dialog theme), held as the dialog's
 * arguments.
 */
public class DateTimeBuilder {
    static final String TIME = "time", HOURS_24 = "24_hours", SELECTED = "selected", MIN = "min", MAX = "max",
            HOUR = "hour", MINUTE = "minute", THEME = "theme";

    final Bundle args = new Bundle();

    public static DateTimeBuilder get() {
        return new DateTimeBuilder();
    }

    public DateTimeBuilder withTime(boolean withTime) {
        args.putBoolean(TIME, withTime);
        return this;
    }

    public DateTimeBuilder with24Hours(boolean is24Hours) {
        args.putBoolean(HOURS_24, is24Hours);
        return this;
    }

    public DateTimeBuilder withSelectedDate(long millis) {
        args.putLong(SELECTED, millis);
        return this;
    }

    public DateTimeBuilder withMinDate(long millis) {
        args.putLong(MIN, millis);
        return this;
    }

    public DateTimeBuilder withMaxDate(long millis) {
        args.putLong(MAX, millis);
        return this;
    }

    public DateTimeBuilder withCurrentHour(int hour) {
        args.putInt(HOUR, hour);
        return this;
    }

    public DateTimeBuilder withCurrentMinute(int minute) {
        args.putInt(MINUTE, minute);
        return this;
    }

    public DateTimeBuilder withTheme(int theme) {
        args.putInt(THEME, theme);
        return this;
    }
}
