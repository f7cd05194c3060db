/*
 * Flips the captured expanded flag on each call, so two calls in a row restore its value.
 */
package com.newrelic.feature.metricsexplorer.query

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class MoreMenuToggleLambda(
    val expanded: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
