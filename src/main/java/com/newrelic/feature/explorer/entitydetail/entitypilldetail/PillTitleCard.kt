/*
 * Draws a small health square for the pill's top bar with 4 dp padding, its status taken from the
 * pill's alert state through AlertSeverity.healthStatus.
 */
package com.newrelic.feature.explorer.entitydetail.entitypilldetail

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.errors.model.AlertableEntityTopBarData
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.ui.list.HealthSquare as HealthSquareThemed

internal class PillTitleCard(
    val pillInfo: AlertableEntityTopBarData,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, num: Int) {
        HealthSquareThemed(Modifier.padding(4.dp), AlertSeverity.healthStatus(pillInfo.state), 0.0f, composer, 6, 4)
    }
}
