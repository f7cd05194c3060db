package com.newrelic.rpm.model.meatballz;

import java.util.List;
import java.util.Map;

// Written from its callers in the older activities (the tree holds no source for it).
public class MeatballzFilteredKeys {
    private Map<String, List<String>> results;

    public MeatballzFilteredKeys() {
    }

    public Map<String, List<String>> getResults() {
        return results;
    }

    public void setResults(Map<String, List<String>> results) {
        this.results = results;
    }

}
