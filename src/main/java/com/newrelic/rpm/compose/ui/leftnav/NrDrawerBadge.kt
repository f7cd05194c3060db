/*
 * Draws a drawer item's badge as an error-colored Material badge showing badgeCount as digits, set
 * 2dp down. Being a BoxScope extension, it can only be called inside a box scope such as a badge
 * slot.
 */
package com.newrelic.rpm.compose.ui.leftnav

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nav.menu.DrawerItem

@Composable
internal fun BoxScope.NrDrawerBadge(item: DrawerItem) {
    Badge(
        modifier = Modifier.padding(top = 2.dp),
        containerColor = MaterialTheme.colorScheme.error,
    ) {
        androidx.compose.material3.Text(item.badgeCount.toString())
    }
}
