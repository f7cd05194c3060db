/*
 * Keeps every argument of one MobileEntityHttpRequestsPillDetailRoute call so that Compose can
 * call the route again with a new Composer. Here onPillSelected takes four nullable trailing
 * strings, unlike the errors variant. The modifier field is typed Modifier.Companion, so only the
 * bare Modifier object can be stored.
 */
package com.newrelic.feature.mobile.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Re-runs the pill detail route when its scope is recomposed.
internal class MobileEntityHttpRequestsPillDetailRoute3(
    private val scaffoldState: ScaffoldState,
    private val modifier: Modifier.Companion,
    private val onBack: () -> Unit,
    private val onGroupBy: (Int) -> Unit,
    private val pillCallback: (guid: String, accountId: String, spanId: String) -> Unit,
    private val onPillSelected: (guid: String, accountId: String, active: String?, selectedGroup: String?, group: String?, key: String?) -> Unit,
    private val viewModel: MobileHttpRequestsPillDetailViewModel,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The Int that Compose passes in as p2 is ignored. The flags come only from the changed value
     * captured at construction.
     */
    override fun invoke(composer: Composer, p2: Int) {
        // ORing in 1 sets the lowest flag bit, which Compose reads as a forced recomposition.
        // updateChangedFlags then adjusts the captured bits before they are passed as the last
        // argument.
        MobileEntityHttpRequestsPillDetailRoute(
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
