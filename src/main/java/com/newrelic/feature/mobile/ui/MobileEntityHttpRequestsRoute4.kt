/*
 * Adapts a GroupBy callback to the bound receiver, which is cast to
 * MobileEntityHttpRequestsViewModel, so each call hands the chosen GroupBy to setGroupBy. Any
 * other receiver type throws ClassCastException.
 */
package com.newrelic.feature.mobile.ui

import com.newrelic.domain.entity.ui.provider.GroupBy
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MobileEntityHttpRequestsRoute4(arity: Int, boundReceiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) :
    FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<GroupBy, Unit> {
    override fun invoke(p1: GroupBy) {
        (receiver as MobileEntityHttpRequestsViewModel).setGroupBy(p1)
    }
}
