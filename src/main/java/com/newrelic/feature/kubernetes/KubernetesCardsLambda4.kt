/*
 * Draws the tertiary card icon in a fixed 16 dp square. It is tinted with the theme's
 * onSurfaceVariant colour, so the tint follows whichever Material colour scheme is active.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.IconResource
import app.icons.Icons2 as Icons
import com.newrelic.theme.icon.composableIcon

internal val KubernetesCardsLambda4 = @Composable { composableIcon(modifier = Modifier.size(size = 16.dp), icon = IconResource(resId = Icons.tertiaryCardIcon), color = MaterialTheme.colorScheme.onSurfaceVariant, description = "") }
