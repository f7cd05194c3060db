/*
 * Renders one saved-view row on the surface color: a favorite star, the view's name and a one-line
 * summary of its filter list, side by side across the full width. The class only holds the
 * modifier and the view. Its invoke is an extension on ColumnScope, so it can only be called from
 * inside a column's content.
 */
package com.newrelic.feature.infrastructure.ui.filter

import androidx.compose.foundation.background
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
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.button.FavoritedButton
import infrastructure.InfraSavedView

/**
 * Nothing here is remembered, so the text and the checked state come from savedView each time the
 * row recomposes.
 */
internal class InfraSavedViewItemContent(
    private val modifier: Modifier,
    private val savedView: InfraSavedView,
) {

    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .padding(horizontal = 8.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The caller's modifier is applied again to the row and to the button, so any size or
            // padding it carries takes effect at each of these levels.
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                FavoritedButton(
                    modifier = modifier,
                    onClick = {},
                    checked = savedView.isFavorite,
                )
                // Both texts use weight(1f, true), so after the button takes its width they share
                // the rest equally. With maxLines = 1, each is cut to a single line.
                Text(
                    text = savedView.name,
                    modifier = Modifier
                        .padding(start = 8.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
                        .weight(1f, true),
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The summary is built from the whole filter list of the view each time this text
                // composes.
                Text(
                    text = NrqlFilter.buildSummary(savedView.filter, false),
                    modifier = Modifier
                        .padding(start = 8.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
                        .weight(1f, true),
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
