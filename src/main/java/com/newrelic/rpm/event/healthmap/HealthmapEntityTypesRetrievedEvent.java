/*
 * Holds the list of healthmap entity types once retrieved; the list reference is stored as given
 * and returned unchanged by getTypesList.
 */
package com.newrelic.rpm.event.healthmap;

import com.newrelic.rpm.model.healthmap.HealthmapEntityType;

import java.util.List;

public class HealthmapEntityTypesRetrievedEvent {

    private List<HealthmapEntityType> typesList;

    public List<HealthmapEntityType> getTypesList() {
        return typesList;
    }

    public HealthmapEntityTypesRetrievedEvent(List<HealthmapEntityType> typesList){
        this.typesList = typesList;
    }
}
