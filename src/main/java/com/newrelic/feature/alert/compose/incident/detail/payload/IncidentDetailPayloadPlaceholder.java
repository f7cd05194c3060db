/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.newrelic.feature.alert.compose.incident.detail.payload;

public final class IncidentDetailPayloadPlaceholder {

}
