/*
 * Draws a borderless, unfilled text button labelled "Clear all" in the theme's primary colour, in
 * medium weight and with no inner padding, and forwards each tap to the caller's onClick.
 */
package com.pribeto.feature.dashboard.search.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pribeto.baseui.nrpViews.baseViews.text.NrpTextButton
import com.pribeto.baseui.nrpViews.viewUtils.NrpButtonStyle
import text.TextConfig

@Composable
fun ClearAllButton(onClick: () -> Unit) {
    // The 1.dp default minimum size and empty PaddingValues ask for the smallest footprint around
    // the label; the final size still depends on how NrpTextButton applies this modifier and
    // padding.
    NrpTextButton(
        onClick = onClick,
        text = "Clear all",
        textConfig = TextConfig(
           color =  MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Medium,
        ),
       buttonStyle = NrpButtonStyle.NO_FILL_NO_OUTLINE,
        modifier = Modifier
            .defaultMinSize(1.dp, 1.dp),
        contentPadding = PaddingValues(),
        )
}
