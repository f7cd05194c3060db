/*
 * Maps an issue priority to its label text for filter display.
 */
package com.newrelic.feature.alert.compose

import com.newrelic.domain.alert.model.Issue

internal val IssuePriorityFilterLabel = { priority: Issue.Priority -> priority.label }
