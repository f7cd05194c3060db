package com.pribeto.baseui.nrpViews.baseViews.image

import analytics.reporting.ReportingPair
import com.pribeto.baseui.nrpViews.baseViews.text.trackButtonClick

/**
 * Tracking runs before onClick, so the click is recorded even if onClick throws.
 */
class NrpImageButtonFilledClick(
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
