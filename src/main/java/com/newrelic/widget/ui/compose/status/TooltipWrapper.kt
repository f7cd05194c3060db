/*
 * Captures every argument that Tooltip needs and replays them when invoked, turning a Tooltip call
 * into a no-argument composable value that can be stored or passed around. The modifier is typed
 * as Modifier.Companion, so only the empty Modifier object can be supplied, never a chained
 * modifier.
 */
package com.newrelic.widget.ui.compose.status

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.PopupProperties

internal class TooltipWrapper(
    private val state: MutableState<Boolean>,
    private val modifier: Modifier.Companion,
    private val color: Color,
    private val textColor: Color,
    private val borderColor: Color,
    private val popupProperties: PopupProperties,
    private val content: @Composable ColumnScope.() -> Unit
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        Tooltip(
            state = state,
            modifier = modifier,
            color = color,
            textColor = textColor,
            borderColor = borderColor,
            popupProperties = popupProperties,
            content = content
        )
    }
}
