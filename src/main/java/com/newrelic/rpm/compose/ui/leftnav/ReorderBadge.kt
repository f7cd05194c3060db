package com.newrelic.rpm.compose.ui.leftnav

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nav.menu.DrawerItem

/**
 * Small Material 3 Badge shown on a reorderable drawer item.
 *
 * Renders the item's [DrawerItem.badgeCount] on the Material 3
 * error color.
 */
@Composable
internal fun BoxScope.ReorderBadge(item: DrawerItem) {
    // Top padding of 2.dp moves the badge down within the BoxScope.
    Badge(
        modifier = Modifier.padding(top = 2.dp),
        containerColor = MaterialTheme.colorScheme.error,
    ) {
        // The number is shown as its plain toString() form, with no capping or formatting.
        Text(item.badgeCount.toString())
    }
}
