/*
 * Renders one pill-shaped text button per option string inside a FlowRow, filling the button whose
 * text equals selected with containerColor and outlining all the others. Each click goes through
 * NrpSegmentedToggleButtonOnClick, which passes the tapped option to onSelect. The caller owns the
 * selection and must pass the new value back as selected for the highlight to move.
 */
package com.pribeto.baseui.nrpViews.baseViews.customButtons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pribeto.baseui.nrpViews.baseViews.text.NrpTextButton
import com.pribeto.baseui.nrpViews.viewUtils.NrpButtonStyle
import text.TextConfig

// One button per option: the selected option is filled, the others are outlined.
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.NrpSegmentedToggleButtonContent(
    options: ArrayList<String>,
    selected: String,
    containerColor: Color,
    onSelect: (String) -> Unit,
) {
    // Options are matched by string equality, so duplicate strings that equal selected all show as
    // selected, and an empty list draws nothing.
    options.forEach { option ->
        val isSelected = option == selected
        // The click handler is remembered with onSelect and option as keys, so the same handler
        // object is reused across recompositions until one of them changes.
        NrpTextButton(
            text = option,
            textConfig =
                if (isSelected) {
                    TextConfig(
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                } else {
                    TextConfig(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                },
            onClick = remember(onSelect, option) { NrpSegmentedToggleButtonOnClick(onSelect, option) },
            buttonStyle = if (isSelected) NrpButtonStyle.FILLED else NrpButtonStyle.OUTLINED,
            shape = CircleShape,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            colors = if (isSelected) ButtonDefaults.buttonColors(containerColor = containerColor) else null,
            border =
                if (isSelected) {
                    // The filled selected button draws no border, while unselected buttons get a 1
                    // dp outline at 30% alpha.
                    null
                } else {
                    BorderStroke(
                        1.dp,
                        MaterialTheme.colorScheme.outline.copy(alpha = .3f),
                    )
                },
            modifier = Modifier.defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
        )
    }
}
