/*
 * Shows an issue's incidents as a full-width lazy list with 2dp horizontal padding. The rows
 * themselves come from IssueDetailIncidentTabItems.
 */
package com.newrelic.feature.alert.compose.issue.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.domain.alert.model.Issue

@Composable
internal fun IssueDetailIncidentTab(
    issue: Issue,
    loadingState: LoadingScreenState,
    onRetry: () -> Unit,
    onSelect: (id: String) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 2.dp),
    ) {
        // The items builder returns a function that takes the LazyColumn's list scope, so it is
        // applied to `this` to add the rows. Tapping a row passes its id to onSelect.
        IssueDetailIncidentTabItems(issue, onSelect = onSelect)(this)
    }
}
