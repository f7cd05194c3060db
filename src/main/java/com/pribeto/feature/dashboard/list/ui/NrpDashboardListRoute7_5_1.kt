package com.pribeto.feature.dashboard.list.ui

import androidx.compose.runtime.State

// Ignores the passed pair and forwards the latest value held by the state.
internal class NrpDashboardListRoute7_5_1(
    private val pairState: State<Pair<String?, String?>>,
    private val onChange: (Pair<String?, String?>) -> Unit,
) : Function1<Pair<String?, String?>, Unit> {
    /**
     * The argument is dropped, so callers cannot override the state's current pair.
     */
    override fun invoke(pair: Pair<String?, String?>) {
        onChange(pairState.value)
    }
}
