/*
 * Empty marker event; its type alone signals toggling the label fragment.
 */
package com.newrelic.rpm.event.labels_rollups;

public class ToggleLableFragment {
}
