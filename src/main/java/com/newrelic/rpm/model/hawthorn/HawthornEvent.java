package com.newrelic.rpm.model.hawthorn;


// Written from its callers in the older activities (the tree holds no source for it).
public class HawthornEvent {
    private long timestamp;

    public HawthornEvent() {
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
