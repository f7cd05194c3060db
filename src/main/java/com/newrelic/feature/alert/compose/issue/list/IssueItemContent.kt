/*
 * Lays out the body of one issue card as a full-width column. A top row shows the date and the
 * count at opposite edges, followed by the issue name. The entities text comes next, but only when
 * it is present. A bottom row pairs priority with status.
 */
package com.newrelic.feature.alert.compose.issue.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function3
import com.newrelic.core.ui.text.BodyText
import com.newrelic.core.ui.text.CountText
import com.newrelic.core.ui.text.TitleText
import com.newrelic.domain.alert.model.Issue

internal class IssueItemContent(val issue: Issue) : Function3<ColumnScope, Composer?, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer?,
        changed: Int,
    ) {
        // The 8 dp horizontal padding insets every child from the card edges, and Alignment.Start
        // keeps the name and entities left-aligned.
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // SpaceBetween pushes the date to the start and the count to the end of the full-width
            // row.
            Row(
                modifier = Modifier.padding(vertical = 8.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                BodyText(issue.dateString)
                CountText(issue.count.toString(), null)
            }
            TitleText(issue.name)
            // When entities is null, the spacer is skipped as well, so no 8 dp gap is left above
            // the bottom row.
            issue.entities?.let { source ->
                Spacer(modifier = Modifier.size(8.dp))
                // entities are limited to two lines
                BodyText(source, maxLines = 2)
            }
            // This row uses the same spread as the top row, with priority at the start and status
            // at the end.
            Row(
                modifier = Modifier.padding(vertical = 8.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                IssueItemPriority(issue = issue)
                IssueItemStatus(issue = issue)
            }
        }
    }
}
