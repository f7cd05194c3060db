/*
 * Shows the last-modified label, read from string resources, in the labelLarge style of the
 * current theme.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.pribeto.baseui.nrpViews.baseViews.text.NrpText
import text.TextConfig

/**
 * Stand-alone label text in the labelLarge style.
 */
object NrpDashboardListLambda3 {

    @Composable
    operator fun invoke() {
        // The colour given through TextConfig is a fixed literal and is not taken from the colour
        // scheme.
        NrpText(
            text = stringResource(R.string.dashboard_last_modified_label),
            textConfig = TextConfig(color = Color(0xFF293338)),
            style = MaterialTheme.typography.labelLarge
        )
    }

}
