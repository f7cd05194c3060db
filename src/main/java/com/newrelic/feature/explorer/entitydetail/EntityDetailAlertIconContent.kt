/*
 * Draws the entity's alert health square with 4 dp padding. Its color comes from the entity's
 * alert severity and from whether the system dark theme is on, so it follows both the alert state
 * and the theme.
 */
package com.newrelic.feature.explorer.entitydetail

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.errors.model.AlertableEntityTopBarData
import androidx.compose.foundation.isSystemInDarkTheme
import theme.alertColor
import com.newrelic.core.ui.list.HealthSquare as HealthSquareThemed

internal class EntityDetailAlertIconContent(private val entity: AlertableEntityTopBarData) :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        HealthSquareThemed(
            modifier = Modifier.padding(4.dp),
            color = alertColor(entity.alertSeverity, isSystemInDarkTheme())
        )
    }
}
