/*
 * Draws the show-controls icon stretched to its parent's full height. It uses the theme's
 * onSurface tint and the "show controls" description, matching the container screen's icon.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.icons.IconResource
import app.icons.Icons2 as Icons
import com.newrelic.theme.icon.composableIcon

internal val KubernetesScreenLambda1 = @Composable { composableIcon(modifier = Modifier.fillMaxHeight(), icon = IconResource(resId = Icons.showControlsIcon), color = MaterialTheme.colorScheme.onSurface, description = "show controls") }
