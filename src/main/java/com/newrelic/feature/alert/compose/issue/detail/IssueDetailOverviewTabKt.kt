/*
 * Builds pieces of an issue's overview tab: the pull-to-refresh container, an impacted-entities
 * subsection and a priority/state label. IssueDetailOverviewTab draws nothing until an issue
 * exists. It then hosts the composable returned by IssueDetailOverviewTabContent inside
 * pullToRefresh, which calls onRetry when the user pulls. The entities and priority composables
 * read only the Issue they are given.
 */
package com.newrelic.feature.alert.compose.issue.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.list.pullToRefresh
import com.newrelic.core.ui.text.DetailSubsection
import com.newrelic.domain.alert.model.Issue
import theme2.ColorSchemeHolder

@Composable
fun IssueDetailImpactedEntitites(issue: Issue, onClick: (guid: String, entityType: String) -> Unit) {
    // Entities with an empty id are dropped. If nothing remains, or the list is null, takeIf
    // yields null and the whole subsection is skipped. For example, three entities where one has
    // id "" give the title count 2.
    val entities = issue.entityList?.filter { it.id.isNotEmpty() }.takeIf { it?.isNotEmpty() == true }

    entities?.let { entityList ->
        DetailSubsection(
            title = "Impacted Entitites (${entityList.size})",
        ) {
            // The content function returns a composable lambda, which the trailing () invokes
            // here. It receives a new ArrayList copy of the filtered entities.
            IssueDetailImpactedEntitiesContent(ArrayList(entityList), issue, onClick)()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IssueDetailOverviewTab(
    issue: Issue?,
    loadingState: LoadingScreenState,
    canClose: Boolean,
    canAck: Boolean,
    onAck: suspend () -> Boolean,
    onClose: suspend () -> Boolean,
    onUnAck: suspend () -> Boolean,
    content: (guid: String, entityType: String) -> Unit,
    onRetry: () -> Unit,
) {
    // The pull-to-refresh state is only remembered once an issue is present, so nothing at all is
    // drawn while the issue is null.
    if (issue == null) {
        return
    }

    val pullToRefreshState = rememberPullToRefreshState()

    // Ends the refresh indicator whenever a new issue arrives.
    LaunchedEffect(issue) {
        endRefreshEffect(pullToRefreshState)
    }

    pullToRefresh(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxSize(),
        state = pullToRefreshState,
        onRefresh = onRetry,
        content = {
            IssueDetailOverviewTabContent(
                issue = issue,
                content = content,
                canClose = canClose,
                canAcknowledge = canAck,
                onClose = onClose,
                onAcknowledge = onAck,
                onUnacknowledge = onUnAck
            )()
        },
    )
}

@Composable
fun IssueDetailPriorityAndState(issue: Issue) {
    // A null priorityAndState shows no label.
    issue.priorityAndState?.let { priorityAndState ->
        val colorScheme = MaterialTheme.colorScheme

        Text(
            text = priorityAndState,
            modifier = Modifier.padding(top = 8.dp),
            color = ColorSchemeHolder.getSeverityColor(issue.priority?.name.orEmpty(), !isSystemInDarkTheme()),
        )
    }
}
