/*
 * Builds the initial top bar state. The title is the entity's first tab, or "Entity" if there is
 * none, and the alert severity is NONE.
 */
package com.newrelic.feature.explorer.entitydetail.entitypilldetail

import app.errors.model.AlertableEntityTopBarData
import androidx.compose.runtime.mutableStateOf
import com.newrelic.core.entity.domain.AlertSeverity

class TopBarStateProvider(private val viewModel: PillDetailViewModel) {
     operator fun invoke() = mutableStateOf(
        AlertableEntityTopBarData(
            title = viewModel.entity?.getTabs()?.firstOrNull() ?: "Entity",
            subTitle = viewModel.subTitle.value,
            alertSeverity = AlertSeverity.NONE
        )
    )
}
