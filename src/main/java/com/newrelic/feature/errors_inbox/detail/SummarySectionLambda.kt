/*
 * Keeps two modifiers and an ErrorGroupSummary so that a function object taking a composer and an
 * int can call SummarySection again.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.newrelic.domain.entity.ui.model.zennono.ErrorGroupSummary
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Re-invokes SummarySection with the captured arguments on recomposition.
 */
private class SummarySectionLambda(
    private val modifier: Modifier,
    private val detailModifier: Modifier,
    private val summary: ErrorGroupSummary
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * Neither argument is read, and the call repeats with exactly the values captured at
     * construction.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        SummarySection(modifier, detailModifier, summary)
    }
}
