/*
 * Renders deploymentCard with four fixed sample strings in its text fields.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.runtime.Composable

internal val KubernetesCardsLambda7 = @Composable { deploymentCard(availablePods = "age", ready = "available", age = "desired", image = "missing") }
