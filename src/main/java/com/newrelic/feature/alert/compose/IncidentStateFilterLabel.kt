/*
 * Maps an incident state to its label text for filter display.
 */
package com.newrelic.feature.alert.compose

import com.newrelic.domain.alert.model.Incident

internal val IncidentStateFilterLabel = { state: Incident.State -> state.label }
