/*
 * Adapts the pill-detail view model's selectInstance into a String callback that forwards its
 * argument unchanged.
 */
package com.newrelic.feature.mobile.ui

internal class MobileEntityHandledExceptionsPillDetailRouteFunction2(private val receiver: MobileEntityHandledExceptionsPillDetailViewModel): Function1<String, Unit> {
    override fun invoke(p1: String): Unit = (receiver::selectInstance)(p1)
}
