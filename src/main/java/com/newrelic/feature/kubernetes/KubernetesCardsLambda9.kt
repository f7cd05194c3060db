/*
 * Renders performanceCard with fixed one-letter strings for event id, cost and agent version.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.runtime.Composable

internal val KubernetesCardsLambda9 = @Composable { performanceCard(eventId = "a", totalCost = "b", agentVersion = "c") }
