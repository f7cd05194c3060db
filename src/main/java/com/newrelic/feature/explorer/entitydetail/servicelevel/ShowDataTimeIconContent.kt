/*
 * Composable label for the time button: an icon for custom or default time ranges, and otherwise
 * the range's short duration text.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel

import com.newrelic.theme.icon.composableIcon
import app.icons.IconResource
import data.DataLoaded
import com.newrelic.core.cds.response.Widget
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ShowDataTimeIconContent(dataLoaded: DataLoaded<Widget>) {
    val time = dataLoaded.time
    // Custom takes priority over default, so a time that is both shows the custom icon. A preset
    // range instead shows duration.shortLabel(), in the same onBackground color as the icon.
    if (time.isCustom || time.isDefault) {
        val icon = if (time.isCustom) {
            R.drawable.ic_time_custom
        } else {
            R.drawable.ic_time_default
        }
        composableIcon(
            icon = IconResource(icon),
            tint = MaterialTheme.colorScheme.onBackground,
            contentDescription = "adjust time icon"
        )
    } else {
        Text(
            time.duration.shortLabel(),
            color = MaterialTheme.colorScheme.onBackground
        )
    }
}
