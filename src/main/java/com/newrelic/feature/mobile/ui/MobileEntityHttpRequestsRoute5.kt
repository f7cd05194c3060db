/*
 * Keeps the full argument set of one MobileEntityHttpRequestsRoute call so that Compose can call
 * the route again with a new Composer. The set covers the callbacks, the view model and a pill
 * detail selector whose last three strings may be null. Each field goes through unchanged by name.
 */
package com.newrelic.feature.mobile.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.newrelic.domain.entity.ui.provider.GroupBy
import kotlin.jvm.internal.Lambda

// Re-runs the route when its scope is recomposed.
internal class MobileEntityHttpRequestsRoute5(
    private val scaffoldState: ScaffoldState,
    private val modifier: Modifier.Companion,
    private val onBack: () -> Unit,
    private val onGroupBy: (GroupBy) -> Unit,
    private val pillCallback: (guid: String, accountId: String, spanId: String) -> Unit,
    private val onPillSelected: (guid: String, accountId: String, active: String?, groupName: String) -> Unit,
    private val pillDetailSelector: (String, String, String, String?, String?, String?) -> Unit,
    private val viewModel: MobileEntityHttpRequestsViewModel,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * p2 is not used. Only the changed value stored at construction feeds the flags, so every
     * re-run starts from the same stored bits.
     */
    override fun invoke(composer: Composer, p2: Int) {
        // The lowest bit is set so the route runs even if its inputs look unchanged.
        // updateChangedFlags then adjusts the stored bits for this new call before they are passed
        // as the final argument.
        MobileEntityHttpRequestsRoute(
            scaffoldState = scaffoldState,
            modifier = modifier,
            onBack = onBack,
            onGroupBy = onGroupBy,
            pillCallback = pillCallback,
            onPillSelected = onPillSelected,
            pillDetailSelector = pillDetailSelector,
            viewModel = viewModel,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
