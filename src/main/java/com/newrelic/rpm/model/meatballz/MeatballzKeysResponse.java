/*
 * Holds a list of MeatballzKeys results behind a getter and setter; unlike the classes beside it,
 * it is not parcelable.
 */
package com.newrelic.rpm.model.meatballz;

import java.util.List;

public class MeatballzKeysResponse {

    List<MeatballzKeys> results;

    public MeatballzKeysResponse() {
    }

    public List<MeatballzKeys> getResults() {
        return results;
    }

    public void setResults(List<MeatballzKeys> results) {
        this.results = results;
    }
}
