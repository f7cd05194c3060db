/*
 * Renders one summary entry as card content inside a caller's Column. An icon and the item's
 * uppercased label share a Box, with the label pushed 36dp from the start. The value text sits
 * below, indented by the same 36dp so that it lines up under the label rather than under the icon.
 * Both the icon tint and the label colour come from the theme's primary colour. Equal 6dp spacers
 * surround the whole block.
 */
package com.newrelic.feature.explorer.entitydetail.errordetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.IconResource
import com.newrelic.theme.icon.composableIcon
import com.newrelic.domain.entity.ui.model.TraceSummaryItem

internal class SummaryCardContent(private val item: TraceSummaryItem) {
    @Composable
    internal fun ColumnScope.Content() {
        Spacer(modifier = Modifier.height(6.dp))

        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 2.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // A Box stacks its children at TopStart. Without the label's start padding, the
                // text would draw on top of the icon.
                Box(contentAlignment = Alignment.TopStart) {
                    // The icon comes from the item's iconSrcId. Every summary icon gets the same
                    // fixed content description.
                    composableIcon(
                        icon = IconResource(item.iconSrcId),
                        tint = MaterialTheme.colorScheme.primary,
                        contentDescription = "summary icon",
                    )
                    // Kotlin's uppercase() is locale-invariant, so the label casing does not
                    // change with the device language.
                    Text(
                        text = item.label.uppercase(),
                        modifier = Modifier.padding(start = 36.dp),
                        style = MaterialTheme.typography.labelMedium.copy(
                            color = MaterialTheme.colorScheme.primary,
                        ),
                    )
                }
            }
            // This 36dp must match the label's start padding, or the value will drift out of line
            // with the label.
            Text(text = item.value, modifier = Modifier.padding(start = 36.dp), style = MaterialTheme.typography.bodyMedium)
        }

        // The closing spacer matches the opening one, so stacked summary entries are evenly
        // separated.
        Spacer(modifier = Modifier.height(6.dp))
    }
}
