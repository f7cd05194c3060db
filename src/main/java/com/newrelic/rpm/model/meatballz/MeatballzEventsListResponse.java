package com.newrelic.rpm.model.meatballz;

import java.util.List;

// Written from its callers in the older activities (the tree holds no source for it).
public class MeatballzEventsListResponse {
    private List<MeatballzEventsList> results;

    public MeatballzEventsListResponse() {
    }

    public List<MeatballzEventsList> getResults() {
        return results;
    }

    public void setResults(List<MeatballzEventsList> results) {
        this.results = results;
    }

}
