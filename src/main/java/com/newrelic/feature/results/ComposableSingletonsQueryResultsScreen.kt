/*
 * Holds one composable lambda that draws a rounded right-chevron icon, kept in a singleton so
 * every caller shares the same instance.
 */
package com.newrelic.feature.results

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsQueryResultsScreen {
  internal val `lambda-1`: @Composable () -> Unit = { Icon(imageVector = Icons.Rounded.ChevronRight, contentDescription = "Localized description") }
}
