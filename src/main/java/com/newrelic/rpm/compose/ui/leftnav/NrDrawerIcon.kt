/*
 * Draws a drawer item's icon at 18dp, tinted with the theme's primary color. The vector or the
 * painter form of Icon is chosen by the icon's type. No content description is set, so
 * accessibility services get no text for the icon.
 */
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

@Composable
internal fun BoxScope.NrDrawerIcon(item: DrawerItem) {
    // An icon that is neither an ImageVectorIcon nor an IconResource draws nothing. Its row then
    // shows only the label and any badge.
    when (val icon = item.icon) {
        is ImageVectorIcon ->
            Icon(
                imageVector = icon.imageVector,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.primary,
            )

        is IconResource ->
            Icon(
                painter = painterResource(id = icon.resId),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.primary,
            )

        else -> Unit
    }
}
