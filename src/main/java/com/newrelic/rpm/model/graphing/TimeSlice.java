package com.newrelic.rpm.model.graphing;


// Written from its callers in the older activities (the tree holds no source for it).
public class TimeSlice {
    private long begin;
    private double value;

    public TimeSlice() {
    }

    public long getBegin() {
        return begin;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

}
