package com.newrelic.rpm.event.labels_rollups;

/**
 * Remove the filter list fragment
 */
public class RemoveFilterListEvent {
}
