/*
 * Renders an issue's log entries as a vertically scrolling timeline. IssueDetailLogTab walks the
 * log list and, for each entry, emits IssueDetailLogListItem with timeline flags derived from the
 * entry's index. Each item pairs a timeline dot with a bordered card. The card shows the date, the
 * title and a styled message line built by IssueDetailLogListItemMessage.
 */
package com.newrelic.feature.alert.compose.issue.detail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.text.AnnotatedText
import com.newrelic.core.ui.text.DateText
import com.newrelic.core.ui.text.TitleText
import com.newrelic.core.ui.TimelineDot
import com.newrelic.domain.alert.model.Issue

@Composable
fun IssueDetailLogListItem(log: Issue.Logs.Log, isSelected: Boolean, isTopRailCap: Boolean, isBottomRailCap: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // All three flags come from the caller's index checks, so a list with a single entry gets
        // a dot that is filled and capped at both ends.
        TimelineDot(
            filled = isSelected,
            isFirst = isTopRailCap,
            isLast = isBottomRailCap,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(2.dp)
                .border(BorderStroke(1.dp, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f))),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(modifier = Modifier.padding(4.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                DateText(log.dateString)

                Spacer(modifier = Modifier.size(4.dp))
                TitleText(log.title)
                Spacer(modifier = Modifier.size(4.dp))

                IssueDetailLogListItemMessage(
                    log = log
                )
            }
        }
    }
}

@Composable
fun IssueDetailLogListItemMessage(log: Issue.Logs.Log) {
    // An entry with an empty destination shows only its date and title, with no message line.
    if (log.destination.isEmpty())
        return

    val value = buildAnnotatedString {
        // The comparison is exact, so any other status (including a lowercase "success") gets the
        // red prefix, giving for example "Failed to send to X based on Y"; a matching status gives
        // just "X based on Y".
        if (log.eventResponseStatus != "SUCCESS") {
            withStyle(
                style = SpanStyle(
                    color = MaterialTheme.colorScheme.error
                )
            ) {
                append("Failed to send to ")
            }
        }

        withStyle(
            style = SpanStyle(
                fontStyle = FontStyle.Italic
            )
        ) {
            append(log.destination)
        }
        // The separator is left unstyled, so only the destination and the workflow appear in
        // italics.
        append(" based on ")

        withStyle(
            style = SpanStyle(
                fontStyle = FontStyle.Italic
            )
        ) {
            append(log.workflow)
        }
    }
    AnnotatedText(
        annotatedString = value,
        modifier = Modifier.padding(start = 8.dp)
    )
}

@Composable
fun IssueDetailLogTab(issue: Issue?, state: LoadingScreenState, tryAgainClicked: () -> Unit) {
    Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // A null issue or null logs leaves the column empty, with no placeholder. With three
        // entries, index 0 is the top cap, index 2 is both selected and the bottom cap, and index
        // 1 is neither.
        issue?.logs?.logs?.let { logs ->
            logs.forEachIndexed { index, log ->
                // The last entry is the highlighted one on the timeline.
                IssueDetailLogListItem(
                    log = log,
                    isTopRailCap = index == 0,
                    isSelected = index == logs.size - 1,
                    isBottomRailCap = index == logs.size - 1,
                )
            }
        }
    }
}
