/*
 * Plain holder for a list of string ids and one type string, with no parceling and no validation.
 */
package com.newrelic.rpm.model.healthmap;

import java.util.List;

// Written from its callers in the older activities (the tree holds no source for it).
public class HealthmapSummaryRequest {
    private List<String> entityIds;
    private String primaryEntityType;

    public HealthmapSummaryRequest() {
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * here; null is accepted for both arguments.
     */
    public HealthmapSummaryRequest(List<String> entityIds, String primaryEntityType) {
        this.entityIds = entityIds;
        this.primaryEntityType = primaryEntityType;
    }

    public List<String> getEntityIds() {
        return entityIds;
    }

    public void setEntityIds(List<String> entityIds) {
        this.entityIds = entityIds;
    }

    public String getPrimaryEntityType() {
        return primaryEntityType;
    }

    public void setPrimaryEntityType(String primaryEntityType) {
        this.primaryEntityType = primaryEntityType;
    }

}
