/*
 * Keeps every argument of one MobileEntityHttpErrorsPillDetailRoute call so that Compose can call
 * the route again with a new Composer. The modifier field is typed Modifier.Companion, so only the
 * bare Modifier object can be stored.
 */
package com.newrelic.feature.mobile.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Re-runs the pill detail route when its scope is recomposed.
internal class MobileEntityHttpErrorsPillDetailRoute3(
    private val scaffoldState: ScaffoldState,
    private val modifier: Modifier.Companion,
    private val onBack: () -> Unit,
    private val onGroupBy: (Int) -> Unit,
    private val pillCallback: (String, String, String) -> Unit,
    private val onPillSelected: (String, String, String, String, String, String) -> Unit,
    private val viewModel: MobileEntityHttpErrorsPillDetailViewModel,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The Int that Compose passes in as p2 is ignored. The flags always come from the changed
     * value captured when the lambda was built.
     */
    override fun invoke(composer: Composer, p2: Int) {
        // ORing in 1 sets the lowest flag bit, which Compose reads as a forced recomposition.
        // updateChangedFlags then adjusts the captured bits before they are passed as the last
        // argument.
        MobileEntityHttpErrorsPillDetailRoute (
            scaffoldState = scaffoldState,
            modifier = modifier,
            onBack = onBack,
            onGroupBy = onGroupBy,
            pillCallback = pillCallback,
            onPillSelected = onPillSelected,
            viewModel = viewModel,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
