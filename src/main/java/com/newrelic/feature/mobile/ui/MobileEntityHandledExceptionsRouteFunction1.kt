/*
 * Adapts the view model's selectTab into an Int callback that passes the index straight through.
 */
package com.newrelic.feature.mobile.ui

internal class MobileEntityHandledExceptionsRouteFunction1(private val receiver: MobileEntityHandledExceptionsViewModel): Function1<Int, Unit> {
    override fun invoke(p1: Int): Unit = (receiver::selectTab)(p1)
}
