/*
 * Renders a single-line search field whose text always comes from query, while each edit and the
 * default clear button report the new text through onSearch. A remembered focus flag, set from
 * focus changes, picks the border color. The enabled and focusResult flags pick the container,
 * text and placeholder colors and decide whether the field takes input. BasicTextField handles
 * editing and keyboard actions, and a Material3 decoration box wraps it with the placeholder,
 * icons and a rounded, bordered container.
 */
package com.pribeto.baseui.nrpViews.baseViews.searchBars

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import defaults.NrpSearchBarDefaults
import text.TextConfig
import theme.SearchBarColors

/**
 * The field is controlled, so typed text shows only after the caller passes the value sent to
 * onSearch back in as query. When focusResult is true the field shows a result and takes no input.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NrpSearchBar(
    query: String,
    onSearch: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    focusResult: Boolean = false,
    onClear: (() -> Unit)? = {},
    placeholder: String = "Search...",
    textConfig: TextConfig = TextConfig(),
    shape: RoundedCornerShape = CircleShape,
    colors: SearchBarColors = NrpSearchBarDefaults.colors(),
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    leadingIcon: @Composable (() -> Unit)? = {
        Icon(imageVector = Icons.Default.Search, contentDescription = null)
    },
    trailingIcon: @Composable (() -> Unit)? = {
        // Clears the query while the field can be edited
        if (enabled && !focusResult && query.isNotEmpty()) {
            // Clearing calls onSearch with an empty string rather than onClear, so the caller
            // clears the query the same way it handles typing.
            IconButton(onClick = { onSearch("") }) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
    },
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        imeAction = ImeAction.Search,
    ),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // This flag drives only the border color and keeps its value across recompositions.
    val isFieldFocused = remember { mutableStateOf(false) }
    // The enabled branch uses the GroupA colors and the disabled branch uses the GroupB colors;
    // the value is re-read from enabled on each recomposition.
    val containerColor by rememberUpdatedState(
        if (enabled) colors.attachedBackgroundColorGroupA else colors.detachedBackgroundColorGroupB
    )
    val contentColor by rememberUpdatedState(
        if (enabled) colors.attachedColorsGroupA else colors.detachedColorsGroupB
    )
    // When disabled, the placeholder shares the GroupB content color, so hint and text look alike.
    val placeholderColor by rememberUpdatedState(
        if (enabled) colors.attachedColorPlaceholderGroupC else colors.detachedColorsGroupB
    )
    // Disabled always wins over focus. For example, enabled=false gives disableBorderColor even if
    // the flag was left true, and enabled=true with focus gives attachedFocusedBorderColor.
    val borderColor by rememberUpdatedState(
        if (enabled.not())
            colors.disableBorderColor
        else if (isFieldFocused.value)
            colors.attachedFocusedBorderColor
        else colors.attachedBorderColor
    )
    // This source goes only to the decoration box and is not passed to BasicTextField.
    val interactionSource = remember { MutableInteractionSource() }
    // The decoration box is styled as disabled in either case. With enabled=true and
    // focusResult=true, the box is disabled and the text field is also disabled, because its
    // enabled argument is enabled && !focusResult.
    val hasResultFocusState = focusResult || !enabled
    BasicTextField(
        value = query,
        onValueChange = onSearch,
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged {
                // If the field is disabled, the focus highlight is cleared whatever focus event
                // arrives.
                if (enabled.not()) {
                    isFieldFocused.value = false
                } else {
                    // In result mode, focus never sets the flag, so the border stays
                    // attachedBorderColor.
                    isFieldFocused.value = focusResult.not() && it.isFocused
                }
            },
        enabled = enabled && !focusResult,
        readOnly = focusResult,
        textStyle = textStyle.copy(
            color = contentColor,
            fontSize = textConfig.fontSize,
            fontWeight = textConfig.fontWeight,
        ),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        cursorBrush = SolidColor(colors.cursorColor),
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = query,
                innerTextField = innerTextField,
                enabled = !hasResultFocusState,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                placeholder = {
                    Text(
                        text = placeholder,
                        style = textStyle,
                        color = placeholderColor,
                        fontSize = textConfig.fontSize,
                        fontWeight = textConfig.fontWeight,
                    )
                },
                container = {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(shape)
                            .background(color = containerColor)
                            .border(
                                width = 1.dp,
                                color = borderColor,
                                shape = shape
                            )
                    )
                },
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon
            )
        },
    )
}
