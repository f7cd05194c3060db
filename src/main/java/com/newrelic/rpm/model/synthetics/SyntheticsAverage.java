package com.newrelic.rpm.model.synthetics;


// Written from its callers in the older activities (the tree holds no source for it).
public class SyntheticsAverage {
    private float average;

    public SyntheticsAverage() {
    }

    public float getAverage() {
        return average;
    }

    public void setAverage(float average) {
        this.average = average;
    }

}
