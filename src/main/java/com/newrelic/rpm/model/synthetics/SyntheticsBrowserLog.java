package com.newrelic.rpm.model.synthetics;


// Written from its callers in the older activities (the tree holds no source for it).
public class SyntheticsBrowserLog {
    private String message;

    public SyntheticsBrowserLog() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
