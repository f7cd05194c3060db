/*
 * Requests saving a filter model under a given name; the name and model are separate fields,
 * stored as passed for the receiver to use.
 */
package com.newrelic.rpm.event.labels_rollups;

import com.newrelic.rpm.model.rollup.SavedFilterModel;

public class SaveFilterEvent {

    private String filterName;
    private SavedFilterModel filterToSave;

    public SaveFilterEvent(String filterName, SavedFilterModel filterToSave){
        this.filterName = filterName;
        this.filterToSave = filterToSave;
    }

    public SavedFilterModel getFilterToSave() {
        return filterToSave;
    }

    public String getFilterName() {
        return filterName;
    }
}
