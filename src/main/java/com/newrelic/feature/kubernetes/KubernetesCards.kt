/*
 * Draws two small pieces for Kubernetes cards: a row showing an icon, a value and its label, and a
 * full-width tappable row for one container with a health square and the pod's readiness and
 * status. All colors and text styles come from MaterialTheme.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.MenuIcon
import app.k8s.Container
import app.k8s.ContainerMetrics
import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.ui.list.HealthSquare
import com.newrelic.theme.icon.composableIcon
import theme.alertColor

/** One value of a card: its icon, the value, then what it counts. */
@Composable
internal fun KubernetesClusterCardRow(modifier: Modifier, value: String, label: String, icon: MenuIcon) {
  // Vertical centering lines up the 16dp icon with the taller bodyLarge value and the smaller
  // label text.
  Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
    composableIcon(
      modifier = Modifier.size(16.dp),
      icon = icon,
      tint = MaterialTheme.colorScheme.onSurfaceVariant,
      contentDescription = label,
    )
    // 8dp separates the icon from the value, while the 4dp spacer below keeps value and label
    // close, so "12" and "pods" read as one phrase.
    Spacer(modifier = Modifier.width(8.dp))
    Text(text = value, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
    Spacer(modifier = Modifier.width(4.dp))
    Text(text = label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
  }
}

/** One container of a pod with its readiness and status; a tap opens the container. */
@Composable
internal fun KubernetesContainerRow(
  container: Container,
  podInfo: ContainerMetrics?,
  onSelect: (String, String, String) -> Unit,
  time: NRTime,
) {
  // The whole row width is the tap target; its click handler is built from onSelect with this
  // container and the time.
  Row(
    modifier = Modifier.fillMaxWidth().clickable(onClick = KubernetesContainerRowOnSelect(onSelect, container, time)),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The severity string is mapped by AlertSeverity.fromName, and alertColor picks the shade for
    // the light or dark system theme.
    HealthSquare(
      Modifier.padding(end = 8.dp),
      alertColor(AlertSeverity.fromName(container.alertSeverity), isSystemInDarkTheme()),
    )
    Column {
      Text(text = container.name, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleSmall)
      // When podInfo or either field is null, that part prints empty, so a row with no metrics
      // reads "ready:  | status: ".
      Text(
        text = "ready: ${podInfo?.latestK8sContainerIsReady ?: ""} | status: ${podInfo?.latestK8sStatus ?: ""}",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
      )
    }
  }
}
