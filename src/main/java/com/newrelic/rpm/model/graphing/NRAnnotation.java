package com.newrelic.rpm.model.graphing;


// Written from its callers in the older activities (the tree holds no source for it).
public class NRAnnotation {
    private long timestamp;

    public NRAnnotation() {
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
