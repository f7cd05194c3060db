/*
 * Draws the inside of a labelled button within a row: an icon, a 4 dp gap, then the label text,
 * all in the given tint. While refreshing is true the icon is a spinning refresh icon; otherwise a
 * font icon is drawn. The label string is read once and used for both the text and the icon's
 * description.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.newrelic.theme.icon.composableFontIcon
import app.icons.IconResource
import app.icons.Icons2 as Icons

private class MonitorIconButtonContent(
    private val labelResId: Int,
    private val refreshing: Boolean,
    private val tint: Color
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        scope.run {
            val label = stringResource(labelResId)

            if (refreshing) {
                RotatingComposableIcon(
                    null,
                    true,
                    icon = IconResource(Icons.refresh),
                    tint = tint,
                    contentDescription = "refreshing icon",
                )
            } else {
                // The description is built from the label, so a label of Retry gives Retry icon.
                composableFontIcon(
                    font = null,
                    tint = tint,
                    contentDescription = "$label icon"
                )
            }

            Spacer(Modifier.width(4.dp))

            Text(
                text = label,
                color = tint,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}
