package com.newrelic.core.ui.list

import M9.r_2
import android.content.res.Configuration
import kotlin.math.min

/**
 * Example: a 360dp-wide screen gives 4.5 before r_2.V. The result never exceeds labels.size.
 */
internal class ListHeaderWithSummaryMetricLabelsAmount(
    val configuration: Configuration,
    val labels: List<String>,
) : Function0<Int> {

    // One label per 80dp of screen width, at most as many as there are labels
    @Override
    override fun invoke() =
        min(
            r_2.V(
                configuration.screenWidthDp / 80f
            ),
            labels.size
        )
}
