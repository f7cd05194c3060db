package com.newrelic.rpm.model.synthetics;

import java.util.List;

/**
 * Basic pojo, based on Google's GSON lib
 * This class holds a list of synthetics events
 */
public class SyntheticsEvents {

    public List<SyntheticsEvent> getEvents() {
        return events;
    }

    public void setEvents(List<SyntheticsEvent> events) {
        this.events = events;
    }

    /**
     * Null until set or parsed; there is no empty-list default.
     */
    private List<SyntheticsEvent> events;
}
