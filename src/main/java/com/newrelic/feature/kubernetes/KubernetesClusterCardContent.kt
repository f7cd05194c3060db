/*
 * Draws the summary card for one cluster deployment: a health square with the deployment name, the
 * cluster name, then two rows of figures built from KubernetesClusterCardRow.
 * KubernetesClusterCard wraps the body in a clickable Card with a padded Column. The body emits
 * its pieces straight into that Column, so they stack top to bottom. What a tap does is left
 * entirely to the onClick the caller passes in.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.ui.list.HealthSquare as HealthSquareThemed
import app.k8s.Cluster
import app.icons.ColorMapper
import app.icons.Icons2
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Card
import spacing.VerticalSpace
import theme.alertColor

/**
 * Emits several top-level siblings with no root of its own, so their layout is decided by
 * whichever parent calls it.
 */
@Composable
private fun KubernetesClusterCardContent(cluster: Cluster) {
  Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
    // The square takes the alert color for the cluster's alertStatus, and that color switches with
    // the system light or dark theme.
    HealthSquareThemed(
      Modifier.padding(end = 8.dp),
      alertColor(cluster.alertStatus, isSystemInDarkTheme()),
    )
    // The deployment name here and the cluster name below are each capped at two lines and end in
    // an ellipsis when longer.
    Text(
      text = cluster.deploymentName,
      color = MaterialTheme.colorScheme.onSurface,
      overflow = TextOverflow.Ellipsis,
      maxLines = 2,
      style = MaterialTheme.typography.titleMedium,
    )
  }
  Text(
    text = cluster.clusterName,
    color = MaterialTheme.colorScheme.onSurface,
    overflow = TextOverflow.Ellipsis,
    maxLines = 2,
    style = MaterialTheme.typography.titleSmall,
  )
  VerticalSpace(16.dp, Modifier.fillMaxWidth())
  // Weights 0.333, 0.334 and 0.333 add up to 1, so the three figures split the full width almost
  // evenly, with the middle one slightly wider.
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    KubernetesClusterCardRow(Modifier.weight(0.333f), cluster.podCount, "Pods", ColorMapper.toMenuIcon(Icons2.PODS_AVAILABLE))
    // Shows available over desired: podsAvailable 3 and podCount 5 render as 3/5.
    KubernetesClusterCardRow(
      Modifier.weight(0.334f),
      "${cluster.podsAvailable}/${cluster.podCount}",
      "available/desired",
      ColorMapper.toMenuIcon(Icons2.PODS_AVAILABLE),
    )
    KubernetesClusterCardRow(Modifier.weight(0.333f), cluster.podsMissing, "missing", ColorMapper.toMenuIcon(Icons2.PODS_MISSING))
  }
  VerticalSpace(8.dp, Modifier.fillMaxWidth())
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    // As the only weighted child in this row, it receives all the remaining width. Its 0.333
    // weight only counts relative to sibling weights, and there are none.
    KubernetesClusterCardRow(Modifier.weight(0.333f), cluster.containersCount, "Containers", ColorMapper.toMenuIcon(Icons2.PODS_AVAILABLE))
  }
}

/** The card around the body above, one per deployment of the summary; a tap opens its cluster. */
@Composable
internal fun KubernetesClusterCard(cluster: Cluster, onClick: () -> Unit) {
  // Each card gets 4dp of vertical padding outside it, so two cards stacked directly leave 8dp
  // between them.
  Card(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
    Column(modifier = Modifier.padding(16.dp)) {
      KubernetesClusterCardContent(cluster)
    }
  }
}
