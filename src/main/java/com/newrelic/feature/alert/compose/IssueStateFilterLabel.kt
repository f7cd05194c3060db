/*
 * Maps an issue state to its label text for filter display.
 */
package com.newrelic.feature.alert.compose

import com.newrelic.domain.alert.model.Issue

internal val IssueStateFilterLabel = { state: Issue.State -> state.label }
