/*
 * Draws one variable row inside a column: the variable's name, its selected values joined by
 * commas, and a trailing status icon or spinner. The two texts split equally the width the
 * trailing element leaves, and each is cut to one line with an ellipsis. Since invoke extends
 * ColumnScope, it can only be called from within a column's content.
 */
package com.newrelic.feature.dashboard.dashboard.ui.variables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.icons.Icons2 as AppIcons
import com.newrelic.core.ui.icon
import singleton.VariableItem

private class ListItemContent(private val modifier: Modifier, private val item: VariableItem, private val loading: Boolean) :
    @Composable ColumnScope.() -> Unit {

    @Composable
    override fun ColumnScope.invoke() {
        // The outer column always uses a fresh Modifier with 8dp of vertical padding, and the
        // caller's modifier goes on the inner row instead.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val variable = item.variable

                Text(
                    text = variable.name,
                    modifier = Modifier
                        .padding(start = 8.dp, end = 4.dp)
                        .weight(weight = 1f, fill = true),
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelLarge,
                )

                // An empty selection shows empty text, and the two values a and b show as "a, b".
                Text(
                    text = item.selectedValues.joinToString(", "),
                    modifier = Modifier
                        .padding(start = 8.dp, end = 4.dp)
                        .weight(weight = 1f, fill = true),
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelLarge,
                )

                // When not loading, the unavailable icon is shown, described by the variable name;
                // while loading, a 24dp spinner takes its place.
                if (!loading) {
                    icon(AppIcons.unavailable, variable.name)
                } else {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp))
                }
            }
        }
    }
}
