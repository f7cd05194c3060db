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
import helpers.StringTable
import app.k8s.K8sCluster

/**
 * Lays out the cluster card body: the health and deployment header, the cluster name, then the pod
 * and container counts. It has no outer container, so the caller's layout arranges these children.
 */
@Composable
private fun KubernetesClusterCardContent(cluster: K8sCluster) {
  Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
    // The square's colour comes straight from the cluster's alert status.
    HealthSquareThemed(
      Modifier.padding(end = 8.dp),
      AlertSeverity.healthColor(cluster.alertStatus),
    )
    // A long deployment name wraps to two lines, then ends in an ellipsis.
    Text(
      text = cluster.deploymentName,
      color = MaterialTheme.colorScheme.onSurface,
      overflow = TextOverflow.Ellipsis,
      maxLines = 2,
      style = MaterialTheme.typography.titleMedium,
    )
  }
  // The cluster name sits under the header in a smaller title style.
  Text(
    text = cluster.name,
    color = MaterialTheme.colorScheme.onSurface,
    overflow = TextOverflow.Ellipsis,
    maxLines = 2,
    style = MaterialTheme.typography.titleSmall,
  )
  StringTable.spacer(16f, Modifier.fillMaxWidth())
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    // Weights 0.333 + 0.334 + 0.333 add up to 1.0, which splits the row into three near-equal
    // columns.
    KubernetesClusterCardColumn(Modifier.weight(0.333f), cluster.podCount, "Pods", KubernetesCardsComposableLambdas.podsIcon)
    // Shows available over desired: 3 available of 5 pods reads "3/5".
    KubernetesClusterCardColumn(
      Modifier.weight(0.334f),
      "${cluster.podsAvailable}/${cluster.podCount}",
      "available/desired",
      KubernetesCardsComposableLambdas.podsAvailableIcon,
    )
    KubernetesClusterCardColumn(Modifier.weight(0.333f), cluster.podsMissing, "missing", KubernetesCardsComposableLambdas.podsMissingIcon)
  }
  StringTable.spacer(8f, Modifier.fillMaxWidth())
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    // Containers gets a row of its own under the pod counts.
    KubernetesClusterCardColumn(Modifier.weight(0.333f), cluster.containersCount, "Containers", KubernetesCardsComposableLambdas.containersIcon)
  }
}
