/*
 * Holds every argument the crashes route needs, so Compose can call the route again through the
 * (Composer, Int) -> Unit restart signature. Each invoke passes the stored arguments to
 * MobileEntityCrashesRoute unchanged.
 */
package com.newrelic.feature.mobile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-runs the crashes route when its recompose scope is invalidated.
private class MobileEntityCrashesContent(
    private val scaffoldState: ScaffoldState,
    private val modifier: Modifier.Companion,
    private val onBack: () -> Unit,
    private val onSortChange: (String) -> Unit,
    private val headerSlot: @Composable RowScope.() -> Unit,
    private val footerSlot: @Composable RowScope.() -> Unit,
    private val detailSlot: @Composable RowScope.(String, String) -> Unit,
    private val viewModel: MobileEntityCrashesViewModel,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming changedFlags value is ignored. Instead, the stored changed value, with its
     * lowest bit set, goes through updateChangedFlags, so the route recomposes with the flags
     * captured when this object was built.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        MobileEntityCrashesRoute(
            scaffoldState = scaffoldState,
            modifier = modifier,
            onBack = onBack,
            onSortChange = onSortChange,
            headerSlot = headerSlot,
            footerSlot = footerSlot,
            detailSlot = detailSlot,
            viewModel = viewModel,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
