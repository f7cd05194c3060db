/*
 * Creates the initial top bar state before any entity arrives, with no alert severity, no subtitle
 * and a title taken from the first config tab's label.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.errors.model.AlertableEntityTopBarData
import com.newrelic.core.entity.domain.AlertSeverity

class EntityPillChartTraceViewModelTopBarStateInit(
    private val viewModel: EntityPillChartTraceBaseViewModel
) :
    Function0<MutableState<AlertableEntityTopBarData>> {
    /**
     * A null config, an empty tab list or a null label gives the title Entity.
     */
    override fun invoke(): MutableState<AlertableEntityTopBarData> =
        mutableStateOf(
            AlertableEntityTopBarData(
                alertSeverity = AlertSeverity.NONE,
                title = viewModel.config?.getTabs()?.firstOrNull()?.label ?: "Entity",
                subTitle = null
            )
        )
}
