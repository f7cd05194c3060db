/*
 * Wraps a LimitInput call in a function object taking a Composer and an Int, capturing the entity
 * state and its change callback.
 */
package com.newrelic.feature.metricsexplorer.query

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import query.EntityData

internal class LimitInputLambda(
    val state: EntityData,
    val onValueChange: (Any?) -> Unit
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        intValue: Int,
    ) {
        // Each invocation renders LimitInput again with the same captured state and callback.
        LimitInput(state, onValueChange)
    }
}
