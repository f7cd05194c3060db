/*
 * Renders a lazy-list item that stacks a faint divider, a centered empty-errors icon and two
 * centered text lines in one full-width column. The parts are separated by fixed spacer heights of
 * 20, 12 and 12.
 */
package com.newrelic.feature.explorer.entitydetail.errors

import StringLookup.StringTable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.TabRowDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.icons.IconResource
import app.icons.Icons2 as Icons
import com.newrelic.theme.icon.composableIcon

internal object ErrorsEmptyStateItem {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Children are packed from the top, and each one sets fillMaxWidth itself, so Start
        // alignment leaves them unchanged.
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // A 1 dp divider, tinted inverseSurface at 30 percent alpha, marks the item's top
            // edge.
            TabRowDefaults.Divider(modifier = Modifier
                .fillMaxWidth()
                .height(1.dp), color = MaterialTheme.colorScheme.inverseSurface.copy(alpha = 0.3F))
            // The larger 20 gap sets the icon apart from the divider.
            StringTable.HeightSpacer(height = 20f, modifier = Modifier.fillMaxWidth())
            // The full-width Box with 8 dp side padding centers the icon horizontally.
            Box(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 8.dp), contentAlignment = Alignment.Center, propagateMinConstraints = false) {
                // The primary tint colors the icon, and the content description names it for
                // accessibility services.
                composableIcon(icon = IconResource(Icons.emptyErrors), tint = MaterialTheme.colorScheme.primary, contentDescription = "Empty errors")
            }
            StringTable.HeightSpacer(height = 12f, modifier = Modifier.fillMaxWidth())
            // The title line uses labelMedium, with the same 8 dp padding and centering as the Box
            // so it lines up under the icon.
            Text(text = stringResource(id = 2131886390), modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp), textAlign = TextAlign.Center, style = MaterialTheme.typography.labelMedium)
            StringTable.HeightSpacer(height = 12f, modifier = Modifier.fillMaxWidth())
            // The secondary line uses the smaller bodySmall style and keeps the same padding and
            // centering.
            Text(text = stringResource(id = 2131887428), modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp), textAlign = TextAlign.Center, style = MaterialTheme.typography.bodySmall)
        }
    }
}
