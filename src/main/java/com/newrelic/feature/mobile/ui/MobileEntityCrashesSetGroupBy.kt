/*
 * Binds MobileEntityCrashesViewModel.setGroupBy as a (GroupBy) -> Unit callback; invoke casts the
 * stored receiver back to that view model and passes the GroupBy through unchanged.
 */
package com.newrelic.feature.mobile.ui

import com.newrelic.domain.entity.ui.provider.GroupBy
import kotlin.jvm.internal.FunctionReferenceImpl

private class MobileEntityCrashesSetGroupBy(p0: MobileEntityCrashesViewModel) :
    FunctionReferenceImpl(
        1,
        p0,
        MobileEntityCrashesViewModel::class.java,
        "setGroupBy",
        "setGroupBy(Lcom/newrelic/domain/entity/ui/provider/GroupBy;)V",
        0
    ), Function1<GroupBy, Unit> {
    override fun invoke(p1: GroupBy) {
        (this.receiver as MobileEntityCrashesViewModel).setGroupBy(p1)
    }
}
