/*
 * Holds the retrieved healthmap filter holders; the constructor keeps the passed list reference
 * and getFilterHolders returns that same list, so changes to it are shared.
 */
package com.newrelic.rpm.event.healthmap;

import com.newrelic.rpm.model.healthmap.HealthmapFilterHolder;

import java.util.List;

public class HealthmapFiltersRetrievedEvent {

    private List<HealthmapFilterHolder> filterHolders;

    public List<HealthmapFilterHolder> getFilterHolders() {
        return filterHolders;
    }

    public HealthmapFiltersRetrievedEvent(List<HealthmapFilterHolder> filterHolders){
        this.filterHolders = filterHolders;
    }
}
