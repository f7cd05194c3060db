package com.newrelic.feature.accounts.ui.otherusers

import state.ApmErrorTraceConfig

/** The other-users screen while the domains are being fetched. */
object `UiState$Loading` : ApmErrorTraceConfig() {
    override fun toString(): String = "Loading"
}
