package com.newrelic.rpm.event.healthmap;

/**
 * Remove the secondary fragment
 */
public class RemoveHealthmapSecondaryFragmentEvent {
}
