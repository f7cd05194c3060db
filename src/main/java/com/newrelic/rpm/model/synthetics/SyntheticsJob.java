package com.newrelic.rpm.model.synthetics;


// Written from its callers in the older activities (the tree holds no source for it).
public class SyntheticsJob {
    private String id;

    public SyntheticsJob() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
