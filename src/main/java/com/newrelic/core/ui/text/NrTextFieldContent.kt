/*
 * Renders a text input: invoking the object composes a BasicTextField whose decoration is the
 * Material3 text field decoration box, with every input fixed at construction. The value, visual
 * transformation and interaction source go to both the field and the decoration box, so the
 * decoration reacts to the same text and focus state the field sees. The container behind the text
 * is a plain box filled with containerColor in the given shape, and the same shape is passed to
 * the decoration box.
 */
package com.newrelic.core.ui.text

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import ui.selection.TextSelectionColorsHolder

/**
 * As a composable function type, an instance can be passed wherever a composable lambda is
 * expected; since every field is read-only, new text or colors need a new instance.
 */
internal class NrTextFieldContent(
    private val modifier: Modifier,
    private val selectionColors: TextSelectionColorsHolder,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val enabled: Boolean,
    private val textStyle: TextStyle,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val visualTransformation: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val placeholder: @Composable (() -> Unit)?,
    private val leading: @Composable (() -> Unit)?,
    private val trailing: @Composable (() -> Unit)?,
    private val shape: Shape,
    private val colors: TextFieldColors,
    private val containerColor: Color,
) : @Composable () -> Unit {

    /**
     * readOnly and isError are fixed to false, and no label or supporting text is shown, so
     * editing depends only on enabled.
     */
    @Composable
    override fun invoke() {
        // The caller's modifier comes first, then the Material default minimum width and height.
        // The cursor is painted with the selection background color, and the padding zeroes only
        // top and bottom, keeping the default horizontal padding.
        BasicTextField(
            value = value,
            modifier = modifier
                .defaultMinSize(
                    minWidth = TextFieldDefaults.MinWidth,
                    minHeight = TextFieldDefaults.MinHeight
                ),
            onValueChange = onValueChange,
            enabled = enabled,
            readOnly = false,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(selectionColors.backgroundColor),
            decorationBox = @Composable { innerTextField ->
                TextFieldDefaults.TextFieldDecorationBox(
                    value = value,
                    visualTransformation = visualTransformation,
                    innerTextField = innerTextField,
                    placeholder = placeholder,
                    label = null,
                    leadingIcon = leading,
                    trailingIcon = trailing,
                    supportingText = null,
                    singleLine = singleLine,
                    enabled = enabled,
                    isError = false,
                    interactionSource = interactionSource,
                    colors = colors,
                    contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(top = 0.dp, bottom = 0.dp),
                    container = {
                        Box(
                            Modifier
                                .background(containerColor, shape)
                        )
                    },
                    shape = shape,
                )
            }
        )
    }
}
