/*
 * Keeps two modifiers and an attribute map so that a function object taking a composer and an int
 * can call OccurrenceDetailsSection again.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Re-invokes OccurrenceDetailsSection with the captured arguments on recomposition.
 */
private class OccurrenceDetailsSectionLambda(
    private val modifier: Modifier,
    private val detailModifier: Modifier,
    private val attributes: Map<String, Any?>
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * The composer and changed arguments are ignored, and the captured values alone are forwarded,
     * in the same order.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        OccurrenceDetailsSection(modifier, detailModifier, attributes)
    }
}
