/*
 * A composable with an empty body that emits nothing when invoked.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.runtime.Composable

internal val KubernetesCardsLambda2 = @Composable {}
