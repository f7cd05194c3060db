/*
 * Adapts the pill-detail view model's selectTab into an Int callback that forwards the tab index
 * unchanged.
 */
package com.newrelic.feature.mobile.ui

internal class MobileEntityHandledExceptionsPillDetailRouteFunction1(private val receiver: MobileEntityHandledExceptionsPillDetailViewModel): Function1<Int, Unit> {
    override fun invoke(p1: Int): Unit = (receiver::selectTab)(p1)
}
