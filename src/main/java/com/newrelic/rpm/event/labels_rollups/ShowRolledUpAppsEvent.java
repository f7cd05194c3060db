/*
 * Pairs a rollup label, held in the field named filter, with a saved filter model so a receiver
 * can show the apps rolled up under them.
 */
package com.newrelic.rpm.event.labels_rollups;

import com.newrelic.rpm.model.rollup.RollupLabel;
import com.newrelic.rpm.model.rollup.SavedFilterModel;

public class ShowRolledUpAppsEvent {

    private RollupLabel filter;
    private SavedFilterModel savedFilter;

    public ShowRolledUpAppsEvent(RollupLabel filter, SavedFilterModel savedFilter){
        this.filter = filter;
        this.savedFilter = savedFilter;
    }

    public SavedFilterModel getSavedFilter() {
        return savedFilter;
    }

    public RollupLabel getFilter() {
        return filter;
    }
}
