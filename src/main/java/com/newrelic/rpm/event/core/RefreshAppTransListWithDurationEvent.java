/*
 * Carries two strings, a raw time value and a display form. The constructor's timeString argument
 * is stored as timeVal.
 */
package com.newrelic.rpm.event.core;

public class RefreshAppTransListWithDurationEvent {

    private String timeVal;
    private String prettyTime;

    public RefreshAppTransListWithDurationEvent(String timeString, String prettyTime) {
        timeVal = timeString;
        this.prettyTime = prettyTime;
    }

    public String getTimeVal() {
        return timeVal;
    }

    public String getPrettyTime() {
        return prettyTime;
    }
}
