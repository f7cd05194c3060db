/*
 * Adapts the view model's setGroupBy into a GroupBy callback, so a chosen grouping reaches the
 * view model unchanged.
 */
package com.newrelic.feature.mobile.ui

import com.newrelic.domain.entity.ui.provider.GroupBy

internal class MobileEntityHandledExceptionsRouteFunction4(private val receiver: MobileEntityHandledExceptionsViewModel): Function1<GroupBy, Unit> {
    override fun invoke(p1: GroupBy): Unit = (receiver::setGroupBy)(p1)
}
