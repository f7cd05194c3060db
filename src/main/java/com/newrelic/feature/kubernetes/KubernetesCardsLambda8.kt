/*
 * Wraps the deployment card sample from KubernetesCardsLambda7 in a Material Surface.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal val KubernetesCardsLambda8 = @Composable { Surface(content = KubernetesCardsLambda7) }
