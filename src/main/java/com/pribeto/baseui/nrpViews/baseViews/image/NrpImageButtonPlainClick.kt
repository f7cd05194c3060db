package com.pribeto.baseui.nrpViews.baseViews.image

import analytics.reporting.ReportingPair
import com.pribeto.baseui.nrpViews.baseViews.text.trackButtonClick

/**
 * Tracking precedes onClick, so a throwing onClick still leaves the click recorded.
 */
class NrpImageButtonPlainClick(
    val target: ReportingPair,
    val label: String,
    val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Track the click event here
        trackButtonClick(target, label)

        // Execute original click action
        onClick()
    }
}
