/*
 * Adapts a no-argument callback to the bound receiver, which is cast to
 * MobileEntityHttpRequestsViewModel, so each call runs loadGroupByData. Any other receiver type
 * throws ClassCastException.
 */
package com.newrelic.feature.mobile.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class MobileEntityHttpRequestsRoute3(arity: Int, boundReceiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) :
    FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        (receiver as MobileEntityHttpRequestsViewModel).loadGroupByData()
    }
}
