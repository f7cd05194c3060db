/*
 * Plain holder that pairs a HawthornSearch with a list of HawthornViolation objects. It is not
 * Parcelable, and its package-private fields are stored exactly as passed to the setters.
 */
package com.newrelic.rpm.model.hawthorn;

import java.util.List;

public class ViolationsResponse {

    HawthornSearch search;
    List<HawthornViolation> violations;

    public HawthornSearch getSearch() {
        return search;
    }

    public void setSearch(HawthornSearch search) {
        this.search = search;
    }

    public List<HawthornViolation> getViolations() {
        return violations;
    }

    public void setViolations(List<HawthornViolation> violations) {
        this.violations = violations;
    }
}
