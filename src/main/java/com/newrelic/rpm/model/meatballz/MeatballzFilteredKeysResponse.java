/*
 * Holds a list of MeatballzFilteredKeys results as a plain bean with no Parcel support.
 */
package com.newrelic.rpm.model.meatballz;

import java.util.List;

public class MeatballzFilteredKeysResponse {

    List<MeatballzFilteredKeys> results;

    public List<MeatballzFilteredKeys> getResults() {
        return results;
    }

    public void setResults(List<MeatballzFilteredKeys> results) {
        this.results = results;
    }
}
