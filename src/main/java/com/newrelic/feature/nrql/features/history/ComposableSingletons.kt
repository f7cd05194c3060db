/*
 * Holds one composable lambda that draws an icon through composableIcon at 18 dp, using the
 * theme's onSurface color and the text "Ask AI".
 */
package com.newrelic.feature.nrql.features.history

import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.theme.icon.composableIcon
import app.icons.IconResource

internal object ComposableSingletons {
    val lambda1: @Composable () -> Unit =
        { composableIcon(Modifier.size(18.dp), IconResource(2131231085), MaterialTheme.colorScheme.onSurface, "Ask AI") }
}
