/*
 * Draws the current-deployment card: a heading and three labelled rows for age, available over
 * desired pods, and missing pods. KubernetesDeploymentCard puts the body in a Card that has no
 * click handler, inside a padded Column. Every value arrives as a ready-made string and is shown
 * unchanged.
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
 * Emits a heading, a spacer and a column as siblings, so the caller's Column stacks them.
 */
@Composable
private fun KubernetesDeploymentCardContent(
  age: String,
  available: String,
  desired: String,
  missing: String,
) {
  Text(
    text = "Current deployment",
    color = MaterialTheme.colorScheme.onSurface,
    overflow = TextOverflow.Ellipsis,
    maxLines = 2,
    style = MaterialTheme.typography.titleMedium,
  )
  VerticalSpace(8.dp, Modifier.fillMaxWidth())
  // Rows get the plain Modifier, so, unlike the cluster summary, they carry no weights and simply
  // stack 4dp apart.
  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(4.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    KubernetesClusterCardRow(Modifier, age, "Age", ColorMapper.toMenuIcon(Icons2.AGE))
    // Joins the two strings with a slash, so available "2" and desired "3" show as 2/3. Two empty
    // strings would leave only the slash.
    KubernetesClusterCardRow(
      Modifier,
      "$available/$desired",
      "Pods available/desired",
      ColorMapper.toMenuIcon(Icons2.PODS_AVAILABLE),
    )
    KubernetesClusterCardRow(Modifier, missing, "Pods missing", ColorMapper.toMenuIcon(Icons2.PODS_MISSING))
  }
}

/** The card around the body below, as the cluster detail lists it. */
@Composable
internal fun KubernetesDeploymentCard(age: String, available: String, desired: String, missing: String) {
  Card(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
    Column(modifier = Modifier.padding(16.dp)) {
      KubernetesDeploymentCardContent(age, available, desired, missing)
    }
  }
}
