/*
 * Draws a small "Teams" label inside a row. The label is a primary-tinted icon, a 4 dp gap, then
 * the text in the theme's labelLarge style. The content is an invoke operator on RowScope, so code
 * inside a Row can write ServiceLevelTeamsLabel() and have the parts laid out side by side.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.Icons2
import app.icons.ImageVectorIcon
import com.newrelic.theme.icon.composableIcon

internal object ServiceLevelTeamsLabel {

    /**
     * Because this is an extension on RowScope, it can only be called from within a Row's content.
     */
    @Composable
    operator fun RowScope.invoke() {
        // Icons2.teams may be null, so the rounded Hexagon stands in and an icon is always
        // drawn.
        val composableIc = Icons2.teams ?.let {
            ImageVectorIcon(it)
        } ?: ImageVectorIcon(Icons.Rounded.Hexagon)

        composableIcon(
            icon = composableIc,
            tint = MaterialTheme.colorScheme.primary,
            contentDescription = "Teams icon"
        )

        // This spacer is the only gap between the icon and the text.
        Spacer(modifier = Modifier.width(4.dp))

        Text(
            text = "Teams",
            style = MaterialTheme.typography.labelLarge,
        )
    }
}
