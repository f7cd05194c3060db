package com.newrelic.rpm.model.meatballz;

import java.util.HashMap;
import java.util.List;

// Written from its callers in the older activities (the tree holds no source for it).
public class MeatballzEventsList {
    private List<HashMap<String, String>> events;

    public MeatballzEventsList() {
    }

    public List<HashMap<String, String>> getEvents() {
        return events;
    }

    public void setEvents(List<HashMap<String, String>> events) {
        this.events = events;
    }

}
