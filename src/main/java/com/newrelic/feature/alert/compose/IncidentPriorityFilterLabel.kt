/*
 * Maps an incident priority to its label text for filter display.
 */
package com.newrelic.feature.alert.compose

import com.newrelic.domain.alert.model.Incident

internal val IncidentPriorityFilterLabel = { priority: Incident.Priority -> priority.label }
