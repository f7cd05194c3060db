/*
 * Draws the performance summary card: a heading and rows for cores utilization, memory utilization
 * and restarts. KubernetesPerformanceCard wraps the body in a Card without a click handler, inside
 * a padded Column. The three strings are shown exactly as given, with no parsing or formatting.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import spacing.VerticalSpace
import app.icons.ColorMapper
import app.icons.Icons2

/**
 * Emits its heading, spacer and column as siblings, stacked by the Column that calls it.
 */
@Composable
private fun KubernetesPerformanceCardContent(cpu: String, memory: String, restarts: String) {
  Text(
    text = "Performance summary",
    color = MaterialTheme.colorScheme.onSurface,
    overflow = TextOverflow.Ellipsis,
    maxLines = 2,
    style = MaterialTheme.typography.titleMedium,
  )
  VerticalSpace(8.dp, Modifier.fillMaxWidth())
  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(4.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    // The percent sign lives in the label, so a cpu value of 42 reads as 42 beside "% cores
    // utilization". A value already ending in % would show the sign twice.
    KubernetesClusterCardRow(Modifier, cpu, "% cores utilization", ColorMapper.toMenuIcon(Icons2.CORES))
    KubernetesClusterCardRow(Modifier, memory, "% memory utilization", ColorMapper.toMenuIcon(Icons2.MEMORY))
    KubernetesClusterCardRow(Modifier, restarts, "Restarts", ColorMapper.toMenuIcon(Icons2.RESTARTS))
  }
}

/** The card around the body below, as the cluster detail lists it. */
@Composable
internal fun KubernetesPerformanceCard(cpu: String, memory: String, restarts: String) {
  Card(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
    Column(modifier = Modifier.padding(16.dp)) {
      KubernetesPerformanceCardContent(cpu, memory, restarts)
    }
  }
}
