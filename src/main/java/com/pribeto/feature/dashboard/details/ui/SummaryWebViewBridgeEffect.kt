package com.pribeto.feature.dashboard.details.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Re-initialises the summary bridge when the effect is launched.
 */
internal fun SummaryWebViewBridgeDeps.bridgeReinitEffect(): suspend CoroutineScope.() -> Unit =
    {
        bridge.reinit()
    }
