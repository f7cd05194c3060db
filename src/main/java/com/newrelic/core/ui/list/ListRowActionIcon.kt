/*
 * Composable that draws Icons.PreviewIcon through the icon helper from com.newrelic.core.ui; Icons
 * here is an import alias for app.icons.Icons2.
 */
package com.newrelic.core.ui.list

import androidx.compose.runtime.Composable
import com.newrelic.core.ui.icon
import app.icons.Icons2 as Icons

internal val ListRowActionIcon: @Composable () -> Unit = {
  icon(
    Icons.PreviewIcon,
    ""
  )
}
