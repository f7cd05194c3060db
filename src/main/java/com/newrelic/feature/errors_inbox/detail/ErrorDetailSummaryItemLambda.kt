/*
 * Captures every argument of ErrorDetailSummaryItem so that a two-argument function object can
 * replay the call: the two modifiers, the summary, the attribute map and up to three optional
 * composable sections.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.newrelic.domain.entity.ui.model.zennono.ErrorGroupSummary
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Re-invokes ErrorDetailSummaryItem with the captured arguments on recomposition.
 */
private class ErrorDetailSummaryItemLambda(
    private val modifier: Modifier,
    private val detailModifier: Modifier,
    private val summary: ErrorGroupSummary,
    private val attributes: Map<String, Any?>,
    private val firstSection: (@Composable () -> Unit)?,
    private val secondSection: (@Composable () -> Unit)?,
    private val thirdSection: (@Composable () -> Unit)?
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * The composer and changed values are never read. Each call forwards the same captured values,
     * so a section that was null at construction stays null on every replay.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        ErrorDetailSummaryItem(
            modifier = modifier,
            detailModifier = detailModifier,
            summary = summary,
            attributes = attributes,
            firstSection = firstSection,
            secondSection = secondSection,
            thirdSection = thirdSection
        )
    }
}
