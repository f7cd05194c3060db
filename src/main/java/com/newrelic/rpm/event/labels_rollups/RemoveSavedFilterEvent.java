/*
 * Names a saved filter to remove and carries its model; the name is passed separately from the
 * model, and both are stored as given for the receiver.
 */
package com.newrelic.rpm.event.labels_rollups;

import com.newrelic.rpm.model.rollup.SavedFilterModel;

public class RemoveSavedFilterEvent {

    private String filterName;
    private SavedFilterModel filterToRemove;

    public RemoveSavedFilterEvent(String filterName, SavedFilterModel filterToRemove){
        this.filterName = filterName;
        this.filterToRemove = filterToRemove;
    }

    public String getFilterName() {
        return filterName;
    }

    public SavedFilterModel getFilterToRemove() {
        return filterToRemove;
    }
}
