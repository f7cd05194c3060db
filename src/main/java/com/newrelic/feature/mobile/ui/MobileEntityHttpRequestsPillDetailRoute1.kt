/*
 * Adapts an Int callback to the bound receiver, which is cast to
 * MobileHttpRequestsPillDetailViewModel, so each call runs selectTab with that index. Any other
 * receiver type throws ClassCastException.
 */
package com.newrelic.feature.mobile.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class MobileEntityHttpRequestsPillDetailRoute1(arity: Int, boundReceiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) :
    FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        (receiver as MobileHttpRequestsPillDetailViewModel).selectTab(p1)
    }

}
