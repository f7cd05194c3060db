/*
 * Wraps the pod list card sample from KubernetesCardsLambda11 in a Material Surface.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal val KubernetesCardsLambda12 = @Composable { Surface(content = KubernetesCardsLambda11) }
