package com.newrelic.core.ui.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Centered text that ends in an ellipsis when it overflows. Only the font family, style, weight
 * and line height are taken from [style]; [fontSize] sets the size. While the text overflows and
 * [fontSize] is still above [minFontSize], [onShrink] is called so the caller can try a smaller
 * size.
 */
@Composable
fun ResponsiveText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    maxLines: Int = 1,
    fontSize: TextUnit,
    minFontSize: TextUnit,
    onShrink: () -> Unit,
) {
    // The layout callback is rebuilt when the font sizes or the shrink callback change.
    val onTextLayout = remember(fontSize, minFontSize, onShrink) {
        ResponsiveTextShrinkOnEllipsis(fontSize, minFontSize, onShrink)
    }
    Text(
        text = text,
        modifier = modifier,
        fontSize = fontSize,
        fontStyle = style.fontStyle,
        fontWeight = style.fontWeight,
        fontFamily = style.fontFamily,
        textAlign = TextAlign.Center,
        lineHeight = style.lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
    )
}
