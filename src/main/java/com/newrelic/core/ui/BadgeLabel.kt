/*
 * Holds label text and colour and draws them as a Material 3 Text when invoked as RowScope slot
 * content.
 */
package com.newrelic.core.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class BadgeLabel(
    private val text: String,
    private val color: Color
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // The explicit colour takes precedence over the colour in the labelMedium style, and
        // padding is 2dp on every side.
        Text(
            text = text,
            modifier = Modifier.padding(2.dp),
            color = color,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
