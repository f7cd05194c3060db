/*
 * Lays out an ErrorGroupSummary as stacked rows: state, error message, users impacted, then a
 * first-seen row and a last-seen row that each put a date above a bold version. The caller's
 * modifier and contentModifier size the label side and the value side of each row, which keeps the
 * values lined up. Labels come from string resources. The two seen rows use Row and Column
 * directly instead of the shared helpers, and their layout must be kept in step by hand.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.text.DetailLabelAndValueText
import com.newrelic.core.ui.text.DetailLabelAndValueTextColumn
import com.newrelic.domain.entity.ui.model.zennono.ErrorGroupSummary

/**
 * Renders the summary section content with state, error message, users impacted, and first/last seen.
 */
@Composable
fun SummarySectionContent(
    summary: ErrorGroupSummary,
    modifier: Modifier,
    contentModifier: Modifier,
) {
        // The value text comes from summary.state.label(), so what appears here depends on that
        // method and not on a resource.
        DetailLabelAndValueText(
            stringResource(2131887339),
            summary.state.label(),
            labelModifier = modifier,
            valueModifier = contentModifier
        )
        // Unlike the other rows, the error message gets neither modifier nor contentModifier.
        DetailLabelAndValueTextColumn(
            stringResource(2131886419),
            summary.errorMessage
        )
        // A 2 dp gap separates the error message column from the users-impacted row below it.
        Spacer(modifier = Modifier.height(2.dp))
        // The count is shown with toString(), so 1200 appears as the plain digits 1200, with no
        // grouping or locale formatting.
        DetailLabelAndValueText(
            stringResource(2131887465),
            summary.errorGroupMetrics.usersImpacted.toString(),
            labelModifier = modifier,
            valueModifier = contentModifier
        )
        // Built inline because the value spans two lines, date then bold version. As in the other
        // rows, the label takes modifier and the value column takes contentModifier.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The arguments are positional: modifier sizes the label as labelModifier does in the
            // helper rows, and the color is the theme's onSurface.
            Text(
                stringResource(2131886508),
                modifier,
                MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelLarge
            )
            // contentModifier sizes the value column, and each Text inside it fills that width
            // through fillMaxWidth.
            Column(
                modifier = contentModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The date string is shown exactly as the summary supplies it, and no formatting
                // happens here.
                Text(
                    summary.errorGroupMetrics.firstSeenDate,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall
                )
                // The 1 dp gap keeps the date and version close together, much tighter than the 12
                // dp bottom padding between rows.
                Spacer(modifier = Modifier.height(1.dp))
                // The version differs from the date only by its bold weight, since both use
                // bodySmall.
                Text(
                    summary.errorGroupMetrics.firstSeenVersion,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // Same layout as the first-seen row, with the last-seen date and version in place of the
        // first-seen ones. A change to spacing or modifiers keeps the two rows aligned only if it
        // is made in both.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                stringResource(2131886685),
                modifier,
                MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelLarge
            )
            Column(
                modifier = contentModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    summary.errorGroupMetrics.lastSeenDate,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(modifier = Modifier.height(1.dp))
                Text(
                    summary.errorGroupMetrics.lastSeenVersion,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
