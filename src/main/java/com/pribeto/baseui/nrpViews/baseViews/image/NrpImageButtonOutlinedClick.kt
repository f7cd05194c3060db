package com.pribeto.baseui.nrpViews.baseViews.image

import analytics.reporting.ReportingPair
import com.pribeto.baseui.nrpViews.baseViews.text.trackButtonClick

/**
 * The click is tracked first, so it is logged even if onClick throws.
 */
class NrpImageButtonOutlinedClick(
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
