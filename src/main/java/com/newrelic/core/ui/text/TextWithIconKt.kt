/*
 * Places an icon and a line of text bottom-aligned in a row, and feeds the text's measured height
 * back into the layout. After layout, onTextLayout stores the text's pixel height in state, which
 * recomposes the row. The height is then converted to dp and used as the icon's bottom padding and
 * as the text's baseline-to-bottom distance. On the first frame that height is 0, so neither
 * offset applies until the first measurement arrives.
 */
package com.newrelic.core.ui.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.icons.MenuIcon
import com.newrelic.theme.icon.AppIcon

@Composable
fun TextWithIcon(icon: MenuIcon, iconSize: Dp, text: String) {
    Row(
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
    ) {
        // The height is kept across recompositions, and writing it from onTextLayout triggers the
        // recomposition that applies it.
        val heightText = remember { mutableStateOf(0f) }
        // Pixels become dp at the current density: for example, 48px at density 2.0 gives 24dp.
        val heightTextDp = with(LocalDensity.current) { heightText.value.toDp() }
        val iconModifier = Modifier
            .size(iconSize)
            .padding(bottom = heightTextDp)
        AppIcon(
            iconModifier,
            icon,
            MaterialTheme.colorScheme.onSurfaceVariant,
            ""
        )
        Text(
            text = text,
            modifier = Modifier.paddingFromBaseline(
                bottom = heightTextDp
            ),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
            onTextLayout = {
                with(it.size) {
                    // The height is the full laid-out text height in pixels, across all of its
                    // lines.
                    heightText.value = height.toFloat()
                }
            }
        )
    }
}
