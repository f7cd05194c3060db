/*
 * Wraps an incident list response: the search block and the HawthornIndexItem rows. The fields are
 * package-private, so classes in this package can also reach them without the getters.
 */
package com.newrelic.rpm.model.hawthorn;

import java.util.List;

public class HawthornIndexResponse {
    HawthornSearch search;
    List<HawthornIndexItem> incidents;

    public List<HawthornIndexItem> getIncidents() {
        return incidents;
    }

    public void setIncidents(List<HawthornIndexItem> incidents) {
        this.incidents = incidents;
    }

    public HawthornSearch getSearch() {
        return search;
    }

    public void setSearch(HawthornSearch search) {
        this.search = search;
    }
}
