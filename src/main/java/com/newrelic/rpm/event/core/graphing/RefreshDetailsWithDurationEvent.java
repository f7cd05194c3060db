package com.newrelic.rpm.event.core.graphing;

import com.newrelic.rpm.event.ShowProgressEvent;

/**
 * Event requesting a refresh of the details with a new duration and its display text.
 */
public class RefreshDetailsWithDurationEvent extends ShowProgressEvent {
    private String prettyTime;
    private String duration;

    /**
     * Takes duration first, then prettyTime, opposite to the field order; both are Strings, so a
     * swap still compiles.
     */
    public RefreshDetailsWithDurationEvent(String duration, String prettyTime) {
        this.duration = duration;
        this.prettyTime = prettyTime;
    }

    public String getPrettyTime() {
        return prettyTime;
    }

    public String getDuration() {
        return duration;
    }
}
