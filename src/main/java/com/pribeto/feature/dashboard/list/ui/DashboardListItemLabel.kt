/*
 * Draws a short text label as a padded Material Text whose style comes from the theme's labelSmall
 * typography.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class DashboardListItemLabel(
    private val text: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp)
        val style = MaterialTheme.typography.labelSmall
        val fontSize = 10.sp
        val onSurface = MaterialTheme.colorScheme.onSurface
        // Copying keeps the other labelSmall settings but forces the theme's onSurface color and a
        // fixed 10 sp size, so the typography's own size is ignored.
        val combinedStyle = style.copy(
            color = onSurface,
            fontSize = fontSize
        )
        Text(
            text = text,
            modifier = modifier,
            style = combinedStyle
        )
    }
}
