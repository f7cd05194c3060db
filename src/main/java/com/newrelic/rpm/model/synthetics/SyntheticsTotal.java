package com.newrelic.rpm.model.synthetics;

import java.util.List;

// Written from its callers in the older activities (the tree holds no source for it).
public class SyntheticsTotal<T> {
    private List<T> results;

    public SyntheticsTotal() {
    }

    public List<T> getResults() {
        return results;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }

}
