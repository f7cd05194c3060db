/*
 * Emits a lazy-list item that opens the metrics section: a full-width divider followed by a
 * Metrics title in the theme's titleMedium style and onSurface color.
 */
package com.newrelic.feature.kubernetes.clusterdetail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object K8ClusterDetailScreenLambda2 : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
    ) {
        HorizontalDivider()
        // The 8.dp padding applies on all four sides of the title, so it sits apart from the
        // divider above it.
        Text(
            text = "Metrics",
            modifier = Modifier.padding(8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
