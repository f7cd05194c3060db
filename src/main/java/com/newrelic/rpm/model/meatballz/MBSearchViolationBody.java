/*
 * Holds an MBFilter and a start and end time as longs, with no parceling. Nothing here orders or
 * checks the times, so an end before the start is kept as given, and the filter is stored by
 * reference.
 */
package com.newrelic.rpm.model.meatballz;


// Written from its callers in the older activities (the tree holds no source for it).
public class MBSearchViolationBody {
    private MBFilter filters;
    private long startTime;
    private long endTime;

    public MBSearchViolationBody() {
    }

    public MBSearchViolationBody(MBFilter filters, long startTime, long endTime) {
        this.filters = filters;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public MBFilter getFilters() {
        return filters;
    }

    public void setFilters(MBFilter filters) {
        this.filters = filters;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

}
