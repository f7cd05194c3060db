package com.newrelic.rpm.event.labels_rollups;

/**
 * Remove the label modal
 *  fragment
 */
public class RemoveLabelModalFragmentEvent {
}
