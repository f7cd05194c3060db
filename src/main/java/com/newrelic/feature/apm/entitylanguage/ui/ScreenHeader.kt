/*
 * Draws the top-bar icon as a severity indicator with 4dp padding. The severity is looked up from
 * the entity's raw alert severity value through AlertSeverity.Companion.get.
 */
package com.newrelic.feature.apm.entitylanguage.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.ui.list.SeverityIndicator
import app.errors.model.AlertableEntityTopBarData

internal class ScreenHeader(
    private val alert: AlertableEntityTopBarData,
) {
    @Composable
    operator fun invoke() {
        val severity = AlertSeverity.Companion.get(alert.alertSeverity)
        SeverityIndicator(
            Modifier.padding(4.dp),
            severity,
        )
    }
}
