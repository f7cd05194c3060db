/*
 * Shows the current query time inside the top bar's time button. A custom or default time appears
 * as a tinted drawable icon; any other time appears as its duration's short label in text. Both
 * use the theme's onBackground color.
 */
package com.newrelic.feature.dashboard.detail.ui

import androidx.annotation.DrawableRes
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.newrelic.theme.icon.composableIcon as PickerIcon
import app.icons.IconResource as DrawableIcon
import app.ui.keys.DataLoaded

internal data class VisualizationDetailScreenTimeIcon(
    val dataState: DataLoaded,
) {
    @Composable
    operator fun invoke() {
        if (dataState.time.isCustom || dataState.time.isDefault) {
            @DrawableRes
            val resId = when {
                // Custom is checked first, so a time that is both custom and default gets the
                // custom drawable.
                dataState.time.isCustom -> 2131231015
                else -> 2131231016
            }
            PickerIcon(
                icon = DrawableIcon(resId),
                tint = MaterialTheme.colorScheme.onBackground,
                contentDescription = "adjust time icon"
            )
        } else {
            Text(
                dataState.time.duration.shortLabel(),
                color = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}
