/*
 * Pairs the search block of a query response with its list of HawthornEvent results. Both fields
 * stay null until set, and the list is stored and returned as the same reference.
 */
package com.newrelic.rpm.model.hawthorn;

import java.util.List;

public class HawthornEventResponse {

    private HawthornSearch search;
    private List<HawthornEvent> events;

    public HawthornSearch getSearch() {
        return search;
    }

    public void setSearch(HawthornSearch search) {
        this.search = search;
    }

    public List<HawthornEvent> getEvents() {
        return events;
    }

    public void setEvents(List<HawthornEvent> events) {
        this.events = events;
    }
}
