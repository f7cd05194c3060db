/*
 * Draws one labelled radio option as a row whose whole area is selectable with the radio-button
 * role, so tapping either the label or the circle calls the same onClick; selected and enabled go
 * to both the row and the inner RadioButton, which keeps them in step.
 */
package com.pribeto.baseui.nrpViews.baseViews.radiogroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.pribeto.baseui.nrpViews.baseViews.text.NrpText
import text.TextConfig

@Composable
fun NrpRadioButton(
    label: String,
    modifier: Modifier = Modifier,
    textStyle: TextConfig = TextConfig(),
    selected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean = true,
    colors: RadioButtonColors,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start
) {
    // The caller's modifier runs before selectable, so padding or size it sets also widens the tap
    // area.
    Row(
        modifier = modifier.selectable(
            selected = selected,
            enabled = enabled,
            role = Role.RadioButton,
            onClick = onClick
        ),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This also gets onClick, so a tap on the circle itself triggers it.
        RadioButton(
            selected = selected,
            onClick = onClick,
            enabled = enabled,
            colors = colors
        )
        // The label is styled by textStyle, which defaults to TextConfig().
        NrpText(
            label,
            textConfig = textStyle
        )
    }
}
