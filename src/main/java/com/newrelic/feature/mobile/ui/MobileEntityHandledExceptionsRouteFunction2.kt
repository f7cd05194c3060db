/*
 * Adapts the view model's selectSortKey into a String callback that forwards the key unchanged.
 */
package com.newrelic.feature.mobile.ui

internal class MobileEntityHandledExceptionsRouteFunction2(private val receiver: MobileEntityHandledExceptionsViewModel): Function1<String, Unit> {
    override fun invoke(p1: String): Unit = (receiver::selectSortKey)(p1)
}
