package com.newrelic.rpm.model.synthetics;


// Written from its callers in the older activities (the tree holds no source for it).
public class SyntheticsEvent {
    private long timestamp;
    private String location;
    private String error;

    public SyntheticsEvent() {
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

}
