/*
 * Holds a fixed set of text field arguments in a composable function object; invoking it calls
 * NrTextField once, passing every stored value through unchanged.
 */
package com.newrelic.core.ui.text

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import ui.selection.TextSelectionColorsHolder

/**
 * Fields are read-only, so each set of arguments needs its own instance; the constructor order
 * differs from NrTextFieldContent's, which matters for positional calls.
 */
internal class NrTextFieldRestart(
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val textStyle: TextStyle,
    private val placeholder: @Composable (() -> Unit)?,
    private val leading: @Composable (() -> Unit)?,
    private val trailing: @Composable (() -> Unit)?,
    private val visualTransformation: VisualTransformation,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val interactionSource: MutableInteractionSource,
    private val shape: Shape,
    private val selectionColors: TextSelectionColorsHolder,
    private val containerColor: Color,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // All seventeen stored values are passed by name, so their order here need not match
        // NrTextField's parameter order.
        NrTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = enabled,
            textStyle = textStyle,
            placeholder = placeholder,
            leading = leading,
            trailing = trailing,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            interactionSource = interactionSource,
            shape = shape,
            selectionColors = selectionColors,
            containerColor = containerColor
        )
    }
}
