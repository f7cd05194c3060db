/*
 * Empty marker event; its type alone signals a healthmap filter toggle.
 */
package com.newrelic.rpm.event.healthmap;

public class HealthmapToggleFilterEvent {

}
