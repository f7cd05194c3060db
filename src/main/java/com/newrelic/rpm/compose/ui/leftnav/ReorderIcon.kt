package com.newrelic.rpm.compose.ui.leftnav

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.icons.IconResource
import app.icons.ImageVectorIcon
import app.nav.menu.DrawerItem

/**
 * Renders the leading icon for a [DrawerItem] in the reorderable drawer.
 * Icons that are neither an image vector nor a drawable resource render nothing.
 */
@Composable
internal fun BoxScope.ReorderIcon(item: DrawerItem) {
    // If an icon were both ImageVectorIcon and IconResource, the first branch would win.
    when (val icon = item.icon) {
        is ImageVectorIcon -> {
            // A null contentDescription makes screen readers skip the icon. Both branches use the
            // same size and tint, so either kind looks the same.
            Icon(
                imageVector = icon.imageVector,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
        is IconResource -> {
            // painterResource loads the drawable id during composition.
            Icon(
                painter = painterResource(icon.resId),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
        else -> {
            // Other icon kinds leave the slot empty.
        }
    }
}
