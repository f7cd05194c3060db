/*
 * Sets the captured expanded flag to false; repeated calls leave it false, unlike
 * MoreMenuToggleLambda.
 */
package com.newrelic.feature.metricsexplorer.query

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class MoreMenuDismissLambda(
    val expanded: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        expanded.value = false
    }
}
