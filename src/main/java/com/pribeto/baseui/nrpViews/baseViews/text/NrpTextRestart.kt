/*
 * Renders a string through Material 3 Text, with each TextConfig field either merged into the
 * TextStyle or passed straight to Text. The colour is resolved first, then textConfig's styling
 * overrides style field by field.
 */
package com.pribeto.baseui.nrpViews.baseViews.text

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import text.TextConfig

/**
 * Material3 Text with textConfig merged over style. An unspecified colour falls back to the
 * style's colour, then to the local content colour; a null textAlign leaves alignment to style.
 */
@Composable
fun NrpText(
    text: String,
    modifier: Modifier = Modifier,
    textConfig: TextConfig = TextConfig(),
    style: TextStyle = LocalTextStyle.current
) {
    val color = textConfig.color.takeIf { it.isSpecified }
        ?: style.color.takeIf { it.isSpecified }
        ?: LocalContentColor.current
    // TextStyle.merge keeps style's value wherever textConfig's is unspecified or null, so an
    // unset fontSize, lineHeight or fontFamily in textConfig leaves style's in place.
    val mergedStyle = style.merge(
        TextStyle(
            color = color,
            fontSize = textConfig.fontSize,
            fontWeight = textConfig.fontWeight,
            fontStyle = textConfig.fontStyle,
            fontFamily = textConfig.fontFamily,
            letterSpacing = textConfig.letterSpacing,
            textAlign = textConfig.textAlign ?: TextAlign.Unspecified,
            lineHeight = textConfig.lineHeight,
            platformStyle = textConfig.platformStyle,
        )
    )
    // The layout settings and onTextLayout go to Text directly; NrpResponsiveText's overflow check
    // depends on onTextLayout reaching Text here.
    Text(
        text = text,
        modifier = modifier,
        overflow = textConfig.overflow,
        softWrap = textConfig.softWrap,
        maxLines = textConfig.maxLines,
        minLines = textConfig.minLines,
        onTextLayout = textConfig.onTextLayout,
        style = mergedStyle
    )
}
