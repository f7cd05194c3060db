/*
 * Captures every argument of a ResponsiveText call, including the font-size bounds and the shrink
 * callback, and replays them when composed.
 */
package com.newrelic.core.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

// Helper lambda class for ResponsiveText
private class ResponsiveTextLambda2(
    val modifier: Modifier,
    val text: String,
    val maxLines: Int,
    val style: TextStyle,
    val overflow: Int,
    val initialFontSize: TextUnit,
    val minFontSize: TextUnit,
    val onShrink: () -> Unit
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // Named arguments keep each value on its matching parameter even though the fields are
        // declared in another order. overflow is an Int here, and onShrink is handed on without
        // being invoked.
        ResponsiveText(
            modifier = modifier,
            text = text,
            maxLines = maxLines,
            style = style,
            overflow = overflow,
            initialFontSize = initialFontSize,
            minFontSize = minFontSize,
            onShrink = onShrink
        )
    }
}
