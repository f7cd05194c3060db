/*
 * Wraps the healthmap entity tied to a clicked square; the constructor stores it and getEntity
 * returns it unchanged.
 */
package com.newrelic.rpm.event.healthmap;

import com.newrelic.rpm.model.healthmap.HealthmapEntity;

public class HealthmapSquaresClickedEvent {

    private HealthmapEntity entity;

    public HealthmapEntity getEntity() {
        return entity;
    }

    public HealthmapSquaresClickedEvent(HealthmapEntity entity){
        this.entity = entity;
    }
}
