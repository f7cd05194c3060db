/*
 * Adapts a String callback to the bound receiver, which is cast to
 * MobileHttpRequestsPillDetailViewModel, so each call passes the string to selectInstance. Any
 * other receiver type throws ClassCastException.
 */
package com.newrelic.feature.mobile.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class MobileEntityHttpRequestsPillDetailRoute2(arity: Int, boundReceiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) :
    FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<String, Unit> {
    override fun invoke(p1: String) {
        (receiver as MobileHttpRequestsPillDetailViewModel).selectInstance(p1)
    }

}
