/*
 * Wraps a map from string keys to SyntheticsAvailability values; the getter returns the same
 * HashMap that was passed in.
 */
package com.newrelic.rpm.event.synthetics;

import com.newrelic.rpm.model.synthetics.SyntheticsAvailability;

import java.util.HashMap;

public class SyntheticsAvailabilityEvent {

    private HashMap<String, SyntheticsAvailability> map;

    public SyntheticsAvailabilityEvent(HashMap<String, SyntheticsAvailability> map) {
        this.map = map;
    }

    public HashMap<String, SyntheticsAvailability> getMap() {
        return map;
    }
}
