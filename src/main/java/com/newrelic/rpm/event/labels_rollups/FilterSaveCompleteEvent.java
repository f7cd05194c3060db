/*
 * Reports whether saving a filter succeeded, alongside the saved filter model; both values are
 * fixed at construction and exposed only through getters.
 */
package com.newrelic.rpm.event.labels_rollups;

import com.newrelic.rpm.model.rollup.SavedFilterModel;

public class FilterSaveCompleteEvent {

    private boolean success;
    private SavedFilterModel filter;

    public FilterSaveCompleteEvent(boolean success, SavedFilterModel filter){
        this.success = success;
        this.filter = filter;
    }

    public SavedFilterModel getFilter() {
        return filter;
    }

    public boolean isSuccess() {
        return success;
    }
}
