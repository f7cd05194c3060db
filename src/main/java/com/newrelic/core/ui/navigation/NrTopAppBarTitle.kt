/*
 * Draws title text that shrinks to fit, with its font size state owned by the caller, so the
 * reached size outlives each new instance of this class.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import com.newrelic.core.ui.text.ResponsiveText

internal class NrTopAppBarTitle(private val title: String,
    private val titleStyle: TextStyle,
    private val fontSizeState: MutableState<TextUnit>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each overflow stores 99% of the shared size, for example 20.sp becomes 19.8.sp, which
        // recomposes every reader of that state.
        @OptIn(ExperimentalTextApi::class)
        ResponsiveText(
            text = title,
            minimumFontSize = LabelTextSize,
            style = titleStyle,
            fontSize = fontSizeState.value,
            onOverflow = {
                fontSizeState.value = fontSizeState.value * 0.99
            },
        )
    }

}
