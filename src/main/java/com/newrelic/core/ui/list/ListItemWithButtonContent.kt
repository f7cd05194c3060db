/*
 * Lays out one list row: an outer column holds a horizontal row made of a leading icon, a text
 * block with a title and an optional subtitle, and a trailing button. The caller's modifier
 * applies only to the outer column, and the inner layouts start from a fresh Modifier.
 */
package com.newrelic.core.ui.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.text.AppText

internal class ListItemWithButtonContent(
    val modifier: Modifier,
    val leadingIcon: @Composable Function0<Unit>,
    val button: @Composable Function0<Unit>,
    val title: String,
    val subtitle: String?,
) : @Composable Function1<ColumnScope, Unit> {

    @Composable
    @Override
    override fun invoke(columnScope: ColumnScope) {
        // fillMaxWidth comes before the uneven 8dp start and 4dp end padding, so the content is
        // inset from the full width. Inside the row, weight(1f, true) gives the text column all
        // the leftover width. For example, a 360dp row with a 24dp icon and a 48dp button leaves
        // 288dp, of which 276dp is left for text after the 12dp padding. This pushes the button to
        // the end.
        Column(
            modifier.fillMaxWidth().padding(start = 8.dp, end = 4.dp),
            Arrangement.Top,
            Alignment.Start,
            content = {
                Row(
                    Modifier.fillMaxWidth(),
                    Arrangement.SpaceBetween,
                    Alignment.CenterVertically,
                    content = {
                        leadingIcon()
                        Column(
                            Modifier.padding(start = 8.dp, end = 4.dp).weight(
                                1f,
                                true
                            ),
                            Arrangement.Top,
                            Alignment.Start,
                            content = {
                                Text(
                                    title,
                                    style = MaterialTheme.typography.labelLarge
                                )
                                if (subtitle != null) {
                                    // The subtitle line is drawn only when subtitle is non-null.
                                    // An empty string still leads to an AppText call.
                                    AppText(subtitle, null)
                                }
                            }
                        )
                        button()
                    }
                )
            }
        )
    }
}
