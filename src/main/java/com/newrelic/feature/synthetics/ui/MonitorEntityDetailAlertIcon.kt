/*
 * Draws a small health square for a monitor's detail screen, with 4 dp of padding on each side,
 * and picks its status by passing the top-bar data's alert severity through
 * AlertSeverity.toHealthStatus.
 */
package com.newrelic.feature.synthetics.ui

import app.errors.model.AlertableEntityTopBarData
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.ui.list.HealthSquare as HealthSquareThemed

private class MonitorEntityDetailAlertIcon(
    private val alertState: AlertableEntityTopBarData
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val modifier = Modifier.padding(all = 4.dp)
        HealthSquareThemed(modifier, AlertSeverity.toHealthStatus(alertState.alertSeverity))
    }
}
