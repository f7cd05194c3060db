/*
 * Carries a list of rollup labels, the rollup category they belong to and a saved filter model,
 * for a receiver that shows a rollup list.
 */
package com.newrelic.rpm.event.labels_rollups;

import com.newrelic.rpm.model.rollup.RollupCategory;
import com.newrelic.rpm.model.rollup.RollupLabel;
import com.newrelic.rpm.model.rollup.SavedFilterModel;

import java.util.List;

public class ShowRollupListEvent {

    /**
     * Stored by reference; the list is not copied, so later changes by the sender are visible
     * through getLabels.
     */
    private List<RollupLabel> labels;
    private RollupCategory category;
    private SavedFilterModel savedFilter;

    public ShowRollupListEvent(List<RollupLabel> labels, RollupCategory category, SavedFilterModel savedFilter) {
        this.labels = labels;
        this.category = category;
        this.savedFilter = savedFilter;
    }

    public List<RollupLabel> getLabels() {
        return labels;
    }

    public RollupCategory getCategory() {
        return category;
    }

    public SavedFilterModel getSavedFilter() {
        return savedFilter;
    }
}
