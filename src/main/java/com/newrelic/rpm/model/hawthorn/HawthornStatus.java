package com.newrelic.rpm.model.hawthorn;


// Written from its callers in the older activities (the tree holds no source for it).
public class HawthornStatus {
    private String status;

    public HawthornStatus() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
