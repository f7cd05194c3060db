package com.newrelic.rpm.event.synthetics;

/**
 * Event Signaling that Synthetics Locations Information Loading is Complete
 */
public class LocationsRetrievedEvent {
    //Nothing in this event. Just a signal that the work is done.
}
