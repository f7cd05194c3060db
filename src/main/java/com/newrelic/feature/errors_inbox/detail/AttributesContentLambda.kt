/*
 * Stores a modifier and an attribute map so that a function object taking a composer and an int
 * can call AttributesContent again with them.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Re-invokes AttributesContent with the captured arguments on recomposition.
 */
private class AttributesContentLambda(
    private val modifier: Modifier,
    private val attributes: Map<String, Any?>
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * Both parameters go unused, so only the two captured fields decide what is drawn.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        AttributesContent(modifier, attributes)
    }
}
