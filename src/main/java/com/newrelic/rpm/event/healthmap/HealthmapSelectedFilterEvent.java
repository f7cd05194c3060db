/*
 * Wraps one healthmap filter as the payload of a selected-filter event; the object is stored and
 * returned as passed.
 */
package com.newrelic.rpm.event.healthmap;

import com.newrelic.rpm.model.healthmap.HealthmapFilter;

public class HealthmapSelectedFilterEvent {

    private HealthmapFilter filter;

    public HealthmapFilter getFilter() {
        return filter;
    }

    public HealthmapSelectedFilterEvent(HealthmapFilter filter){
        this.filter = filter;
    }
}
