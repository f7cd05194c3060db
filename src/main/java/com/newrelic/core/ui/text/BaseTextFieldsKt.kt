/*
 * Renders a styled text field by resolving the text color, building Material 3 text-field colors
 * from a TextSelectionColorsHolder, and passing everything to NrTextFieldContent. The holder feeds
 * three places: the fallback text color, the cursor and error-cursor colors, and the selection
 * colors. The selection colors go both into the field colors and into LocalTextSelectionColors,
 * which is provided around the content.
 */
package com.newrelic.core.ui.text

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import ui.selection.TextSelectionColorsHolder

/**
 * The interaction source defaults to one remembered per call site, and containerColor defaults to
 * the theme's surfaceVariant.
 */
@Composable
fun NrTextField(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle,
    label: @Composable (() -> Unit)?,
    placeholder: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)?,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape,
    colors: TextSelectionColorsHolder,
    containerColor: Color = MaterialTheme.colorScheme.surfaceVariant
) {
    // If color is not provided via the text style, use content color as a default
    val textColor = textStyle.color.takeOrElse {
        // This branch is reached only when the style's color is unspecified, and the fallback is
        // the holder's handleColor rather than a content color.
        if (enabled) {
            colors.handleColor
        } else {
            // copy replaces alpha rather than scaling it, so any handleColor alpha becomes 0.38.
            colors.handleColor.copy(alpha = 0.38f)
        }
    }

    // The merged-in color wins, so a color set on the style is kept and the fallback is used
    // otherwise.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))

    @Suppress("DEPRECATION")
    val textFieldColors = TextFieldDefaults.textFieldColors(
        cursorColor = colors.backgroundColor,
        errorCursorColor = colors.inactiveColor,
        selectionColors = colors.selectionColors
    )

    CompositionLocalProvider(LocalTextSelectionColors provides colors.selectionColors) {
        // Arguments are passed by position, so their order must match NrTextFieldContent's
        // parameters.
        NrTextFieldContent(
            modifier,
            colors,
            text,
            onValueChange,
            enabled,
            mergedTextStyle,
            keyboardOptions,
            keyboardActions,
            singleLine,
            maxLines,
            visualTransformation,
            interactionSource,
            label,
            placeholder,
            trailingIcon,
            shape,
            textFieldColors,
            containerColor
        )
    }
}
