/*
 * Carries the set of core ids that passed a filter; the same HashSet instance is stored and
 * returned.
 */
package com.newrelic.rpm.event.labels_rollups;

import java.util.HashSet;

public class FilterRollupsEvent {

    private HashSet<Long> filteredCoreIds;

    public FilterRollupsEvent(HashSet<Long> filteredCoreIds) {
        this.filteredCoreIds = filteredCoreIds;
    }

    public HashSet<Long> getFilteredCoreIds() {
        return filteredCoreIds;
    }
}
