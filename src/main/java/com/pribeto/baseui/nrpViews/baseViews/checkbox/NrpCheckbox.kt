/*
 * Draws a tri-state checkbox with a label, where tapping anywhere on the row calls onClick. The
 * caller owns the state and must pass a new ToggleableState for the box to change.
 */
package com.pribeto.baseui.nrpViews.baseViews.checkbox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import com.pribeto.baseui.nrpViews.baseViews.text.NrpText
import text.TextConfig

@Composable
fun NrpCheckbox(
    modifier: Modifier = Modifier,
    label: String,
    onClick: () -> Unit,
    state: ToggleableState,
    textStyle: TextConfig = TextConfig(),
    enabled: Boolean = true,
    colors: CheckboxColors,
    horizontalArrangement: Arrangement.Horizontal
){
    // The Row carries the toggle semantics. Both Off and Indeterminate report value false. The new
    // value is ignored, so the caller picks the next state.
    Row(
        modifier = modifier.toggleable(
            value = state == ToggleableState.On,
            enabled = enabled,
            role = Role.Checkbox,
            onValueChange = { onClick() }
        ),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ){
        // onClick is null, so the box has no tap target of its own and taps reach only the Row.
        TriStateCheckbox(
            state = state,
            onClick = null,
            enabled = enabled,
            colors = colors
        )
        NrpText(
            text = label,
            textConfig = textStyle
        )
    }
}
