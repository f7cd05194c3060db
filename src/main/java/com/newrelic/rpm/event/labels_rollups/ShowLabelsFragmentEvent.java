package com.newrelic.rpm.event.labels_rollups;

/**
 * Show the labels fragment
 */
public class ShowLabelsFragmentEvent {
}
