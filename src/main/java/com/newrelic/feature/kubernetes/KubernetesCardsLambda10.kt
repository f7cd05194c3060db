/*
 * Wraps the performance card sample from KubernetesCardsLambda9 in a Material Surface.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal val KubernetesCardsLambda10 = @Composable { Surface(content = KubernetesCardsLambda9) }
