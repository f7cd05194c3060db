/*
 * Renders, inside a caller's row slot, a text label and a switch that is always drawn as on, so a
 * user's only possible toggle is toward off. Each toggle goes to SwitchToggleHandler. It receives
 * the telemetry manager read from the current composition, with onNewUiEnabled as its onOff
 * argument and onSwitchChanged as its onAfterOff argument. What happens on a toggle is decided
 * inside that handler.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pribeto.baseui.nrpViews.baseViews.text.NrpText
import com.pribeto.basetelemetry.TelemetryCompositionLocals.LocalTelemetryManager
import text.TextConfig

/**
 * Composable row content for a RowScope slot: a "New UI" label beside a switch whose toggles go
 * through SwitchToggleHandler.
 */
internal class NewUiSwitchRow(
    private val onNewUiEnabled: () -> Unit,
    private val onSwitchChanged: () -> Unit,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // End padding keeps the switch away from the trailing edge, and the 8 dp spacing separates
        // the label from the switch.
        Row(
            modifier = Modifier.padding(end = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            NrpText(
                text = "New UI",
                textConfig =
                TextConfig(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                ),
            )
            // Because checked is hard-wired to true, the switch redraws as on after every
            // recomposition unless the caller stops showing this row. Only the checked track uses
            // a fixed color literal rather than a scheme color, so it ignores theme changes.
            Switch(
                checked = true,
                onCheckedChange = SwitchToggleHandler(
                    analytics = LocalTelemetryManager.current,
                    onOff = onNewUiEnabled,
                    onAfterOff = onSwitchChanged,
                ),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = MaterialTheme.colorScheme.onPrimary,
                    checkedTrackColor = Color(0xFF01A76A),
                    uncheckedThumbColor = MaterialTheme.colorScheme.onPrimary,
                    uncheckedTrackColor = MaterialTheme.colorScheme.outlineVariant,
                ),
            )
        }
    }
}
