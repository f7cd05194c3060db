/*
 * Renders one issue as a tappable card in the issue list. IssueItem stacks a priority badge, the
 * title, a description of up to five lines and a state badge in a column, and passes the issue
 * back through onIssueClick when the card is tapped. IssueItemPriority colours its badge by
 * priority name and by whether the system is in light or dark theme, while IssueItemStatus shows
 * the state label in a default badge.
 */
package com.newrelic.feature.alert.compose.issue.list

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.badge
import com.newrelic.domain.alert.model.Issue
import theme2.ColorSchemeHolder

@Composable
fun IssueItem(issue: Issue, onIssueClick: (Issue) -> Unit) {
    Card(
        modifier = Modifier
            .clickable { onIssueClick(issue) }
            .fillMaxWidth()
            .padding(4.dp),
        elevation = CardDefaults.cardElevation(),
    ) {
        Column(
            Modifier
                .padding(8.dp)
                .fillMaxWidth()
        ) {
            // Issue priority
            Row {
                IssueItemPriority(issue)
            }
            // Issue title
            Row {
                Text(
                    text = issue.name,
                    style = MaterialTheme.typography.titleMedium,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Issue description
            Row {
                // Long entity lists are cut to five lines with an ellipsis, which keeps card
                // heights bounded.
                Text(
                    text = issue.description(LocalContext.current),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 5,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Issue status and sources
            Row {
                // The inner row fills the width and adds an 8dp gap between the description and
                // the status badge.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                ) {
                    IssueItemStatus(issue)
                }
            }
        }
    }
}

@Composable
fun IssueItemPriority(issue: Issue) {
    // A null priority gives an empty badge text, and an empty name is then passed as the colour
    // key.
    val priorityText = issue.priority?.label ?: ""
    MaterialTheme.colorScheme
    // The second argument is true in light theme, because it negates isSystemInDarkTheme.
    val backColor = ColorSchemeHolder.getSeverityColor(
        issue.priority?.name ?: "",
        !isSystemInDarkTheme()
    )
    // The label is always drawn in white on top of the severity colour.
    badge(priorityText, backColor, Color.White)
}

@Composable
fun IssueItemStatus(issue: Issue) {
    badge(issue.state.label)
}

/**
 * What a card shows under the title: the impacted entities, else the issue's details.
 */
internal fun Issue.description(context: Context): String = entities ?: details ?: ""
