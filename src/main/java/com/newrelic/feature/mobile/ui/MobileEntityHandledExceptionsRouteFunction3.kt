/*
 * Adapts the view model's loadGroupByData into a no-argument callback that triggers that load.
 */
package com.newrelic.feature.mobile.ui

internal class MobileEntityHandledExceptionsRouteFunction3(private val receiver: MobileEntityHandledExceptionsViewModel): Function0<Unit> {
    override fun invoke(): Unit = (receiver::loadGroupByData)()
}
