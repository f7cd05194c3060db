package com.newrelic.rpm.model.meatballz;

import java.util.List;

// Written from its callers in the older activities (the tree holds no source for it).
public class MeatballzEventsList {
    private List<Object> events;

    public MeatballzEventsList() {
    }

    public List<Object> getEvents() {
        return events;
    }

    public void setEvents(List<Object> events) {
        this.events = events;
    }

}
