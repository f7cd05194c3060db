/*
 * Wraps a MobileEntityCrashesViewModel as a no-argument function that calls its loadGroupByData,
 * so it can be passed where a () -> Unit callback is expected.
 */
package com.newrelic.feature.mobile.ui

import kotlin.jvm.internal.FunctionReferenceImpl

private class MobileEntityCrashesLoadGroupByData(p0: MobileEntityCrashesViewModel) :
    FunctionReferenceImpl(
        0,
        p0,
        MobileEntityCrashesViewModel::class.java,
        "loadGroupByData",
        "loadGroupByData()V",
        0
    ), Function0<Unit> {
    override fun invoke() {
        (this.receiver as MobileEntityCrashesViewModel).loadGroupByData()
    }
}
