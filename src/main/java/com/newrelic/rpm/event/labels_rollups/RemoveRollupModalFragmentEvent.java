/*
 * Empty marker event whose type alone asks to remove the rollup modal fragment.
 */
package com.newrelic.rpm.event.labels_rollups;

public class RemoveRollupModalFragmentEvent {
}
