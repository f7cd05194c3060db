package com.pribeto.baseui.nrpViews.baseViews.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import text.ButtonParams
import text.TextConfig

@Composable
internal fun NrpResponsiveText(
    text:String,
    modifier: Modifier =Modifier,
    buttonParams:ButtonParams,
    textConfig:TextConfig,
    style: TextStyle = TextStyle.Default
) {
    //remember initial style params
    val isReady = remember(text) { mutableStateOf(false) }
    // Keyed on text, so new text restarts from buttonParams.fontSize and stays hidden until it
    // fits.
    val verticalMargin = remember(text){ mutableStateOf(buttonParams.fontSize) }

    val onTextLayoutInternal = remember(isReady, verticalMargin, buttonParams) {
        { result: TextLayoutResult ->
            // Shrink the text until it fits, then show it
            if (result.hasVisualOverflow) {
                // Each overflowing layout cuts the size by a tenth, e.g. 20 to 18 to 16.2, and the
                // text lays out again; below minSize it stays at minSize and shows.
                val newSize = verticalMargin.value * 0.9f
                if (newSize >= buttonParams.minSize) {
                    verticalMargin.value = newSize
                } else {
                    verticalMargin.value = buttonParams.minSize
                    isReady.value = true
                }
            } else {
                isReady.value = true
            }
        }
    }

    val finalConfig = textConfig.copy(
        fontSize = verticalMargin.value,
        maxLines = buttonParams.maxLine,
        onTextLayout = onTextLayoutInternal // Crucially, set our internal one
    )

    NrpText(
        text = text,
        modifier = modifier.alpha(if (isReady.value) 1f else 0f),
        textConfig=finalConfig,
        style= style)


}
