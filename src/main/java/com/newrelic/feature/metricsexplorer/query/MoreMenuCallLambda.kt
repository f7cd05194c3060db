/*
 * Wraps a MoreMenu call as a Composer-and-Int function object, capturing the callback it passes
 * on.
 */
package com.newrelic.feature.metricsexplorer.query

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class MoreMenuCallLambda(
    val onDismiss: (Any?) -> Unit
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        intValue: Int,
    ) {
        MoreMenu(onDismiss)
    }
}
