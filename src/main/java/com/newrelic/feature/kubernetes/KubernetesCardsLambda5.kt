/*
 * Draws the list row icon through the shared icon helper, passing only the resource id and
 * description.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.runtime.Composable
import app.icons.Icons2 as Icons
import com.newrelic.core.ui.icon

internal val KubernetesCardsLambda5 = @Composable { icon(resId = Icons.listRowIcon, description = "") }
