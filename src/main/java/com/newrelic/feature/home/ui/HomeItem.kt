/*
 * Shows a favorite entity as a list item with its alert violations stacked beneath it.
 * ListItemWithButton draws the header row, which reports taps through onClick. Below it,
 * violations appear either as one row each or, when there are many, as a single summary row. Every
 * violation row reports taps through onViolationClick as a string of ids, so the caller decides
 * where to go.
 */
package com.newrelic.feature.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.ui.list.HealthSquare as HealthSquareThemed
import com.newrelic.core.ui.list.ListItemWithButton
import com.newrelic.feature.home.R
import com.newrelic.theme.icon.composableIcon as Icon
import app.icons.Icons2 as AppIcons
import app.icons.ImageVectorIcon
import theme.alertColor

/**
 * A null or empty violations list leaves only the header item, because neither branch below draws
 * any rows for it.
 */
@Composable
internal fun FavoriteListItemWithViolations(
    modifier: Modifier,
    title: String,
    subtitle: String?,
    violations: List<Entity.AlertableEntity.Violation>?,
    onViolationClick: (String) -> Unit,
    leadingContent: @Composable () -> Unit,
    trailingContent: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    // The card stays flat at rest and rises to 4dp only while pressed, so it gives touch feedback
    // without a resting shadow.
    val elevation = CardDefaults.elevatedCardElevation(
        defaultElevation = 0.dp,
        pressedElevation = 4.dp,
    )
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier applies only to this header item, not to the violation rows below
        // it.
        ListItemWithButton(
            modifier = modifier,
            header = title,
            subtitle = subtitle,
            content = leadingContent,
            button = trailingContent,
            onClick = onClick,
            elevation = elevation
        )
        // The elvis operator binds tighter than the comparison, so a null list compares -1 against
        // 4, fails the test and goes to the else branch, where the safe-call forEach draws
        // nothing.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Four or more violations collapse into a single summary row
            if (violations?.size ?: -1 >= 4) {
                // Tapping the summary row passes all ids joined with "|". For example, ids a, b, c
                // and d become "a|b|c|d", so a receiver must split on that character. The fixed
                // 48dp height gives the row a steady touch target.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .clickable { onViolationClick(violations?.joinToString("|") { it.violationId } ?: "") }
                        .padding(start = 22.dp, end = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The violation count fills the string resource's format argument, so five
                    // violations put 5 into the message.
                    Text(
                        text = stringResource(R.string.home_active_violations_message, violations?.size ?: 0),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .weight(1f),
                    )
                    // If MoreContent is null, the rounded hexagon is drawn instead, so the row
                    // always ends with an icon.
                    Icon(
                        icon = ImageVectorIcon(AppIcons.MoreContent ?: Icons.Rounded.Hexagon),
                        tint = MaterialTheme.colorScheme.primary,
                        contentDescription = "more content icon"
                    )
                }
            } else {
                // With three or fewer violations, each gets its own row, and tapping it passes
                // only that violation's id.
                violations?.forEach {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onViolationClick(it.violationId) }
                            .padding(start = 22.dp, end = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The square's color follows the violation's severity and changes with the
                        // system dark theme.
                        HealthSquareThemed(
                            modifier = Modifier.padding(4.dp),
                            color = alertColor(it.alertSeverity, isSystemInDarkTheme()),
                        )
                        // The label is kept to one line and ends with an ellipsis if too long.
                        // weight(1f) lets it take the remaining width, so the icon stays at the
                        // right edge even when the label is long.
                        Text(
                            text = it.label,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurface,
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .weight(1f),
                        )
                        Icon(
                            icon = ImageVectorIcon(AppIcons.MoreContent ?: Icons.Rounded.Hexagon),
                            tint = MaterialTheme.colorScheme.primary,
                            contentDescription = "more content icon"
                        )
                    }
                }
            }
        }
    }
}
