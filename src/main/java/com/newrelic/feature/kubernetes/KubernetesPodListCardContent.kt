/*
 * Draws one pod's card: a clickable header with a health square, the pod name, a readiness and
 * scheduling line, the status and an arrow button, then a divider and one KubernetesContainerRow
 * per container. KubernetesPodListCard looks up the pod's metrics in state.containers.pods and
 * passes them down. The body then matches each container to an entry in
 * state.containers.containers. The header and the arrow both report the pod's guid and the account
 * time as a string to onClick. Container rows report through onContainerClick instead.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.ui.list.HealthSquare as HealthSquareThemed
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import theme.alertColor
import app.contract.ClusterDetailState
import app.k8s.Item
import app.k8s.PodMetrics

@Composable
private fun KubernetesPodListCardContent(
  onClick: (String, String) -> Unit,
  pod: Item,
  state: ClusterDetailState,
  podStatus: PodMetrics?,
  onContainerClick: (String, String, String) -> Unit,
) {
  // Only this header column is the pod's tap target. The divider and the container list below sit
  // outside it, so tapping a container never triggers this pod click.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .clickable(onClick = KubernetesPodListCardOnClick(onClick, pod, state)),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
      // Severity comes from converting the pod's alertSeverity name with AlertSeverity.fromName.
      // The color is then picked for the current light or dark theme.
      HealthSquareThemed(
        Modifier.padding(end = 8.dp),
        alertColor(AlertSeverity.fromName(pod.alertSeverity), isSystemInDarkTheme()),
      )
      Text(
        text = pod.name,
        color = MaterialTheme.colorScheme.onSurface,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = MaterialTheme.typography.titleMedium,
      )
    }
    // Each missing value becomes an empty string. With no pod metrics the line reads "ready:  |
    // scheduled: " with blanks, while a found entry shows its values' string forms.
    Text(
      text =
        "ready: ${podStatus?.latestK8sPodIsReady ?: ""} | scheduled: " +
          "${podStatus?.latestK8sPodIsScheduled ?: ""}",
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      style = MaterialTheme.typography.bodySmall,
    )
    Spacer(modifier = Modifier.height(4.dp))
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
      // Weight 1 lets the status texts take all the width left over after the arrow button.
      Column(
        modifier = Modifier.weight(1.0f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        Text(
          text = pod.status,
          color = MaterialTheme.colorScheme.onSurface,
          style = MaterialTheme.typography.bodyLarge,
        )
        Text(
          text = "Pod Status",
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodyMedium,
        )
      }
      // Builds a handler with the same arguments as the header's, so the arrow and the rest of the
      // header lead to the same onClick call.
      IconButton(
        onClick = KubernetesPodListCardOnIconClick(onClick, pod, state),
        content = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = "pod details") },
      )
    }
  }
  HorizontalDivider()
  Spacer(modifier = Modifier.height(16.dp))
  // Container rows are indented 8dp from the start and spaced 8dp apart.
  Column(
    modifier = Modifier.padding(start = 8.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    // Scans the whole container metrics list once per container, so the work grows with containers
    // times entries. When several facets match, the first wins; when none match, the row gets
    // null.
    for (podMetrics in pod.containers) {
      // Metrics entry whose facet names this container, if any.
      KubernetesContainerRow(
        podMetrics,
        state.containers.containers.firstOrNull { it.facet.contains(podMetrics.guid) },
        onContainerClick,
        state.accountTime,
      )
    }
  }
}

/** One pod's card: its readiness and scheduling come from the pod metrics whose facet names it. */
@Composable
internal fun KubernetesPodListCard(
  pod: Item,
  state: ClusterDetailState,
  onClick: (String, String) -> Unit,
  onContainerClick: (String, String, String) -> Unit,
) {
  Card(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
    Column(modifier = Modifier.padding(16.dp)) {
      // Picks the first pod metrics entry whose facet contains this pod's guid. If none matches,
      // null is passed down and the readiness line shows blanks.
      KubernetesPodListCardContent(
        onClick,
        pod,
        state,
        state.containers.pods.firstOrNull { it.facet.contains(pod.guid) },
        onContainerClick,
      )
    }
  }
}
