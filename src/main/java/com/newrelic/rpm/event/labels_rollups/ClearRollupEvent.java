package com.newrelic.rpm.event.labels_rollups;

/**
 * Clear the rollup data
 */
public class ClearRollupEvent {
}
