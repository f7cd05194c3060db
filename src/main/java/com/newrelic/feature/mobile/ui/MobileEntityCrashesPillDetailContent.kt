/*
 * Keeps the pill detail route's arguments, including a MobileEntityCrashesPillDetailViewModel, so
 * Compose can re-run MobileEntityCrashesPillDetailRoute through the (Composer, Int) -> Unit
 * restart signature. Unlike the crashes content holder, it carries no footer slot.
 */
package com.newrelic.feature.mobile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-runs the pill detail route when its recompose scope is invalidated.
private class MobileEntityCrashesPillDetailContent(
    private val scaffoldState: ScaffoldState,
    private val modifier: Modifier.Companion,
    private val onBack: () -> Unit,
    private val onSortChange: (String) -> Unit,
    private val headerSlot: @Composable RowScope.() -> Unit,
    private val detailSlot: @Composable RowScope.(String, String) -> Unit,
    private val pillViewModel: MobileEntityCrashesPillDetailViewModel,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The caller's changedFlags is not used; the captured changed value, with bit 0 set, goes
     * through updateChangedFlags before it reaches the route.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        MobileEntityCrashesPillDetailRoute(
            scaffoldState = scaffoldState,
            modifier = modifier,
            onBack = onBack,
            onSortChange = onSortChange,
            headerSlot = headerSlot,
            detailSlot = detailSlot,
            viewModel = pillViewModel,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
