/*
 * Fills the top bar's row with the time picker button, shown according to showTimePicker, which
 * reports the chosen time and domain through onTimeChanged. After it comes an overflow menu whose
 * share action calls onShare.
 */
package com.newrelic.feature.explorer.entitydetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.newrelic.core.ui.OverflowMenuWithShareButton
import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.guid.GuidDomain
import data.UiState

internal class EntityDetailRowContent(
    private val showTimePicker: Boolean,
    private val state: UiState,
    private val onTimeChanged: (Pair<NRTime, GuidDomain>) -> Unit,
    private val onShare: (String) -> Unit
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        EntityDetailScreen.showTimePickerButton(showTimePicker, state, onTimeChanged)
        OverflowMenuWithShareButton("Generic Entity Detail", emptyList(), onShare)
    }
}
