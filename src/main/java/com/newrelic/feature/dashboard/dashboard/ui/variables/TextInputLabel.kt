/*
 * Shows a one-line label through ResponsiveText at the size held in the fontSize state. Each
 * onShrink call multiplies that size by 0.99, so 16sp becomes 15.84sp and then about 15.68sp, with
 * 8sp passed as the minimum, and the smaller size stays in the shared state.
 */
package com.newrelic.feature.dashboard.dashboard.ui.variables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.newrelic.core.ui.text.ResponsiveText

internal class TextInputLabel(
    private val label: String,
    private val style: TextStyle,
    private val fontSize: MutableState<TextUnit>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ResponsiveText(
            text = label,
            style = style,
            maxLines = 1,
            fontSize = fontSize.value,
            minFontSize = 8.sp,
            onShrink = { fontSize.value = fontSize.value * 0.99 },
        )
    }
}
